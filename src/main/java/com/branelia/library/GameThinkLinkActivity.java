/*
 * Sets up a think-link game on top of GameBaseActivity, supplying its background, cover path, card
 * list and a GyThinkLinkView as the game view. A preference flag kept per account, per user and
 * per game makes the intro dialog appear on the first open. Replaying sets that flag back, so the
 * dialog shows again on the next open. refreshGame adds a help button to the base layout.
 */
package com.branelia.library;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.branelia.AppParams;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.util.StringUtils;
import com.branelia.widget.DialogThinkLink;
import com.branelia.widget.game.GyGameBaseView;
import com.branelia.widget.game.GyThinkLinkView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class GameThinkLinkActivity extends GameBaseActivity {

	ThinkLinkModel thinkLinkModel;

	private String prefKey;

	private GyThinkLinkView thinkLinkView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thinkLinkModel = (ThinkLinkModel) getIntent().getSerializableExtra("extra0");
		if (thinkLinkModel == null) {
			showToast(StringUtils.getStringRes(R.string.app_str1019));
		} else {
			// Key example: account 7, user 9 and id 3 give "game_thinklink_7_9_3"; an absent key
			// reads as true, so the first open shows the dialog.
			StringBuffer buffer = new StringBuffer("game_thinklink_").append(AppParams.getInstance().getAccountId()).append("_");
			prefKey = buffer.append(AppParams.getInstance().getUserId()).append("_").append(thinkLinkModel.thinkleadId).toString();
			
			if (SharedPreferencesUtils.getBoolean(prefKey, true)) {
				SharedPreferencesUtils.putBoolean(prefKey, false);
				setupButtons();
			}
		}
	}

	final void setupButtons() {

		DialogThinkLink dialog = new DialogThinkLink(this, 0);
		dialog.setContent(thinkLinkModel.englishStr, thinkLinkModel.chineseStr);

		dialog.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);

		// ThinkLinkSpeakRunnable runs 500 ms after the dialog is shown.
		getHandler().postDelayed(new ThinkLinkSpeakRunnable(this), 500);
	}
	
	
	@Override
	protected void replayGame() {
		super.replayGame();
		SharedPreferencesUtils.putBoolean(prefKey, true);
	}

	@Override
	public int getGameType() {
		return 0;
	}

	@Override
	public GyGameBaseView createGameView() {
		thinkLinkView = new GyThinkLinkView(this);
		return thinkLinkView;
	}
	
	@Override
	public void refreshGame() {
		super.refreshGame();
		getExtraButton().setVisibility(View.VISIBLE);
		getExtraButton().setBackgroundResource(R.drawable.game_thinklink_btn_help);
		getExtraButton().setOnClickListener(new ThinkLinkClickListener(this));
	}

	@Override
	public int getBackgroundRes() {
		return R.drawable.game_swdt_bg;
	}

	@Override
	public ArrayList<JigsawModel> getJigsawList() {
		ArrayList<JigsawModel> list = new ArrayList<JigsawModel>();
		// Each card is marked isHave = 1 in place, so the model's own card objects change and
		// those same instances are returned.
		for (JigsawModel model : thinkLinkModel.cardList) {
			model.isHave = 1;
			list.add(model);
		}
		return list;
	}

	@Override
	public String getCoverPath() {
		return thinkLinkModel.coverPath;
	}
}
