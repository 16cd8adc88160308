/*
 * Runs a frog-jumping level map screen. On creation it binds views, sets up a horizontal
 * RecyclerView of map pages, sends a network request for the map data, and plays an intro: the
 * background fades in, two lotus flowers spin in and twelve leaves slide into place. Each map page
 * is an image whose height is fixed by a dimension resource and whose width follows the page's
 * aspect ratio. Level icons and star badges are laid over the page at positions scaled from the
 * page's own pixel coordinates. The frog jump and the transition fade pass their completion to
 * listener objects.
 */
package com.branelia.library;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.JumpFrogBean;
import com.branelia.util.AnimUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;
import java.util.List;

public class JumpFrogActivity extends BaseFragmentActivity {

    @BindView(R.id.backImg)
    ImageView backImg;

    @BindView(R.id.iv_background)
    ImageView mIvBackground;

    @BindView(R.id.iv_lotus_leaf1)
    ImageView mIvLotusLeaf1;

    @BindView(R.id.iv_lotus_leaf2)
    ImageView mIvLotusLeaf2;

    @BindView(R.id.iv_lotus_leaf3)
    ImageView mIvLotusLeaf3;

    @BindView(R.id.iv_lotus_leaf4)
    ImageView mIvLotusLeaf4;

    @BindView(R.id.iv_lotus_leaf5)
    ImageView mIvLotusLeaf5;

    @BindView(R.id.iv_lotus_leaf6)
    ImageView mIvLotusLeaf6;

    @BindView(R.id.iv_lotus_leaf7)
    ImageView mIvLotusLeaf7;

    @BindView(R.id.iv_lotus_leaf8)
    ImageView mIvLotusLeaf8;

    @BindView(R.id.iv_lotus_leaf9)
    ImageView mIvLotusLeaf9;

    @BindView(R.id.iv_lotus_leaf10)
    ImageView mIvLotusLeaf10;

    @BindView(R.id.iv_lotus_leaf11)
    ImageView mIvLotusLeaf11;

    @BindView(R.id.iv_lotus_leaf12)
    ImageView mIvLotusLeaf12;

    @BindView(R.id.iv_lotus_flower1)
    ImageView mIvLotusFlower1;

    @BindView(R.id.iv_lotus_flower2)
    ImageView mIvLotusFlower2;

    @BindView(R.id.frog_jump_iv)
    ImageView mFrogJumpiv;

    @BindView(R.id.rl_jump_frog_game)
    RelativeLayout mJumpFrogGameLayout;

    @BindView(R.id.rl_frog_transition)
    RelativeLayout mJumpFrogTransitionLayout;

    @BindView(R.id.rv_jump_frog_map)
    RecyclerView mRvJumpFrogMap;

    /**
     * Shared length in milliseconds of the leaf slides, the flower spins and both alpha fades. The
     * frog jump uses its own 300 ms and 100 ms phases instead.
     */
    private final int ANIM_DURATION = 2000;

    /**
     * Screen width, and the height below it, are filled in initViews and stay 0 until then.
     */
    int screenWidth;


    int screenHeight;

    ArrayList<JumpFrogBean> levels = new ArrayList<>();


    MyAdapter adapter;

    /**
     * Per-leaf slide offsets, matched by index to the leaf list built in startLotusIntro: entry i
     * animates mIvLotusLeaf(i+1).
     */
    private List<ScaledBounds> leafPaths = new ArrayList<>();

    boolean mapLoaded = false;


    /**
     * Must run after ButterKnife.bind, since every field it touches is a bound view. It fills
     * leafPaths before onCreate calls startLotusIntro, which reads that list. Its last step only
     * enqueues the map request, so the adapter is still empty when this returns.
     */
    private void initViews() {
        screenWidth = AppEnvironmentUtils.getScreenWidth(this);
        screenHeight = AppEnvironmentUtils.getScreenHeight(this);
        backImg.setOnClickListener(new FinishOnClickListener(this));
        adapter = new JumpFrogActivity.MyAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the map pages scroll sideways, one page per adapter item.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvJumpFrogMap.setLayoutManager(layoutManager);
        mRvJumpFrogMap.setAdapter(adapter);
        initLeafPaths();
        loadMap();
    }


