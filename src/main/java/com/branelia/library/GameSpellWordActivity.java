/*
 * Hosts a spell-word game built from a SpellModel passed in by launch. onCreate injects the views,
 * reads the model and calls stopMediaPlayer, which wires the back and hint listeners and inserts a
 * GySpellWordView fed by the model into spellLayout. onDestroy asks that view to save its
 * progress. updateSeekBar sizes a progress image, and submitAnswer and loadSpellData send requests
 * about game tool 3 whose replies go to callback classes.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.network.api.GameToolApi;
import com.branelia.network.model.SpellModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.spellworg.GySpellWordView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GameSpellWordActivity extends TtsBaseActivity {

	@ResId(R.id.spelllayout)
	private ViewGroup spellLayout;

	@ResId(R.id.btn_back)
	private ImageView backButton;

	int toolLine;

	SpellModel spellModel;

	GySpellWordView spellWordView;

	@ResId(R.id.hint_layout)
	private RelativeLayout hintLayout;
	
	@ResId(R.id.seek_img)
	private ImageView seekImage;

	int toolLinePrice;
	int spellProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_spellword);

		Injector.inject(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		if (bundle != null) {
			spellModel = (SpellModel) intent.getSerializableExtra("spellmodel");
			toolLinePrice = spellModel.toollineprice;
		}

		// Runs only after injection and after spellModel is read, because it uses both.
		stopMediaPlayer();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.spellWordView.saveProgress();
	}

	public static void launch(Context activity, SpellModel spellModel) {
		Intent intent = new Intent(activity, GameSpellWordActivity.class);
		intent.putExtra("spellmodel", spellModel);
		ViewUtils.startActivityWithAnimation(activity, intent, LayoutOrientation.HORIZONTAL);
	}

	private void stopMediaPlayer() {

		backButton.setOnClickListener(new SpellWordCloseClickListener(this));
		
		toolLine = spellModel.toolline;

		spellWordView = new GySpellWordView(this);

		spellWordView.setDataList(spellModel, true, false);
		// Index 0 puts the game view first in spellLayout's drawing order, behind its other
		// children.
		spellLayout.addView(spellWordView, 0);
		
		hintLayout.setOnClickListener(new SpellWordStartClickListener(this));
		
	}

	Runnable refreshTask = new SpellWordCountdownRunnable(this);

	public void updateSeekBar(int currentCount) {
		if(currentCount > 0){
			seekImage.setVisibility(View.VISIBLE);
		} else{
			seekImage.setVisibility(View.GONE);
		}
		int timeout = (int) getResources().getDimension(R.dimen.px_15);
		// Width grows with currentCount over twice the card count, plus px_15: if the dimensions
		// resolve to 265 and 15 and there are 5 cards, a count of 4 gives 265*4/10 + 15 = 121. The
		// image is hidden when the count is 0 or less.
		int textWidth = (int) getResources().getDimension(R.dimen.px_265) * currentCount / (spellModel.cardlist.size() * 2) + timeout;
		ViewGroup.LayoutParams lp = seekImage.getLayoutParams();
		lp.width = textWidth;
		seekImage.setLayoutParams(lp);
	}

	/**
	 * Buys tool type 3 for this game. Loading stays shown until SpellWordTimeCallback runs.
	 */
	final void submitAnswer() {
		showLoading(true);
		GameToolApi.bugGameTool(spellModel.gametype, spellModel.spellid, 3, new SpellWordTimeCallback(this));

	}

	final void loadSpellData() {
		// Uses the same game and tool 3 as submitAnswer but calls useGameTool instead; no loading
		// indicator is shown, and the reply goes to SpellWordRequestCallback.
		GameToolApi.useGameTool(spellModel.gametype, spellModel.spellid, 3, new SpellWordRequestCallback(this));
	}
}
