/*
 * Runs a timed card-matching board. Each card in the passed LinkUpModel is duplicated to form a
 * pair, then shuffled and laid out as image views in three rows. Card clicks go to
 * TurnOverCardClickListener, and flips and hides run through animation listener helpers. A match
 * hides both cards, shows a popup and speaks the word. A countdown in `second` is driven by a
 * Runnable posted on the activity handler, and stopMediaPlayer redraws the clock, freeze overlay
 * and tool icons from shared fields. On destroy, the card flags, face-up count and remaining time
 * go back into the model, which is saved through LinkUpManager.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.manager.LinkUpManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.api.GameToolApi;
import com.branelia.network.model.LinkUpModel;
import com.branelia.network.model.TurnOverModel;
import com.branelia.util.DialogFactory;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogGameFinish1;
import com.branelia.widget.DialogGameTimeout;
import com.branelia.widget.FanPaiSuccessPopupwindow;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * 游戏描述：点击匹配卡牌
 */
public class GameTurnOverActivity extends TtsBaseActivity {
    //返回
    @ResId(R.id.btn_back)
    private ImageView backImgv;

    //游戏模型
    LinkUpModel linkUpModel;

    /**
     * After initViews this refers to the same object as linkUpModel. It supplies tool prices,
     * free-use statuses, the game type and id for tool requests, and the playtime used on restart.
     */
    LinkUpModel initialModel;

    /**
     * setupBoard fills these rows by card index: 0–3 go in the first, 4–7 in the second and 8–11
     * in the third.
     */
    @ResId(R.id.turnoverlayout1)
    private LinearLayout turnoverlayout1;
    @ResId(R.id.turnoverlayout2)
    private LinearLayout turnoverlayout2;
    @ResId(R.id.turnoverlayout3)
    private LinearLayout turnoverlayout3;

    /**
     * After initViews this holds both copies of every pair. Index i always matches gameviewlist
     * index i once setupBoard has run.
     */
    ArrayList<TurnOverModel> cardlist = new ArrayList<TurnOverModel>();//卡片列表
    //许多View的集合
    private ArrayList<ImageView> gameviewlist = new ArrayList<ImageView>();
    boolean IsLong = false;
    boolean IsLongNext = false;
    /**
     * When true, setupBoard keeps the stored card order and initViews skips duplicating cards.
     * outOfTime sets it to false before a restart so the new board is reshuffled.
     */
    boolean isReplay = false;
    /**
     * Word id of the pair marked by the hint tool, or null when no hint is active. useLineTool
     * does nothing while it is set, and a match of that word or a restart clears it.
     */
    String hintWordId;
    //工具 冻结时间
    @ResId(R.id.tool_froze_time)
    private ImageView tool_froze_time;
    @ResId(R.id.tool_froze_time_price)
    private TextView tool_froze_time_price;
    //工具 增加时间
    @ResId(R.id.tool_add_time)
    private ImageView tool_add_time;
    @ResId(R.id.tool_add_time_price)
    private TextView tool_add_time_price;
    //工具导航路线
    @ResId(R.id.tool_guide_way)
    private ImageView tool_guide_way;
    @ResId(R.id.tool_guide_way_price)
    private TextView tool_guide_way_price;
    //时钟
    @ResId(R.id.game_clock)
    private TextView game_clock;
    /**
     * Overlay shown only while time_is_frozening is true.
     */
    @ResId(R.id.game_clock_froze)
    private View game_clock_froze;
    /**
     * Picks the hint tool icon. It is set false on every board setup and when a card marked as
     * hinted is matched.
     */
    boolean guide_way_is_using = false;
    //倒数剩余秒数
    int second;
    /**
     * Shared by the freeze tool and onCardsMatched. It controls the freeze overlay and the freeze
     * tool icon.
     */
    boolean time_is_frozening = false;
    /**
     * The match-success popup. outOfTime dismisses it before showing the timeout dialog, so the
     * two never overlap.
     */
    private FanPaiSuccessPopupwindow popupWindow = null;
    //计时器相关
    boolean isPause = false;

    /**
     * Timer step posted on the handler. setupBoard removes every pending callback before posting
     * it again, so a restart does not leave an old tick queued.
     */
    Runnable runnable = new TurnOverTimerTask(this);

