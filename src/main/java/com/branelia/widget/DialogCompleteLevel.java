/*
 * Shows a full-screen level-complete dialog: a pulsing medal, two light rings turning in opposite
 * directions, and 36 stars flying out from the center while spinning, fading and shrinking.
 * Construction inflates the layout, binds views, builds and starts every star animation, then
 * starts the medal and ring animations, all before the dialog is shown. The star sets are kept so
 * onStart and onStop can restart and cancel them. Callers set the medal image and star count, and
 * tapping the continue image dismisses the dialog.
 */
package com.branelia.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.AppEnvironment;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

public class DialogCompleteLevel extends Dialog{

    @BindView(R.id.star_container_layout)
    RelativeLayout starContainerLayout;
    @BindView(R.id.medal_img)
    ImageView medalImg;
    @BindView(R.id.continue_study_imageview)
    ImageView continueStudyImageview;
    @BindView(R.id.get_star_num_txt)
    TextView starNumTxt;
    @BindView(R.id.center_star_img)
    ImageView centerStarImg;
    @BindView(R.id.step_notice_light_imgbg1)
    ImageView lightImg1;
    @BindView(R.id.step_notice_light_imgbg2)
    ImageView lightImg2;
    
    /**
     * One LayoutParams object is shared by every star: a square of the px_60 dimension, centered
     * in the container.
     */
    private RelativeLayout.LayoutParams starParams;
    private Context context;
    private ArrayList<StarItem> starItems;
    /**
     * Holds each star's set in creation order, so the lifecycle methods can reach them.
     */
    private ArrayList<AnimatorSet> starAnimSets = new ArrayList<>();
    /**
     * Cycle length in ms, read when each star animator is built; changing it after construction
     * leaves existing stars at the old value.
     */
    public long DURATION = 3000;
    public DialogCompleteLevel(@NonNull Context context) {
        // Delegates with theme id 0.
        this(context,0);
    }
    
    public DialogCompleteLevel(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }
    
