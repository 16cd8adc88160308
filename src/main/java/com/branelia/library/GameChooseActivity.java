/*
 * Runs a drag-to-match picture game for the item set fetched by `chooseId`. `loadData` requests
 * the set, and `showItem` shows one item at a time, with up to three shuffled choice images and a
 * title. Dragging a choice near the target image animates it into place and checks its `remarks`
 * against the item's answer. A drop anywhere else plays a sound and slides the choice back. Past
 * the last item, `showFinalResult` tallies item states into a result dialog, and `restart` resets
 * and reshuffles every item. Progress is stored through `GyObjectDbManger` on destroy, and the key
 * views are rescaled from a 1280x720 design using cached original sizes.
 */
package com.branelia.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.db.GyObjectDbManger;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.GameChooseItemModel;
import com.branelia.network.model.GameChooseModel;
import com.branelia.network.model.GameCommonPicModel;
import com.branelia.network.model.GyBaseModel;
import com.branelia.network.response.GameChooseDetailResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ScaleUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogGameSelectWordResult;
import com.branelia.widget.DialogGameShowImg;
import com.branelia.widget.GyRelativeLayout;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GameChooseActivity extends TtsBaseActivity {

    @ResId(R.id.rootview)
    GyRelativeLayout rootView;
    @ResId(R.id.btn_back)
    ImageView backButton;
    @ResId(R.id.btn_info)
    ImageView infoButton;

    @ResId(R.id.game_choose_target_layout)
    View targetLayout;
    @ResId(R.id.game_choose_target)
    ImageView targetImage;
    @ResId(R.id.game_choose_title)
    TextView titleText;

    @ResId(R.id.game_choose_choice1)
    ImageView choice1Image;
    @ResId(R.id.game_choose_choice2)
    ImageView choice2Image;
    @ResId(R.id.game_choose_choice3)
    ImageView choice3Image;

    /**
     * One listener object handles touches for all three choice images.
     */
    private View.OnTouchListener touchListener = new GameChooseTouchListener(this);

    /**
     * Replaced on every `onPicTouch` call with the picture under the finger.
     */
    GameCommonPicModel currentPic;

    /**
     * Only `showFinalResult` adds to these counters, counting one per item of the list.
     */
    int correctCount = 0;
    int wrongCount = 0;
    int currentIndex;

    GameChooseItemModel currentItem;
    String chooseId;
    GameChooseDetailResponse detailResponse;

    /**
     * Created on the first `onPicTouch` and reused afterwards.
     */
    private GestureDetector gestureDetector;// 滑动监听

    /**
     * Screen-space centre of the view. For example, a view at screen x = 100 with a measured width
     * of 50 gives 125. `onDrop` and `animateToTarget` compare views by these centres.
     */
    private int getCenterX(View view) {
        int[] windowPos = new int[2];
        view.getLocationOnScreen(windowPos);
        return windowPos[0] + view.getMeasuredWidth() / 2;
    }

    private int getCenterY(View view) {
        int[] windowPos = new int[2];
        view.getLocationOnScreen(windowPos);
        return windowPos[1] + view.getMeasuredHeight() / 2;
    }

    /**
     * Database wrapper for a response. Its item id is the response's `chooseId`, so records are
     * looked up per game.
     */
    public class GameRecordData extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {
        GameChooseDetailResponse response;

        @Override
        public String getItemId() {
            return response == null ? "" : response.chooseId;
        }
    }

    /**
     * An index past the end ends the round. For example, with three items, `showItem(3)` opens the
     * final result instead of reading the list.
     */
    void showItem(int index) {
        if (index > detailResponse.list.size() - 1) {
            // 显示最终结果
            showFinalResult();
            return;
        }

        currentIndex = index;
        currentItem = detailResponse.list.get(index);

        // 设置图片
        if (currentItem.choices == null) {
            currentItem.choices = new ArrayList<GameCommonPicModel>();
            currentItem.choices.addAll(currentItem.srcChoices);
            Collections.shuffle(currentItem.choices);
        }
        // Slots without a matching choice are hidden. For example, two choices leave the third
        // image invisible.
        if (currentItem.choices.size() > 0)
            setChoice(choice1Image, currentItem.choices.get(0));
        else
            setChoice(choice1Image, (GameCommonPicModel) null);

        if (currentItem.choices.size() > 1)
            setChoice(choice2Image, currentItem.choices.get(1));
        else
            setChoice(choice2Image, (GameCommonPicModel) null);

        if (currentItem.choices.size() > 2)
            setChoice(choice3Image, currentItem.choices.get(2));
        else
            setChoice(choice3Image, (GameCommonPicModel) null);

        targetImage.setImageBitmap(null);

        // 播放音
        titleText.setText(currentItem.title);

        // Drops any pending title or dismiss runnable, so only the new title runnable fires. It
        // runs at once when the title's audio is cached, and after 2000 ms otherwise.
        getHandler().removeCallbacksAndMessages(null);
        getHandler().postDelayed(new GameChooseTitleRunnable(this), isWordAudioCached(currentItem.title) ? 0 : 2000);
    }

    /**
     * The tag holds the picture model that `onDrop` reads back. Translation is reset so a choice
     * moved in an earlier item returns to its slot.
     */
    private void setChoice(ImageView iv, GameCommonPicModel pic) {

        if (pic == null) {
            iv.setVisibility(View.INVISIBLE);
        }
        else {
            iv.setVisibility(View.VISIBLE);
            ImageProxy.displayImage(iv, pic.filepath);
            iv.setTag(pic);
        }

        iv.setTranslationX(0);
        iv.setTranslationY(0);
    }

    public void playWrongSound() {
        SoundEffectManager.getInstance().playSound(1008);
    }

    public void stopMediaPlayer() {
        SoundEffectManager.getInstance().playSound(1007);
    }

    /**
     * Event coordinates are relative to the view, so adding the current translation and
     * subtracting half the size puts the view's centre under the finger. For example, a width of
     * 100, a touch at x = 80 and a translation of 0 give tx = 30.
     */
    final void onDrag(View view, MotionEvent event) {
        float tx = event.getX() - view.getWidth() / 2 + view.getTranslationX();
        float ty = event.getY() - view.getHeight() / 2 + view.getTranslationY();
        view.setTranslationX(tx);
        view.setTranslationY(ty);
        // Marks that a drag happened. `onDrop` ignores releases when this is null.
        dragView = view;
    }

    private View dragView;

    /**
     * A drop counts as on target only when both centre offsets are under 30 px times the maximum
     * scale. For example, at scale 1.5 the limit is 45, so an offset of 40 by 10 hits and 50 by 0
     * misses.
     */
    final void onDrop(View view, MotionEvent event) {
        if (dragView != null) {
            int vx = getCenterX(view) - getCenterX(targetImage);
            int vy = getCenterY(view) - getCenterY(targetImage);
            int max = (int) (30 * ScaleUtils.getMaxScale());
            if (Math.abs(vx) < max && Math.abs(vy) < max) {
                // drop近target
                GameCommonPicModel pic = (GameCommonPicModel) view.getTag();
                // The choice is correct when its `remarks` equals the current item's answer.
                animateToTarget(view, currentItem.answer.equals(pic.remarks));
            } else {
                playWrongSound();

                // 拖放失败, 回到原位置
                animateBack(view);
            }
        }
    }

    /**
     * Clears the drag marker so a later release without a drag does nothing.
     */
    void clearDragView(View view, MotionEvent event) {
        dragView = null;
    }

    /**
     * Slides the view back to zero translation. The duration is the distance divided by the
     * `px_1300` dimension, used as a speed per second. For example, a translation of (300, 400) is
     * 500 px, which takes about 385 ms if that dimension is 1300 px.
     */
    private void animateBack(View target) {
        // Raised for the duration of the animation. The end listener takes over from here.
        isDragging = true;

        float tx = target.getTranslationX();
        float ty = target.getTranslationY();
        int time = (int) (Math.sqrt(Math.abs(tx * tx + ty * ty)) * 1000 / getResources().getDimension(R.dimen.px_1300));

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "translationX",
                new float[] { target.getTranslationX(), 0 }).setDuration(time);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "translationY",
                new float[] { target.getTranslationY(), 0 }).setDuration(time);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2);
        animatorSet.addListener(new GameChooseAnimEndListener(this));
        animatorSet.start();
    }

    /**
     * Moves the view by the negative centre offset, added to its current translation, so its
     * centre lands on the target's centre. The duration uses the same speed rule as `animateBack`,
     * and the reveal listener receives whether the choice was correct.
     */
    private void animateToTarget(View target, boolean isCorrect) {
        isDragging = true;

        int tx = getCenterX(target) - getCenterX(targetImage);
        int ty = getCenterY(target) - getCenterY(targetImage);
        int time = (int) (Math.sqrt(Math.abs((tx * tx + ty * ty))) * 1000 / getResources().getDimension(R.dimen.px_1300));

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "translationX",
                new float[] { target.getTranslationX(), target.getTranslationX() - tx }).setDuration(time);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "translationY",
                new float[] { target.getTranslationY(), target.getTranslationY() - ty }).setDuration(time);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2);
        animatorSet.addListener(new GameChooseRevealListener(this, isCorrect));
        animatorSet.start();
    }

    /**
     * Plays the outcome sound and shows the success or failure image. It then clears pending
     * runnables and schedules the dialog's dismissal after 2000 ms. The dismiss listener continues
     * the flow.
     */
    void showResult(boolean isCorrect) {

        if (isCorrect)
            stopMediaPlayer();
        else
            playWrongSound();

        int resId = isCorrect ? R.drawable.game_choose_success : R.drawable.game_choose_failed;
        final DialogGameShowImg dialog = new DialogGameShowImg(this, null, resId, -1, 720);

        dialog.setOnDismissListener(new ChooseDismissListener(this));
        dialog.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);

        getHandler().removeCallbacksAndMessages(null);
        getHandler().postDelayed(new DismissImageRunnable(this, dialog), 2000);
    }

    /**
     * 保存游戏记录, null为清除当前数据
     */
    private void saveRecord(GameChooseDetailResponse response) {
        // A null response stores a record with no data. `getItemId` then falls back instead of
        // reading `chooseId`.
        GameRecordData data = new GameRecordData();
        data.response = response;
        GyObjectDbManger.add(data);
    }

    /**
     * Scale factors are taken against a 1280x720 design. For example, w = 1920 gives sw = 1.5, so
     * a 200 px width becomes 300.
     */
    private void setViewSize(View view, int w, int h) {
        // 创建时配置适配比例
        float sw = w / 1280.0F;
        float sh = h / 720.0F;
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // 缓存原始参数
        String key = "" + view.getId();
        int data[] = viewSizeCache.get(key);
        if (data == null) {
            data = new int[20];
            viewSizeCache.put(key, data);

            data[0] = params.width;
            data[1] = params.height;

            data[2] = view.getPaddingLeft();
            data[3] = view.getPaddingRight();
            data[4] = view.getPaddingTop();
            data[5] = view.getPaddingBottom();

            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
                data[6] = p.leftMargin;
                data[7] = p.rightMargin;
                data[8] = p.topMargin;
                data[9] = p.bottomMargin;
            }
        }

        // 大小
        if (data[0] > 0)
            params.width = (int) (data[0] * sw);
        if (data[1] > 0)
            params.height = (int) (data[1] * sh);
        view.setLayoutParams(params);

        // Padding
        view.setPadding((int) (data[2] * sw), (int) (data[4] * sh), (int) (data[3] * sw), (int) (data[5] * sh));

        // Margin
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
            p.leftMargin = (int) (data[6] * sw);
            p.rightMargin = (int) (data[7] * sw);
            p.topMargin = (int) (data[8] * sh);
            p.bottomMargin = (int) (data[9] * sh);

            view.setLayoutParams(p);
        }
    }

    /**
     * Rescales the target container, the target image and the three choice images to a w by h
     * screen.
     */
    void updateViewSize2(int w, int h) {
        GyLog.d("------------updateViewSize()");
        setViewSize(targetLayout, w, h);
        setViewSize(targetImage, w, h);
        setViewSize(choice1Image, w, h);
        setViewSize(choice2Image, w, h);
        setViewSize(choice3Image, w, h);
    }

    boolean isDragging = false;

    private HashMap<String, int[]> viewSizeCache = new HashMap<String, int[]>();

    private void bindListeners() {
        // 自适应布局调整
        updateViewSize2(AppEnvironment.screenWidth, AppEnvironment.screenHeight);
        rootView.setOnSizeChangeListener(new GameChooseSizeChangeListener(this));

        backButton.setOnClickListener(new GameChooseCloseListener(this));
        infoButton.setOnClickListener(new GameChooseActionListener(this));
        titleText.setOnClickListener(new GameChooseTitleClickListener(this));

        choice1Image.setOnTouchListener(touchListener);
        choice2Image.setOnTouchListener(touchListener);
        choice3Image.setOnTouchListener(touchListener);
    }

    final void showNotify() {
        DialogGameShowImg dialog = new DialogGameShowImg(this, null, R.drawable.game_choose_notify, -1, 720);
        dialog.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The preference defaults to true, so the first call shows the guide and clears the flag, and
     * later calls do nothing.
     */
    final void showGuideIfFirst() {
        if (SharedPreferencesUtils.getBoolean("game_choose_guide", true)) {
            SharedPreferencesUtils.putBoolean("game_choose_guide", false);
            showNotify();
        }
    }

    /**
     * Needs a loaded `detailResponse`. An empty or null list only shows a toast.
     */
    final void restart() {
        if (detailResponse.list != null && detailResponse.list.size() != 0) {
            // 清除缓存进度
            saveRecord(null);

            // 恢复数值
            for (GameChooseItemModel item : detailResponse.list) {
                // State 0 makes the item unanswered again. `showFinalResult` counts state 1 as
                // correct.
                item.state = 0;

                // 图片重新排序
                if (item.srcChoices == null)
                    item.srcChoices = item.choices;
                item.choices = null;
            }
            showItem(0);
        } else {
            showToast("没有数据");
        }
    }

    private void showFinalResult() {
        // Any state other than 1 counts as wrong. For example, states 1, 0, 1 add 2 correct and 1
        // wrong.
        for (GameChooseItemModel item : detailResponse.list) {
            if (item.state == 1)
                correctCount++;
            else
                wrongCount++;
        }

        DialogGameSelectWordResult dialog = new DialogGameSelectWordResult(this, correctCount, wrongCount, new ChooseResetClickListener(this));
        dialog.setOnDismissListener(new GameChooseDismissListener(this));
        dialog.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    private void loadData() {
        // The loading indicator is shown before the asynchronous request, and the callback
        // receives the response.
        showLoading(true);
        RetrofitClient.getStoryApis().getChooseGameDetail_v6(chooseId).enqueue(new ChooseDetailCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_choose);
        Injector.inject(this);

        // Set by `start` from the model's `chooseId`.
        chooseId = getIntent().getStringExtra("extra0");

        // Views are sized and wired before the request goes out, so they are ready when the data
        // arrives.
        bindListeners();
        loadData();
    }

    /**
     * The picture is recorded before the event is forwarded, so gesture callbacks see the touched
     * picture.
     */
    public void onPicTouch(MotionEvent event, GameCommonPicModel pic) {
        currentPic = pic;
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(GameChooseActivity.this, new GameChooseGestureListener(this));
        }
        gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Saves the current response so progress is stored under its `chooseId`.
        saveRecord(detailResponse);
        super.onDestroy();
    }

    /**
     * Passes only the id, and the detail is fetched again in `onCreate`.
     */
    public static void start(Context context, GameChooseModel item) {
        Intent intent = new Intent(context, GameChooseActivity.class);
        intent.putExtra("extra0", item.chooseId);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }
}