    /**
     * Redraws the clock and tool state from fields. The clock shows `second` as mm:ss: for example
     * 125 gives 125/60 = 2 and 125%60 = 5, shown as 02:05.
     */
    final void stopMediaPlayer() {
        String time = String.format("%02d",second / 60) + ":" + String.format("%02d",second % 60);
        game_clock.setText(time);
        game_clock_froze.setVisibility(time_is_frozening ? View.VISIBLE : View.INVISIBLE);
        tool_froze_time.setImageResource(time_is_frozening ? R.drawable.game_maze_tool_froze_time_use : R.drawable.game_maze_tool_froze_time_selector);
        tool_guide_way.setImageResource(guide_way_is_using ? R.drawable.game_maze_tool_guide_way_use : R.drawable.game_maze_tool_guide_way_selector);
    }

    /**
     * While true, setupBoard clears isFinish, isTurn and isCurTurn on every card as it rebuilds.
     */
    boolean restarting;

    /**
     * False rebuilds the board from initialModel.playtime with a fresh shuffle and no hint. True
     * closes any success popup and shows the timeout dialog.
     */
    void outOfTime(boolean showRstOrConfirm) {
        if(!showRstOrConfirm){
            //重来
            restarting = true;
            isReplay = false;
            hintWordId = null;
            setupBoard(false);
        }else{
            //确定
            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
                popupWindow = null;
            }

            new DialogGameTimeout(this,new TurnOverRevealClickListener(this)).showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Sends a purchase request for the tool under this game's type and id.
     * TurnOverPurchaseCallback receives the price and the runnable to run after the purchase.
     */
    void purchaseTool(final int toolId,final int price,final Runnable runnable){
        GameToolApi.bugGameTool(initialModel.gametype, initialModel.linkupid, toolId, new TurnOverPurchaseCallback(this, runnable, price));
    }

    /**
     * 启动游戏界面
     *
     * @param activity
     * @param model
     */
    public static void start(Context activity, LinkUpModel model) {
        Intent intent = new Intent(activity, GameTurnOverActivity.class);
        // initViews reads the model back from this same "linkup_model" extra.
        intent.putExtra("linkup_model", model);

        ViewUtils.startActivityWithAnimation(activity, intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * Word ids of the two cards most recently turned face up. resetUnmatchedCards uses them to
     * find which cards to flip back.
     */
    String previousWordId;
    String currentWordId;
    /**
     * Counts cards turned face up in the current turn. setupBoard sets it to 1 when it restores a
     * card with isTurn, and a match or reset sets it back to 0.
     */
    int frontCount; //翻过来的牌记数
    /**
     * Plays game_turnover_anim1 and hands the target drawable id and url to
     * TurnOverFlipAnimationListener. resetUnmatchedCards passes a null url together with a
     * drawable id.
     */
    void flipCard(final ImageView imageView, int imageId, String url) {
        Animation itemanim2 = AnimationUtils.loadAnimation(this, R.anim.game_turnover_anim1);
        itemanim2.setAnimationListener(new TurnOverFlipAnimationListener(this, url, imageView, imageId));

        imageView.startAnimation(itemanim2);
        GyLog.e("执行动画翻转");
    }


    /**
     * Sets time_is_frozening, the same flag the freeze tool uses, and redraws the clock area.
     */
    final void onCardsMatched(final String sourceWord){
        //按中了 不需要倒计时
        time_is_frozening = true;
        stopMediaPlayer();


        // Clearing the hint here lets useLineTool be used again, since it returns early while
        // hintWordId is set.
        if(sourceWord.equals(hintWordId)){
            hintWordId = null;
        }
        //弹出配对成功窗口
        for (int i = 0; i < cardlist.size(); i++) {
            if (sourceWord.equals(cardlist.get(i).wordid)) {
                TurnOverModel model = cardlist.get(i);

                popupWindow = new FanPaiSuccessPopupwindow(this, model.coverpath, model.wordtitle, new TurnOverFanPaiCallback(this));
                popupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
                break;
            }
        }

        String msg = null;
        //设置本轮对应的卡片位false
        for (int i = 0; i < cardlist.size(); i++) {
            if (sourceWord.equals(cardlist.get(i).wordid)) {
                TurnOverModel model = cardlist.get(i);
                if(model.isHint){
                    guide_way_is_using = false;
                    tool_guide_way.setImageResource(guide_way_is_using ? R.drawable.game_maze_tool_guide_way_use : R.drawable.game_maze_tool_guide_way_selector);
                }
                msg = model.wordtitle;
                model.isFinish = true;
                // This relies on gameviewlist index i being the view of cardlist index i.
                final ImageView view = gameviewlist.get(i);
                Animation itemanim2 = AnimationUtils.loadAnimation(this, R.anim.turnover_itemgone_anim);

                itemanim2.setAnimationListener(new TurnOverHideAnimationListener(this, view));

                view.startAnimation(itemanim2);
            }
            frontCount =  0;
            cardlist.get(i).isCurTurn = false;
            cardlist.get(i).isTurn = false;
        }
        GyLog.e("mFrontCount----------" + frontCount);
        // Speaks the matched word's title only if a card with that word was found.
        this.findWordLocally(msg);
    }

    private void requesttoolwithmoney(int toolid,int money,Runnable runnable) {
        // Used when the balance is below the price. The dialog listener gets the tool id, price
        // and the runnable that applies the tool.
        DialogFactory.showBuyVipDialog(this, -1, new TurnOverBuyClickListener(this, toolid, money, runnable));
    }

    private void findWordLocally(String msg) {
        if (msg != null) {
            speakWord(msg);

        }
    }

    /**
     * Rebuilds the board from cardlist. Shuffling happens before any view is created, so
     * gameviewlist index i always pairs with cardlist index i; onCardsMatched, showHint and
     * resetUnmatchedCards rely on this.
     */
    final void setupBoard(boolean ignoreReplay){
        // A replay keeps the saved order, so restored isTurn and isFinish flags stay on the same
        // positions.
        if (!this.isReplay) {
            Collections.shuffle(cardlist);
        }
        turnoverlayout1.removeAllViews();
        turnoverlayout2.removeAllViews();
        turnoverlayout3.removeAllViews();
        gameviewlist.clear();

        for (int i = 0; i < cardlist.size(); i++) {
            final TurnOverModel model = cardlist.get(i);
            // On restart, every card's flags are cleared so the rebuilt board starts fully
            // face-down.
            if(restarting){

                model.isFinish = false;
                model.isTurn = false;
                model.isCurTurn = false;

            }
            GyLog.e("cardlist.....coverurl",model.coverpath);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.px_206), (int) getResources().getDimension(R.dimen.px_206)));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Spacer of px_30 placed before each card in its row.
            View v = new View(this);
            v.setLayoutParams(new ViewGroup.LayoutParams(
                    (int) getResources().getDimension(R.dimen.px_30),
                    (int) getResources().getDimension(R.dimen.px_30)));


            // INVISIBLE keeps a finished card's space in the row. A card saved face-up gets its
            // cover reloaded and restores currentWordId with frontCount = 1. A hinted card gets
            // the hint drawable, and any other card gets the card back.
            if(model.isFinish){
                imageView.setVisibility(View.INVISIBLE);
            }else if(model.isTurn){
                ImageLoader.getInstance().displayImage(model.coverpath, imageView, new TurnOverImageLoadListener(this, model, imageView));


                currentWordId = model.wordid;
                frontCount = 1;
            }else if(model.wordid.equals(hintWordId)){
                imageView.setImageResource(R.drawable.ccc_hint);
            }else{
                imageView.setImageResource(R.drawable.turnover_itembg);
            }

            // A card at index 12 or higher gets no row but is still added to gameviewlist.
            if (i < 4) {
                turnoverlayout1.addView(v);
                turnoverlayout1.addView(imageView);
            } else if (i < 8) {
                turnoverlayout2.addView(v);
                turnoverlayout2.addView(imageView);
            } else if (i < 12) {
                turnoverlayout3.addView(v);
                turnoverlayout3.addView(imageView);
            }
            gameviewlist.add(imageView);
        }

        // Listeners are attached after every view exists. Each listener holds its card model, not
        // an index.
        for (int i = 0; i < gameviewlist.size(); i++) {
            final TurnOverModel model = cardlist.get(i);
            gameviewlist.get(i).setOnClickListener(new TurnOverCardClickListener(this, model));
        }

        // Only initViews passes true. As assigned in initViews, both fields refer to the same
        // model, so both branches read the same playtime.
        if (ignoreReplay) {
            second = linkUpModel.playtime;
        } else {
            second = initialModel.playtime;
        }

        // Tool states are reset, the display is redrawn, and pending handler work is cancelled
        // before the first tick is posted one second later.
        guide_way_is_using = false;
        time_is_frozening = false;
        stopMediaPlayer();
        getHandler().removeCallbacksAndMessages(null);
        getHandler().postDelayed(runnable, 1000);
    }

