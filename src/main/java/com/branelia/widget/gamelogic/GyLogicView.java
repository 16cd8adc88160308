/*
 * Runs a drag-and-drop card matching game. Eight middle slots show four shuffled cards twice, and
 * one to three of those slots are blanked as targets; the player drags the cards from the rows
 * above and below onto them. setData is the entry point: it either shuffles fresh cards through
 * copyCard or restores a LogicSave, then initCard builds the image views and initRandomTargetCard
 * picks and blanks the targets. Touches on each draggable card go through pressMedal, moveMedal
 * and releaseMedal, which share the isMoving flag. A match goes to playGameSuccessSound, and once
 * checkFinish sees every slot finished, showFinishScreen offers a replay or the next level, while
 * saveProgress stores all card states so they can be restored later.
 */
package com.branelia.widget.gamelogic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.event.IntegerObserver6;
import com.branelia.event.NotifyManager;
import com.branelia.library.GameLogicActivity;
import com.branelia.manager.LogicManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.LogicCardModel;
import com.branelia.network.model.LogicModel;
import com.branelia.util.RandomUtils;
import com.branelia.widget.DialogGameTimeout;
import com.branelia.widget.FanPaiSuccessPopupwindow;
import com.branelia.widget.LogicGameFinishDialog;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.DisplayUtil;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The lists below are rebuilt by setData and read by the touch, hint and save methods. All child
 * views are placed by translation from the FrameLayout origin.
 */
public class GyLogicView extends FrameLayout {

    private ArrayList<LogicCardModel> cardlist = new ArrayList<>();// 6张卡片

    /**
     * Holds the first four shuffled cards twice, so slot i and slot i+4 show the same card object;
     * getRandemPos relies on that pairing.
     */
    private ArrayList<LogicCardModel> cardlistCenter = new ArrayList<>();// 8个卡片位置

    private ArrayList<LogicViewModel> viewModels = new ArrayList<>();// 6个实际存在的ImagView

    private ArrayList<LogicViewModel> centerViewModels = new ArrayList<>();// 8个中间位置生成的View

    /**
     * Filled by initRandomTargetCard with the blanked slots; hintCard picks from it and setData
     * clears it.
     */
    private ArrayList<LogicViewModel> targetViewModels = new ArrayList<>();// 目标卡片

    /**
     * Top-left translations of the eight middle slots, computed once by initPoints.
     */
    private ArrayList<LogicPoint> centerPoints = new ArrayList<>();

    /**
     * Home translations of the draggable cards, three above and three below; a card dropped on no
     * match returns here.
     */
    private ArrayList<LogicPoint> points = new ArrayList<>();

    /**
     * Translations for the six option labels, index-aligned with points.
     */
    private ArrayList<LogicPoint> pointsTxt = new ArrayList<>();

    /**
     * Set on the first pointer's down and cleared on its up or cancel; moveMedal moves the card
     * only while it is true, and releaseMedal tests for a match only then.
     */
    private boolean isMoving;

    /**
     * Read only by initCard when restoring; null for a fresh round.
     */
    private LogicSave saveModel;

    /**
     * Round level 0, 1 or 2, which sets how many targets initRandomTargetCard blanks and which
     * finish step showFinishScreen takes.
     */
    int level;

    LogicModel logicModel;

    /**
     * Eight cards and nine 16dp gaps fill screenHeight, which onMeasure uses as this view's width:
     * 16 + (16 + w) * 7 + w + 16 = 8w + 144dp. Example: screenHeight 1920 px at density 2 gives
     * (1920 - 288) / 8 = 204 px.
     */
    private int cardHeight = (AppEnvironment.screenHeight - DisplayUtil.dip2px(getContext(), 144)) / 8;

    /**
     * Cards are square.
     */
    private int cardWidth = cardHeight;

    /**
     * Inner padding applied to every card image.
     */
    private int pading = (int) getResources().getDimension(R.dimen.px_8);

