/*
 * Base view for a drag-the-piece puzzle. setData builds a stage rectangle, source slots around it
 * (nine by default) and one destination per piece from subclass hooks, adds a background image and
 * one ImageView per piece, then calls replay to shuffle pieces into slots or restore a saved
 * record. Touches on a piece go through pressMedal, moveMedal and releaseMedal, which share
 * isMoving, showingStartAnimation and pressedMedalItem so that only one piece is dragged at a
 * time, and only after its start animation. A release either snaps the piece to its destination or
 * sends it back to its slot; once every piece passes isPlaceSuccess, the finish dialog and answer
 * recording run. Progress is written and read through GyObjectDbManger under the key from
 * getSceneGameId.
 */
package com.branelia.widget.game;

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
import com.branelia.widget.DialogGameFinish.CameraInterface;
import com.branelia.widget.DialogGameFinish.GameFinishDismissInterface;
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

public abstract class GyGameBaseView extends FrameLayout {
    /**
     * Stage bounds from createStagePlace; its scale also sizes destinations whose height comes
     * from a loaded image.
     */
    private PlaceItem stageRect = new PlaceItem();
    private String bgUrl;
    private ImageView bgIv;
    /**
     * dstRects and medalItems are matched by index, so piece i targets dstRects[i]; srcRects keeps
     * slot order and is shuffled into a copy on each replay.
     */
    private ArrayList<PlaceItem> dstRects = new ArrayList<PlaceItem>();
    private ArrayList<PlaceItem> srcRects = new ArrayList<PlaceItem>();
    private ArrayList<JigsawModel> dataList = new ArrayList<JigsawModel>();
    private ArrayList<MedalItem> medalItems = new ArrayList<MedalItem>();
    private boolean finished = false;
    /**
     * Record read by loadProgress; replay applies it once and then sets it back to null.
     */
    private GameRecordData recordData;
    private long sceneId;
    private String sceneGameId;
    private String thinkleadId ;
    private String jigsawId ;

    public GyGameBaseView(Context context) {
        super(context);
    }

    public GyGameBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GyGameBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Also true when there are no pieces, since the loop then never returns false.
     */
    final boolean checkFinish(){
        for(MedalItem item : medalItems){
            if(!isPlaceSuccess(item)){
                return false;
            }
        }
        return true;
    }

    final void moveMedal(View view,MedalItem item, MotionEvent event) {
        // Dragging follows only pointer id 0, and only once the start animation has ended. Event
        // coordinates are local to the piece view, so subtracting half its size and adding its
        // current translation puts the view's centre under the finger; e.g. a 100 px wide piece
        // touched at x=80 with translationX 20 moves to 80 - 50 + 20 = 50.
        if(isMoving && !showingStartAnimation && event.getPointerId(0) <= 0){
            float toX = event.getX() - view.getWidth()/2 + view.getTranslationX();
            float toY = event.getY() - view.getHeight()/2 + view.getTranslationY();
            view.setTranslationX(toX);
            view.setTranslationY(toY);
        }
    }