    private void initViews() {
        // 返回
        backImgv.setOnClickListener(new TurnOverCloseClickListener(this));

        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            // The model arrives through start(). initialModel is pointed at the same object.
            linkUpModel = (LinkUpModel) intent.getSerializableExtra("linkup_model");
            initialModel = linkUpModel;
            if (linkUpModel != null) {
                cardlist.addAll(linkUpModel.cardlist);
            }



        }
        // Each source card gets a copy with the same title, cover and word id. For example, 6
        // source cards become 12 entries, enough for three rows of four. `size` is read before the
        // loop so the appended copies are not copied again. Audio and the cover image are
        // preloaded once per source card.
        if (!isReplay) {
            // 每张卡片复制一张作为配对
            int size = cardlist.size();
            for (int i = 0; i< size; i++) {
                TurnOverModel cardModel = new TurnOverModel();
                cardModel.wordtitle = cardlist.get(i).wordtitle;
                cardModel.coverpath = cardlist.get(i).coverpath;
                cardModel.wordid = cardlist.get(i).wordid;
                cardlist.add(cardModel);
                cacheWordMp32(cardlist.get(i).wordtitle);
                ImageProxy.loadImage(cardlist.get(i).coverpath, null, null);

            }
        }else{
            for (int i = 0; i< cardlist.size(); i++) {
                ImageProxy.loadImage(cardlist.get(i).coverpath, null, null);
            }
        }

