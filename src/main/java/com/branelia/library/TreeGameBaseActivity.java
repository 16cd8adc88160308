/*
 * Base screen for tree-shaped jigsaw games. Subclasses supply the game view, game type, tree id
 * and the picture and location groups. onCreate adds the view, binds the buttons and starts
 * SceneGameLoadTask. setupGameView feeds the view from getJigsawModels, which prefers the jigsaw
 * game configuration and falls back to the scene's jigsaws and sets jigsawId and unlockCost as a
 * side effect. purchaseJigsaw buys with those values, and unlockJigsaws marks the cards owned,
 * syncs the cached scene, saves and rebuilds the view.
 */
package com.branelia.library;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.event.StringObserver5;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.api.JigsawApi;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.util.StringUtils;
import com.branelia.widget.gametree.GyGameBaseViewTree;
import com.branelia.widget.gametree.TreeLoactionsGroupModel;
import com.branelia.widget.gametree.TreePicGroupModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 树形结构游戏的基类
 */
public abstract class TreeGameBaseActivity extends TtsBaseActivity {
    @ResId(R.id.container)
    private ViewGroup gameContainer;
    @ResId(R.id.btn_back)
    private ImageView backButton;
    @ResId(R.id.btn_replay)
    private ImageView replayButton;
    @ResId(R.id.btn_screenshot)
    private ImageView screenshotButton;
    @ResId(R.id.btn_extra)
    private ImageView extraButton;
    @ResId(R.id.btn_buy)
    Button buyButton;

    GyGameBaseViewTree gameView;
    HDSceneInfoResponse sceneInfoResponse;
    /**
     * Jigsaw game configuration; while it is null, getJigsawModels uses only the scene response
     * and getCoverPath returns null.
     */
    JigsawGameResponse jigsawGameResponse;
    private String jigsawId;
    private SceneGameLoadTask loadTask;
    /**
     * 50 per card not owned, recomputed by each getJigsawModels call that finds a matching game
     * configuration.
     */
    int unlockCost = 0;

    private void bindButtons() {
        backButton.setOnClickListener(new TreeGameCloseListener(this));
        replayButton.setOnClickListener(new TreeGameActionListener(this));
        screenshotButton.setOnClickListener(new TreeGameScreenshotListener(this));
        buyButton.setOnClickListener(new TreeGameRetryListener(this));
        // Uses unlockCost at bind time, which is 0 in onCreate, so the button starts hidden. The
        // label replaces "*" in the string resource with the cost.
        buyButton.setVisibility(unlockCost > 0 ? View.VISIBLE : View.GONE);
        buyButton.setText(StringUtils.getStringRes(R.string.app_str1018).replace("*", String.valueOf(unlockCost)));
    }

    final void unlockJigsaws() {
        // 解锁所有集合
        ArrayList<JigsawModel> gameModels = getJigsawModels();
        // Marks each card owned and sends its card id to StringObserver5 listeners.
        for (JigsawModel model : gameModels) {
            model.isHave = 1;
            NotifyManager.notifyObservers(StringObserver5.class, model.jigsawCardId);
        }
        // 该场景下所有拼图集合
        ArrayList<JigsawModel> allModels = LessonCacheManager.getInstance().getSceneInfoResponse().jigsawinfoModel.jigsawModels;
        // Copies the owned state into the cached scene's list by card id; the inner loop stops at
        // the first match.
        for (JigsawModel gameModel : gameModels) {
            for (JigsawModel curModel : allModels) {
                if (gameModel.jigsawCardId.equals(curModel.jigsawCardId)) {
                    curModel.isHave = gameModel.isHave;// 更新本地拼图集合状态
                    break;
                }
            }
        }
        NotifyManager.notifyObservers(BooleanObserver10.class, true);
        // 隐藏按钮
        buyButton.setVisibility(View.GONE);
        // 更新后，重新设置进去
        if(gameView != null)
        {
        	// Progress is saved before setupGameView feeds the view new data.
        	gameView.saveProgress();
        }
        // Rebuilding calls getJigsawModels again. Cards from the game configuration are the same
        // objects marked above, so the cost recomputes to 0.
        setupGameView();
    }

