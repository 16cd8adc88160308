/*
 * Runs a drag-and-drop placement game on a FrameLayout. setData builds a stage, a background image
 * view and one draggable image view per data entry, then replay lays the pieces out at shuffled
 * start slots or restores a saved record. Touch events pass through pressMedal, moveMedal and
 * releaseMedal, which start the lift, finish and return animations; the flags isMoving and
 * showingStartAnimation and the field pressedMedalItem gate these animations. Subclasses supply
 * the stage, piece size, target and group geometry and the success test. Progress is saved and
 * loaded under a key built from the scene id, runtime class name, tree id and game index.
 */
package com.branelia.widget.gametree;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branelia.AppEnvironment;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.db.GyObjectDbManger;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.JigsawModel;
import com.branelia.util.DateUtils;
import com.branelia.util.ImageSaveUtil;
import com.branelia.util.StringUtils;
import com.branelia.widget.DialogGameFinish;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public abstract class GyGameBaseViewTree extends FrameLayout{
    private ImageView bgIv;
    /**
     * Set on an accepted press and cleared on every release. While it is set, further presses are
     * refused, and moveMedal acts only while it is set.
     */
    boolean isMoving;
    /**
     * Piece currently lifted or still animating. pressMedal requires it to be null, so a new press
     * waits until the previous finish or return animation has ended. dispatchDraw draws it last so
     * it sits above the other pieces.
     */
    MedalItemTree pressedMedalItem;
    /**
     * True while the lift animation runs. moveMedal ignores drags during it, and releaseMedal
     * skips the success check during it.
     */
    boolean showingStartAnimation;

    /**
     * Nine candidate start slots around the stage, filled by createSrcPlace.
     */
    private ArrayList<PlaceItemTree> srcRects;
    /**
     * Static, so it is shared by every instance. replay fills it with the distinct target rects
     * from all target groups.
     */
    public static ArrayList<PlaceItemTree> actualPlace = new ArrayList<PlaceItemTree>();
    private String sceneGameId;
    private long sceneId;
    private GameRecordDataTree recordData;
    private ArrayList<JigsawModel> dataList;
    private String bgUrl;
    private boolean finished = false;
    private PlaceItemTree stageRect = new PlaceItemTree();
    private ArrayList<PlaceItemMultiTree> dstRects;
    /**
     * Static list of pieces, shared by every instance. Index i matches dataList entry i and
     * dstRects entry i.
     */
    public static ArrayList<MedalItemTree> medalItems = new ArrayList<MedalItemTree>();
    public static ArrayList<PlaceItemMultiTree> groupPoints = new ArrayList<PlaceItemMultiTree>();

    public ArrayList<TreePicGroupModel> picGroups;
    OnGameFinishListener onGameFinishListener;
    public String treeId;
    /**
     * Each constructor creates only the per-instance lists. The static lists are cleared in
     * setData.
     */
    public GyGameBaseViewTree(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        srcRects = new ArrayList<PlaceItemTree>();
        dstRects = new ArrayList<PlaceItemMultiTree>();
        dataList = new ArrayList<JigsawModel>();
    }

    public GyGameBaseViewTree(Context context, AttributeSet attrs) {
        super(context, attrs);
        srcRects = new ArrayList<PlaceItemTree>();
        dstRects = new ArrayList<PlaceItemMultiTree>();
        dataList = new ArrayList<JigsawModel>();
    }

    public GyGameBaseViewTree(Context context) {
        super(context);
        srcRects = new ArrayList<PlaceItemTree>();
        dstRects = new ArrayList<PlaceItemMultiTree>();
        dataList = new ArrayList<JigsawModel>();
    }

    public void setSceneId(long id){
        this.sceneId = id;
        // Concatenates the id with the runtime subclass name, e.g. id 12 and class com.x.Foo give
        // "12com.x.Foo". getSceneGameId extends this value later.
        sceneGameId = sceneId+getClass().getName();
        GyLog.d("abcde setSceneId  sceneId:", sceneId+", sceneGameId:"+sceneGameId);
    }

    /**
     * Returns false at the first grouped piece that fails isPlaceSuccess. Pieces flagged
     * isNotGroup are skipped, so an empty list or an all-isNotGroup list yields true.
     */
    final boolean checkFinish() {
        for(MedalItemTree item:medalItems){
            if (!item.isNotGroup) {
                if (!isPlaceSuccess(item)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isFinished(){
        return finished;
    }
    public void setPicgroups(ArrayList<TreePicGroupModel> picgroups){
        this.picGroups = picgroups;
    }
    final void moveMedal(View v,MedalItemTree item, MotionEvent event) {
        // Pointer id 0 or less limits dragging to the first finger, and the drag is ignored until
        // the lift animation ends.
        if (isMoving && !showingStartAnimation && event.getPointerId(0) <= 0) {
            item.reset();
            // Event coordinates are relative to the already translated view. Adding the current
            // translation and subtracting half the size centres the view under the finger.
            // Example: width 100, translationX 40, touch x 70 gives 70 - 50 + 40 = 60.
            float dx = event.getX() - v.getWidth() / 2 + v.getTranslationX();
            float dy = event.getY() - v.getHeight() / 2 + v.getTranslationY();
            v.setTranslationX(dx);
            v.setTranslationY(dy);
        }
    }

    /**
     * Computes currentPos and then applies it to the image view's layout. A piece with a saved
     * record keeps the currentPos it restored unless the record lacks a url. Nothing is laid out
     * until initDstPos is true.
     */
    synchronized final void placeItem(MedalItemTree item) {
        if (item.srcPos != null) {
            if(item.recordItem == null){
                item.currentPos = PlaceItemTree.create(item.srcPos);
                item.currentPos.scale = 1.0f;
            }
        }

        // When initDstPos is true but srcPos is null, placeItem returns before any layout is
        // applied.
        if (item.initDstPos) {
            if (item.srcPos == null) {
                return;
            }
            if (item.recordItem == null || TextUtils.isEmpty(item.recordItem.url)) {
                if(!TextUtils.isEmpty(item.url)){
                    // Takes the first target rect's shape, shrinks it to fit inside the start
                    // slot, and moves it onto the slot's centre. Example: slot 100x100 and target
                    // 200x50 give scale min(0.5, 2) = 0.5.
                    item.currentPos = PlaceItemTree.create(item.dstPos.placeItemTrees.get(0));
                    item.currentPos.scale = Math.min(item.srcPos.width() / item.dstPos.placeItemTrees.get(0).width(), item.srcPos.height()
                            / item.dstPos.placeItemTrees.get(0).height());
                    item.currentPos.offset(item.srcPos.centerX() - item.dstPos.placeItemTrees.get(0).centerX(), item.srcPos.centerY()
                            - item.dstPos.placeItemTrees.get(0).centerY());
                    // placeJigsawRotate returns false by default, so pieces start upright unless a
                    // subclass overrides it.
                    if(placeJigsawRotate()){
                        item.currentPos.rotate = item.srcPos.rotate;
                    }else{
                        item.currentPos.rotate = 0;
                    }
                }else{
                    // Pieces without an image sit at their start slot at 70% scale with no
                    // rotation.
                    item.currentPos = PlaceItemTree.create(item.srcPos);
                    item.currentPos.scale = 0.7f;
                    item.currentPos.rotate = 0;
                }
            }

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) item.iv.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.leftMargin = (int) item.currentPos.left;
            params.topMargin = (int) item.currentPos.top;
            params.width = (int) item.currentPos.width();
            params.height = (int) item.currentPos.height();
            item.iv.setLayoutParams(params);
            // A finished piece is shown unrotated and unscaled. Translations are zeroed so that
            // the margins alone fix its position.
            item.iv.setRotation(item.finished ? 0 : item.currentPos.rotate);
            item.iv.setTranslationX(0);
            item.iv.setTranslationY(0);
            item.iv.setScaleX(item.finished ? 1 : item.currentPos.scale);
            item.iv.setScaleY(item.finished ? 1 : item.currentPos.scale);
        }
    }

    final void pressMedal(View v,MedalItemTree item, MotionEvent event) {
        // The press is accepted only with no drag in progress and no piece still animating. Both
        // flags are set before the lift starts, so drags are ignored until it ends.
        if (!isMoving && pressedMedalItem == null && event.getPointerId(0) <= 0) {
            isMoving = true;
            showingStartAnimation = true;
            showStartAnimation(v,item);
            pressedMedalItem = item;
            postInvalidate();
        }
    }
    final void releaseMedal(View v,MedalItemTree item, MotionEvent event) {
        if (event.getPointerId(0) <= 0) {
        	// This runs on every release, even when no drag was accepted. If a finished piece's
        	// group accepts the released piece's title through checkCardGroup, the released piece
        	// inherits that piece's locationGroup.
        	for(MedalItemTree tmp:medalItems){
        		if(tmp.dstPla!=null){
                    boolean flag  = tmp.finished;
                   if(tmp.locationGroup!=null && flag)
                   {
                       if(tmp.checkCardGroup(item.title)){
                           item.locationGroup = tmp.locationGroup;
                           GyLog.e("存在成功赋值为同一组卡片赋值同一组");
                       }
                   }

        		}
        	}
            if (isMoving && !showingStartAnimation) {
                if (isPlaceSuccess(item)) {
                    //正确音效
                    showFinishAnimation(v,item);
                    // The success sound and spoken word are skipped when this placement completes
                    // the game.
                    if(!checkFinish()){
                        playOkSound(item);
                    }
                	// Records which group point contains the target rect. The break leaves only
                	// the inner loop, so the last matching group in groupPoints wins.
                	for(PlaceItemMultiTree temp:groupPoints){
                		for (int i = 0; i < temp.placeItemTrees.size(); i++) {
                			if(item.dstPla.equals(temp.placeItemTrees.get(i))){
                				item.locationGroup = temp;
                                break;
                			}
                		}
                	}
                } else {
                    showEndAnimation(v,item);
                    playWrongSound();//错误音效
                }
            }
            // Cleared even when the lift is still animating. In that case the lift's end handler
            // sends the piece back to its start slot.
            isMoving = false;
            postInvalidate();
        }
    }

    /**
     * Captures the stage area, saves it under a timestamp name, and plays sound 1009. It then
     * shares the file named by that timestamp plus ".jpg" in the screenshot folder. The context
     * must be a TtsBaseActivity.
     */
    private void shareSaveImg(Activity activity) {
        int[] location = new int[] { (int) stageRect.left, (int) stageRect.top };
        String screenShotName = DateUtils.getNowCompact();
        Bitmap btm = ImageSaveUtil
                .takeScreenshot(activity, location, (int) (stageRect.right - stageRect.left), (int) (stageRect.bottom - stageRect.top));
        ImageSaveUtil.saveBitmap(activity, btm, screenShotName);
        SoundEffectManager.getInstance().playSound(1009);
        String title = getContext().getResources().getString(R.string.share_native_img_tital);
        String content = getContext().getResources().getString(R.string.share_native_img_content);
        String fileName = screenShotName + ".jpg";
        String path = AppEnvironment.getFilesDir() + "guaguascreenshot/" + fileName;
        File file = new File(path);
        ((TtsBaseActivity) getContext()).shareNativeImage(title, content, file, null);
    }

    /**
     * Plays a random finish tune and shows a dialog over the whole window. Its camera button takes
     * a screenshot; dismissing it notifies the listener and then closes the activity.
     */
    final void showFinishScreen(){
        SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
        DialogGameFinish dialogGameFinish = new DialogGameFinish(
                getContext(),
                new DialogGameFinish.CameraInterface() {
                    @Override
                    public void saveIcon() {
                        screenshot((TtsBaseActivity)getContext());
                    }
                }, new DialogGameFinish.GameFinishDismissInterface() {
            @Override
            public void gameFinishDismiss() {
                if(onGameFinishListener != null){
                    onGameFinishListener.onGameFinish();
                }
                ((TtsBaseActivity) getContext()).closeActivity();
            }
        });
        dialogGameFinish.showAtLocation(((TtsBaseActivity) getContext()).getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
    }
    public void SetOnGameFinishListener(OnGameFinishListener listener){
        this.onGameFinishListener = listener;
    }
    public interface OnGameFinishListener{
        void onGameFinish();
    }
    public void onTouchMedalItem(MotionEvent event,MedalItemTree item){
    }

    // 展示开始动画
    public void showStartAnimation(View v,MedalItemTree item) {
        // The animation runs only when the view is scaled. At scale 1 the flag is cleared at once
        // and no animation plays.
        if (v.getScaleX() != 1) {
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(v, "scaleX", v.getScaleX(), 1.0f).setDuration(300);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(v, "scaleY", v.getScaleX(), 1.0f).setDuration(300);
            ObjectAnimator animRotate = null;
            if (item.currentPos.rotate != 0) {
                // Rotation time is 200 ms per 90 degrees in integer arithmetic, e.g. -60 gives 60
                // * 200 / 90 = 133 ms. The rotation plays before the 300 ms scale-up.
                int duration = Math.abs(item.currentPos.rotate) * 200 / 90;
                animRotate =
                        ObjectAnimator.ofFloat(v, "rotation", item.currentPos.rotate, 0.0f)
                                .setDuration(duration);
            }
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(animScaleX).with(animScaleY);
            if (animRotate != null) {
                animSet.play(animRotate).before(animScaleX);
            }
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {

                }

                @Override
                public void onAnimationRepeat(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    showingStartAnimation = false;
                    // If the finger lifted during the lift, releaseMedal skipped the success
                    // check, so the piece is sent back to its start slot here.
                    if (!isMoving) {
                        showEndAnimation(v,item);
                    }
                }

                @Override
                public void onAnimationCancel(Animator arg0) {

                }
            });
            animSet.start();
        } else {
            showingStartAnimation = false;
        }
    }

    // 展示结束动画
    public void showFinishAnimation(View v,final MedalItemTree item) {
        PlaceItemTree placeItemNew = item.dstPla;
        if (placeItemNew == null) {
        	GyLog.e("placeItemNew-------==null---------1111111");
        	return;
        }
        // Targets are measured from the piece's current centre. Animating the translation to dx,
        // dy therefore lands the piece centred on dstPla.
        float dx = placeItemNew.centerX() - item.getCurrentCenterX();
        float dy = placeItemNew.centerY() - item.getCurrentCenterY();

        float mx = dx - v.getTranslationX();
        float my = dy - v.getTranslationY();

        // Duration in milliseconds equals the remaining distance in pixels, e.g. mx 300 and my 400
        // give 500 ms.
        int duration = (int) (Math.sqrt(Math.abs(mx * mx + my * my)) * 1000 / 1000);

        ObjectAnimator animX = ObjectAnimator.ofFloat(v, "translationX", v.getTranslationX(), dx).setDuration(duration);
        ObjectAnimator animY = ObjectAnimator.ofFloat(v, "translationY", v.getTranslationY(), dy).setDuration(duration);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animX).with(animY);
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationEnd(Animator arg0) {
                pressedMedalItem = null;
                postInvalidate();
                // onGameFinish and recordAnswer run each time the last piece lands. The finish
                // dialog appears only when checkFirstPlay returns true for this tree.
                if(checkFinish()){
                    onGameFinish();
                    TtsBaseActivity tmp = ((TtsBaseActivity) getContext());
                    if(tmp.checkFirstPlay("tree",treeId)){
                        showFinishScreen();
                    }
                    tmp.recordAnswer(treeId);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }
        });

        animSet.start();
    }

    // 展示结束动画
    public void showEndAnimation(View v,final MedalItemTree item) {
        // Slides the piece back to its start-slot centre. It then shrinks from 1 to the stored
        // scale in 300 ms, and only after that rotates from 0 to the stored angle.
        float dx = item.srcPos.centerX() - item.getCurrentCenterX();
        float dy = item.srcPos.centerY() - item.getCurrentCenterY();

        float mx = dx - v.getTranslationX();
        float my = dy - v.getTranslationY();

        int duration = (int) (Math.sqrt(Math.abs(mx * mx + my * my)) * 1000 / 1000);

        ObjectAnimator animX = ObjectAnimator.ofFloat(v, "translationX", v.getTranslationX(), dx).setDuration(duration);
        ObjectAnimator animY = ObjectAnimator.ofFloat(v, "translationY", v.getTranslationY(), dy).setDuration(duration);
        ObjectAnimator animRotate = null;
        if (item.currentPos.rotate != 0) {
            duration = Math.abs(item.currentPos.rotate) * 200 / 90;
            animRotate = ObjectAnimator.ofFloat(v, "rotation", 0, item.currentPos.rotate).setDuration(duration);
        }
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(v, "scaleX", 1, item.currentPos.scale).setDuration(300);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(v, "scaleY", 1, item.currentPos.scale).setDuration(300);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animX).with(animY);
        animSet.play(animScaleX).with(animScaleY).after(animX);
        if (animRotate != null) {
            animSet.play(animRotate).after(animScaleX);
        }
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationEnd(Animator arg0) {
                pressedMedalItem = null;
                postInvalidate();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }
        });

        animSet.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and forces an exact size: width from screenHeight and
        // height from screenWidth.
        int width = AppEnvironment.screenHeight;
        int height = AppEnvironment.screenWidth;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY));
    }

    public String getSceneGameId() {
        // Example: "12com.x.Foo" with tree "t1" and game index 3 gives "12com.x.Foo_t1_3".
        String id = sceneGameId+"_"+treeId+"_"+getGameIndex();
        GyLog.d("abcde getSceneGameId:", id);
        return id;
    }
    public GameRecordDataTree loadProgress() {
        // The result is kept in recordData, which the next replay applies once and then drops.
        // When it is null, replay starts a fresh layout.
        recordData = GyObjectDbManger.query(GameRecordDataTree.class, getSceneGameId());
        return recordData;
    }

    public void saveProgress() {
        GameRecordDataTree tmpData = new GameRecordDataTree();
        tmpData.finished = isFinished();
        tmpData.sceneGameId = getSceneGameId();
        try {
            for (MedalItemTree item : medalItems) {
                MedalRecordItemTree record = MedalRecordItemTree.create(item);
                // Adds the live drag translation, so a piece saved mid-drag is stored where it is
                // drawn.
                record.currentPos.offset(item.iv.getTranslationX(), item.iv.getTranslationY());
                tmpData.medalDataList.add(record);
            }
        } catch (Exception e) {
            // Any exception while building records discards the whole snapshot, and nothing is
            // written.
            tmpData = null;
        }
        if (tmpData != null) {
            GyObjectDbManger.addAsync(tmpData);
        }
    }
    public void clickReplay(){
		replay();
	}
    
    public void replay() {
        actualPlace.clear();
        // Gathers the distinct target rects from every group, comparing them with equals so
        // duplicates are added once.
        for(PlaceItemMultiTree tmp:getDstRects()){
        	if (tmp.placeItemTrees != null) {
        		for (PlaceItemTree itemTree : tmp.placeItemTrees) {
        			boolean flag=false;
        			for(PlaceItemTree temp:actualPlace){
        				if(temp.equals(itemTree)){
        					flag  =true;
        					break;
        				}
        			}
        			if(!flag){
        			  actualPlace.add(itemTree);
        			}
				}
        	}
            
        }
        if(recordData == null){
            finished = false;
        }else{
            finished = recordData.finished;
        }
        ImageProxy.displayImage(bgIv, bgUrl);
        // Shuffles a copy of the start slots, so each replay without a record gets a new
        // arrangement.
        ArrayList<PlaceItemTree> items = getRandomSrcRect(srcRects);
        for (int i = 0,size = dataList.size(); i < size && i < medalItems.size(); i++) {
            MedalItemTree item = medalItems.get(i);
            item.srcPos = items.get(i);
            // A saved record is used only when it holds exactly one entry per medal. Any size
            // mismatch falls back to a fresh random layout.
            if(recordData != null && recordData.medalDataList.size()==medalItems.size()){
                MedalRecordItemTree recordItem = recordData.medalDataList.get(i);
                item.recordItem = recordItem;
                item.srcPos = recordItem.srcPos;
                item.finished = recordItem.finished;
                item.currentPos = recordItem.currentPos;
                item.dstPla = recordItem.dstPla;
                item.locationGroup = recordItem.locationGroup;
                item.picGroup = recordItem.picGroup;
                item.title = recordItem.title;
                item.isNotGroup = recordItem.isNotGroup;
            }else{
                item.recordItem = null;
                item.finished = false;
            }

            placeItem(item);
        }
        // Dropped so that later replays, such as clickReplay, start fresh instead of restoring
        // again.
        recordData = null;
    }

    /**
     * 屏幕截图
     */
    public void screenshot(Activity activity) {
        // Captures only the stage rectangle, saves it under a timestamp name, then shows a toast
        // and plays sound 1009.
        String screenShotName = DateUtils.getNowCompact();
        int[] location = new int[] { (int) stageRect.left, (int) stageRect.top };
        Bitmap btm = ImageSaveUtil
                .takeScreenshot(activity, location, (int) (stageRect.right - stageRect.left), (int) (stageRect.bottom - stageRect.top));
        ImageSaveUtil.saveBitmap(activity, btm, screenShotName);
        ToastUtils.showToast(activity, StringUtils.getStringRes(R.string.app_str1120));
        SoundEffectManager.getInstance().playSound(1009);
    }

    public void setData(String bgUrl, ArrayList<JigsawModel> list,ArrayList<TreeLoactionsGroupModel> Locations) {
        // Clears the views and the lists, including the static ones shared with other instances,
        // before rebuilding.
        removeAllViews();
        dataList.clear();
        medalItems.clear();
        dstRects.clear();
        srcRects.clear();
        actualPlace.clear();
        groupPoints.clear();
        
        this.bgUrl = bgUrl;
        // The stage must be created first because createSrcPlace reads the stageRect field.
        // createSrcPlace runs while dataList is still empty; its slots depend only on the stage.
        stageRect = createStagePlace();
        // Captured for the image callback, which sizes targets from bitmap pixels times this
        // scale.
        float scale = stageRect.scale;
        srcRects.addAll(createSrcPlace(stageRect, dataList));
        dataList.addAll(list);
        dstRects.addAll(createDstPlace(stageRect, dataList));
        groupPoints.addAll(createGroupPoints(stageRect,Locations));
        bgIv = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) stageRect.left;
        params.topMargin = (int) stageRect.top;
        params.width = (int) stageRect.width();
        params.height = (int) stageRect.height();
        addView(bgIv, params);
        ImageProxy.displayImage(bgIv, bgUrl);
        // There is one piece per data entry, capped at the number of start slots (nine).
        int size = Math.min(dataList.size(), srcRects.size());
        for (int i = 0; i < size; i++) {
            final MedalItemTree item = new MedalItemTree();
            medalItems.add(item);
            if(i<dataList.size()){
            	if(dataList.get(i).isHave==1){
            		item.url = dataList.get(i).coverPath;
            	}else if(i<dataList.size()-2){
            	}
            	item.title = dataList.get(i).title;
            	// A location containing "-" marks the piece isNotGroup, so checkFinish ignores it.
            	if(dataList.get(i).location!=null && dataList.get(i).location.contains("-")){
            		item.isNotGroup = true;
            	}
            	if (picGroups != null) {
                	for(int j=0;j<picGroups.size();j++){
                		String str = item.title;
                		String temp = picGroups.get(j).children;
                		// Children are "_"-joined titles, and the title must match a whole token.
                		// With "cat_dog_fox", "cat", "dog" and "fox" match but "do" does not. The
                		// first matching group is used.
                		if(temp.startsWith(str+"_") || temp.endsWith("_"+str)|| temp.contains("_"+str+"_")){
                			item.picGroup = temp;
                			break;
                		}
                	}
				}
            }
            item.dstPos = dstRects.get(i);
            // A target with no height yet waits for its image. The load callback then sets right
            // and bottom of every rect from the bitmap size, e.g. left 100, width 80, scale 1.5
            // give right 220.
            if(item.dstPos.placeItemTrees.get(0).bottom <= 0){
            	item.initDstPos = false;
            }else{
            	item.initDstPos = true;
            }
            item.iv = new ImageView(getContext());
            item.iv.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(item.iv);
            if(!TextUtils.isEmpty(item.url)){
                ImageProxy.displayImage(item.iv, item.url,new ImageLoadingListener() {
                    
                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                    }
                    
                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                    }
                    
                    @Override
                    public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
                        if(!item.initDstPos){
                            if(bitmap != null && !bitmap.isRecycled()){
                                if(item.dstPos.placeItemTrees == null){
                                    
                                }else{
                                	item.initDstPos = true;
                                	for (int i = 0; i < item.dstPos.placeItemTrees.size(); i++) {
                                		item.dstPos.placeItemTrees.get(i).right = item.dstPos.placeItemTrees.get(i).left
                                                + bitmap.getWidth() * scale;
                                		item.dstPos.placeItemTrees.get(i).bottom = item.dstPos.placeItemTrees.get(i).top
                                                + bitmap.getHeight() * scale;
									}
                                	placeItem(item);
                                }
                            }
                        }
                    }
                    
                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                    }
                });
            }else{
                // Pieces without an image get an invisible drawable and no touch listener. They
                // count as ready immediately.
                ImageProxy.displayResImage(item.iv, R.drawable.game_invisible_item, false);
                item.initDstPos = true;
            }
            if(!TextUtils.isEmpty(item.url)){
                item.iv.setOnTouchListener(new OnTouchListener() {
                    
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean result = true;
                    	// Stops the parent from taking over the drag. Returning false before the
                    	// target size is known lets the event pass through.
                    	getParent().requestDisallowInterceptTouchEvent(true);
                        if (!item.initDstPos) {
                            result =  false;
                        } else {
                        	// The subclass hook sees every event before the press, move and
                        	// release handling.
                        	onTouchMedalItem(event,item);
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                pressMedal(v, item, event);
                            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                moveMedal(v, item, event);
                            } else if (event.getAction() == MotionEvent.ACTION_UP
                                    || event.getAction() == MotionEvent.ACTION_CANCEL
                                    || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                                releaseMedal(v, item, event);
                            }
                        }
                        return result;
                    }
                });
            }

            GyLog.e(item.title+"----------" + item.picGroup);
        }
        
        replay();
    }

    public ArrayList<PlaceItemTree> createSrcPlace(PlaceItemTree stageRect, ArrayList<JigsawModel> list) {
        float w = stageRect.width();
        float h = stageRect.height();
        // Start slots are centred at fixed points and sized by createJigsawSize. Positions use the
        // stageRect field, while w and h come from the argument; setData passes the field, so both
        // agree.
        int[] size = createJigsawSize(stageRect);
        int jigsawW = size[0];
        int jigsawH = size[1];
        ArrayList<PlaceItemTree> items = new ArrayList<PlaceItemTree>();
        // space between the given stage and the bottom of the screen
        float bottom = AppEnvironment.screenWidth - stageRect.bottom;
        Random random = new Random();
        // Slots 0-2 form a column centred w/6 left of the stage, one per third of its height.
        // Slots 3-5 sit under the stage, midway to the screen bottom. Slots 6-8 mirror the first
        // column on the right. Example: left 200, w 600, jigsawW 100 give slot 0 left 200 - 100 -
        // 50 = 50.
        for (int i = 0, column = 3, row = 3; i < column * row; i++) {
            PlaceItemTree item = new PlaceItemTree();
            items.add(item);
            if (i < column) {
            	item.left = this.stageRect.left - w / 6 - jigsawW / 2;
            	item.top = this.stageRect.top + h / row * (i + 0.5f) - jigsawH / 2;
            } else if (i < column * 2) {
            	item.left = this.stageRect.left + w / column * (i - column + 0.5f) - jigsawW / 2;
            	item.top = this.stageRect.bottom + bottom / 2 - jigsawH / 2;
            } else {
            	item.left = this.stageRect.right + w / 6 - jigsawW / 2;
            	item.top = this.stageRect.top + h / row * (i - column * 2 + 0.5f) - jigsawH / 2;
            }
            // nextInt(7) gives 0 to 6, so the angle is one of -90, -60, -30, 0, 30, 60 or 90
            // degrees.
            item.rotate = random.nextInt(7) * 30 - 90;
            item.right = item.left + jigsawW;
            item.bottom = item.top + jigsawH;
        }
        return items;
    }

    public boolean placeJigsawRotate() {
        return false;
    }

    abstract public void onGameFinish();
    
    /**
     * 播放正确的音效
     */
    public void playOkSound(MedalItemTree item){
        // Plays sound 1007 and has the activity speak the piece's title.
        SoundEffectManager.getInstance().playSound(1007);
        ((TtsBaseActivity) getContext()).speakWord(item.title);
    }
    
    /**
     * 播放错误音效
     */
    public void playWrongSound(){
        SoundEffectManager.getInstance().playSound(1008);
    }
    
    abstract public ArrayList<PlaceItemMultiTree> createDstPlace(PlaceItemTree stageRect,ArrayList<JigsawModel> data);

    abstract public ArrayList<PlaceItemMultiTree> createGroupPoints(PlaceItemTree stageRect,ArrayList<TreeLoactionsGroupModel> locations);
    abstract public int getGameIndex();

    abstract public PlaceItemTree createStagePlace();

    public PlaceItemTree getStageRect() {
        return stageRect;
    }

    public ArrayList<PlaceItemMultiTree> getDstRects() {
        return dstRects;
    }

    public ArrayList<MedalItemTree> getMedalItems() {
        return medalItems;
    }
    abstract public int[] createJigsawSize(PlaceItemTree stageRect);

    public MedalItemTree getPressedMedalItem() {
        return pressedMedalItem;
    }

    abstract public boolean isPlaceSuccess(MedalItemTree item);

    public PlaceItemMultiTree getDstRect(MedalItemTree item) {
        return item.dstPos;
    }

    public ArrayList<JigsawModel> getDataList() {
        return dataList;
    }

    public ArrayList<PlaceItemTree> getRandomSrcRect(ArrayList<PlaceItemTree> tmp ){
        // Shuffles a new list, so the caller's order stays unchanged.
        ArrayList<PlaceItemTree> result = new ArrayList<PlaceItemTree>();
        result.addAll(tmp);
        Collections.shuffle(result);
        return result;
    }

    public void setFinished(boolean finished){
        this.finished = finished;
    }

    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }
    
    public void loadWordMp3(String text){
        ((TtsBaseActivity)getContext()).cacheWordMp32(text);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // After the normal pass, each piece is drawn again, and the pressed piece once more at the
        // end, so it appears above all the others.
        for (MedalItemTree item : medalItems) {
            this.drawChild(canvas, item.iv, getDrawingTime());
        }
        if (pressedMedalItem != null) {
            this.drawChild(canvas, pressedMedalItem.iv, getDrawingTime());
        }
    }

    public boolean isMoving() {
        return isMoving;
    }

    public ImageView getBgIv() {
        return bgIv;
    }
}
