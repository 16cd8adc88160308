/*
 * Base for jigsaw card game screens; a subclass supplies the game view, its game type and a circle
 * map id. onCreate takes scene info from LessonCacheManager, places the game view in the
 * container, wires the buttons and starts JigsawDataLoadTask. getJigsaws picks the cards for this
 * game type and, as a side effect, recomputes price and jigsawId. buyCards sends a purchase, and
 * unlockCards marks the cards owned, mirrors that into the cached scene, notifies observers and
 * reloads the game view.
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
import com.branelia.widget.gamenew.GyGameBaseViewNew;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public abstract class NewGameBaseActivity extends TtsBaseActivity {
    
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
    
    @ResId(R.id.btn_buy) Button buyButton;
    
    GyGameBaseViewNew gameView;
    
    HDSceneInfoResponse sceneInfo;
    
    /**
     * Null until the load completes; getJigsaws and getCoverPath both check for null.
     */
    JigsawGameResponse gameResponse;
    
    /**
     * Set by getJigsaws to the id of the matching game entry and sent by buyCards.
     */
    private String jigsawId;
    private JigsawDataLoadTask loadTask;
    /**
     * Rebuilt by each getJigsaws call as 50 per card not yet owned.
     */
    int price = 0;
    
    /**
     * Called once in onCreate; the returned view is inserted at index 0 of the container, below
     * the buttons.
     */
    public abstract GyGameBaseViewNew createGameView();
    public abstract int getGameType();
    public abstract String getCircleMapId();
    
    private void initViews(){
        backButton.setOnClickListener(new ExitClickListener(this));
        replayButton.setOnClickListener(new NewGameBaseClickListener(this));
        screenshotButton.setOnClickListener(new ScreenshotClickListener(this));
        buyButton.setOnClickListener(new NewGameBaseRefreshClickListener(this));
        
        this.buyButton.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        // Replaces the "*" in the string resource with the price, e.g. 100.
        this.buyButton.setText(StringUtils.getStringRes(R.string.app_str1018).replace("*", String.valueOf(price)));
    }
    
    final void unlockCards(){
        // Calling getJigsaws here also refreshes price and jigsawId from the data before the cards
        // are marked owned.
        ArrayList<JigsawModel> models0 = this.getJigsaws();
        for (JigsawModel model: models0){
            model.isHave = 1;
            // Each card id is broadcast so any view showing that card can update.
            NotifyManager.notifyObservers(StringObserver5.class, model.jigsawCardId);
        }
        
        // mirror the owned state into the cached scene info
        ArrayList<JigsawModel> models1 = LessonCacheManager.getInstance().getSceneInfoResponse().jigsawinfoModel.jigsawModels;
        // Matches cards by id and copies the owned flag to the first cached card with that id.
        for (JigsawModel model: models0){
            for (JigsawModel model2: models1){
                if (model.jigsawCardId.equals(model2.jigsawCardId)){
                    model2.isHave = model.isHave;
                    break;
                }
            }
        }
        
        NotifyManager.notifyObservers(BooleanObserver10.class, true);
        this.buyButton.setVisibility(View.GONE);
        
        // Progress is saved before the game view is reloaded with the updated cards.
        if (this.gameView != null){
            this.gameView.saveProgress();
        }
        this.stopMediaPlayer();
    }
    
    final void buyCards(){
        this.showLoading(true);
        // Sends the current scene id, the jigsawId and the price from the last getJigsaws call.
        JigsawApi.buyJigsaw(LessonCacheManager.getInstance().getCurScene().sceneId, this.jigsawId, price, new PurchaseCallback(this));
    }
    
    private void reloadData(){
        this.showLoading(true);
        // Cancels any earlier load so only one task runs at a time.
        this.cancelTask(loadTask);
        loadTask = new JigsawDataLoadTask(this);
        loadTask.execute();
    }
    
    /**
     * Queues word audio for each card title, then hands the cover and cards back to the game view.
     */
    public void stopMediaPlayer(){
        String coverPath = getCoverPath();
        ArrayList<JigsawModel> jigsaws = getJigsaws();
        for (JigsawModel jigsaw: jigsaws){
            this.gameView.loadWordMp3(jigsaw.title);
        }
        this.gameView.setCircleMapId(this.getCircleMapId());
        this.gameView.setData(coverPath, jigsaws);
    }
    
    protected void replay(){
        this.gameView.clickReplay();
    }

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_game_base);
        Injector.inject(this);
        
        this.sceneInfo = LessonCacheManager.getInstance().getSceneInfoResponse();
        this.gameView = createGameView();
        this.gameView.setSceneId(sceneInfo.getSceneInfoModel().sceneId);
        this.gameView.setCircleMapId(this.getCircleMapId());
        this.gameContainer.setBackgroundResource(R.drawable.game_swdt_bg);
        this.gameContainer.addView(this.gameView, 0);
        
        initViews();
        reloadData();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause keeps game progress when the screen leaves the foreground.
        this.gameView.saveProgress();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Uses only the first game entry whose type equals getGameType; if it yields no cards, falls
     * back to matching cards in the cached scene info.
     */
    public ArrayList<JigsawModel> getJigsaws(){
        ArrayList<JigsawModel> results = new ArrayList<JigsawModel>();
        if (gameResponse != null && gameResponse.jigsawGameModels != null){
            for (JigsawGameModel jgm: gameResponse.jigsawGameModels){
                if (jgm.type == this.getGameType()){
                    this.jigsawId = jgm.jigsawId;
                    this.price = 0;
                    // each card not yet owned costs 50
                    if (jgm.jigsawModels != null){
                        for (JigsawModel jm: jgm.jigsawModels){
                            if (jm.isHave != 1){
                                // Example: three cards with one owned give a price of 100.
                                this.price += 50;
                            }
                        }
                        results.addAll(jgm.jigsawModels);
                    }
                    break;
                }
            }
        }
        
        // The fallback leaves price and jigsawId unchanged.
        if (results.size() == 0 && sceneInfo != null && sceneInfo.jigsawinfoModel != null && sceneInfo.jigsawinfoModel.jigsawModels != null){
            for (JigsawModel model: sceneInfo.jigsawinfoModel.jigsawModels){
                if (model.type == this.getGameType()){
                    results.add(model);
                }
            }
        }
        
        return results;
    }
    
    /**
     * Returns the cover of the first game entry matching getGameType, or null when there is none.
     */
    public String getCoverPath(){
        String coverPath = null;
        if (gameResponse != null && gameResponse.jigsawGameModels != null){
            for (JigsawGameModel jgm: gameResponse.jigsawGameModels){
                if (jgm.type == this.getGameType()){
                    coverPath = jgm.coverPath;
                    break;
                }
            }
        }
        return coverPath;
    }
    
    public ImageView getExtraButton() {
        return extraButton;
    }
}
