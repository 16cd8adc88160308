/*
 * A base activity that plays word and lesson audio through a shared media manager and looks up
 * word translations, first in a local database and then over the network. It also tracks first
 * plays and answered questions in SharedPreferences. onCreate loads the current scene from the
 * lesson cache, and checkFirstPlay, recordAnswer and the onDestroy analytics report depend on it.
 * The static questionId and isAnswered are shared by all instances, and onDestroy reports them and
 * then clears questionId.
 */
package com.branelia.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branelia.analytics.Analytics;
import com.branelia.db.WordDbManager;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.NoviceGuideManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.WordModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.DialogFactory;
import com.branelia.util.FileUtils;
import com.branelia.util.NetworkUtils;
import com.branelia.widget.DialogWordInfo;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TtsBaseActivity extends BaseSocialActivity{
    /**
     * Static, so every instance sees the same value; this class only reads it, as the "in" field
     * of the onDestroy report.
     */
    public static boolean isAnswered;
    /**
     * Set by recordAnswer and cleared in onDestroy after it has been reported.
     */
    public static String questionId = null;
    /**
     * May be null; recordAnswer and onDestroy check for that, but checkFirstPlay uses it directly.
     */
    private HDSceneInfoModel currentScene;
    /**
     * Given to every playMedia2 call; it stays null until setCompletionListener is called.
     */
    private MediaPlayer.OnCompletionListener completionListener;// 播放完成
    private boolean hasWordPlayed = false;

    /**
     * 停止播放音频
     */
    private void stopMediaPlayer() {
    	GyMediaPlayManager.getInstance().stopMedia();
    }

    /**
     * 首次播放标记
     */
    boolean firstPlayFlag = false;
    /**
     * 播放音频
     * 
     * @param media
     */
    public void playMedia2(String media) {
    	// Accepts either a local file path or a remote URL; both are passed to the same manager
    	// call.
    	GyMediaPlayManager.getInstance().playMedia(this,media, completionListener, null);
    }
    /**
     * 点读本地查找单词
     *
     * @param clickWord 点击后的单词
     */
    private WordModel findWordLocally(String clickWord) {
        // Opens a new database manager for each lookup and closes it before returning; the result
        // is null when the word is not stored.
        WordModel wordModel = null;
        WordDbManager dbManager = new WordDbManager(this);
        wordModel = dbManager.getWordInfo(clickWord);
        dbManager.closeDB();
        return wordModel;
    }


    /**
     * 播放单词音频
     *
     * @param word   单词
     * @param mp3url 音频链接地址
     */
    private void playWordAudio(String word, String mp3url) {
        // A null or empty URL plays nothing. Otherwise a cached, non-empty local file is played,
        // or the URL is streamed when there is none.
        if (!TextUtils.isEmpty(mp3url)) {
            String path = WordMp3CacheManager.getInstance().getLocalPath(mp3url);
            if (!TextUtils.isEmpty(path) && FileUtils.isNonEmptyFile(path)) {
                playMedia2(path);
            } else {
                playMedia2(mp3url);
            }

        }
    }


    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * 单词点击事件
     */
    public void bindWordClick(View view, TextView txt) {
        view.setOnClickListener(new TextViewClickListener(this, txt));
    }
    /**
     * Returns true when this type, scene and item has been played before, using a key such as
     * "play_dialog_12_3" for type "dialog", scene 12 and item "3". On the first play it shows the
     * star notice, schedules a guide prompt after 2000 ms in novice mode, and stores the item id
     * so later calls return true.
     */
    public boolean checkFirstPlay(String type, String itemId) {
        boolean playedBefore = true;
        String playStr = SharedPreferencesUtils.get("play_" + type + "_" + currentScene.sceneId + "_" + itemId, "", true);
        if (TextUtils.isEmpty(playStr)) {
            playedBefore = false;
            firstPlayFlag = true;
            DialogFactory.showGetStarNotice(this, 2, new TtsDismissListener(this));
            if(NoviceGuideManager.getInstance().isNoviceGuide()){
                getHandler().postDelayed(new PlayNoticeRunnable(this), 2000);
            }

            SharedPreferencesUtils.put("play_" + type + "_" + currentScene.sceneId + "_" + itemId, itemId, true);
        }
        return playedBefore;

    }

    public void stopPlayback() {
        stopMediaPlayer();
    }




    /**
     * 关闭当前activity
     */
    public void closeActivity() {
        finish();
    }

    /**
     * 查询一个单词翻译
     * @param word 单词
     */
    public void queryWordTranslation(String word) {
        // A local hit, or no network, goes to showWordDialog; a miss while online is fetched and
        // handled by WordLookupCallback.
        WordModel wordModel = findWordLocally(word);
        if (wordModel==null && NetworkUtils.isNetworkAvailable(this)) {
            showLoading(true);
            RetrofitClient.getOtherApis().getWordsTranslation_v6(word).enqueue(new WordLookupCallback(TtsBaseActivity.this,word));
            return;
		}else{
			showWordDialog(word);
		}
    }
    public Dialog showWordDialog(String word) {
        DialogWordInfo dialogWordInfo = null;
        // A null word shows a not-found toast, logs an event and returns null.
        if (word == null) {
            ToastUtils.showToast(TtsBaseActivity.this, getString(R.string.word_not_find));

            GyAnalyseProxy.onEvent(TtsBaseActivity.this, "MissWord", word);
            return null;
        }
        WordModel wordModel = findWordLocally(word);
        // A dialog is returned only for a local hit; on the network path this returns null and
        // WordSaveCallback takes over.
        if (wordModel != null) {
            dialogWordInfo = new DialogWordInfo(this);
            dialogWordInfo.setWordInfo(wordModel);
            dialogWordInfo.show();
            return dialogWordInfo;
        }
        showLoading(true);
        RetrofitClient.getOtherApis().getWordsTranslation_v6(word).enqueue(new WordSaveCallback(TtsBaseActivity.this,word));

        return null;
    }

    /**
     * 加载单词mp3到缓存
     *
     * @param word
     */
    public void cacheWordMp32(String word) {
        WordMp3CacheManager.getInstance().cacheWordMp3(word);
    }

    /**
     * 朗读指定单词
     *
     * @param word
     */
    public void speakWord(String word) {
        GyLog.d("TtsBaseActivity","speak:",word);
        String mp3Url = WordMp3CacheManager.getInstance().getUrl(word);
        playWordAudio(word, mp3Url);
    }


    /**
     * True only when the cached file for the word's URL exists and is not empty.
     */
    public boolean isWordAudioCached(String word) {
        String mp3Url = WordMp3CacheManager.getInstance().getUrl(word);
        String filePath = WordMp3CacheManager.getInstance().getLocalPath(mp3Url);
        return FileUtils.isNonEmptyFile(filePath);
    }

    /**
     * Does nothing without a current scene. Otherwise it appends the question to the "@"-separated
     * list stored under "play_<sceneId>" when it is not already there: "q1@q2@" plus "q3" becomes
     * "q1@q2@q3@", and an empty stored value becomes "q3@".
     */
    public void recordAnswer(String scene){
        if(currentScene != null) {
            hasWordPlayed = true;
            questionId = scene;
            String play = SharedPreferencesUtils.get("play_" + currentScene.sceneId, "", true);
            if(play != null){
                String[] ss = play.split("@");
                ArrayList<String> list = new ArrayList<String>();
                for(String s : ss){
                    list.add(s);
                }
                if(!list.contains(scene)) {
                    SharedPreferencesUtils.put("play_" + currentScene.sceneId, play + scene + "@", true);
                }
            }else {
                SharedPreferencesUtils.put("play_" + currentScene.sceneId, scene + "@", true);
            }
            long sceneId = currentScene.getSceneId();
            // A per-device flag for each scene and question guards the growth request. It is set
            // before the request is sent, so the request is not sent again even if it fails.
            String privateKey = SharedPreferencesUtils.getPrivateKey("game-" + sceneId + "-" + scene);
            boolean b = SharedPreferencesUtils.getBoolean(privateKey, false);
            if (!b) {
                SharedPreferencesUtils.putBoolean(privateKey, true);
                RetrofitClient.getStoryApis().addGrowcount(sceneId, "04", "", 0.f).enqueue(new AddStarCallback(TtsBaseActivity.this));

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captures the scene once, so later changes in the lesson cache do not reach this
        // activity.
        currentScene = LessonCacheManager.getInstance().getCurScene();
    }





    @Override
    protected void onDestroy() {
        stopPlayback();
        // Reports only when a question was recorded, with wz and in sent as 1 or 0. questionId is
        // then cleared so the next activity does not report it again.
        if(currentScene!=null&& !TextUtils.isEmpty(questionId)){
            Map<String,String> events = new HashMap<String, String>();
            events.put("id", String.valueOf(currentScene.sceneId));
            events.put("qid", questionId);
            events.put("wz", String.valueOf(hasWordPlayed? 1: 0));
            events.put("in", String.valueOf(isAnswered? 1: 0));
            Analytics.getInstance().onEventWithParams("hb_ac10",events);
        }

        questionId = null;
        super.onDestroy();
    }
}
