/*
 * Runs a timed logic game: a GyLogicView holds the board, and a handler counts down remainingTime
 * by posting clockTicker roughly every second. Three paid tools, freeze time, add time and guide
 * way, go through GameToolApi with item indices 1, 2 and 3. A tool marked as owned is consumed at
 * once; otherwise it is bought when the account balance covers the price, or a recharge dialog
 * opens. Server callbacks and listener classes receive this activity and change remainingTime,
 * frozen and guideWayActive, then call refreshToolViews to keep the clock, freeze overlay and tool
 * icons in step with those fields.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.event.IntegerObserver6;
import com.branelia.network.api.GameToolApi;
import com.branelia.network.model.LogicCardModel;
import com.branelia.network.model.LogicModel;
import com.branelia.util.DialogFactory;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogThinkLink;
import com.branelia.widget.gamelogic.GyLogicView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class GameLogicActivity extends TtsBaseActivity {
	// 背景布局
	@ResId(R.id.logic_layout)
	private ViewGroup logicLayout;
	// 返回按钮
	@ResId(R.id.btn_back)
	private ImageView backButton;
	// 额外按钮
	@ResId(R.id.btn_extra)
	private ImageView extraButton;
	// 传入的游戏数据
	private LogicModel intentModel;
	// 当前游戏数据
	LogicModel currentModel;
	/**
	 * Built in initViews and inserted at index 0 of logicLayout, so it is drawn behind the buttons
	 * and clock.
	 */
	GyLogicView logicView;
	// 卡片包含的数据
	private ArrayList<LogicCardModel> cardList = new ArrayList<LogicCardModel>();

	// 冻结时间的,道具
	@ResId(R.id.tool_froze_time)
	private ImageView frozeTimeButton;
	// 冻结时间的,价格
	@ResId(R.id.tool_froze_time_price)
	private TextView frozeTimePriceText;
	// 添加时间的,道具
	@ResId(R.id.tool_add_time)
	private ImageView addTimeButton;
	// 添加时间的,价格
	@ResId(R.id.tool_add_time_price)
	private TextView addTimePriceText;
	// 添加路径的,道具
	@ResId(R.id.tool_guide_way)
	private ImageView guideWayButton;
	// 添加路径的,价格
	@ResId(R.id.tool_guide_way_price)
	private TextView guideWayPriceText;
	// 时间
	@ResId(R.id.game_clock)
	private TextView clockText;
	// 冻结遮罩
	@ResId(R.id.game_clock_froze)
	private View frozeOverlay;

	// 做图层背景切换
	void setBackgroundLevel(int level) {
		// Levels 0, 1 and 2 choose one of three backgrounds; any other level leaves the current
		// background in place.
		switch (level) {
		case 0:
			logicLayout.setBackgroundResource(R.drawable.logic_bg1);
			break;
		case 1:
			logicLayout.setBackgroundResource(R.drawable.logic_bg2);
			break;
		case 2:
			logicLayout.setBackgroundResource(R.drawable.logic_bg3);
			break;
		default:
			break;
		}
	}

	/**
	 * Seconds left on the clock, first set from the model's playtime.
	 */
	int remainingTime;
	// 冻结布尔值
	boolean frozen = false;
	// 路径布尔值
	boolean guideWayActive = false;

	/**
	 * True between onPause and onResume.
	 */
	boolean paused = false;

	/**
	 * 购买道具
	 */
	final void purchaseTool(int itemIndex, int price, Runnable action) {
		// The callback keeps the price and the action, and the item index says which tool the
		// server sells.
		GameToolApi.bugGameTool(currentModel.gametype, currentModel.id,
				itemIndex, new GameLogicPurchaseCallback(this, action, price));
	}

	public static void start(Context context, LogicModel model) {
		Intent intent = new Intent(context, GameLogicActivity.class);
		intent.putExtra("logic_model", model);
		ViewUtils.startActivityWithAnimation(context, intent,
				LayoutOrientation.HORIZONTAL);
	}

	private void showRechargeDialog(int itemIndex, int price, Runnable action) {
		// The listener keeps the same index, price and action, so a purchase can proceed after the
		// recharge dialog.
		DialogFactory.showBuyVipDialog(GameLogicActivity.this, -1,
				new GameLogicBuyClickListener(this, itemIndex, price, action));
	}

	public void stopMediaPlayer() {
		// Restarts the round: the clock goes back to the full playtime and both tool flags clear
		// before the views redraw.
		remainingTime = currentModel.playtime;
		guideWayActive = false;
		frozen = false;
		refreshToolViews();
		// Removing every pending message first keeps a single ticker chain running, so the
		// countdown never runs double speed.
		getHandler().removeCallbacksAndMessages(null);
		getHandler().postDelayed(clockTicker, 1000);
	}

	// 刷新时间和道具状态
	final void refreshToolViews() {
		// Shows minutes and seconds padded to two digits; 125 seconds reads "02:05".
		clockText.setText(String.format("%02d:%02d", remainingTime / 60,
				remainingTime % 60));
		// INVISIBLE rather than GONE, so the overlay keeps its layout space while hidden.
		frozeOverlay.setVisibility(frozen ? View.VISIBLE : View.INVISIBLE);
		frozeTimeButton
				.setImageResource(frozen ? R.drawable.game_maze_tool_froze_time_use
						: R.drawable.game_maze_tool_froze_time_selector);
		guideWayButton
				.setImageResource(guideWayActive ? R.drawable.game_maze_tool_guide_way_use
						: R.drawable.game_maze_tool_guide_way_selector);
	}

	private IntegerObserver6 lifecycleObserver = new GameLogicIntegerListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logic);
		// The observer is registered with the base activity, which unregisters it automatically.
		addAutoUnregisterObserver(lifecycleObserver);
		Injector.inject(this);
		initViews();
		guideWayActive = false;
		frozen = false;
		refreshToolViews();
		getHandler().removeCallbacksAndMessages(null);
		// The first tick is queued one second after creation.
		getHandler().postDelayed(clockTicker, 1000);
	}

	@Override
	protected void onDestroy() {
		// Progress is saved with the current remaining seconds before the base class tears down.
		logicView.saveProgress(remainingTime);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}


	/**
	 * 初始化
	 */
	private void initViews() {
		backButton.setOnClickListener(new GameLogicCloseListener(this));
		extraButton.setOnClickListener(new GameLogicActionListener(this));
		// 获取传递的数据
		Intent intent = getIntent();
		// With no extras, both models stay null and no cards are loaded.
		if (intent.getExtras() != null) {
			intentModel = (LogicModel) intent
					.getSerializableExtra("logic_model");
			if (intentModel != null) {
				cardList.addAll(intentModel.cardlist);
			}
			currentModel = intentModel;
		}
		// Each card's word audio is cached and its cover image preloaded before play begins.
		for (int i = 0; i < cardList.size(); i++) {
			// 做缓存mp3
			cacheWordMp32(cardList.get(i).title);
			// 预加载所有图片
			ImageProxy.loadImage(cardList.get(i).coverpath, null, null);
		}
		logicView = new GyLogicView(GameLogicActivity.this,
				new GameLogicRuleTimeCallback(this));
		remainingTime = currentModel.playtime;
		setBackgroundLevel(intentModel.level);
		logicView.setData(intentModel, null);
		logicLayout.addView(logicView, 0);
		// 冻结时间价格
		frozeTimePriceText.setText("" + intentModel.tooltimeprice);
		frozeTimeButton.setOnClickListener(new GameLogicStartListener(this));
		// 添加时间价格
		addTimePriceText.setText("" + currentModel.tooldelayprice);
		addTimeButton.setOnClickListener(new GameLogicSecondActionListener(this));
		// 路径价格
		guideWayPriceText.setText("" + currentModel.toollineprice);
		guideWayButton.setOnClickListener(new GameLogicNextListener(this));
	}

	/**
	 * 计时任务
	 */
	Runnable clockTicker = new GameLogicCountdownRunnable(this);

	/**
	 * 使用定格
	 */
	final void useFrozeTime() {
		if (remainingTime <= 0) {
			showToast("游戏已结束");
			return;
		}
		// Reading the price before the branch lets the same value go to both the purchase call and
		// the recharge dialog.
		int price = currentModel.tooltimeprice;
		// Status 1 means the player already owns the tool, so it is consumed without buying.
		if (currentModel.tooltimestatus == 1) {
			// 已拥有该道具,直接使用
			consumeFrozeTimeTool();
		} else {
			// 购买
			Runnable action = new GameLogicDelayedRunnable(this);
			// A balance equal to the price is enough; with price 10 and balance 10, the tool is
			// bought directly.
			if (AppParams.getInstance().getAccount().getMoney() >= price) {
				// 自己币够
				purchaseTool(1, price, action);
			} else {
				// 充值
				showRechargeDialog(1, price, action);
			}
		}
	}

	/**
	 * 使用追加
	 */
	final void useAddTime() {
		if (remainingTime <= 0) {
			showToast("游戏已结束");
			return;
		}
		int price = currentModel.tooldelayprice;
		// Same own, buy or recharge flow as useFrozeTime, with item index 2 for the add-time tool.
		if (currentModel.tooldelaystatus == 1) {
			// 已拥有该道具,直接使用
			consumeAddTimeTool();
		} else {
			// 购买
			Runnable action = new GameLogicUpdateRunnable(this);
			if (AppParams.getInstance().getAccount().getMoney() >= price) {
				// 自己币够
				purchaseTool(2, price, action);
			} else {
				// 充值
				showRechargeDialog(2, price, action);
			}
		}
	}

	/**
	 * 使用指南
	 */
	final void useGuideWay() {
		if (remainingTime <= 0) {
			showToast("游戏已结束");
			return;
		}
		int price = currentModel.toollineprice;
		// Same flow again, with item index 3 for the guide-way tool.
		if (currentModel.toollinestatus == 1) {
			// 已拥有该道具,直接使用
			consumeGuideWayTool();
		} else {
			// 购买
			Runnable action = new GameLogicRefreshRunnable(this);
			if (AppParams.getInstance().getAccount().getMoney() >= price) {
				// 自己币够
				purchaseTool(3, price, action);
			} else {
				// 充值
				showRechargeDialog(3, price, action);
			}
		}
	}

	/**
	 * 冻结计时
	 */
	final void startFreeze() {
		// Only the ticker is removed, so the clock stops while other handler messages stay queued.
		getHandler().removeCallbacks(clockTicker);
		frozen = true;
		// Clearing the owned status means the next freeze has to be bought again.
		currentModel.tooltimestatus = 0;
		refreshToolViews();
	}

	/**
	 * 恢复计时
	 */
	final void endFreeze() {
		frozen = false;
		refreshToolViews();
		// Counting resumes one second after the freeze ends.
		getHandler().postDelayed(clockTicker, 1000);
	}

	/**
	 * 消耗定格道具
	 */
	final void consumeFrozeTimeTool() {
		// Each consume call passes the same item index as its purchase path, so the server sees a
		// matching tool.
		GameToolApi.useGameTool(currentModel.gametype, currentModel.id, 1,
				new GameLogicToolTimeCallback(this));
	}

	/**
	 * 消耗追加道具
	 */
	final void consumeAddTimeTool() {
		GameToolApi.useGameTool(currentModel.gametype, currentModel.id, 2,
				new GameLogicToolDelayCallback(this));
	}

	/**
	 * 消耗指南道具
	 */
	final void consumeGuideWayTool() {
		GameToolApi.useGameTool(currentModel.gametype, currentModel.id, 3,
				new GameLogicToolHintCallback(this));
	}

	public void resetGuideWay() {
		// Only the guide way state and icon are reset here.
		guideWayActive = false;
		guideWayButton
				.setImageResource(R.drawable.game_maze_tool_guide_way_selector);
	}

	/**
	 * 游戏内的说明
	 */
	final void showThinkDialog() {
		// Sets the frozen flag without stopping the ticker or calling refreshToolViews.
		frozen = true;
		DialogThinkLink th = new DialogThinkLink(this, 1,
				new GameLogicThinkLinkCallback(this));
		th.setContent("", "");
		th.showAtLocation(getWindow().getDecorView().getRootView(),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * 打开对话框
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The "show_logicdialog" preference defaults to false, so the help dialog appears on the
		// first window focus and is then marked as shown so it does not appear again.
		if (hasFocus && !SharedPreferencesUtils.getBoolean("show_logicdialog", false)) {
			showThinkDialog();
			SharedPreferencesUtils.putBoolean("show_logicdialog", true);
		}
	}
}
