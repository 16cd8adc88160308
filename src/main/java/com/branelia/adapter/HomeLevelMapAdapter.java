/*
 * Builds each page of a scrollable level map: a RecyclerView item whose background image carries
 * level points and pylons, placed in a FrameLayout at positions scaled from coordinate strings in
 * LevelMapModel. bindMapItem empties the container and rebuilds every point and pylon view on each
 * bind, and the current point gets a glow image and a repeating shake. The adapter keeps the
 * current and last level and sub-level as shared state. Tapping an openable lock runs
 * playUnlockAnimation, which updates that state and calls notifyDataSetChanged so every page is
 * rebuilt. Point click handlers are attached only if a listener was set before binding.
 */
package com.branelia.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.listener.LevelMapPointListener;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.LevelMapModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;
import java.util.Random;

public class HomeLevelMapAdapter extends RecyclerView.Adapter {


    /**
     * Receives taps on open points; it is read at bind time, so a listener set after binding takes
     * effect only on the next rebind.
     */
    LevelMapPointListener listener;

    /**
     * Reassigned for every pylon and point that is placed; it only carries params to the next
     * addView calls and holds no state between binds.
     */
    private FrameLayout.LayoutParams layoutParams;

    Context context;

    private ArrayList<LevelMapModel> levelModels;

    /**
     * Level and sub-level that were current before the last change; both start at -1, so at first
     * no page or point matches them.
     */
    int lastLevel = -1;
    int lastSubLevel = -1;

    /**
     * Page index and point index that get the glow and the shake; both start at 0, so the first
     * point of the first page is highlighted before any setter runs.
     */
    private int currentLevel = 0;
    private int currentSubLevel = 0;


    public HomeLevelMapAdapter(Context context) {
        this.context = context;
    }


    public int getLastLevel() {
        return lastLevel;
    }

