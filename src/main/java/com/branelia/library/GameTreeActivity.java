/*
 * Runs a tree game on top of TreeGameBaseActivity, handing it the picture groups, location groups,
 * card list, cover path and id from the TreeModel in the intent, along with a GyTreeView as the
 * game view and a help button. A preference flag kept per account, per user and per tree is
 * cleared on the first open and set again by replayGame. When the activity is launched through
 * launchWithFlag with showIntro true, leaving the game posts a GameExitEvent on the default
 * EventBus.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.branelia.AppParams;
import com.branelia.model.GameExitEvent;
import com.branelia.network.model.JigsawModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.gametree.GyGameBaseViewTree;
import com.branelia.widget.gametree.GyTreeView;
import com.branelia.widget.gametree.TreeLoactionsGroupModel;
import com.branelia.widget.gametree.TreeModel;
import com.branelia.widget.gametree.TreePicGroupModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class GameTreeActivity extends TreeGameBaseActivity {

	private String prefKey;
	private TreeModel treeModel;
	private boolean showIntro = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both extras are read before super.onCreate, so treeModel and showIntro are already set
		// when the base onCreate runs; a missing model shows a toast instead.
		treeModel = (TreeModel) getIntent().getSerializableExtra("extra0");
		showIntro = getIntent().getBooleanExtra("extra1", false);
		
		if (treeModel == null) {
			showToast(StringUtils.getStringRes(R.string.app_str1019));
		} else {
			super.onCreate(savedInstanceState);

			StringBuffer buffer = new StringBuffer("game_tree_").append(AppParams.getInstance().getAccountId()).append("_");
			// Key example: account 7, user 9 and tree 4 give "game_tree_7_9_4"; an absent key
			// reads as true.
			prefKey = buffer.append(AppParams.getInstance().getUserId()).append("_").append(treeModel.treeId).toString();

			if (SharedPreferencesUtils.getBoolean(prefKey, true)) {
				SharedPreferencesUtils.putBoolean(prefKey, false);
				bindButtons();
			}
		}
	}

	/**
	 * A plain launch leaves out extra1, so showIntro reads false and no exit event is posted.
	 */
	public static void launch(Context activity, TreeModel param) {
		Intent intent = new Intent(activity, GameTreeActivity.class);
		intent.putExtra("extra0", param);

		ViewUtils.startActivityWithAnimation(activity, intent, LayoutOrientation.HORIZONTAL);
	}
	
	public static void launchWithFlag(Context activity, TreeModel param, boolean showIntro) {
		Intent intent = new Intent(activity, GameTreeActivity.class);
		intent.putExtra("extra0", param);
		intent.putExtra("extra1", showIntro);

		ViewUtils.startActivityWithAnimation(activity, intent, LayoutOrientation.HORIZONTAL);
	}

	final void bindButtons() {
	}

	@Override
	public ArrayList<TreePicGroupModel> getPicGroups() {
		return treeModel.picGroups;
	}
	
	@Override
	public void setupGameView() {
		// The base view setup runs first; the extra button is then shown with the help image and
		// GameTreeClickListener.
		super.setupGameView();

		getExtraButton().setVisibility(View.VISIBLE);
		getExtraButton().setBackgroundResource(R.drawable.game_thinklink_btn_help);
		getExtraButton().setOnClickListener(new GameTreeClickListener(this));
	}
	
	
	@Override
	protected void replayGame() {
		super.replayGame();
		// Reset to true so that the next open is treated as a first open again.
		SharedPreferencesUtils.putBoolean(prefKey, true);
	}

	@Override
	public int getGameType() {
		return 0;
	}

	private GyTreeView treeView;

	@Override
	public GyGameBaseViewTree createGameView() {
		treeView = new GyTreeView(this);
		return treeView;
	}

	@Override
	public ArrayList<JigsawModel> getJigsawModels() {
		ArrayList<JigsawModel> list = new ArrayList<JigsawModel>();
		// Cards are marked isHave = 1 in place, and the returned list holds the model's own
		// objects.
		for (JigsawModel model : treeModel.cardList) {
			model.isHave = 1;
			list.add(model);
		}
		return list;
	}

	@Override
	public String getCoverPath() {
		return treeModel.coverPath;
	}

	@Override
	public String getTreeId() {
		return treeModel.treeId;
	}
	
	@Override
	public ArrayList<TreeLoactionsGroupModel> getLocationGroups() {
		return treeModel.loactionsGroups;
	}
	
	
	@Override
	protected void onDestroy() {
		// The event is posted before super.onDestroy, and only for launches where showIntro was
		// true.
		if (showIntro) {
			EventBus.getDefault().post(new GameExitEvent());
		}
		super.onDestroy();
	}
}
