/*
 * Serves as an abstract base for jigsaw game screens; subclasses supply the game view, the game
 * type used to filter data, and an optional background. onCreate reads the cached scene info, puts
 * the game view behind the buttons, wires the buttons and starts LoadJigsawGameTask. getJigsawList
 * picks the pieces whose type matches getGameType and also sets jigsawId and buyCost, which the
 * buy button, buyJigsaws and refreshGame read afterwards. Progress is saved on every pause and
 * before a refresh after unlocking.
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
import com.branelia.widget.game.GyGameBaseView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public abstract class GameBaseActivity extends TtsBaseActivity{
	 @ResId(R.id.container)
	 private ViewGroup rootContainer;
	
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
	 
	HDSceneInfoResponse sceneInfo;
	JigsawGameResponse gameResponse;
	 
	GyGameBaseView gameView;
	 
	 private void setupButtons(){
		 backButton.setOnClickListener(new GameCloseClickListener(this));
		 replayButton.setOnClickListener(new GameStartClickListener(this));
		 screenshotButton.setOnClickListener(new GameShotClickListener(this));
		 buyButton.setOnClickListener(new GameRefreshClickListener(this));
		 // When onCreate calls this, buyCost is still 0, so the buy button starts hidden.
		 buyButton.setVisibility(buyCost>0?View.VISIBLE:View.GONE);
		 // The "*" in the string resource is replaced by the cost; e.g. a cost of 150 puts "150"
		 // in its place.
		 buyButton.setText(StringUtils.getStringRes(R.string.app_str1018).replace("*", String.valueOf(buyCost)));
	 }

	 int buyCost=0;
	 
	 /**
	  * Marks every piece of this game type as owned and announces each card id. It then copies
	  * ownership onto the first card with the same id in the cached scene list, announces the
	  * change, hides the buy button, saves progress and rebuilds the game. getJigsawList returns
	  * the same objects held in gameResponse, so the refresh then recomputes buyCost as 0.
	  */
	 final void unlockJigsaws(){
		 ArrayList<JigsawModel> sourceList=getJigsawList();
		 for(JigsawModel m:sourceList){
			 m.isHave=1;
			 NotifyManager.notifyObservers(StringObserver5.class, m.jigsawCardId);
		 }
		 // The cached scene info and its jigsaw info must not be null here.
		 ArrayList<JigsawModel> cacheList=LessonCacheManager.getInstance().getSceneInfoResponse().jigsawinfoModel.jigsawModels;
		 for(JigsawModel m:sourceList){
			 for(JigsawModel n:cacheList){
				 if(m.jigsawCardId.equals(n.jigsawCardId)){
					 n.isHave=m.isHave;
					 break;
				 }
			 }
		 }
		 
		 NotifyManager.notifyObservers(BooleanObserver10.class,true);
		 buyButton.setVisibility(View.GONE);
		 if(gameView!=null){
			 gameView.saveProgress();
		 }
		 refreshGame();
	 }
	 
	 private LoadJigsawGameTask loadTask;
	 private String jigsawId;
	 
	 /**
	  * Uses the jigsawId and buyCost left by the last getJigsawList call; the callback receives
	  * the scene id.
	  */
	 final void buyJigsaws(){
		 showLoading(true);
		 int sceneId=LessonCacheManager.getInstance().getCurScene().sceneId;
		 JigsawApi.buyJigsaw(sceneId, jigsawId, buyCost, new GameAuthCallback(this,sceneId));
	 }
	 
	 private void startLoadTask(){
		 showLoading(true);
		 // A previous load task is cancelled before a new one starts, so only one runs.
		 cancelTask(loadTask);
		 loadTask=new LoadJigsawGameTask(this);
		 loadTask.execute();
	 }

	public ImageView getExtraButton() {
		return extraButton;
	}
     
	 protected void replayGame(){
		 gameView.clickReplay();
	 }
	 
	 public void refreshGame(){
		 String coverPath=getCoverPath();
		 // getJigsawList runs first because it updates jigsawId, which the next line passes to the
		 // game view.
		 ArrayList<JigsawModel> sourceList=getJigsawList();
		 gameView.setJigsawId(jigsawId);
		 gameView.setData(coverPath, sourceList);
	 }
	 
	 public abstract GyGameBaseView createGameView();
	 
	 public abstract int getGameType();
	 
	 public abstract int getBackgroundRes();
	 
	 /**
	  * Returns the cover of the first game entry whose type matches, or null if there is no
	  * response or no match.
	  */
	 public String getCoverPath(){
		 if(gameResponse!=null&&gameResponse.jigsawGameModels!=null){
			for(JigsawGameModel m:gameResponse.jigsawGameModels){
				if(m.type==this.getGameType()){
					return m.coverPath;
				}
			}
		 }
		 return null;
	 }
	 
	 /**
	  * Fills the list from the first game entry of this type and charges 50 for each piece not
	  * owned, e.g. 4 pieces with 1 owned cost 150. If that gives no pieces, it falls back to the
	  * scene's jigsaw list filtered by type, leaving jigsawId and buyCost unchanged.
	  */
	 public  ArrayList<JigsawModel>  getJigsawList(){
		 ArrayList<JigsawModel> list=new ArrayList<JigsawModel>();
		 
		 if(gameResponse!=null&&gameResponse.jigsawGameModels!=null){
				for(JigsawGameModel m:gameResponse.jigsawGameModels){
					if(m.type==this.getGameType()){
						jigsawId=m.jigsawId;
						buyCost=0;
						// each piece not yet owned costs 50
						if(m.jigsawModels!=null){
							for(JigsawModel j:m.jigsawModels){
								if(j.isHave!=1){
									buyCost+=50;
								}
							}
						}
						if(m.jigsawModels!=null){
							list.addAll(m.jigsawModels);
						}
						break;
					}
				}
			}
		 if(list.size()==0){
			  if(sceneInfo!=null&&sceneInfo.jigsawinfoModel!=null&&sceneInfo.jigsawinfoModel.jigsawModels!=null){
				  for(JigsawModel j:sceneInfo.jigsawinfoModel.jigsawModels){
					if(j.type==this.getGameType()){
						list.add(j);
					}
				 }
			  }
		 }
		  return list;
	 }
	 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_base);
		Injector.inject(this);
		sceneInfo=LessonCacheManager.getInstance().getSceneInfoResponse();
		gameView=createGameView();
		// Scene info must already be in LessonCacheManager when this screen opens, or this
		// dereference fails.
		gameView.setSceneId(sceneInfo.getSceneInfoModel().sceneId);
		// Index 0 puts the game view first in the container, so the buttons added by the layout
		// draw over it.
		rootContainer.addView(gameView, 0);
		if(this.getBackgroundRes()!=0){
			rootContainer.setBackgroundResource(getBackgroundRes());
		}
		setupButtons();
		startLoadTask();
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	    // Saves game progress on every pause.
	    gameView.saveProgress();
	}
	
	@Override
	protected void onResume() {
	   super.onResume();
	}
}