    private void init(Context context){
        View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_complete_level);
        setContentView(view);
        // Binding must precede any use of the view fields below.
        ButterKnife.bind(this,view);
        // starItems and starParams must exist before initStars, which reads both.
        starItems = new ArrayList<>();
        starParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        starParams.width = (int) getContext().getResources().getDimension(R.dimen.px_60);
        starParams.height = (int) getContext().getResources().getDimension(R.dimen.px_60);
        starParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        continueStudyImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Stars are built first, then the medal pulse and ring rotation start.
        initStars();
        showMedalAinm();
        showLightRotateAnim();
    }
    
    /*
     * 初始化每一个  飞向四周的动画效果数据
     */
    private void initStarAnimation(final StarItem item){
        
        ImageView starImg = new ImageView(getContext());
        
        starImg.setImageResource(R.drawable.complete_fly_star);
                
        starContainerLayout.addView(starImg,starParams);
                
        // Converts the angle from degrees to radians. With r as half the screen height, x = r·sin
        // and y = r·cos, so angle 0 points down (positive y) and 90 points right. E.g. r 960 gives
        // x 0, y 960 at angle 0 and x 960, y 0 at angle 90.
        double radian = Math.PI*item.angle/180;
        int radius = AppEnvironment.screenHeight / 2;
        final int translationX = (int) (radius*Math.sin(radian));
        int translationY = (int) (Math.cos(radian)*radius);
        
        GyLog.e("------------------staritem: angle="+item.angle+", "+translationX+", "+translationY);
        
        AnimatorSet set = new AnimatorSet();
        // One full linear turn per cycle.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(starImg, "rotation", new float[]{0,360});
        rotationAnim.setDuration(DURATION);
        // Every star animator repeats forever; they are cancelled in onStop and restarted in onStart.
        rotationAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnim.setInterpolator(new LinearInterpolator());
        
        ObjectAnimator transXAnim = ObjectAnimator.ofFloat(starImg,"translationX", new float[]{0,translationX});
        transXAnim.setDuration(DURATION);
        transXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        transXAnim.setInterpolator(new LinearInterpolator());
        
        ObjectAnimator transYAnim = ObjectAnimator.ofFloat(starImg,"translationY", new float[]{0,translationY});
        transYAnim.setDuration(DURATION);
        transYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        transYAnim.setInterpolator(new LinearInterpolator());
        
        // Fading and shrinking begin 1000 ms after the set starts; x shrinks to 0.1 and y to 0.2
        // of full size.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(starImg,"alpha", new float[]{1f,0f});
        alphaAnim.setDuration(DURATION);
        alphaAnim.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnim.setStartDelay(1000);
        
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(starImg, "scaleX", new float[]{1f,0.1f});
        scaleXAnim.setDuration(DURATION);
        scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnim.setStartDelay(1000);
        
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(starImg, "scaleY", new float[]{1f,0.2f});
        scaleYAnim.setDuration(DURATION);
        scaleYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnim.setStartDelay(1000);
        
        set.playTogether(rotationAnim,transXAnim,transYAnim,alphaAnim,scaleXAnim,scaleYAnim);
        // The whole set waits for this star's random delay, so the stars do not leave together.
        set.setStartDelay(item.delayTime);
        starAnimSets.add(set);
        // Started here, during construction, before the dialog is shown.
        set.start();
    }
    
    private void initStars(){
        // Clearing first keeps the list at exactly the 36 items built below.
        starItems.clear();
        // Angles step by 10 degrees, 0 to 350, covering the full circle; each delay is a random
        // int from 0 to 1499 ms.
        for(int i=0;i<36;i++){
            StarItem item = new StarItem(i*10, (int)(Math.random()*1500));
            starItems.add(item);
        }
        for(StarItem item:starItems){
            initStarAnimation(item);
        }
    }
    
    class StarItem{
        
        /**
         * Direction in degrees.
         */
        int angle;
        /**
         * Start delay in ms.
         */
        int delayTime;
        StarItem(int angle,int delayTime) {
            this.angle = angle;
            this.delayTime = delayTime;
        }
        
    }
    

    
    /*
     * 光圈旋转动画
     */
    private void showLightRotateAnim(){
    	// Both rings make one linear turn every 10 s about their own centers, forever; the second
    	// goes 360 to 0, the opposite way. These are view animations, so fillAfter keeps the drawn
    	// rotation.
    	RotateAnimation lightAnim = new RotateAnimation(0f, 360f, 
    			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    	lightAnim.setDuration(10000);
    	lightAnim.setFillAfter(true);
    	lightAnim.setRepeatCount(Animation.INFINITE);
    	lightAnim.setInterpolator(new LinearInterpolator());
    	lightImg1.startAnimation(lightAnim);
    	
    	RotateAnimation lightAnim2 = new RotateAnimation(360f, 0f, 
    			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    	lightAnim2.setDuration(10000);
    	lightAnim2.setFillAfter(true);
    	lightAnim2.setRepeatCount(Animation.INFINITE);
    	lightAnim2.setInterpolator(new LinearInterpolator());
    	lightImg2.startAnimation(lightAnim2);
    }

    /*
     * 勋章弹动动画
     */
    private void showMedalAinm(){
    	AnimatorSet set = new AnimatorSet();
    	// The scale keyframes 1, 2, 1, 1.5, 1 are spread evenly over 1000 ms, 250 ms per step,
    	// giving two bounces that end at normal size.
    	ObjectAnimator xAnim = ObjectAnimator.ofFloat(medalImg, "scaleX", new float[]{1f,2f,1f,1.5f,1f});
    	xAnim.setDuration(1000);
    	ObjectAnimator yAnim = ObjectAnimator.ofFloat(medalImg, "scaleY", new float[]{1f,2f,1f,1.5f,1f});
    	yAnim.setDuration(1000);
    	set.playTogether(xAnim,yAnim);
    	set.start();
    }
    
    public void setMedalImg(String path){
        // A null or empty path leaves the current medal image unchanged.
        if(!TextUtils.isEmpty(path)){
            ImageProxy.displayImage(medalImg, path,R.drawable.medal_default);
        }
    }
    
    public void setStarNum(int num){
        starNumTxt.setText(String.valueOf(num));
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (AnimatorSet set : starAnimSets) {
            // Sets already started during construction are skipped, so the first show does not
            // restart them.
            if (!set.isStarted()) {
                set.start();
            }
        }
    }

    @Override
    protected void onStop() {
        for (AnimatorSet set : starAnimSets) {
            // Cancelling leaves each set unstarted, which is what lets onStart's check begin it
            // again.
            set.cancel();
        }
        super.onStop();
    }
}
