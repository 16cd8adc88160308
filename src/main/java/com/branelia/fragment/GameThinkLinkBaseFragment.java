/*
 * Abstract base for card-based mini-games inside a lesson scene. It hosts a game view created by
 * the subclass and adds buy and screenshot buttons over it. The scene info is read from
 * LessonCacheManager. A GameThinkLinkDataTask loads the game data and sets jigsawResponse.
 * getJigsawCards filters cards by the subclass's getType and records the jigsawId and cardCount
 * that buyCards sends. After a purchase, unlockCards marks the cards as owned, syncs the scene
 * cache, notifies observers and rebuilds the game. Game progress is saved on pause and after
 * unlocking.
 */
package com.branelia.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.event.StringObserver5;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.api.JigsawApi;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.util.StringUtils;
import com.branelia.widget.game.GameRecordData;
import com.branelia.widget.game.GyGameBaseView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public abstract class GameThinkLinkBaseFragment extends GtlBaseFragment {

    @ResId(R.id.container)
    private ViewGroup container;

    @ResId(R.id.btn_screenshot)
    private ImageView screenshotButton;

    @ResId(R.id.btn_extra)
    private ImageView extraButton;

    @ResId(R.id.btn_buy)
    Button buyButton;

    /**
     * Taken from the lesson cache when the view is created; getJigsawCards falls back to its card
     * list.
     */
    HDSceneInfoResponse sceneInfo;
    JigsawGameResponse jigsawResponse;

    GyGameBaseView gameView;
    private String jigsawId;
    private GameThinkLinkDataTask loadTask;
    /**
     * Price derived by getJigsawCards (50 for each card not yet owned); buyCards sends it and
     * bindButtons shows it.
     */
    int cardCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_base, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this);

        sceneInfo = LessonCacheManager.getInstance().getSceneInfoResponse();
        gameView = createGameView();
        // The cached scene response must be present here, since its scene id is read without a
        // null check.
        gameView.setSceneId(sceneInfo.getSceneInfoModel().sceneId);
        // 如果游戏状态保存过,需要通知view
        GameRecordData recordData = gameView.loadProgress();
        if (recordData != null) {
            gameView.setFinished(recordData.finished);
        }
        // Index 0 makes the game view the first child, so it draws beneath the buttons from the
        // layout.
        container.addView(gameView, 0);

        bindButtons();
        reloadTask();
    }

    private void bindButtons() {
        screenshotButton.setOnClickListener(new GameThinkLinkScreenshotClickListener(this));
        buyButton.setOnClickListener(new GameThinkLinkClickListener(this));

        // The visibility and price text use cardCount as it is at call time.
        buyButton.setVisibility(cardCount > 0 ? View.VISIBLE : View.GONE);
        buyButton.setText(StringUtils.getStringRes(R.string.app_str1018).replace("*", String.valueOf(cardCount)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        playBgMusic();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Progress is saved on every pause, so a later loadProgress in onViewCreated can restore
        // it.
        gameView.saveProgress();
        stopBgMusic();
    }

    private void playBgMusic() {
        GyMediaPlayManager.getInstance().playMedia(getActivity(), R.raw.game_bg, true);
    }

    private void stopBgMusic() {
        GyMediaPlayManager.getInstance().stopMedia();
    }

    final void unlockCards() {
        ArrayList<JigsawModel> jigsawModels = getJigsawCards();

        for (JigsawModel p : jigsawModels) {
            // getJigsawCards returns the same card objects held in jigsawResponse, so setting this
            // flag also marks them owned there. The next call then counts cardCount as 0.
            p.isHave = 1;
            // 通知卡片已解锁
            NotifyManager.notifyObservers(StringObserver5.class, p.jigsawCardId);
        }

        // 同步场景缓存中的卡片解锁状态
        ArrayList<JigsawModel> jigsawModelList = LessonCacheManager.getInstance().getSceneInfoResponse().jigsawinfoModel.jigsawModels;
        // Copies the owned flag into the scene cache's card list, matching cards by jigsawCardId
        // and stopping at the first match.
        for (JigsawModel p : jigsawModels) {
            for (JigsawModel t : jigsawModelList) {
                if (p.jigsawCardId.equals(t.jigsawCardId)) {
                    t.isHave = p.isHave;
                    break;
                }
            }
        }
        // After the per-card notices above, one broadcast tells listeners the unlock has finished.
        NotifyManager.notifyObservers(BooleanObserver10.class, true);

        buyButton.setVisibility(View.GONE);
        if (gameView != null)
            gameView.saveProgress();
        refreshGame();
    }

    public ImageView getExtraButton() {
        return extraButton;
    }

    final void buyCards() {
        showLoading(true);
        // jigsawId and cardCount are set only by getJigsawCards, so that must run before a
        // purchase.
        JigsawApi.buyJigsaw(
                LessonCacheManager.getInstance().getCurScene().sceneId,
                jigsawId,
                cardCount, new GameThinkLinkBuyCallback(this));
    }

    private void reloadTask() {
        showLoading(true);
        // Any unfinished earlier load is cancelled, with interruption, before a new one starts.
        cancelTask(loadTask);
        loadTask = new GameThinkLinkDataTask(this);
        loadTask.execute();
    }

    public void cancelTask(AsyncTask task) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    public void replay() {
        gameView.clickReplay();
    }

    public void refreshGame() {
        String title = getCoverPath();
        ArrayList<JigsawModel> jigsawModels = getJigsawCards();

        // Reads the cover before the cards; getJigsawCards is the call that sets jigsawId and
        // cardCount.
        gameView.setData(title, jigsawModels);
    }

    public abstract GyGameBaseView createGameView();

    //当前游戏的类别
    public abstract int getType();

    public String getCoverPath() {

        if (jigsawResponse != null && jigsawResponse.jigsawGameModels != null) {
            //根据当前游戏的类别查找
            for (JigsawGameModel g : jigsawResponse.jigsawGameModels) {
                // The first game whose type matches wins; if none matches, or no response has
                // loaded, the result is null.
                if (g.type == getType()) {
                    return g.coverPath;
                }
            }
        }

        return null;
    }

    public ArrayList<JigsawModel> getJigsawCards() {
        ArrayList<JigsawModel> models = new ArrayList<>();

        if (jigsawResponse != null && jigsawResponse.jigsawGameModels != null) {
            //根据当前游戏的类别查找
            for (JigsawGameModel g : jigsawResponse.jigsawGameModels) {
                if (g.type == getType()) {
                    jigsawId = g.jigsawId;
                    cardCount = 0;
                    if (g.jigsawModels != null) {
                        for (JigsawModel m : g.jigsawModels) {
                            // For example, four cards with one owned gives 3 × 50 = 150.
                            if (m.isHave != 1)
                                cardCount += 50;
                        }
                        models.addAll(g.jigsawModels);
                    }
                    break;
                }
            }
        }

        // The fallback runs when no matching game has cards; it takes cards of the same type from
        // the scene info and leaves jigsawId and cardCount unchanged.
        if (models.size() == 0 && sceneInfo != null && sceneInfo.jigsawinfoModel != null
                && sceneInfo.jigsawinfoModel.jigsawModels != null) {
            for (JigsawModel j : sceneInfo.jigsawinfoModel.jigsawModels) {
                if (j.type == getType()) {
                    models.add(j);
                }
            }
        }

        return models;
    }

}