        //时间冻结工具
        tool_froze_time_price.setText(""+initialModel.tooltimeprice);
        // Freeze tool, handled by useTimeTool through this listener.
        tool_froze_time.setOnClickListener(new TurnOverPrimaryButtonListener(this));

        //增加时间工具
        tool_add_time_price.setText(""+initialModel.tooldelayprice);
        // Add-time tool, handled by useDelayTool through this listener.
        tool_add_time.setOnClickListener(new TurnOverSecondButtonListener(this));

        //导航路线工具
        tool_guide_way_price.setText(""+initialModel.toollineprice);
        // Hint tool, handled by useLineTool through this listener.
        tool_guide_way.setOnClickListener(new TurnOverHintClickListener(this));
        setupBoard(true);
    }

    /**
     * Tool id 1 (freeze). It refuses once the clock reaches 0. A status of 1 uses the tool without
     * buying. Otherwise the balance decides: with a price of 20 and a balance of 15, the buy
     * dialog opens instead of the purchase.
     */
    final void useTimeTool(){
        if(second <= 0){
            showToast("游戏已结束");
            return;
        }
        final int toolid = 1;
        //时间冻结住
        int toolmoney = initialModel.tooltimeprice;

        int toolFreeTimes = initialModel.tooltimestatus;

        if(toolFreeTimes==1){
            applyFreeTimeTool();
            return;
        }

        TurnOverFreeTimeToolRunnable runnable = new TurnOverFreeTimeToolRunnable(this);
        int longvidou = AppParams.getInstance().getAccount().getMoney();
        if (longvidou >= toolmoney) {
            purchaseTool(toolid, toolmoney, runnable);

        } else {
            requesttoolwithmoney(toolid, toolmoney, runnable);

        }
    }

    /**
     * Tool id 2 (add time). It follows the same free, purchase or buy-dialog choice as
     * useTimeTool, using the delay price and status.
     */
    final void useDelayTool(){
        if(second <= 0){
            showToast("游戏已结束");
            return;
        }

        int toolid = 2;
        //增加时间
        int toolmoney = initialModel.tooldelayprice;
        int toolFreeTimes = initialModel.tooldelaystatus;

        if(toolFreeTimes==1){ //isCanUse
            applyFreeDelayTool();
            return;
        }

        TurnOverFreeDelayToolRunnable runnable = new TurnOverFreeDelayToolRunnable(this);
        int longvidou = AppParams.getInstance().getAccount().getMoney();
        if (longvidou >= toolmoney) {
            purchaseTool(toolid, toolmoney, runnable);

        } else {
            requesttoolwithmoney(toolid, toolmoney, runnable);

        }
    }

    /**
     * Tool id 3 (hint). It also returns silently while a hint is already shown.
     */
    final void useLineTool(){
        if(second <= 0){
            showToast("游戏已结束");
            return;
        }

        if(hintWordId != null){
            return;
        }
        //导航路线
        int toolid = 3;

        //导航路线
        int toolmoney = initialModel.toollineprice;
        int toolFreeTimes = initialModel.toollinestatus;

        if(toolFreeTimes==1){
            applyFreeLineTool();
            return;
        }

        TurnOverFreeLineToolRunnable runnable = new TurnOverFreeLineToolRunnable(this);
        int longvidou = AppParams.getInstance().getAccount().getMoney();
        if (longvidou >= toolmoney) {
            purchaseTool(toolid, toolmoney, runnable);

        } else {
            requesttoolwithmoney(toolid, toolmoney, runnable);

        }
    }

    /**
     * The free-use ids 1, 2 and 3 match the ids sent by the purchase path for the same tools.
     */
    final void applyFreeTimeTool(){
        GameToolApi.useGameTool(initialModel.gametype, initialModel.linkupid, 1, new TurnOverToolTimeCallback(this));
    }

    final void applyFreeDelayTool(){
        GameToolApi.useGameTool(initialModel.gametype, initialModel.linkupid, 2, new TurnOverDelayToolCallback(this));
    }

    final void applyFreeLineTool(){
        GameToolApi.useGameTool(initialModel.gametype, initialModel.linkupid, 3, new TurnOverLineToolCallback(this));
    }

    /**
     * If a card is face up, the hint marks the other card with that card's word. Otherwise a
     * random card that is neither face-up nor finished is chosen, and both cards with its word get
     * the hint drawable. In either case isHint is set on every marked card.
     */
    final void showHint(){
        TurnOverModel model = null;
        boolean found = false;
        for (int j=0;j<cardlist.size();j++){
            if(cardlist.get(j).isTurn){
                model = cardlist.get(j);
                model.isHint = true;
                hintWordId = model.wordid;
                found = true;
                break;
            }
        }
        if(!found){
            ArrayList<TurnOverModel> sampleList = new ArrayList<>();
            for (int j=0;j<cardlist.size();j++){
                if(!cardlist.get(j).isTurn){
                    if(!cardlist.get(j).isFinish){
                        sampleList.add(cardlist.get(j));
                    }
                }
            }
            hintWordId = sampleList.get(new Random().nextInt(sampleList.size())).wordid;
            for (int j = 0; j < cardlist.size(); j++) {
                if (cardlist.get(j).wordid.equals(hintWordId)) {
                    gameviewlist.get(j).setImageResource(R.drawable.ccc_hint);
                    cardlist.get(j).isHint = true;
                }
            }
        }else{
            for (int j = 0; j < cardlist.size(); j++) {
                if(cardlist.get(j)== model){
                    // Skips the face-up card so its shown cover is not replaced by the hint
                    // drawable.
                    continue;
                }
                if (cardlist.get(j).wordid.equals(model.wordid)) {
                    gameviewlist.get(j).setImageResource(R.drawable.ccc_hint);
                    cardlist.get(j).isHint = true;
                }
            }
        }


    }

    /**
     * True only if every card is finished, and also true for an empty list.
     */
    final boolean isAllFinished(){
        boolean ok = true;
        for(int i=0;i<cardlist.size();i++){
            if(!cardlist.get(i).isFinish){
                ok = false;
                break;
            }
        }

        return  ok;
    }

    final void playCorrectSound(){
        SoundEffectManager.getInstance().playSound(1118);
    }

    final void scheduleNextStep(){
        // Runs TurnOverFinishSoundRunnable after a 300 ms delay.
        getHandler().postDelayed(new TurnOverFinishSoundRunnable(this), 300);
    }

    final void showFinishDialog(){
        new DialogGameFinish1(this, new TurnOverDismissListener(this)).showAtLocation(getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Flips back, to the hint drawable or the card back, each face-up card (isCurTurn) whose word
     * is one of the two last turned. It then clears the turn flags on every card and zeroes
     * frontCount.
     */
    final  void resetUnmatchedCards(){
        for (int i = 0; i < cardlist.size(); i++) {
            TurnOverModel model = cardlist.get(i);
            String id_curr = model.wordid;
            //自动翻牌
            if (id_curr.equals(previousWordId) || id_curr.equals(currentWordId)) {

                if(model.isCurTurn){
                    final ImageView view = gameviewlist.get(i);
                    if(model.wordid.equals(hintWordId)){
                        flipCard(view, R.drawable.ccc_hint, null);
                    }else{
                        flipCard(view, R.drawable.turnover_itembg, null);
                    }

                    GyLog.e("word2--", previousWordId, "----word1----", currentWordId,"----word----",id_curr);
                }


            }
            model.isCurTurn = false;
            model.isTurn = false;
        }
        frontCount = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_turnover);
        // Views must be injected before initViews, which sets listeners and text on them.
        Injector.inject(this);
        initViews();
        stopMediaPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set while the activity is paused and cleared on resume.
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves both copies of every card with their flags, the face-up count and the remaining
        // seconds. The model is added if LinkUpManager has nothing stored for this id, and updated
        // otherwise.
        linkUpModel.cardlist = cardlist;
        linkUpModel.mFrontCount = frontCount;
        linkUpModel.playtime = second;
        if (LinkUpManager.getInstance().queryLinkUpMessage(linkUpModel.linkupid) == null) {
            LinkUpManager.getInstance().addLinkUpMessage(linkUpModel);
        } else {
            LinkUpManager.getInstance().upDataMessage(linkUpModel);
        }
    }


}