    /**
     * Computes currentPos for a piece from its slot and destination, then writes it into layout
     * margins and size, with scale and rotation applied to the view. Synchronized because replay
     * and the image-load callback both call it.
     */
    final synchronized void placeItem(MedalItem item){
        // Fresh pieces start as an exact copy of their slot; pieces restored from a record keep
        // the recorded currentPos that replay assigned.
        if(item.srcPos != null && item.recordItem == null){
            item.currentPos = PlaceItem.create(item.srcPos);
            item.currentPos.scale = 1 ;
        }
        // Until the destination has a size there is nothing to fit, so layout waits; the
        // image-load callback calls this again once the size is known.
        if(!item.initDstPos || item.srcPos == null){
            return ;
        }
        // For a recorded piece with an image, the saved position already includes the drop
        // translation added by saveProgress.
        if(item.recordItem != null && !TextUtils.isEmpty(item.recordItem.url)){
            // the recorded position is kept
        } else if(!TextUtils.isEmpty(item.url)) {
            // The box is the destination's size, scaled to fit inside the slot and centred on it.
            // E.g. slot 100x80 and destination 200x100 give scale = min(0.5, 0.8) = 0.5, so the
            // piece shows as 100x50 once the view scale is applied about its centre.
            item.currentPos = PlaceItem.create(item.dstPos);
            item.currentPos.scale = Math.min(item.srcPos.width() / item.dstPos.width(), item.srcPos.height() / item.dstPos.height());
            item.currentPos.offset(item.srcPos.centerX() - item.dstPos.centerX(), item.srcPos.centerY() - item.dstPos.centerY());
            if(placeJigsawRotate()){
                item.currentPos.rotate = item.srcPos.rotate ;
            }else{
                item.currentPos.rotate = 0 ;
            }
        }else{
            // Pieces without an image sit at their slot at 0.7 scale with no tilt.
            item.currentPos = PlaceItem.create(item.srcPos);
            item.currentPos.scale = 0.7f ;
            item.currentPos.rotate = 0 ;
        }
        LayoutParams layoutParams = (LayoutParams) item.iv.getLayoutParams();
        if(layoutParams == null){
            layoutParams =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // Margins carry the unscaled box and the view scale below shrinks it visually.
        // Translations are reset because the margins now hold the position.
        layoutParams.leftMargin = (int) item.currentPos.left;
        layoutParams.topMargin = (int) item.currentPos.top;
        layoutParams.width = (int) item.currentPos.width();
        layoutParams.height = (int) item.currentPos.height();
        item.iv.setLayoutParams(layoutParams);

        // A finished piece is drawn upright and at full size at its stored position.
        item.iv.setRotation(item.finished?0:item.currentPos.rotate);
        item.iv.setTranslationX(0);
        item.iv.setTranslationY(0);

        item.iv.setScaleX(item.finished?1:item.currentPos.scale);
        item.iv.setScaleY(item.finished?1:item.currentPos.scale);
    }

    /**
     * Drag state shared by the press, move and release handlers and the animation listeners.
     * pressedMedalItem stays set until the piece's return or snap animation ends, and that blocks
     * a second press.
     */
    MedalItem pressedMedalItem;
    boolean showingStartAnimation ;
    boolean isMoving ;

    final void pressMedal(View view,MedalItem item, MotionEvent event) {
        if(isMoving || pressedMedalItem != null){
            return ;
        }
        // Only the first pointer starts a drag. Setting pressedMedalItem makes dispatchDraw paint
        // this piece above the others.
        if(event.getPointerId(0) <= 0){
            isMoving = true ;
            showingStartAnimation = true ;
            showStartAnimation(view, item);
            pressedMedalItem = item ;
            postInvalidate();
        }
    }

    final void releaseMedal(View view,MedalItem item, MotionEvent event) {
               // With the drag live and the start animation done, a correct drop snaps to the
               // destination and a wrong one returns to the slot. The OK sound is skipped for the
               // drop that completes the puzzle. A release during the start animation only clears
               // isMoving, and the start animation's end handler then sends the piece back.
               if(event.getPointerId(0) <= 0){
                   if(isMoving && !showingStartAnimation){
                       if(isPlaceSuccess(item)){
                           if(!checkFinish()){
                               playOkSound();
                           }
                       }else{
                           playWrongSound();
                       }
                       if(isPlaceSuccess(item)){
                           showFinishAnimation(view, item);
                       }else{
                           showEndAnimation(view, item);
                       }
                   }
                   isMoving = false ;
                   postInvalidate();
               }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured to an exact size from AppEnvironment regardless of the parent's specs, with
        // width taken from screenHeight and height from screenWidth.
        int size = AppEnvironment.screenHeight ;
        int size2 = AppEnvironment.screenWidth ;
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size2, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pressed piece is drawn a second time after all children, so it stays on top while
        // dragged or animating.
        super.dispatchDraw(canvas);
        if(pressedMedalItem !=null){
            drawChild(canvas, pressedMedalItem.iv, getDrawingTime());
        }
    }

    /**
     * Source slots are reshuffled on every call. A loaded record is applied only if it holds
     * exactly one entry per piece. It is used once and cleared at the end, so the next replay
     * starts fresh.
     */
    public void replay(){
        // finished resets to false unless a record is pending.
        if(recordData == null){
            finished = false;
        }else{
            finished = recordData.finished;
        }

        ImageProxy.displayImage(bgIv, bgUrl);
        ArrayList<PlaceItem> srcRects = getRandomSrcRect(this.srcRects);
        int j = medalItems.size() ;
        for (int i = 0; i < j; i++) {
            MedalItem item = medalItems.get(i);
            item.srcPos = srcRects.get(i);
            // The record is matched by position, so entry i must belong to piece i, as
            // saveProgress writes them in medalItems order.
            if(recordData != null && recordData.medalDataList.size() == j){
                MedalRecordItem medalRecordItem = recordData.medalDataList.get(i);
                item.recordItem = medalRecordItem;
                item.srcPos = medalRecordItem.srcPos;
                item.finished = medalRecordItem.finished ;
                item.currentPos = medalRecordItem.currentPos ;
            }else{
                item.recordItem = null;
                item.finished = false ;
            }


            placeItem(item);
        }
        recordData = null ;
    }

    /**
     * Reads with the same key saveProgress writes with. Call it before setData or clickReplay so
     * the next replay restores the record.
     */
    public GameRecordData loadProgress() {
        recordData = GyObjectDbManger.query(GameRecordData.class, (getSceneGameId()));
        return recordData ;
    }

    /**
     * Snapshots every piece and shifts each recorded currentPos by the view's live translation, so
     * a piece is saved where it sits on screen. Any exception drops the whole snapshot instead of
     * saving part of it, and the write is asynchronous.
     */
    public void saveProgress() {
           GameRecordData data = new GameRecordData();
        data.finished = isFinished() ;
        data.sceneGameId = getSceneGameId();
        try {
            for (MedalItem item : medalItems) {
                MedalRecordItem medalRecordItem = MedalRecordItem.create(item);
                medalRecordItem.currentPos.offset(item.iv.getTranslationX(), item.iv.getTranslationY());
                data.medalDataList.add(medalRecordItem);
            }
        }catch (Exception e){
            data = null ;
        }
        if (data != null) {
            GyObjectDbManger.addAsync(data);
        }
    }

    /**
     * Decides whether a piece sits correctly; used on release, by checkFinish, and after the snap
     * animation.
     */
    public abstract boolean isPlaceSuccess(MedalItem medalItem) ;

    public abstract void onGameFinish() ;
    /**
     * Hook called for every touch on a piece with an image, once its destination is sized and
     * before press, move or release handling; it does nothing by default.
     */
    public void onTouchMedalItem(MotionEvent event,MedalItem medalItem){

    };

    /**
     * When true, parked pieces keep their slot's random tilt; by default they are shown upright.
     */
    public boolean placeJigsawRotate(){
        return false ;
    }
    public void playWrongSound() {
        SoundEffectManager.getInstance().playSound(1008);
    }

    public void playOkSound() {
        SoundEffectManager.getInstance().playSound(1007);
    }

    /**
     * Target of the snap animation, so overriding it changes where a correct drop is animated to.
     */
    public PlaceItem getDstRect(MedalItem item) {
            return item.dstPos ;
    }

    public PlaceItem getStageRect() {
        return stageRect;
    }

    public abstract PlaceItem createStagePlace() ;

    public abstract int[] createJigsawSize(PlaceItem stagePlaceItem) ;

    public abstract ArrayList<PlaceItem> createDstPlace(PlaceItem stagePlaceItem,ArrayList<JigsawModel> dataList) ;

    /**
     * Default slots are nine boxes of createJigsawSize's size. Three are centred in a column a
     * sixth of the stage width left of the stage, three in a row centred in the space below it,
     * and three in a column to the right, spaced by thirds of the stage. Positions read the
     * stageRect field, which setData assigns before calling this.
     */
    public ArrayList<PlaceItem> createSrcPlace(PlaceItem stagePlaceItem,ArrayList<JigsawModel> dataList) {
        Random random = new Random();
        float ww = stagePlaceItem.width();
        float hh = stagePlaceItem.height();

        int[] jigsawSize = createJigsawSize(stagePlaceItem);
        int baseW = jigsawSize[0] ;
        int baseH = jigsawSize[1] ;

        // Height below the stage, taking screenWidth as the vertical extent as onMeasure does.
        float bottomSrcHeight = AppEnvironment.screenWidth - stagePlaceItem.bottom ;

        ArrayList<PlaceItem> placeItems = new ArrayList<PlaceItem>();
        for (int i = 0; i < 9; i++) {
            PlaceItem item = new PlaceItem();
            placeItems.add(item);
            if (i < 3) {
                item.left = stageRect.left - ww / 6 - baseW/2;
                // E.g. stage top 0, height 300, piece height 60: rows centre at 50, 150 and 250,
                // so tops are 20, 120 and 220.
                item.top = stageRect.top + hh / 3 * (i + 0.5f) - baseH/2;
            } else if (i < 6) {
                item.left = stageRect.left + ww / 3 * (i - 3 + 0.5f) - baseW/2;
                item.top = stageRect.bottom + bottomSrcHeight/2 - baseH/2;
            } else {
                item.left = stageRect.right + ww / 6 - baseW/2;
                item.top = stageRect.top + hh / 3 * (i - 6 + 0.5f) - baseH/2;
            }
            // Tilt is one of -90, -60, -30, 0, 30, 60 or 90 degrees.
            item.rotate = random.nextInt(7)*30 - 90 ;
            item.right = item.left + baseW;
            item.bottom = item.top + baseH;
        }
        return placeItems;
    }

    /**
     * Moves the piece so its centre lands on the destination's centre; scale and rotation are left
     * as the start animation set them.
     */
    public void showFinishAnimation(final View view,final MedalItem item) {
        PlaceItem dstPos = getDstRect(item);
        float x = dstPos.centerX() - item.getCurrentCenterX();
        float y = dstPos.centerY() - item.getCurrentCenterY();
        float dx = x - view.getTranslationX();
        float dy = y - view.getTranslationY();
        // Duration in ms equals the remaining distance in pixels; e.g. dx 300 and dy 400 give 500
        // ms.
        int duration = (int) (Math.sqrt(Math.abs(dx * dx + dy * dy)) * 1000 / 1000);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), x).setDuration(duration);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), y).setDuration(duration);
        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(animator2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the pressed piece here rather than on release keeps further presses
                // blocked until the piece has landed.
                pressedMedalItem = null ;
                postInvalidate();
                // onGameFinish runs before the finish screen is shown.
                if(checkFinish()){
                    onGameFinish();
                    showFinishScreen();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * Sends the piece back: translation to the slot centre, then scale from 1 down to the parked
     * scale, then the tilt, so it ends looking as placeItem laid it out.
     */
    public void showEndAnimation(final View view,final MedalItem item) {
        float x = item.srcPos.centerX() - item.getCurrentCenterX();
        float y = item.srcPos.centerY() - item.getCurrentCenterY();
        float dx = x - view.getTranslationX();
        float dy = y - view.getTranslationY();
        PlaceItem currentPos = item.currentPos ;
        int duration = (int) (Math.sqrt(Math.abs(dx * dx + dy * dy)) * 1000 / 1000);




        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), x).setDuration(duration);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), y).setDuration(duration);
        ObjectAnimator animator5 = null ;
        if(currentPos.rotate != 0){
            int longRotate = Math.abs(currentPos.rotate) ;
            // Rotation time scales with the angle at 200 ms per 90 degrees, so 60 degrees takes
            // 200*60/90 = 133 ms after integer division.
            animator5 = ObjectAnimator.ofFloat(view, "rotation", 0, currentPos.rotate).setDuration(200 * longRotate/90);
        }
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "scaleX", 1, currentPos.scale).setDuration(300);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleY", 1, currentPos.scale).setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(animator2);
        // Scaling starts after the translation, and rotation, if any, after scaling.
        set.play(animator4).with(animator3).after(animator);
        if(animator5 != null){
            set.play(animator5).after(animator4);
        }
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                pressedMedalItem = null ;
                postInvalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * Lifts a pressed piece to upright and full size, rotating first and then scaling; drag moves
     * are ignored until this ends.
     */
    public void showStartAnimation(final View view,final MedalItem item) {
        if(view.getScaleX() !=1){
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 1).setDuration(300);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleX(), 1).setDuration(300);
            ObjectAnimator rotationAnimator = null ;
            if(item.currentPos.rotate != 0){
                int longRotate = Math.abs(item.currentPos.rotate) ;
                rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", item.currentPos.rotate, 0).setDuration(200 * longRotate/90);
            }
            AnimatorSet set = new AnimatorSet();
            set.play(scaleXAnimator ).with(scaleYAnimator);
            if(rotationAnimator != null){
                set.play(rotationAnimator ).before(scaleXAnimator);
            }
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    showingStartAnimation = false ;
                    // If the finger lifted during this animation, releaseMedal skipped the drop,
                    // so the piece is returned to its slot here.
                    if(!isMoving){
                       showEndAnimation(view, item);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            set.start();
        }else{
            // Already at full size, so there is no animation and dragging is allowed at once.
            showingStartAnimation = false ;
        }
    }

    /**
     * Shuffles a copy, leaving the stored slot order untouched.
     */
    public ArrayList<PlaceItem> getRandomSrcRect(ArrayList<PlaceItem> srcRects) {
        ArrayList<PlaceItem> items = new ArrayList<PlaceItem>();
        items.addAll(srcRects);
        Collections.shuffle(items);
        return items;
    }

    public String getSceneGameId() {
        // The key is the setSceneId value followed by _ and the game index; e.g. sceneId 12 in
        // class a.b.Game with index 3 gives 12a.b.Game_3. Before setSceneId runs, the prefix is
        // the text null.
        String id = sceneGameId + "_" + getGameIndex();
        GyLog.d("abcde getSceneGameId:",id);
        return id ;
    }

    public abstract int getGameIndex() ;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }


    public ImageView getBgIv() {
        return bgIv;
    }

    public ArrayList<JigsawModel> getDataList() {
        return dataList;
    }

    public ArrayList<PlaceItem> getDstRects() {
        return dstRects;
    }

    public MedalItem getPressedMedalItem() {
        return pressedMedalItem;
    }



    public ArrayList<MedalItem> getMedalItems() {
        return medalItems;
    }

    /**
     * Rebuilds the whole game: every list and child view is cleared, stage, slots and destinations
     * come from the subclass hooks, a background view and one view per piece are added, and replay
     * positions them. Pieces beyond the number of slots are dropped.
     */
    public void setData(String bgUrl,ArrayList<JigsawModel> dataList) {
        this.removeAllViews();
        this.dataList.clear();
        this.medalItems.clear();
        this.dstRects.clear();
        this.srcRects.clear();
        this.bgUrl = bgUrl ;

        stageRect = createStagePlace();

        // Captured for the image callbacks below, which size destinations by it.
        float scale = stageRect.scale ;

        this.srcRects.addAll(createSrcPlace(stageRect,this.dataList));
        this.dataList.addAll(dataList);
        this.dstRects.addAll(createDstPlace(stageRect,this.dataList));

        bgIv = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) stageRect.left ;
        layoutParams.topMargin = (int) stageRect.top ;
        layoutParams.width = (int) stageRect.width() ;
        layoutParams.height = (int) stageRect.height() ;

        addView(bgIv, layoutParams);


        ImageProxy.displayImage(bgIv, bgUrl);

        int requestSize = dataList.size() ;
        int indexMax = Math.min(requestSize, this.srcRects.size());
        for(int i = 0 ; i < indexMax ; i++){
            {
                final MedalItem item = new MedalItem() ;
                medalItems.add(item);
                if (i < this.dataList.size()) {
                    // Only entries with isHave equal to 1 get an image; the others stay blank,
                    // show an invisible drawable and take no touches.
                    if(dataList.get(i).isHave == 1) {
                        item.url = dataList.get(i).coverPath;
                    }else if(i < dataList.size() - 2){
                    }

                }

                item.dstPos = this.dstRects.get(i);
                // a destination without a height is sized once its image has loaded
                if (item.dstPos.bottom <= 0) {
                    item.initDstPos = false ;
                } else {
                    item.initDstPos = true ;
                }
                item.iv = new ImageView(getContext());
                item.iv.setScaleType(ImageView.ScaleType.FIT_XY);

                addView(item.iv);

                if(!TextUtils.isEmpty(item.url)) {
                    ImageProxy.displayImage(item.iv, item.url, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Destinations that already had a size, and failed or recycled
                            // bitmaps, are left alone. E.g. a 120x90 bitmap with stage scale 1.5
                            // gives a 180x135 destination.
                            if(item.initDstPos || loadedImage == null || loadedImage.isRecycled()){
                                return ;
                            }
                            item.initDstPos = true ;
                            item.dstPos.right = item.dstPos.left + loadedImage.getWidth() * scale ;
                            item.dstPos.bottom = item.dstPos.top + loadedImage.getHeight() * scale ;
                            placeItem(item);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }else{
                    ImageProxy.displayResImage(item.iv, R.drawable.game_invisible_item, false);
                    item.initDstPos = true ;
                }

                if(TextUtils.isEmpty(item.url)){
                }else{
                    item.iv.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            // Asks the ancestors not to intercept, so the rest of this gesture
                            // keeps reaching the piece.
                            GyGameBaseView.this.getParent().requestDisallowInterceptTouchEvent(true);
                            // Touches are refused until the destination has been sized from its
                            // image.
                            if(!item.initDstPos){
                                return false ;
                            }
                            onTouchMedalItem(event, item);
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                pressMedal(view, item,event);
                            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                moveMedal(view, item, event);
                            } else if (event.getAction() == MotionEvent.ACTION_UP||event.getAction() == MotionEvent.ACTION_CANCEL||event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                                releaseMedal(view, item,event);
                            }
                            return true;
                        }
                    });
                }


            }
        }
        replay();




    }

    /**
     * Captures the stage region of the screen, saves it under a timestamp name, plays a sound and
     * shares the file at the path built below in the app files directory.
     */
    private void shareSaveImg(Activity act) {
            int[] location = new int[] { (int) stageRect.left, (int) stageRect.top };
            int width = (int) (stageRect.right - stageRect.left);
            int height = (int) (stageRect.bottom - stageRect.top);
            // 先截取需要分享的内容区域
            Bitmap bitmap= ImageSaveUtil.captureRegion(act, location,width,height);

            final String name = DateUtils.getNowCompact();
            ImageSaveUtil.saveImage(act,bitmap, name);
            SoundEffectManager.getInstance().playSound(1009);

            String title = getContext().getResources().getString(R.string.share_native_img_tital);
            String content = getContext().getResources().getString(R.string.share_native_img_content);
            File imageFile = new File(AppEnvironment.getFilesDir() + "guaguascreenshot/" + name + ".jpg");

            TtsBaseActivity activity = (TtsBaseActivity) getContext();
            activity.shareNativeImage(title, content, imageFile, null);
    }



    /**
     * Runs once all pieces are placed. The dialog and finish music appear only when the activity
     * reports a first play for this id, while the answer is recorded either way. The context must
     * be a TtsBaseActivity.
     */
    final void showFinishScreen() {
        String cloumnName = "";
        String id="";
        if(!TextUtils.isEmpty(jigsawId)) {
            cloumnName = "jigsawId";
            id=jigsawId;
        }
        // A thinkleadId takes precedence over a jigsawId when both are set.
        if(!TextUtils.isEmpty(thinkleadId)) {
            cloumnName = "thinkleadId";
            id=thinkleadId;
        }
        TtsBaseActivity activity = (TtsBaseActivity) getContext();
        boolean isFirst = activity.checkFirstPlay(cloumnName, id);
        if(isFirst){
            SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
            DialogGameFinish finish = new DialogGameFinish(getContext(),new CameraInterface() {
                @Override
                public void saveIcon() {
                        TtsBaseActivity act = (TtsBaseActivity) getContext();
                        screenshot(act);
                }
            }, new GameFinishDismissInterface() {
                @Override
                public void gameFinishDismiss() {
                    // Closing the dialog notifies the listener first and then closes the activity.
                    if(onGameFinishListener!=null){
                        onGameFinishListener.onGameFinish();
                    }

                    TtsBaseActivity activity = (TtsBaseActivity) getContext();
                    activity.closeActivity();
                }
            });
            finish.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
        }

        if(!TextUtils.isEmpty(jigsawId)) {
            activity.recordAnswer(jigsawId);
        }
        if(!TextUtils.isEmpty(thinkleadId)) {
            activity.recordAnswer(thinkleadId);
        }

    }

    /**
     * Saves the stage area as an image named by the current time, then shows a toast and plays a
     * sound, without sharing.
     */
    public void screenshot(Activity act) {
            int[] location = new int[] { (int) stageRect.left, (int) stageRect.top };
            int width = (int) (stageRect.right - stageRect.left);
            int height = (int) (stageRect.bottom - stageRect.top);
            // 先截取需要分享的内容区域
            Bitmap bitmap= ImageSaveUtil.captureRegion(act, location,width,height);

            final String name = DateUtils.getNowCompact();
        ImageSaveUtil.saveImage(act, bitmap, name);
        ToastUtils.showToast(act, StringUtils.getStringRes(R.string.app_str1120));

        SoundEffectManager.getInstance().playSound(1009);

    }

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
        // The class name keeps different game subclasses in one scene from sharing a key.
        this.sceneGameId = sceneId + getClass().getName();
        GyLog.d("abcde setSceneId  sceneId:",sceneId+", sceneGameId:"+sceneGameId);
    }

    OnGameFinishListener onGameFinishListener;

    public void SetOnGameFinishListener(OnGameFinishListener onGameFinishListener) {
        this.onGameFinishListener = onGameFinishListener;
    };

    public interface OnGameFinishListener {

        void onGameFinish();
    }

    public String getThinkleadId() {
        return thinkleadId;
    }

    public void setThinkleadId(String thinkleadId) {
        this.thinkleadId = thinkleadId;
    }

    /**
     * Because the pending record is cleared after each replay, this restarts with newly shuffled
     * slots unless loadProgress ran again first.
     */
    public void clickReplay() {
        replay();
    }

    public void setJigsawId(String jigsawId) {
        this.jigsawId = jigsawId;
    }

    public String getJigsawId() {
        return jigsawId;
    }

    /**
     * Passes the URL to the activity's cache; the context must be a TtsBaseActivity.
     */
    public void loadWordMp3(String wordMp3Url) {
        TtsBaseActivity activity = (TtsBaseActivity) getContext();
        activity.cacheWordMp32(wordMp3Url);
    }
}