    public GyLogicView(Context context, AttributeSet attrs, int defStyleAttr, RuleTimeCallBack ruleTimeCallBack) {
        super(context, attrs, defStyleAttr);
        this.ruleTimeCallBack = ruleTimeCallBack;
        // Field initializers run before this body, so cardWidth is already set when initPoints
        // uses it.
        initPoints();
    }

    /*
    * 校验游戏是否完成
    * */
    private boolean checkFinish() {
        // Non-target slots start finished, so the loop in effect waits until every target slot is
        // finished.
        for (LogicViewModel model : centerViewModels) {
            if (!model.isFinish) {
                return false;
            }
        }
        // Plays a sound chosen by RandomUtils, with ids offset from 1010, only when the round is
        // complete.
        SoundEffectManager.getInstance().playSound(RandomUtils.randomInt(17) + 1010);
        return true;
    }

    /**
     * Clears the four lists before refilling them, because setData can run again for a replay or
     * the next level. It needs at least four cards for subList(0, 4) and at most six, because
     * points has six home spots.
     */
    private void copyCard() {
        cardlist.clear();
        cardlistCenter.clear();
        centerViewModels.clear();
        viewModels.clear();
        cardlist.addAll(logicModel.cardlist);
        Collections.shuffle(cardlist);
        cardlistCenter.addAll(cardlist.subList(0, 4));
        // Adding the same sublist twice gives slots 0..3 and 4..7 the same four cards. Example:
        // shuffled [A, B, C, D, E, F] gives middle [A, B, C, D, A, B, C, D], and E and F stay
        // draggable with no slot.
        cardlistCenter.addAll(cardlist.subList(0, 4));
    }

    /**
     * Returns the view's top-left corner in screen coordinates as [x, y], not its centre.
     */
    private int[] getCenter(View view) {
        int[] point = new int[2];
        view.getLocationOnScreen(point);
        return point;
    }

    /**
     * Picks num distinct slot indices in 0..7 and rejects any index four away from one already
     * chosen, so both copies of a card are never blanked together. Example: once 1 is picked, 5 is
     * rejected. num must be at most 4, or the loop cannot end.
     */
    private ArrayList<Integer> getRandemPos(int num) {
        ArrayList<Integer> list = new ArrayList<>();
        while (list.size() < num) {
            int nextInt = new Random().nextInt(8);
            if (!list.contains(nextInt) && !list.contains(nextInt + 4) && !list.contains(nextInt - 4)) {
                list.add(nextInt);
            }
        }
        return list;
    }