    /**
     * Gives views.get(i) a translation built from bounds.get(i), so bounds needs at least as many
     * entries as views or get throws IndexOutOfBoundsException. The ScaledBounds left and right
     * values become the start and end X deltas, and top and bottom become the start and end Y
     * deltas. All of them are relative to the view's laid-out position.
     */
    private void startLeafAnimations(List<ImageView> views, List<ScaledBounds> bounds) {
        for (int i = 0; i < views.size(); i++) {
            ScaledBounds bound = bounds.get(i);
            TranslateAnimation translateAnimation = new TranslateAnimation(bound.left, bound.right, bound.top, bound.bottom);
            translateAnimation.setDuration(ANIM_DURATION);
            translateAnimation.setInterpolator(new DecelerateInterpolator());
            // Each of the animations gets its own EndOnceAnimationListener on this activity.
            translateAnimation.setAnimationListener(new EndOnceAnimationListener(this));
            // setAnimation attaches the animation without invalidating the view. start then resets
            // the start time, so the slide begins when the view is next drawn.
            views.get(i).setAnimation(translateAnimation);
            translateAnimation.start();
        }

    }

    /**
     * The add order pairs mIvLotusLeafN with leafPaths entry N-1. Reordering either list moves
     * leaves onto another leaf's path.
     */
    private void startLotusIntro() {
        List<ImageView> leaves = new ArrayList<>();
        leaves.add(mIvLotusLeaf1);
        leaves.add(mIvLotusLeaf2);
        leaves.add(mIvLotusLeaf3);
        leaves.add(mIvLotusLeaf4);
        leaves.add(mIvLotusLeaf5);
        leaves.add(mIvLotusLeaf6);
        leaves.add(mIvLotusLeaf7);
        leaves.add(mIvLotusLeaf8);
        leaves.add(mIvLotusLeaf9);
        leaves.add(mIvLotusLeaf10);
        leaves.add(mIvLotusLeaf11);
        leaves.add(mIvLotusLeaf12);

        // Fades the background over the same 2000 ms, passing 0 and 1 as the alpha range and no
        // listener.
        AnimUtils.fadeAlpha(ANIM_DURATION, mIvBackground, 0, 1, null);

        startLotusRotation();

        // Flowers and leaves are started in the same call, so the intro animations run together;
        // only the second flower waits an extra 1000 ms.
        startLeafAnimations(leaves, leafPaths);


    }


    /**
     * Each flower turns 360 * 5 = 1800 degrees while growing from scale 0 to 1, pivoting at its
     * own centre (0.5 of its width and height). AnimationSet(true) shares the linear interpolator,
     * so the speed is constant over 2000 ms. fillAfter keeps the full-size final frame instead of
     * snapping back to scale 0.
     */
    private void startLotusRotation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF,
                0.5f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(ANIM_DURATION);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setFillAfter(true);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(scaleAnimation);
        mIvLotusFlower1.startAnimation(animationSet);

