/*
 * Shows one word card picked by a key passed in the intent, and lets the user repeat the word for
 * a star rating. On create, Butter Knife binds the views, the key is read and LoadWordTask is
 * started; the handlers do nothing useful while wordBean is still null. Tapping speak toggles the
 * recording flag. It starts by placing a RecognizeBaseFragment built from the grammar named in the
 * word's ASR path. onRecognizeResult removes that fragment, turns the recognized words into a
 * level, and shows that many of five stars.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.AppConfig;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network2.bean.WordsBean;
import com.branelia.util.ViewUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.SpeechScoreUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QRCodeFollowWordActivity extends RecognizeSpeechActivity implements View.OnClickListener {
    /**
     * Log tag, the class's simple name.
     */
    private final String tag = this.getClass().getSimpleName();
    @BindView(R.id.titlebar_back)
    ImageView mTitlebarBack;
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    @BindView(R.id.word_card_cover)
    ImageView mWordCardCover;
    @BindView(R.id.iv_mic)
    ImageView mIvMic;
    @BindView(R.id.dictionary_img)
    ImageView mDictionaryImg;
    @BindView(R.id.iv_click_speak)
    ImageView mIvClickSpeak;
    @BindView(R.id.star1)
    ImageView mStar1;
    @BindView(R.id.star2)
    ImageView mStar2;
    @BindView(R.id.star3)
    ImageView mStar3;
    @BindView(R.id.star4)
    ImageView mStar4;
    @BindView(R.id.star5)
    ImageView mStar5;


    @BindView(R.id.recognize_layout)
    FrameLayout recognizeLayout;

    /**
     * Built in initViews in the order star1 to star5, so showStars lights them from the left.
     */
    private List<ImageView> stars;

    /**
     * Kept from mIvMic's drawable so it can be stopped when the mic is hidden.
     */
    private AnimationDrawable micAnimation;

    /**
     * Stays empty when there is no intent; loadWord then does nothing.
     */
    private String wordKey = "";
    /**
     * Null until loaded; the click handlers and showRecognizePage test it before use.
     */
    WordsBean wordBean;
    //是否在录音状态
    private boolean recording;
    RecognizeBaseFragment recognizeFragment = null;
    private LoadWordTask loadTask;

    /**
     * 显示星级
     */
    private void showStars(int starNum) {
        // Clears every star first, so a lower score after a higher one shows correctly. starNum
        // must be 0 to 5, since stars holds five entries.
        resetStars();
        for (int i = 0; i < starNum; i++) {
            ImageView imageView = stars.get(i);
            imageView.setImageResource(R.drawable.follow_words_full_star);
        }
    }

    /**
     * 启动方法
     */
    public static void start(Context context, String wordKey) {
        // The key travels under "extra0", which onCreate reads back.
        Intent intent = new Intent(context, QRCodeFollowWordActivity.class);
        intent.putExtra("extra0", wordKey);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }


    /**
     * 设置mic状态
     */
    private void setMicVisible(boolean visible) {
        // Uses INVISIBLE rather than GONE so the mic keeps its layout space.
        mIvMic.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            // Expects the mic image's drawable to be an AnimationDrawable, and caches it for the
            // later stop.
            micAnimation = (AnimationDrawable) mIvMic.getDrawable();
            micAnimation.start();
        } else {
            if (micAnimation != null) {
                micAnimation.stop();
            }
        }
    }

    /**
     * 初始化操作
     */
    private void initViews() {
        // All four clickable views share this activity's onClick, which dispatches on view id.
        mTitlebarTitle.setText("绘阅词卡");
        mTitlebarTitle.setTextColor(Color.BLACK);
        mTitlebarBack.setOnClickListener(this);
        mDictionaryImg.setOnClickListener(this);
        mIvClickSpeak.setOnClickListener(this);
        mWordCardCover.setOnClickListener(this);
        stars = new ArrayList<>();
        stars.add(mStar1);
        stars.add(mStar2);
        stars.add(mStar3);
        stars.add(mStar4);
        stars.add(mStar5);
    }

    /**
     * 重置星级
     */
    private void resetStars() {
        // Puts every star back to the empty image.
        for (ImageView star : stars) {
            star.setImageResource(R.drawable.follow_words_empty_star);
        }
    }


    /**
     * 加载词卡信息
     */
    private void loadWord() {
        // A null or empty key skips loading; an earlier task is cancelled before the new one runs.
        if (!TextUtils.isEmpty(wordKey)) {
            if (loadTask != null) {
                cancelTask(loadTask);
            }
            loadTask = new LoadWordTask(this);
            loadTask.execute();
        }
    }

    /**
     * 显示评测界面
     */
    private void showRecognizePage() {
        // Does nothing until the word has loaded.
        if (wordBean == null)
            return;


        recording = true;
        setMicVisible(true);

        String wordKey = wordBean.getWord_id();
        // The grammar name is whatever follows the last slash of the ASR path: "x/y/z" gives "z",
        // and a path with no slash is used whole.
        String wordPath = wordBean.getWord_asr().substring(wordBean.getWord_asr().lastIndexOf("/") + 1);
        // Scene 0 and index 0 are fixed, so every attempt on the same word id writes to the same
        // recording path.
        setRecordPath(AppConfig.buildRecordPath(0, "event" + wordKey, 0));
        GyLog.d(tag, "showRecognizeSpeechPage:" + wordPath);

        Bundle bundle = getRecognizeBundle(wordPath);
        GyLog.d(tag, "showRecognizeSpeechPage  bundle === :" + bundle);
        if (bundle != null) {
            recognizeFragment = null;
            recognizeFragment = new RecognizeBaseFragment();
            recognizeFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.recognize_layout, recognizeFragment);
            transaction.commitAllowingStateLoss();

            // ShowFragmentRunnable runs 100 ms after the fragment commit.
            getHandler().postDelayed(new ShowFragmentRunnable(this), 100);

        }
    }

    /**
     * 评测结果回调
     */
    @Override
    protected void onRecognizeResult(Map<String, String> map) {
        GyLog.d(tag, "---------------onRecognizeResult-----------------");
        //1.关闭动画状态
        if (this.recording || recognizeFragment != null) {
            hideRecognizePage(true);

        }
        if (map == null) {
            return;
        }
        try {
            String items = map.get("items");
            GyLog.d(tag, "onRecongnizeResult map items :" + items);

            // The level from SpeechScoreUtils.scoreWords is used directly as the star count; the
            // success sound plays only for a level above 0.
            int score = SpeechScoreUtils.scoreWords(2, SpeechScoreUtils.parseRecognizeResult(items)).level;
            if (score > 0) {
                SoundEffectManager.getInstance().playSound(1002);
            }
            showStars(score);
            setMicVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除评测片段
     */
    public void hideRecognizePage(boolean removeFragment) {
        // Always clears recording, hides the mic and hides the container. Only removeFragment true
        // detaches the fragment and drops the reference; false keeps it attached behind the hidden
        // layout.
        recording = false;
        setMicVisible(false);
        GyLog.d(tag, "hideRecognizeSpeechPage:" + removeFragment);
        if (recognizeFragment != null) {
            recognizeFragment.stopRecognize();
        }
        recognizeLayout.setVisibility(View.GONE);
        if (removeFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(recognizeFragment);
            transaction.commitAllowingStateLoss();
            recognizeFragment = null;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            // Without a loaded word, the dictionary shows a toast, while the card cover silently
            // ignores the tap.
            case R.id.dictionary_img:
                if (wordBean == null) {
                    showToast(getString(R.string.notify_no_card));
                    return;
                }
                showDictionary(wordBean.getWord_key());
                break;
            case R.id.word_card_cover:
                if (wordBean == null) {
                    return;
                }
                showWordCard(wordBean.getWord_key());
                break;
            case R.id.iv_click_speak:
                GyLog.d(tag, "isRecording ------- " + recording);
                // The tap toggles on recording: when idle it prepares recognition and opens the
                // page; while recording it hides the page but keeps the fragment attached.
                if (!recording) {
                    prepareRecognize();
                    setMicVisible(true);
                    showRecognizePage();
                } else {
                    setMicVisible(false);
                    hideRecognizePage(false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView; initViews runs before loadWord so the
        // listeners and star list exist before any result arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_follow_word);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            wordKey = getIntent().getStringExtra("extra0");
        }

        initViews();

        loadWord();

    }
}