    /**
     * Builds the six labels and all card image views. The middle slot images stay empty here, and
     * initRandomTargetCard fills them, so it must run afterwards.
     */
    private void initCard(boolean isHaveSave) {
        for (int i = 0; i < 6; i++) {
            TextView view = new TextView(getContext());
            view.setTextColor(getResources().getColor(R.color.white));
            view.setTextSize(14);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            switch (i) {
                case 0:
                    view.setText("选项1");
                    break;
                case 1:
                    view.setText("选项2");
                    break;
                case 2:
                    view.setText("选项3");
                    break;
                case 3:
                    view.setText("选项4");
                    break;
                case 4:
                    view.setText("选项5");
                    break;
                case 5:
                    view.setText("选项6");
                    break;
            }
            // Each label is added at the origin and then moved to its pointsTxt spot.
            addView(view);
            view.setTranslationY(pointsTxt.get(i).y);
            view.setTranslationX(pointsTxt.get(i).x);
        }

        // The restore branch rebuilds the slots from saveModel.centerLogic and the draggable cards
        // from saveModel.logic.
        if (isHaveSave) {
            ArrayList<LogicModelSave> array1 = saveModel.centerLogic;
            ArrayList<LogicModelSave> array2 = saveModel.logic;
            for (int i = 0; i < array1.size(); i++) {
                LogicViewModel model = new LogicViewModel();
                model.isFinish = array1.get(i).isFinish;
                // Each slot takes the card object from the saved draggable list that has the same
                // id, so moveMedal's identity comparison between a card and its slot still holds
                // after a restore.
                for (int j = 0; j < array2.size(); j++) {
                    if (array1.get(i).cardModel.id.equals(array2.get(j).cardModel.id)) {
                        model.cardModel = array2.get(j).cardModel;
                        break;
                    }
                }
                // The saved LogicPoint objects become this round's positions.
                model.point = array1.get(i).point;
                model.isTarget = array1.get(i).isTarget;
                model.pos = array1.get(i).pos;
                ImageView imageView = new ImageView(getContext());
                imageView.setPadding(pading, pading, pading, pading);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(cardWidth, cardHeight);
                imageView.setLayoutParams(lp);
                model.iv = imageView;
                centerViewModels.add(model);
                addView(imageView);
                imageView.setTranslationX(model.point.x);
                imageView.setTranslationY(model.point.y);
            }

            for (int i = 0; i < array2.size(); i++) {
                final LogicViewModel model = new LogicViewModel();
                model.isFinish = array2.get(i).isFinish;
                model.isTarget = array2.get(i).isTarget;
                model.pos = array2.get(i).pos;
                model.cardModel = array2.get(i).cardModel;
                model.point = array2.get(i).point;
                ImageView imageView = new ImageView(getContext());
                imageView.setPadding(pading, pading, pading, pading);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(cardWidth, cardHeight);
                imageView.setLayoutParams(lp);
                ImageProxy.displayImage(imageView, array2.get(i).cardModel.coverpath);
                model.iv = imageView;
                viewModels.add(model);
                imageView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The gesture detector sees every event first; the action then routes the
                        // event to press, move or release.
                        model.getGestureDetector(getContext()).onTouchEvent(event);
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            pressMedal(v, model, event);
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            moveMedal(v, model, event);
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            releaseMedal(v, model, event);
                        }
                        // Returning true consumes the down event, so the move and up events that
                        // follow reach this listener.
                        return true;
                    }
                });
                addView(imageView);
                imageView.setTranslationX(model.point.x);
                imageView.setTranslationY(model.point.y);
            }
        } else {
            // Fresh round: every slot starts finished, and initRandomTargetCard then marks only
            // the targets unfinished.
            for (int i = 0; i < cardlistCenter.size(); i++) {
                LogicViewModel model = new LogicViewModel();
                model.isFinish = true;
                model.cardModel = cardlistCenter.get(i);
                model.point = centerPoints.get(i);
                ImageView imageView = new ImageView(getContext());
                imageView.setPadding(pading, pading, pading, pading);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(cardWidth, cardHeight);
                imageView.setLayoutParams(lp);
                model.iv = imageView;
                centerViewModels.add(model);
                addView(imageView);
                imageView.setTranslationX(model.point.x);
                imageView.setTranslationY(model.point.y);
            }
            for (int i = 0; i < cardlist.size(); i++) {
                final LogicViewModel model = new LogicViewModel();
                model.isFinish = true;
                model.cardModel = cardlist.get(i);
                // Draggable card i starts at home spot i.
                model.point = points.get(i);
                ImageView imageView = new ImageView(getContext());
                imageView.setPadding(pading, pading, pading, pading);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(cardWidth, cardHeight);
                imageView.setLayoutParams(lp);
                ImageProxy.displayImage(imageView, cardlist.get(i).coverpath);
                model.iv = imageView;
                viewModels.add(model);
                // Same touch routing as in the restore branch.
                imageView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        model.getGestureDetector(getContext()).onTouchEvent(event);
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            pressMedal(v, model, event);
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            moveMedal(v, model, event);
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            releaseMedal(v, model, event);
                        }
                        return true;
                    }
                });
                addView(imageView);
                imageView.setTranslationX(model.point.x);
                imageView.setTranslationY(model.point.y);
            }
        }

    }

    /**
     * 初始化一下坐标
     */
    private void initPoints() {
        // Middle slots: x steps by one card width plus 16dp, starting at 16dp; y centres the row
        // vertically in a view whose height is screenWidth.
        for (int i = 0; i < 8; i++) {
            LogicPoint p = new LogicPoint();
            p.x = DisplayUtil.dip2px(getContext(), 16) + (DisplayUtil.dip2px(getContext(), 16) + cardWidth) * i;
            p.y = AppEnvironment.screenWidth / 2 - cardWidth / 2;
            centerPoints.add(p);
        }
        // Spots 0..2 form the top row and 3..5 the bottom row. The HD flag picks different
        // dimension values for the bottom row and for the label x positions.
        for (int i = 0; i < 6; i++) {
            LogicPoint p = new LogicPoint();
            LogicPoint pText = new LogicPoint();
            if (i < 3) {
                pText.y = (int) getResources().getDimension(R.dimen.px_16);
                p.y = (int) getResources().getDimension(R.dimen.px_58);
            } else if (i < 6) {
                if (AppConfig.isHd) {
                    p.y = (int) getResources().getDimension(R.dimen.px_754);
                    pText.y = (int) getResources().getDimension(R.dimen.px_910);
                } else {
                    p.y = (int) getResources().getDimension(R.dimen.px_534);
                    pText.y = (int) getResources().getDimension(R.dimen.px_660);
                }
            }
            // i % 3 picks the column, so spots 0 and 3 share a column, as do 1 and 4 and 2 and 5.
            switch (i % 3) {
                case 0:
                    p.x = (int) getResources().getDimension(R.dimen.px_332);
                    if(AppConfig.isHd){
                        pText.x = (int) getResources().getDimension(R.dimen.px_376);
                    }else {
                        pText.x = (int) getResources().getDimension(R.dimen.px_356);
                    }
                    break;
                case 1:
                    p.x = (int) getResources().getDimension(R.dimen.px_564);
                    if(AppConfig.isHd){
                        pText.x = (int) getResources().getDimension(R.dimen.px_604);
                    }else {
                        pText.x = (int) getResources().getDimension(R.dimen.px_584);
                    }
                    break;
                case 2:
                    p.x = (int) getResources().getDimension(R.dimen.px_806);
                    if(AppConfig.isHd){
                        pText.x = (int) getResources().getDimension(R.dimen.px_848);
                    }else {
                        pText.x = (int) getResources().getDimension(R.dimen.px_828);
                    }
                    break;
            }
            pointsTxt.add(pText);
            points.add(p);
        }
    }

    /**
     * Marks targets among the middle slots and shows the cover image on the others. Tapping a
     * shown slot makes the activity speak that card's title.
     */
    private void initRandomTargetCard(boolean isHaveSave) {
        if (isHaveSave) {
            // On restore, targets come from the saved isTarget flags, and every saved target is
            // drawn with the blank image whatever its isFinish.
            for (int i = 0; i < centerViewModels.size(); i++) {
                final LogicViewModel model = centerViewModels.get(i);
                if (centerViewModels.get(i).isTarget) {
                    centerViewModels.get(i).iv.setImageResource(R.drawable.logic_null_img);
                    targetViewModels.add(centerViewModels.get(i));
                } else {
                    ImageProxy.displayImage(centerViewModels.get(i).iv, centerViewModels.get(i).cardModel.coverpath);
                    centerViewModels.get(i).iv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TtsBaseActivity) getContext()).speakWord(model.cardModel.title);
                        }
                    });
                }
            }
        } else {

            //设置目标卡片的随机位置和属性
            switch (level) {
                // Level 0 blanks one slot chosen from 0..7.
                case 0:
                    // 随机生成一个随机位置
                    int pos = new Random().nextInt(8);
                    for (int i = 0; i < centerViewModels.size(); i++) {
                        final LogicViewModel model = centerViewModels.get(i);
                        GyLog.e("pos---------------" + pos);
                        if (pos == i) {
                            centerViewModels.get(i).isFinish = false;
                            centerViewModels.get(i).isTarget = true;
                            // pos records the slot index; moveMedal compares it with the dragged
                            // card's pos.
                            centerViewModels.get(i).pos = i;
                            centerViewModels.get(i).iv.setImageResource(R.drawable.logic_null_img);
                            targetViewModels.add(centerViewModels.get(i));

                        } else {
                            ImageProxy.displayImage(centerViewModels.get(i).iv, centerViewModels.get(i).cardModel.coverpath);
                            centerViewModels.get(i).iv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((TtsBaseActivity) getContext()).speakWord(model.cardModel.title);
                                }
                            });
                        }
                    }
                    break;

                case 1:
                    // Level 1 blanks two slots, never a pair i and i+4, so two of the four cards
                    // each lose one copy.
                    ArrayList<Integer> sets2 = this.getRandemPos(2);
                    for (int i = 0; i < centerViewModels.size(); i++) {
                        final LogicViewModel model = centerViewModels.get(i);
                        boolean isbe = false;
                        for (int j = 0; j < sets2.size(); j++) {
                            // sets2 holds Integer objects; == against the int i unboxes them, so
                            // this compares values.
                            if (sets2.get(j) == i) {
                                isbe = true;
                            }
                        }
                        if (isbe) {
                            centerViewModels.get(i).isFinish = false;
                            centerViewModels.get(i).isTarget = true;
                            centerViewModels.get(i).pos = i;
                            centerViewModels.get(i).iv.setImageResource(R.drawable.logic_null_img);
                            targetViewModels.add(centerViewModels.get(i));
                        } else {
                            ImageProxy.displayImage(centerViewModels.get(i).iv, centerViewModels.get(i).cardModel.coverpath);
                            centerViewModels.get(i).iv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    ((TtsBaseActivity) getContext()).speakWord(model.cardModel.title);

                                }
                            });
                        }
                    }
                    break;
                case 2:
                    //随机生成三个位置
                    ArrayList<Integer> sets3 = this.getRandemPos(3);
                    // Level 2 blanks three slots under the same pairing rule, so three of the four
                    // cards each lose one copy.
                    for (int i = 0; i < centerViewModels.size(); i++) {
                        final LogicViewModel model = centerViewModels.get(i);
                        boolean isbe = false;
                        for (int j = 0; j < sets3.size(); j++) {
                            if (sets3.get(j) == i) {
                                isbe = true;
                            }
                        }
                        if (isbe) {
                            centerViewModels.get(i).isFinish = false;
                            centerViewModels.get(i).isTarget = true;
                            centerViewModels.get(i).pos = i;
                            centerViewModels.get(i).iv.setImageResource(R.drawable.logic_null_img);
                            targetViewModels.add(centerViewModels.get(i));
                        } else {
                            ImageProxy.displayImage(centerViewModels.get(i).iv, centerViewModels.get(i).cardModel.coverpath);
                            centerViewModels.get(i).iv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    ((TtsBaseActivity) getContext()).speakWord(model.cardModel.title);

                                }
                            });
                        }
                    }

                    break;
            }


        }


    }

    /**
     * 点中了触屏移动
     */
    final void moveMedal(View v, LogicViewModel model, MotionEvent event) {
        // Pointer id 0 is the first finger; other pointers are ignored.
        if (isMoving && event.getPointerId(0) <= 0) {
            for (int i = 0; i < centerViewModels.size(); i++) {
                // If the dragged card is marked finished and its card object and pos match a
                // target slot, that slot is set unfinished again, so checkFinish stops counting it
                // until the next match.
                if (model.cardModel == centerViewModels.get(i).cardModel && model.isFinish){
                    if (centerViewModels.get(i).isTarget && model.pos == centerViewModels.get(i).pos){
                        centerViewModels.get(i).isFinish = false;
                    }
                }
            }

            // Centres the card under the finger: getX is relative to the card, so adding its
            // translation and subtracting half its width gives the new left edge. Example:
            // translation 300, width 100 and touch at 80 give 330.
            float new_x = -v.getWidth() / 2 + event.getX() + v.getTranslationX();
            float new_y = -v.getHeight() / 2 + event.getY() + v.getTranslationY();
            GyLog.e("newX:", String.valueOf(new_x), "---------newY:", String.valueOf(new_y));
            v.setTranslationX(new_x);
            v.setTranslationY(new_y);
        }

    }

    /**
     * 点中了触屏down
     */
    final void pressMedal(View v, LogicViewModel model, MotionEvent event) {
        // Starts a drag for the first pointer only; postInvalidate requests a redraw.
        if (event.getPointerId(0) <= 0) {
            isMoving = true;
            postInvalidate();
        }

    }


    /**
     * 释放了手指up
     */
    final void releaseMedal(View v, LogicViewModel model, MotionEvent event) {
        if (event.getPointerId(0) <= 0) {
            // The position is only logged.
            int[] center = getCenter(model.iv);
            GyLog.e(String.format("moveitem pos ( %d, %d)", center[0], center[1]));
            if (isMoving) {
                // isSuccess, called on the dragged card's model, returns the matching middle slot
                // or null.
                LogicViewModel view = model.isSuccess(centerViewModels);
                if (view != null) {
                    int[] centerGet = getCenter(view.iv);
                    // Snaps the card by using the slot's on-screen top-left as its translation.
                    v.setTranslationX(centerGet[0]);
                    v.setTranslationY(centerGet[1]);
                    playGameSuccessSound(model.cardModel.title,model.cardModel.coverpath);
                    // When a hinted card is matched, the activity's hint guide is reset.
                    if (model.isHint) {
                        ((GameLogicActivity)getContext()).resetGuideWay();
                    }
                } else {
                    // No match: play the wrong sound and send the card back to its home spot.
                    playWrongSound();
                    v.setTranslationX(model.point.x);
                    v.setTranslationY(model.point.y);
                }
            }
            // Cleared even after a release that was not a drag, so a card moves only after a fresh
            // down.
            isMoving = false;
            postInvalidate();
        }

    }


    /**
     * Set by the constructor and may be null, which every call site checks. It is paused and
     * started around the popups.
     */
    RuleTimeCallBack ruleTimeCallBack;

    /**
     * 展示结束页面
     */
    final void showFinishScreen(final String title) {
        // Runs 100 ms later on the view's handler, which getHandler returns only while the view is
        // attached. It pauses the timer first.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != ruleTimeCallBack) {
                    ruleTimeCallBack.onPause();
                }

                // Levels 0 and 1 offer a replay (action 0) or the next level; level 2 ends the
                // game.
                switch (level) {

                    case 0:
                        new LogicFinshPopupWindow(level, getContext(), new LogicFinshPopupWindow.CallBack() {
                            @Override
                            public void doAction(int action) {
                                if (action == 0) {
                                    level = 0;
                                    // replay
                                } else {
                                    // next level
                                    level = 1;
                                }
                                // setData with a null save starts a freshly shuffled round at the
                                // chosen level.
                                logicModel.level = level;
                                setData(logicModel, null);
                                ((GameLogicActivity) getContext()).stopMediaPlayer();
                            }
                        }).showAtLocation(((TtsBaseActivity) getContext()).getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
                        break;
                    case 1:
                        new LogicFinshPopupWindow(level, getContext(), new LogicFinshPopupWindow.CallBack() {
                            @Override
                            public void doAction(int action) {
                                if (action == 0) {
                                    level = 1;
                                    // replay
                                } else {
                                    // next level
                                    level = 2;
                                }
                                logicModel.level = level;
                                setData(logicModel, null);
                                ((GameLogicActivity) getContext()).stopMediaPlayer();
                            }
                        }).showAtLocation(((TtsBaseActivity) getContext()).getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
                        break;
                    // The answer is recorded before the first-play check, so every finish of level
                    // 2 records it.
                    case 2:
                        // recordAnswer
                        ((TtsBaseActivity) getContext()).recordAnswer(logicModel.id);

                        // The final sound and dialog appear only when checkFirstPlay returns true,
                        // on a replay. On the first play checkFirstPlay itself shows the star
                        // notice, whose dismissal closes the activity.
                        if (((TtsBaseActivity) getContext()).checkFirstPlay("logic", logicModel.id)) {
                            // 随机播放游戏结束音效。
                            SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
                            // Its action resets logicModel.level to 0 and rebuilds the round
                            // before closing, so any later use of the model starts at level 0.
                            new LogicGameFinishDialog(getContext(), new LogicGameFinishDialog.LogicFinishCallBack() {
                                @Override
                                public void doAction() {
                                    level = 0;
                                    logicModel.level = level;
                                    setData(logicModel, null);
                                    ((GameLogicActivity) getContext()).stopMediaPlayer();
                                    ((TtsBaseActivity)getContext()).closeActivity();
                                }
                            }).showAtLocation(((TtsBaseActivity) getContext()).getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
                        }

                        break;
                }

            }

        }, 100);


    }


    /**
     * 点击提示卡片的时候
     */
    public void hintCard() {
        GyLog.e("点击提示卡片--------------");
        // Picks a random starting target.
        int index = new Random().nextInt(targetViewModels.size());
        LogicViewModel model = targetViewModels.get(index);

        // This picks random targets until it finds an unfinished one. At least one target must be
        // left unfinished: an empty list makes nextInt throw, and a fully finished list returns
        // without a hint.
        boolean hasOpen = false;
        for (LogicViewModel target : targetViewModels) {
            if (!target.isFinish) {
                hasOpen = true;
            }
        }
        if (!hasOpen) {
            return;
        }
        while (model.isFinish) {
            index = new Random().nextInt(targetViewModels.size());
            model = targetViewModels.get(index);
        }

        // Highlights the chosen target slot and each draggable card that shares its id, and flags
        // both with isHint, which releaseMedal checks after a match.
        for (int i = 0; i < viewModels.size(); i++) {
            if (viewModels.get(i).cardModel.id.equals(model.cardModel.id)) {
                model.iv.setBackgroundResource(R.drawable.logic_hintbg);
                model.isHint = true;
                viewModels.get(i).iv.setBackgroundResource(R.drawable.logic_hintbg);
                viewModels.get(i).isHint = true;
            }
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs: the width is forced to screenHeight and the height to
        // screenWidth, which the layout math in initPoints and the cardHeight initializer relies
        // on.
        int h = AppEnvironment.screenHeight;
        int w = AppEnvironment.screenWidth;
        super.onMeasure(MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY));
    }


    public GyLogicView(Context context, AttributeSet attrs, RuleTimeCallBack ruleTimeCallBack) {
        // Chains to the four-argument constructor with defStyleAttr 0.
        this(context, attrs, 0, ruleTimeCallBack);
    }

    public GyLogicView(Context context, RuleTimeCallBack ruleTimeCallBack) {
        // Constructor for code with no XML attributes.
        this(context, null, ruleTimeCallBack);
    }

    /**
     * Entry point for starting, replaying or restoring a round. With a save, the level and all
     * card states come from the save; without one, the level comes from logicModel and the cards
     * are reshuffled.
     */
    public void setData(LogicModel logicModel, LogicSave saveModel) {
        if (logicModel == null)
            return;
        this.saveModel = saveModel;
        this.logicModel = logicModel;
        targetViewModels.clear();
        // Removes the old labels and cards; the card lists themselves are cleared only in
        // copyCard.
        removeAllViews();
        boolean isHaveSave = false;
        if (saveModel == null) {
            level = logicModel.level;
            copyCard();
        } else {
            level = saveModel.level;
            isHaveSave = true;
        }
        // Order matters: initRandomTargetCard reads the slot image views that initCard creates.
        initCard(isHaveSave);
        initRandomTargetCard(isHaveSave);

        // Observers of IntegerObserver6 receive the new level.
        NotifyManager.notifyObservers(IntegerObserver6.class, level);
    }

    public void playOkSound(){
        // Sound for a correct match that does not finish the round.
        SoundEffectManager.getInstance().playSound(1120);
    }
    public void playWrongSound(){
        // Sound for a drop that matched no slot.
        SoundEffectManager.getInstance().playSound(1119);
    }

    /**
     * 播放游戏成功音效
     */
    public void playGameSuccessSound(final String title, final String coverPath) {
        // Called after each match; checkFinish decides whether it was the last one.
        if (checkFinish()) {
            GyLog.e("游戏完成-----------level = " + level);
            ((TtsBaseActivity) getContext()).speakWord(title);
            // The popup's action shows the finish screen and restarts the timer. showFinishScreen
            // posts its work 100 ms later, so its onPause runs after this onStart.
            new FanPaiSuccessPopupwindow(((TtsBaseActivity) getContext()), coverPath, title, new FanPaiSuccessPopupwindow.TurnOverCallBack() {
                @Override
                public void doAction() {
                    showFinishScreen(title);
                    if (null != ruleTimeCallBack)
                        ruleTimeCallBack.onStart();
                }
            }).showAtLocation(((TtsBaseActivity) getContext()).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
            // The timer stays paused while the popup is shown, and the popup's action resumes it.
            if (null != ruleTimeCallBack)
                ruleTimeCallBack.onPause();
        } else {
            playOkSound();
            // The title is spoken 500 ms after the ok sound starts.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((TtsBaseActivity) getContext()).speakWord(title);
                }
            }, 500);
            new FanPaiSuccessPopupwindow(((TtsBaseActivity) getContext()), coverPath, title, new FanPaiSuccessPopupwindow.TurnOverCallBack() {
                @Override
                public void doAction() {
                    if (null != ruleTimeCallBack)
                        ruleTimeCallBack.onStart();
                }
            }).showAtLocation(((TtsBaseActivity) getContext()).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
            if (null != ruleTimeCallBack)
                ruleTimeCallBack.onPause();
        }


    }

    /**
     * Snapshots the level, the elapsed time and the state of every slot and draggable card; the
     * restore branch of initCard reads them back.
     */
    public void saveProgress(int time) {
        LogicSave save = new LogicSave();
        ArrayList<LogicModelSave> centerLogic = new ArrayList<>();
        ArrayList<LogicModelSave> logic = new ArrayList<>();
        save.level = level;
        // The key is the model id plus _logic. The lookup below uses the same key, so each model
        // keeps a single save that is updated in place.
        save.logicId = logicModel.id + "_logic";
        for (LogicViewModel model : centerViewModels) {
            LogicModelSave modelSave = new LogicModelSave();
            modelSave.cardModel = model.cardModel;
            modelSave.isFinish = model.isFinish;
            modelSave.isTarget = model.isTarget;
            // The LogicPoint object is stored as is, not copied.
            modelSave.point = model.point;
            modelSave.pos = model.pos;
            centerLogic.add(modelSave);
        }
        for (LogicViewModel model : viewModels) {
            LogicModelSave modelSave = new LogicModelSave();
            modelSave.cardModel = model.cardModel;
            modelSave.isFinish = model.isFinish;
            modelSave.isTarget = model.isTarget;
            modelSave.point = model.point;
            modelSave.pos = model.pos;
            logic.add(modelSave);
        }
        save.logic = logic;
        save.centerLogic = centerLogic;
        save.time = time;
        // Insert on the first save, update on later ones.
        LogicSave temp = LogicManager.getInstance().queryLogicMessage(logicModel.id + "_logic");
        if (temp == null) {
            LogicManager.getInstance().addLogicMessage(save);
        } else {
            LogicManager.getInstance().upDataMessage(save);
        }
    }

    /**
     * Shows the timeout dialog. Its button rebuilds a fresh round at logicModel.level and then
     * lets the caller reset its game time.
     */
    public void replay(final ReplayCallBack callBack) {
        new DialogGameTimeout(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                setData(logicModel, null);
                if (callBack != null) {
                    callBack.replayGameTime();
                }
            }
        }).showAtLocation(((TtsBaseActivity) getContext()).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Called after the replay rebuild.
     */
    public interface ReplayCallBack {
        void replayGameTime();
    }

    /**
     * Timer control: onPause runs when a success popup or the finish screen appears, and onStart
     * when a success popup's action runs.
     */
    public interface RuleTimeCallBack {
        void onPause();

        void onStart();
    }
}