        RotateAnimation rotateAnimation2 = new RotateAnimation(0, 360 * 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF,
                0.5f);
        AnimationSet animationSet2 = new AnimationSet(true);
        animationSet2.setDuration(ANIM_DURATION);
        animationSet2.setInterpolator(new LinearInterpolator());
        animationSet2.setFillAfter(true);
        // The second flower waits 1000 ms, so it runs from 1000 to 3000 ms while the first runs
        // from 0 to 2000 ms.
        animationSet2.setStartOffset(1000);
        animationSet2.addAnimation(rotateAnimation2);
        animationSet2.addAnimation(scaleAnimation2);
        mIvLotusFlower2.startAnimation(animationSet2);
    }

    /**
     * Swaps the frog to its jump drawable, then moves it in 300 ms from px_315 below its layout
     * position to px_125 above it. downAnim brings it back from px_125 above to its layout
     * position in 100 ms. It is not started here; it is handed to upAnim's listener, and the reset
     * listener is attached to downAnim.
     */
    final void jumpFrog() {
        mFrogJumpiv.setImageResource(R.drawable.frog_jump2);
        TranslateAnimation upAnim  = new TranslateAnimation(0, 0,
                getResources().getDimension(R.dimen.px_315),
                 - getResources().getDimension(R.dimen.px_125));
        upAnim.setDuration(300);
        TranslateAnimation downAnim = new TranslateAnimation(0,0,
                - getResources().getDimension(R.dimen.px_125), 0);
        downAnim.setDuration(100);
        upAnim.setAnimationListener(new FrogJumpAnimationListener(this, downAnim));
        downAnim.setAnimationListener(new FrogResetAnimationListener(this));
        mFrogJumpiv.startAnimation(upAnim);

    }

    /**
     * Fades the transition overlay over 2000 ms, passing 1 and 0 as the alpha range. Any follow-up
     * work is left to TransitionHideAnimationListener.
     */
    final void hideTransition(){
        AnimUtils.fadeAlpha(ANIM_DURATION, mJumpFrogTransitionLayout, 1, 0, new TransitionHideAnimationListener(this));
    }

    /**
     * clear keeps the list at exactly twelve entries if this runs again, so it stays aligned with
     * the twelve leaves. Every entry passes 0 for its last two arguments; only the first two
     * differ from leaf to leaf.
     */
    private void initLeafPaths() {
        leafPaths.clear();
        leafPaths.add(new ScaledBounds(this, -207, -151, 0, 0));
        leafPaths.add(new ScaledBounds(this, 320, -230, 0, 0));
        leafPaths.add(new ScaledBounds(this, -534, 0, 0, 0));
        leafPaths.add(new ScaledBounds(this, -471, 500, 0, 0));
        leafPaths.add(new ScaledBounds(this, 490, -420, 0, 0));
        leafPaths.add(new ScaledBounds(this, 600, 0, 0, 0));
        leafPaths.add(new ScaledBounds(this, 0, -560, 0, 0));
        leafPaths.add(new ScaledBounds(this, 200, 200, 0, 0));
        leafPaths.add(new ScaledBounds(this, 410, 0, 0, 0));
        leafPaths.add(new ScaledBounds(this, -200, 356, 0, 0));
        leafPaths.add(new ScaledBounds(this, -568, 768, 0, 0));
        leafPaths.add(new ScaledBounds(this, 0, 345, 0, 0));
    }


    /**
     * Retrofit's enqueue returns at once and sends the request in the background. The response is
     * handled only in JumpFrogListCallback.
     */
    private void loadMap() {
        RetrofitClient.getOtherApis().getTiaowaMap().enqueue(new JumpFrogListCallback(this));


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump_frog);
        // Binding must follow setContentView, because the ids are looked up in that layout. It
        // must also precede initViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews, so leafPaths is already filled.
        startLotusIntro();
    }


    /**
     * Turns each JumpFrogBean into one map page. It holds the activity for resources and the
     * context for creating the level and star views.
     */
    static class MyAdapter extends RecyclerView.Adapter {
        private ArrayList<JumpFrogBean> items;

        /**
         * Identity sentinel. clearLevelViews compares tags with ==, so only the views tagged by
         * bindLevels are removed, never the page background or other layout children.
         */
        private static final Object LEVEL_VIEW_TAG = new Object();

        Context context;

        final JumpFrogActivity activity;

        MyAdapter(JumpFrogActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        /**
         * Holds one inflated map page. Binding runs in the constructor, so iv_bg and container are
         * set before any bind call.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            final JumpFrogActivity.MyAdapter adapter;
            @BindView(R.id.item_jf_map_bg_iv)
            ImageView iv_bg;

            @BindView(R.id.item_relative_container)
            RelativeLayout container;

            public ViewHolder(JumpFrogActivity.MyAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                ButterKnife.bind(this, itemView);
            }
        }


        /**
         * Stores the given list reference as is; getItemCount and bindLevels read it directly
         * later.
         */
        final void setItems(ArrayList<JumpFrogBean> items) {
            this.items = items;
        }

        /**
         * Walks children from last to first, so removing one does not shift the indices still to
         * be visited. A recycled page loses its previous level and star views before new ones are
         * added.
         */
        private void clearLevelViews(ViewGroup container) {
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                if (container.getChildAt(i).getTag() == LEVEL_VIEW_TAG) {
                    container.removeViewAt(i);
                }
            }
        }


        /**
         * With items null or empty it only clears the old level views. Otherwise the background
         * gets a height of px_720 and a width that keeps the page's aspect ratio. For example, if
         * px_720 resolves to 720 px and the page is 2000 x 1000, the width becomes 720 * 2000 /
         * 1000 = 1440. A page height of 0 makes the ratio infinite, and the int cast then gives
         * Integer.MAX_VALUE.
         */
        private void bindLevels(ViewHolder holder, int position) {
            clearLevelViews(holder.container);
            if (items != null && items.size() > 0) {
                JumpFrogBean item = items.get(position);

                int pictureHeight = (int) activity.getResources().getDimension(R.dimen.px_720);
                //保持高不变 赋值 ,高度是遵循坐标系的，而宽度是按比例来的。
                RelativeLayout.LayoutParams roundParams1 = (RelativeLayout.LayoutParams) holder.iv_bg
                        .getLayoutParams();
                roundParams1.height = pictureHeight;
                roundParams1.width = (int) (pictureHeight * Float.valueOf(item.getWidth()) / Float.valueOf(item
                        .getHeight()));
                holder.iv_bg.setLayoutParams(roundParams1);
                ImageProxy.displayImage(holder.iv_bg, item.getGameBg());
                List<JumpFrogBean.LevelsBean> levels = item.getLevels();
                // scalar is page pixels per screen pixel, and level sizes and positions, given in
                // page pixels, are divided by it. Example: a 1440-high page with px_720 at 720 px
                // gives scalar 2, so a level at posx 400 and 100 wide gets leftMargin 200 and
                // width 50.
                float scalar = Float.valueOf(item.getHeight()) / activity.getResources().getDimension(R.dimen.px_720);
                if (levels != null && levels.size() > 0) {

                    for (JumpFrogBean.LevelsBean levelsBean : levels) {
                        ImageView iv = new ImageView(context);
                        int status = levelsBean.getLevel_status();
                        // 状态 4 的关卡不可点击
                        ImageProxy.displayImage(iv, status == 4 ?
                                        levelsBean.getUnClickablePic() : levelsBean
                                        .getClickablePic()
                        );
                        // Only levels whose status is not 4 get a LevelClickListener, which
                        // receives this adapter, the status and the bean.
                        if (status != 4) {
                            iv.setOnClickListener(new LevelClickListener(this, status, levelsBean));
                        }
                        // The WRAP_CONTENT sizes are replaced just below by the scaled width and
                        // height.
                        RelativeLayout.LayoutParams roundParams = new RelativeLayout.LayoutParams(RelativeLayout
                                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                        // 根据屏幕缩放比例 对关卡进行位置调整
                        roundParams.width = (int) (Float.valueOf(levelsBean.getWidth()) / scalar);
                        roundParams.height =  (int) (Float.valueOf(levelsBean.getHeight()) / scalar);
                        roundParams.leftMargin  = (int) (Float.valueOf(levelsBean.getPosx()) / scalar);
                        roundParams.topMargin  = (int) (Float.valueOf(levelsBean.getPosy()) / scalar);

                        // The star badge reuses roundParams, so it gets the same size and margins
                        // as the level icon and sits exactly under it.
                        ImageView iv_star = new ImageView(context);

                        //设置星级
                        int star_num = (int) (Math.random() * 4);
                        GyLog.d("JumpFrogActivity", "star_num --------" + star_num);
                        levelsBean.setStar_num(star_num);
                        int starId = 0;
                        switch (levelsBean.getStar_num()) {
                            case 1:
                                starId = R.drawable.jump_frog_star1;
                                break;
                            case 2:
                                starId = R.drawable.jump_frog_star2;
                                break;
                            case 3:
                                starId = R.drawable.jump_frog_star3;
                                break;
                        }
                        iv_star.setImageResource(starId);
                        // Both views carry the sentinel tag, so the next bind of this holder
                        // removes them.
                        iv_star.setTag(LEVEL_VIEW_TAG);
                        iv.setTag(LEVEL_VIEW_TAG);
                        holder.container.addView(iv_star, roundParams);

                        // Added after the star, the level icon draws on top of it.
                        holder.container.addView(iv, roundParams);
                    }


                }

            }

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            // Inflates the page without using the parent argument; the ViewHolder constructor then
            // binds its views.
            View view = LayoutInflaterUtils.inflate(context, R.layout.item_jump_frog_map);
            ViewHolder holder = new ViewHolder(this, view);
            return holder;

        }

        @Override

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates this ViewHolder type.
            bindHolder((ViewHolder) holder, position);
        }

        public void bindHolder(ViewHolder holder, int position) {
            bindLevels(holder, position);
        }


        @Override
        public int getItemCount() {
            // Reports 0 until setItems has supplied a list.
            return items == null ? 0 : items.size();
        }


    }


}