    /**
     * viewType is ignored because the adapter has a single item layout.
     */
    public HomeLevelMapAdapter$ViewHolder createMapViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflaterUtils.inflate(context,R.layout.item_home_level_map,parent,false);
        HomeLevelMapAdapter$ViewHolder holder = new HomeLevelMapAdapter$ViewHolder(this, convertView);
        return holder;

    }


    /**
     * Shifts the old current level into lastLevel before storing the new one: with current 2,
     * setCurrentLevel(3) leaves lastLevel 2 and currentLevel 3. Sub-levels are untouched here;
     * setLastSubLevel sets them.
     */
    public void setCurrentLevel(int currentLevel) {
        this.lastLevel = this.currentLevel;
        this.currentLevel = currentLevel;
    }

    /**
     * position must be below levelModels.size(); RecyclerView keeps that true because getItemCount
     * reports the same list.
     */
    public void bindMapItem(HomeLevelMapAdapter$ViewHolder holder, final int position) {
        if (levelModels != null && levelModels.size() > 0) {
            final LevelMapModel model = levelModels.get(position);
            ImageProxy.displayImage(holder.mapBg, model.getLevel_bg());
            ArrayList<LevelMapModel.PointBean> pointList = (ArrayList<LevelMapModel.PointBean>) model.getLlevellist();
            ArrayList<LevelMapModel.PylonslistBean> pylonslistBeanList = (ArrayList<LevelMapModel.PylonslistBean>)model.getPylonslist();

            // Recycled holders still carry the previous page's views, so the container is emptied
            // first; detaching them also ends their repeating shakes, which stop once getParent is
            // null.
            holder.mapContainer.removeAllViews();
            if(pointList != null && pointList.size() > 0){
                // Points are added before pylons, so in the FrameLayout the pylons draw on top of
                // the points.
                addPointViews(position, model, pointList, holder);
            }
            if(pylonslistBeanList != null && pylonslistBeanList.size() > 0){
                addPylonViews(position, pylonslistBeanList, holder);
            }
        }
    }


    /**
     * Each pylon becomes an ImageView whose bitmap arrives asynchronously; the view is sized and
     * placed from its bean, and a tap plays a sound and an animation chosen by getPylonstype.
     */
    private void addPylonViews(final int position, ArrayList<LevelMapModel.PylonslistBean> pylonslistBeanList, HomeLevelMapAdapter$ViewHolder holder) {
        if (pylonslistBeanList == null || pylonslistBeanList.size() <= 0) {
            return;
        }
        for (int i = 0; i < pylonslistBeanList.size(); i++) {
            final LevelMapModel.PylonslistBean pylonBean = pylonslistBeanList.get(i);
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageProxy.loadImage(pylonBean.getPylonsimg(), new ImageProxy.ImageLoadListener() {
                @Override
                public void onImageLoaded(String imageUrl, Bitmap bitmap, Exception exception) {
                    // The bitmap can arrive after the view is added; a null bitmap leaves the view
                    // empty.
                    if(bitmap != null && imageView != null){
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
            // A null coordinate leaves the pylon unplaced: it still gets a bitmap and a click
            // handler but is never added to the container.
            final int[] point = parseCoordinate(pylonBean.getPylonscoordinate());
            if(point != null){
                // Widths, heights and margins are design values scaled by the px_560 dimension
                // divided by 840, with the result truncated to int; a width string of "420"
                // becomes half of px_560. A non-numeric string makes Integer.valueOf throw
                // NumberFormatException.
                int width = (int) (Integer.valueOf(pylonBean.getPylonswidth()) * context.getResources().getDimension(R.dimen.px_560) / 840);
                int height = (int) (Integer.valueOf(pylonBean.getPylonsHeigh()) * context.getResources().getDimension(R.dimen.px_560) / 840);
                layoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = width;
                layoutParams.height = height;
                layoutParams.leftMargin = (int) (point[0] * context.getResources().getDimension(R.dimen.px_560) / 840);
                layoutParams.topMargin = (int) (point[1] * context.getResources().getDimension(R.dimen.px_560) / 840);
                holder.mapContainer.addView(imageView, layoutParams);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(pylonBean != null){
                        // Type 1 shakes, 2 picks a bounce at random, 3 bounces right, 4 left and 5
                        // down; any other type does nothing on tap.
                        if(pylonBean.getPylonstype() == 1){
                            SoundEffectManager.getInstance().playSound(3005);
                            playShakeAnimation(imageView);
                        }else if(pylonBean.getPylonstype() == 2){
                            // 随机弹跳动画
                            switch (new Random().nextInt(3)) {
                                // nextInt(3) returns 0, 1 or 2, so each tap runs exactly one of
                                // the three bounces with equal chance.
                                case 0:
                                    playClickSound();
                                    playBounceRight(imageView);
                                    break;
                                case 1:
                                    playClickSound();
                                    playBounceUp(imageView);
                                    break;
                                case 2:
                                    playClickSound();
                                    playBounceLeft(imageView);
                            }
                        }else if(pylonBean.getPylonstype() == 3){
                            playClickSound();
                            playBounceRight(imageView);
                        }else if(pylonBean.getPylonstype() == 4){
                            playClickSound();
                            playBounceLeft(imageView);
                        }else if(pylonBean.getPylonstype() == 5){
                            playClickSound();
                            playBounceDown(imageView);
                        }
                    }
                }
            });
        }
    }


    /**
     * 弹跳向下动画
     */
    void playBounceDown(final ImageView img) {

        if (img != null) {
            // Translation and scale are two separate animators started together with the same 1200
            // ms linear timing; six keyframes give 240 ms steps, and the offsets shrink 15, 10, 5
            // so the bounce dies down.
            ObjectAnimator ani = ObjectAnimator.ofFloat(img, "translationY", 15, 0, 10, 0,5,0);
            ani.setDuration(1200);
            ani.setInterpolator(new LinearInterpolator());
            ani.start();

            ObjectAnimator ani1 = ObjectAnimator.ofFloat(img, "scaleY", 1.2f, 1f,1.15f,1,1.05f,1);
            ani1.setDuration(1200);
            ani1.setInterpolator(new LinearInterpolator());
            ani1.start();

        }
    }

    /**
     * 弹跳向左动画
     */
    final void playBounceLeft(final ImageView img) {

        if (img != null) {
            // Unlike the other bounces, the horizontal offset stays at -15 on all three swings
            // instead of shrinking.
            ObjectAnimator transAni = ObjectAnimator.ofFloat(img, "translationX", -15, 0, -15, 0,-15,0);
            transAni.setDuration(1200);
            transAni.setInterpolator(new LinearInterpolator());
            transAni.start();
            ObjectAnimator scaleAni = ObjectAnimator.ofFloat(img, "scaleX", 1.2f, 1f,1.15f,1,1.05f,1);
            scaleAni.setDuration(1200);
            scaleAni.setInterpolator(new LinearInterpolator());
            scaleAni.start();
        }
    }

    /**
     * 弹跳向右动画
     */
    final void playBounceRight(final ImageView img) {
        if (img != null) {
            ObjectAnimator transAni = ObjectAnimator.ofFloat(img, "translationX", 15, 0, 10, 0,5,0);
            transAni.setDuration(1200);
            transAni.setInterpolator(new LinearInterpolator());
            transAni.start();
            ObjectAnimator scaleAni = ObjectAnimator.ofFloat(img, "scaleX", 1.2f, 1f,1.15f,1,1.05f,1);
            scaleAni.setDuration(1200);
            scaleAni.setInterpolator(new LinearInterpolator());
            scaleAni.start();

        }
    }

    /**
     * 弹跳向上动画
     */
    final void playBounceUp(final ImageView img) {
        if (img != null) {
            // Negative translationY moves the view up; offsets shrink -15, -10, -5, mirroring
            // playBounceDown.
            ObjectAnimator ani = ObjectAnimator.ofFloat(img, "translationY", -15, 0, -10, 0,-5,0);
            ani.setDuration(1200);
            ani.setInterpolator(new LinearInterpolator());
            ani.start();
            ObjectAnimator ani1 = ObjectAnimator.ofFloat(img, "scaleY", 1.2f, 1f,1.15f,1,1.05f,1);
           ani1.setDuration(1200);
            ani1.setInterpolator(new LinearInterpolator());
            ani1.start();
        }
    }


    /**
     * Every pylon tap plays this same sound id, the one type 1 plays directly.
     */
    final void playClickSound() {
        SoundEffectManager.getInstance().playSound(3005);
    }



    /**
     * For each point, builds up to four stacked ImageViews: a glow, the point image, an unlock
     * light and a lock image, all at the point's coordinate. The light and the lock image are
     * added only for points whose getLock() is 0.
     */
    private void addPointViews(final int position, final LevelMapModel model, ArrayList<LevelMapModel.PointBean> pointList, final HomeLevelMapAdapter$ViewHolder holder) {
        if (pointList == null || pointList.size() <= 0) {
            return;
        }
        for (int i = 0; i < pointList.size(); i++) {
            // add point view
            final int pointPosition = i;
            final LevelMapModel.PointBean point = pointList.get(i);
            final ImageView imgPoint = new ImageView(context);
            final ImageView imgPointUnlock = new ImageView(context);
            final ImageView light = new ImageView(context);
            light.setImageResource(R.drawable.level_unlock_light);
            final ImageView glowImg = new ImageView(context);
            
            // getPass() above 0 picks the finished picture, otherwise the unfinished one.
            ImageProxy.displayImage(imgPoint, (point.getPass() > 0)?point.getFinishedpic():point.getUnfinishedpic());
            ImageProxy.displayImage(imgPointUnlock, point.getLockbg());
            // A lock value other than 0 shows the point and hides the lock image; 0 does the
            // reverse until the unlock animation swaps them.
            if(point.getLock() != 0){
                imgPoint.setVisibility(View.VISIBLE);
                imgPointUnlock.setVisibility(View.GONE);
            }else {
                imgPoint.setVisibility(View.GONE);
                imgPointUnlock.setVisibility(View.VISIBLE);
            }

            if (position == lastLevel){
                if(pointPosition == lastSubLevel){
                    // This unbraced if governs only the next if: the level and the sub-level must
                    // both differ from the last ones, and the last level must not be 0.
                    if(currentLevel != lastLevel && currentSubLevel != lastSubLevel )
                    if(lastLevel != 0){
                        GyLog.d("HomeMainActivity","上次选中图片设置空的大Level -->>>>> " + lastLevel + ", 小Level -->>>>>>>>" + lastSubLevel);
                        glowImg.setBackgroundResource(0);
                    }
                }
            }
            // Only the point at currentLevel and currentSubLevel gets the glow bitmap from the
            // page's study_bg and a repeating shake.
            if(position == currentLevel){
                if(pointPosition == currentSubLevel){
                // 设置当前选中关卡的外发光效果
                GyLog.d("HomeMainActivity","设置背景光圈在大Level -->>" + currentLevel + ", 小Level -->>" + currentSubLevel);

                    ImageProxy.loadImage(model.getStudy_bg(), new ImageProxy.ImageLoadListener() {
                        @Override
                        public void onImageLoaded(String url, Bitmap bitmap, Exception error) {
                            if(bitmap != null){
                                glowImg.setImageBitmap(bitmap);
                            }
                        }
                    });

                playShakeAnimation(imgPoint);
                }
            }

            // Without a listener, neither the point nor the lock image gets a click handler.
            if (listener != null) {
                imgPoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                                listener.onPointClick(v, position, pointPosition,point);

                    }
                });

                imgPointUnlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if(point != null){
                                // The lock opens only on pages no later than both currentLevel and
                                // lastLevel, and only for a point at most one past currentSubLevel
                                // or lastSubLevel. With currentSubLevel 2, point 3 opens (3 - 1 =
                                // 2), while point 4 needs a lastSubLevel of at least 3. Any other
                                // tap on the lock does nothing.
                                if(currentLevel >= position && lastLevel >= position){
                                    if(pointPosition - 1 <= currentSubLevel || pointPosition - 1 <= lastSubLevel){
                                        // 解锁声
                                        SoundEffectManager.getInstance().playSound(3000);
                                        playUnlockAnimation(imgPoint, imgPointUnlock, light, position, pointPosition, point, model);
                                    }
                                }
                            }
                        }
                    }
                });
            }
            // Both sides come from px_100, and the raw coordinate is scaled by point_width / 150
            // in integer math, multiplying first; "300,150" places the point two widths right and
            // one width down.
            final int[] p = parseCoordinate(point.getCoordinate());
            if(p != null){
                int point_width = (int) (context.getResources().getDimension(R.dimen.px_100));
                int point_height = (int) (context.getResources().getDimension(R.dimen.px_100));
                int left_margin = p[0] * point_width / 150;
                int top_margin = p[1] * point_width / 150;
                // One LayoutParams object is shared by all views of this point, so they sit
                // exactly on top of each other; editing it for one view would move them all.
                layoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = point_width;
                layoutParams.height = point_height;
                layoutParams.leftMargin = left_margin;
                layoutParams.topMargin = top_margin;
                // Add order sets z-order: glow at the bottom, then the point, the light, and the
                // lock image on top, so a locked point receives taps on its lock image.
                holder.mapContainer.addView(glowImg, layoutParams);
                holder.mapContainer.addView(imgPoint, layoutParams);
                if (point.getLock() == 0) {
                    holder.mapContainer.addView(light,layoutParams);
                    holder.mapContainer.addView(imgPointUnlock, layoutParams);
                    // The light starts hidden, and the unlock animation hides it again when it
                    // ends.
                    light.setVisibility(View.GONE);
                }
            }
            
        }
    }

    /**
     * 玩一个解锁关卡的动画
     */
    final void playUnlockAnimation(ImageView imgPoint, ImageView imgUnlock, ImageView light, int position, int pointPosition, LevelMapModel.PointBean pointBean, LevelMapModel model) {

        // All seven animators run together, so the set lasts 3000 ms, the longest child: the point
        // fades in over 2000 ms, the lock image grows from 2x to 3x while fading in and out over
        // 3000 ms, and the light fades out while doubling over 2000 ms.
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator pointAni = ObjectAnimator.ofFloat(imgPoint, "alpha", 0.0f, 1.0f);
        pointAni.setDuration(2000);

        ObjectAnimator aniX = ObjectAnimator.ofFloat(imgUnlock, "scaleX", 2.0f, 3.0f);
        aniX.setDuration(3000);
        ObjectAnimator aniY = ObjectAnimator.ofFloat(imgUnlock, "scaleY", 2.0f, 3.0f);
        aniY.setDuration(3000);

        ObjectAnimator unlockAni = ObjectAnimator.ofFloat(imgUnlock, "alpha", 0.0f, 1.0f, 0.0f);
        unlockAni.setDuration(3000);


        final ObjectAnimator lightAni = ObjectAnimator.ofFloat(light, "alpha", 1.0f, 0.0f);
        lightAni.setDuration(2000);
        ObjectAnimator lightAniX = ObjectAnimator.ofFloat(light, "scaleX", 1.0f, 2.0f);
        lightAniX.setDuration(2000);
        ObjectAnimator lightAniY = ObjectAnimator.ofFloat(light, "scaleY", 1.0f, 2.0f);
        lightAniY.setDuration(2000);

        animatorSet.playTogether(pointAni, aniX, aniY, unlockAni, lightAni, lightAniX, lightAniY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the set ends, the views are left in their unlocked state, the level state
                // moves to the unlocked point, and notifyDataSetChanged schedules a rebind of
                // every page, which rebuilds these views from the models.
                light.setVisibility(View.GONE);
                imgPoint.setVisibility(View.VISIBLE);
                imgUnlock.setVisibility(View.GONE);

                GyLog.d("HomeMainActivity","解锁 -->> 小Level的position  " + pointPosition);

                lastLevel = position;
                lastSubLevel = pointPosition;
                setCurrentLevel(position);
                setLastSubLevel(pointPosition);
                notifyDataSetChanged();

                playShakeAnimation(imgPoint);
            }
        });
        // At the end the unlocked level opens, as a tap on an open point does.
        animatorSet.addListener(new UnlockAnimatorListener(this, imgUnlock, imgPoint, light, position, pointPosition, model, pointBean));


        animatorSet.start();


    }

    /**
     * 捣蛋动画
     */
    private void playShakeAnimation(ImageView img) {
        // Rotates to ±15 degrees twice within 600 ms after a first delay of 1000 ms; each call
        // builds its own animator with its own restart loop.
        ObjectAnimator ani = ObjectAnimator.ofFloat(img, "rotation", 0, -15, 0, 15, 0, -15, 0, 15, 0);
        ani.setDuration(600);
        ani.setStartDelay(1000);
        ani.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // From the second run on the delay is 10 s, so the shake repeats about every 10.6
                // s, until a rebind takes the view out of the map.
                if (img.getParent() != null) {
                    ani.setStartDelay(10000);
                    ani.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ani.start();
    }


    public void setMapClickListener(LevelMapPointListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference and not copied; changes to it show only after a notify call.
     */
    public void setLevelModels(ArrayList<LevelMapModel> levelModels) {
        this.levelModels = levelModels;
    }

    /**
     * Splits on an ASCII comma, or else on a full-width comma, and parses the first two parts;
     * "120,45" gives {120, 45}. Null returns null, which callers treat as no placement. A string
     * with neither comma leaves both entries null, so Integer.valueOf throws
     * NumberFormatException. "12," yields one part and throws ArrayIndexOutOfBoundsException,
     * spaces around a number also throw, and parts after the second are ignored.
     */
    public int[] parseCoordinate(String coordinate) {
        if (coordinate == null)
            return null;
        String[] temp = new String[2];
        if (coordinate.contains(",")) {
            temp = coordinate.split(",");
        } else if (coordinate.contains("，")){
            temp = coordinate.split("，");
        }
        int[] intCoord = new int[2];
        intCoord[0] = Integer.valueOf(temp[0]);
        intCoord[1] = Integer.valueOf(temp[1]);
        return intCoord;
    }


    public int getLastSubLevel() {
        return lastSubLevel;
    }

    /**
     * Sets lastSubLevel and currentSubLevel to the same value, so right after a call they compare
     * equal.
     */
    public void setLastSubLevel(int lastSubLevel) {
        this.lastSubLevel = lastSubLevel;
        currentSubLevel = lastSubLevel;
    }

    public ArrayList<LevelMapModel> getLevelModels() {
        return levelModels;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no bind runs before setLevelModels.
        return levelModels == null?0:levelModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this holder type.
        bindMapItem((HomeLevelMapAdapter$ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMapViewHolder(parent,viewType);
    }
}
