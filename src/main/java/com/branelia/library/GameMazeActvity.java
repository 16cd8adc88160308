/*
 * Runs a maze game screen that is started with a MazeModel in the intent. onCreate injects the
 * views, wires the three tool buttons and the maze view's listeners through initViews, then starts
 * a MazeLoadTask. loadMaze needs mazeGameModel to be set; it sizes the maze view to fit the
 * screen, resets the per-round tool flags and passes both models to the view. A tool whose status
 * is 1 is used at once. Otherwise it is first bought, with coins or through the VIP dialog, and a
 * runnable is passed along with the purchase. onDestroy can post a GameExitEvent and always
 * cancels the running task.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.model.GameExitEvent;
import com.branelia.network.api.GameToolApi;
import com.branelia.network.model.MazeModel;
import com.branelia.network.response.MazeGameResponse;
import com.branelia.util.DialogFactory;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ScaleUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.gamemaze.GyMazeGameView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import org.greenrobot.eventbus.EventBus;

public class GameMazeActvity extends TtsBaseActivity {


    /**
     * Both launchers put the maze under "extra0", and onCreate reads it back before initViews,
     * which depends on it for the tool prices.
     */
    @ResId(R.id.btn_back)
    private View btnClose;
    @ResId(R.id.mazeGameView)
    GyMazeGameView mMazeGameView;




    @ResId(R.id.tool_froze_time)
    private ImageView goToolBtnFirst;

    @ResId(R.id.tool_froze_time_price)
    private TextView goToolBtnFirstPrice;

    @ResId(R.id.tool_add_time)
    private ImageView goToolBtnSecond;

    @ResId(R.id.tool_add_time_price)
    private TextView goToolBtnSecondPrice;

    @ResId(R.id.tool_guide_way)
    private ImageView goToolBtnThird;

    @ResId(R.id.tool_guide_way_price)
    private TextView goToolBtnThirdPrice;

    @ResId(R.id.maze_arrows_top)
    ImageView mGoArrowTop;
    @ResId(R.id.maze_arrows_lift)
    ImageView mGoArrowLeft;
    @ResId(R.id.maze_arrows_bottom)
    ImageView mGoArrowBottom;
    @ResId(R.id.maze_arrows_right)
    ImageView mGoArrowRight;

    /**
     * Built once per activity and attached to the maze view in initViews.
     */
    private GyMazeGameView.GameListener mMazeGameListener = new GameMazeGameListener(this);


    /**
     * Coin icon decoded once by setPriceIcon and shared by all three price labels.
     */
    private BitmapDrawable mGuaMoneyIconDrawable;

    MazeModel mazeModel;
    MazeGameResponse mazeGameModel;
    /**
     * Set to the model's playTime by loadMaze; each useTool method refuses to act once it is 0 or
     * below.
     */
    int timeLeft;

    /**
     * Holds the single running MazeLoadTask so that startCountdown and onDestroy can cancel it.
     */
    private MazeLoadTask mMountTimeTask;

    /**
     * Per-round flags that disable the freeze and guide buttons after use; loadMaze clears both.
     */
    boolean toolFrozenTimeUsed = false;
    boolean toolGuideWayUsed = false;

    @Override
    protected void onResume() {
        super.onResume();

        paused =false;
    }

    /**
     * True between onPause and onResume.
     */
    private boolean paused =false;

    @Override
    protected void onPause() {
        super.onPause();

        paused =true;

    }


    /**
     * Must run after Injector.inject and after mazeModel is read, because it reads the injected
     * views and the model's prices. It ends with updateToolState so the buttons match the model's
     * status fields.
     */
    private void initViews() {
        btnClose.setOnClickListener(new MazeCloseClickListener(this));

        goToolBtnFirstPrice.setText("" + mazeModel.toolFrozeTimePrice);
        goToolBtnFirst.setOnClickListener(new MazeFirstControlClickListener(this));

        goToolBtnSecondPrice.setText("" + mazeModel.toolAddTimePrice);
        goToolBtnSecond.setOnClickListener(new MazeSecondControlClickListener(this));

        goToolBtnThirdPrice.setText("" + mazeModel.toolGuideWayPrice);
        goToolBtnThird.setOnClickListener(new MazeThirdControlClickListener(this));

        setPriceIcon(goToolBtnFirstPrice);
        setPriceIcon(goToolBtnSecondPrice);
        setPriceIcon(goToolBtnThirdPrice);

        mMazeGameView.setGameListener(mMazeGameListener);
        mMazeGameView.setGameStopListener(mGameStopListener);

        updateToolState();

    }


    /**
     * The leading 1 is the same constant passed to useGameTool. toolIndex is 1 for freeze, 2 for
     * add time and 3 for guide, matching the apply methods. The runnable and the price go to
     * BuyItemCallback.
     */
    void buyTool(int toolIndex, int price, Runnable runnable) {

        GameToolApi.bugGameTool(1, mazeModel.mazeId, toolIndex, new BuyItemCallback(this, runnable, price));

    }


    public static void start(Context context, MazeModel mazeModel) {
        Intent it = new Intent(context, GameMazeActvity.class);
        // The maze model must be Serializable, since onCreate reads it with getSerializableExtra.
        it.putExtra("extra0", mazeModel);
        ViewUtils.startActivityWithAnimation(context, it, LayoutOrientation.HORIZONTAL);
    }

    public static void startWithFlag(Context context, MazeModel mazeModel,
                                     boolean isLesson) {
        Intent it = new Intent(context, GameMazeActvity.class);
        it.putExtra("extra0", mazeModel);
        // Becomes postFinishEvent in onCreate, which defaults to false, so start() never posts
        // GameExitEvent.
        it.putExtra("extra1", isLesson);
        ViewUtils.startActivityWithAnimation(context, it, LayoutOrientation.HORIZONTAL);
    }

    /**
     * Builds the drawable lazily on the first call and scales it by ScaleUtils.getMaxScale(). For
     * example, a 40 px source with scale 1.5 becomes 60 px. Later calls reuse it and only place it
     * left of the text.
     */
    private void setPriceIcon(TextView textView) {
        if (mGuaMoneyIconDrawable == null) {
            Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.game_maze_icon_guabi);
            int width = (int) (source.getWidth() * ScaleUtils.getMaxScale());
            int height = (int) (source.getHeight() * ScaleUtils.getMaxScale());
            Bitmap bitmap = ImageUtils.resizeBitmap(source, width, height);
            mGuaMoneyIconDrawable = new BitmapDrawable(bitmap);
            mGuaMoneyIconDrawable.setTargetDensity(bitmap.getDensity());
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(mGuaMoneyIconDrawable, null, null, null);
    }


    /**
     * The -1 argument and the tool data are handed to the VIP dialog, with BuyItemClickListener
     * carrying the tool index, price and follow-up runnable.
     */
    private void buyVIP(int toolIndex, int price, Runnable runnable) {
        DialogFactory.showBuyVipDialog(this, -1,
                new BuyItemClickListener(this, toolIndex,
                        price, runnable));
    }

    /**
     * 加载一个新的迷宫
     * @param showAnmations 如果为true先重置迷宫记录
     */
    final void loadMaze(boolean showAnmations){
        // With no game data the method stops after a toast and leaves the view and the tool flags
        // untouched.
        if (mazeGameModel == null){
            showToast("迷宫游戏数据错误");
            return;
        }
        if (mGameStopListener !=null){

            mGameStopListener.hintAll();

        }
        if (showAnmations){
            mMazeGameView.resetRecord();
        }

        // A missing width resets both dimensions, so a 1620 by 1080 aspect ratio is assumed.
        if (mazeGameModel.mapWid<=0 ){//设置默认值
            mazeGameModel.mapWid =1620;
            mazeGameModel.mapHei =1080;
        }

        // The sizing keeps the map's aspect ratio. The value named maxHei ends up as the view
        // width and the value named width as its height. For example, with a 1080 screen height,
        // px_200 equal to 200 and a 1620x1080 map: maxHei is 880 and width is 1080*880/1620 = 586.
        // The view is therefore 880x586 unless 586 exceeds the screen width.
        int maxHei=AppEnvironment.screenHeight-(int)getResources().getDimension(R.dimen.px_200);

        int width = mazeGameModel.mapHei* maxHei/ mazeGameModel.mapWid;

        // When clamped, both sides shrink by the same factor. For example, with a 500 px screen
        // width, maxHei becomes 880*500/586 = 750 and width becomes 500.
        if (width > AppEnvironment.screenWidth){
            maxHei = maxHei * AppEnvironment.screenWidth/width;
            width = AppEnvironment.screenWidth;
        }


        ViewGroup.LayoutParams linearParams =mMazeGameView.getLayoutParams();
        linearParams.width=maxHei;
        linearParams.height=width;
        mMazeGameView.setLayoutParams(linearParams);


        // Each load restarts the timer from the full play time.
        timeLeft = mazeModel.playTime;


        mMazeGameView.setData(mazeModel,mazeGameModel);


        toolGuideWayUsed= toolFrozenTimeUsed=false;
        updateToolState();

        // Drops every pending post on the activity handler, so delayed work from the previous
        // round cannot act on the new maze.
        getHandler().removeCallbacksAndMessages(null);

    }

    /**
     * The price labels are hidden for tools whose status is 1. This is the same status that the
     * use methods treat as "use directly without buying".
     */
    final void updateToolState(){
        goToolBtnFirst.setEnabled(!toolFrozenTimeUsed);
        goToolBtnFirst.setImageResource(toolFrozenTimeUsed ? R.drawable.game_maze_tool_froze_time_use : R.drawable.game_maze_tool_froze_time_selector);

        goToolBtnThird.setEnabled(!toolGuideWayUsed);
        goToolBtnThird.setImageResource( toolGuideWayUsed? R.drawable.game_maze_tool_guide_way_use:R.drawable.game_maze_tool_guide_way_selector);

        //添加减时钟一直可以点击




        goToolBtnFirstPrice.setVisibility(mazeModel.toolFrozeTimeStatus == 1 ? View.INVISIBLE : View.VISIBLE);
        goToolBtnSecondPrice.setVisibility(mazeModel.toolAddTimeStatus == 1 ? View.INVISIBLE : View.VISIBLE);
        goToolBtnThirdPrice.setVisibility(mazeModel.toolGuideWayStatus == 1 ? View.INVISIBLE : View.VISIBLE);


    }

    /**
     * Freeze is bought when money is at least the price. For example, with money 30 and price 30
     * it goes to buyTool; with money 29 it goes to the VIP dialog. The same split applies in the
     * two methods below.
     */
    final void useToolFrozeTime() {
        if (timeLeft <= 0) {
            showToast("游戏已结束");
            return;
        }
        int price = mazeModel.toolFrozeTimePrice;
        if (mazeModel.toolFrozeTimeStatus == 1) {//状态为1时直接使用道具
            applyToolFrozeTime();
        } else {
            MazeInitRunnable runnable = new MazeInitRunnable(this);
            if (AppParams.getInstance().getAccount().getMoney() >= price) {
                buyTool(1, price, runnable);
            } else {
                buyVIP(1, price, runnable);
            }
        }
    }

    final void useToolAddTime() {
        if (timeLeft <= 0) {
            showToast("游戏已结束");
            return;
        }
        int price = mazeModel.toolAddTimePrice;
        if (mazeModel.toolAddTimeStatus == 1) {//状态为1时直接使用道具
            applyToolAddTime();
        } else {
            MazeUpdateRunnable runnable = new MazeUpdateRunnable(this);
            if (AppParams.getInstance().getAccount().getMoney() >= price) {
                buyTool(2, price, runnable);
            } else {
                buyVIP(2, price, runnable);
            }
        }
    }

    final void useToolGuideWay() {
        if (timeLeft <= 0) {
            showToast("游戏已结束");
            return;
        }
        int price = mazeModel.toolGuideWayPrice;
        if (mazeModel.toolGuideWayStatus == 1) {//状态为1时直接使用道具
            applyToolGuideWay();
        } else {
            MazeRefreshRunnable runnable = new MazeRefreshRunnable(this);
            if (AppParams.getInstance().getAccount().getMoney() >= price) {
                buyTool(3, price, runnable);
            } else {
                buyVIP(3, price, runnable);
            }
        }
    }

    /**
     * Asks the server to spend tool 1 on this maze. The result is handled by
     * GameMazeFreezeCallback, and the two methods below follow the same pattern for tools 2 and 3.
     */
    final void applyToolFrozeTime() {
        GameToolApi.useGameTool(1, mazeModel.mazeId, 1, new GameMazeFreezeCallback(this));
    }

    final void applyToolAddTime() {
        GameToolApi.useGameTool(1, mazeModel.mazeId, 2, new GameMazeAddTimeCallback(this));
    }

    final void applyToolGuideWay() {
        GameToolApi.useGameTool(1, mazeModel.mazeId, 3, new GameMazeGuideCallback(this));
    }




    public void onGameResult(boolean isWin) {

    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // setContentView must come before Injector.inject so the annotated view ids can be
        // resolved.
        setHideSystemUI(true);


        setContentView(R.layout.activity_game_maze);
        Injector.inject(this);

        // Replaces the field's default of 40 with the px_40 dimension.
        cellSize = getResources().getDimension(R.dimen.px_40);
        mazeModel = (MazeModel) getIntent().getSerializableExtra("extra0");
        postFinishEvent = getIntent().getBooleanExtra("extra1", false);
        initViews();

        startCountdown();
    }
    float cellSize = 40;
    float touchDownX = 0;
    float touchDownY =0;
    float touchX = 0;
    float touchY =0;


    /**
     * Field initializers run before onCreate, so this listener already exists when initViews
     * registers it.
     */
    private GyMazeGameView.GameItemStopListener mGameStopListener =new MazeItemStopListener(this);

    private boolean postFinishEvent = false;

    @Override
    protected void onDestroy() {

        // Only set when launched through startWithFlag with isLesson true.
        if (postFinishEvent) {
            EventBus.getDefault().post(new GameExitEvent());
        }


        // Cancels the task before the activity is torn down.
        cancelTask(mMountTimeTask);

        super.onDestroy();
    }




    /**
     * Cancelling first guarantees at most one MazeLoadTask runs at a time.
     */
    private void startCountdown() {
        cancelTask(mMountTimeTask);
        mMountTimeTask = new MazeLoadTask(this);
        mMountTimeTask.execute();
    }


}