    final void purchaseJigsaw() {
        showLoading(true);
        // Uses jigsawId and unlockCost from the most recent getJigsawModels call; TreeGameCallback
        // handles the result.
        JigsawApi.buyJigsaw(LessonCacheManager.getInstance().getCurScene().sceneId, jigsawId, unlockCost,
                new TreeGameCallback(this));
    }

    private void loadGameData() {
        showLoading(true);
        // Any earlier load task is cancelled before a new one starts, so only one load runs at a
        // time.
        cancelTask(loadTask);
        loadTask = new SceneGameLoadTask(this);
        loadTask.execute();
    }

    public abstract ArrayList<TreeLoactionsGroupModel> getLocationGroups();

    public abstract ArrayList<TreePicGroupModel> getPicGroups();

    /**
     * Loads a word sound for each jigsaw title before setting the groups, tree id and data, with
     * setData last.
     */
    public void setupGameView() {
        String coverPath = getCoverPath();
        ArrayList<JigsawModel> models = getJigsawModels();// 获取拼图集合

        // 拼图音频
        for (JigsawModel model : models) {
            gameView.loadWordMp3(model.title);
        }
        gameView.setPicgroups(getPicGroups());
        gameView.setTreeId(getTreeId());
        gameView.setData(coverPath, models, getLocationGroups());
    }
    

	protected void replayGame() {
		gameView.clickReplay();
	}

    public abstract GyGameBaseViewTree createGameView();

    public abstract int getGameType();

    public abstract String getTreeId();

    // 拼图集合
    public ArrayList<JigsawModel> getJigsawModels() {
        // Example: a matching configuration with 3 cards, 1 owned, gives unlockCost 100. Only the
        // first configuration whose type equals getGameType is used.
        ArrayList<JigsawModel> jigsawModels = new ArrayList<JigsawModel>();
        // 优先使用拼图游戏配置的拼图集合
        if (jigsawGameResponse != null && jigsawGameResponse.jigsawGameModels != null) {
            for (JigsawGameModel model : jigsawGameResponse.jigsawGameModels) {
                if (model.type == getGameType()) {
                    jigsawId = model.jigsawId;
                    unlockCost = 0;
                    if (model.jigsawModels != null) {
                        for (JigsawModel jm : model.jigsawModels) {
                            if (jm.isHave != 1) {
                                unlockCost += 50;
                            }
                        }
                    }
                    if (model.jigsawModels != null) {
                        jigsawModels.addAll(model.jigsawModels);
                    }
                    break;
                }
            }
        }
        // 没有时使用场景信息中的拼图集合
        if (jigsawModels.size() == 0 && sceneInfoResponse != null && sceneInfoResponse.jigsawinfoModel != null
                && sceneInfoResponse.jigsawinfoModel.jigsawModels != null) {
            for (JigsawModel model : sceneInfoResponse.jigsawinfoModel.jigsawModels) {
                if (model.type == getGameType()) {
                    jigsawModels.add(model);
                }
            }
        }
        return jigsawModels;
    }

    // 封面,只取自拼图游戏配置
    public String getCoverPath() {
        if (jigsawGameResponse != null && jigsawGameResponse.jigsawGameModels != null) {
            for (JigsawGameModel model : jigsawGameResponse.jigsawGameModels) {
                if (model.type == getGameType()) {
                    // Returns the first matching configuration's cover; the scene response is not
                    // consulted.
                    return model.coverPath;
                }
            }
        }
        return null;
    }

    public ImageView getExtraButton() {
        return extraButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_base);

        // Injection fills the @ResId fields and must run before gameContainer and the buttons are
        // used below.
        Injector.inject(this);

        sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();

        gameView = createGameView();
        // Needs a cached scene response, which is dereferenced here without a check.
        gameView.setSceneId(sceneInfoResponse.getSceneInfoModel().sceneId);
        gameView.setTreeId(getTreeId());
        
        gameContainer.setBackgroundResource(R.drawable.game_swdt_bg);
        // Index 0 puts the game view beneath the layout's existing children, so the buttons stay
        // drawn on top.
        gameContainer.addView(gameView, 0);

        bindButtons();
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves game progress whenever the screen goes to the background.
        gameView.saveProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
