/*
 * Shows a think-link game as pages in a view pager, one page for each comma-separated cover path
 * in the launching model. Each page gets a GameThinkLinkFragment with a copy of the model that
 * holds that cover and only the cards of its group, plus a dot in pointLayout. The starting page
 * comes from a preference keyed by the model's id and is written back from savedPage in onDestroy.
 * advancePage moves forward one page or, for page 0, shows a one-time hint.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.fragment.GameThinkLinkFragment;
import com.branelia.network.model.ThinkCardModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogThinklinkFinshHint;
import com.branelia.widget.GyViewPager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class GameThinkLinkActivity1 extends TtsBaseActivity {

	private ThinkLinkModel thinkLinkModel;
	
	@ResId(R.id.btn_back)
	private ImageView backButton;
	
	@ResId(R.id.btn_replay)
	private ImageView replayButton;

	@ResId(R.id.thinklink_viewpager)
	GyViewPager viewPager;

	@ResId(R.id.point_layout)
	LinearLayout pointLayout;

	@ResId(R.id.game_lift_select)
	ImageView leftSelect;

	@ResId(R.id.game_right_select)
	ImageView rightSelect;

	/**
	 * Copied from isOrder; only the value 0 shows the arrow buttons.
	 */
	int orderMode;
	int pageCount;

	/**
	 * Page index restored in stopMediaPlayer and saved under the model's id in onDestroy.
	 */
	int savedPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_thinklink);
		Injector.inject(this);

		thinkLinkModel = (ThinkLinkModel) getIntent().getSerializableExtra("extra0");
		if (thinkLinkModel == null) {
			showToast(StringUtils.getStringRes(R.string.app_str1019));
		} else {
			stopMediaPlayer();
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Guarded because onCreate skips setup when no model arrived, and the preference key is
		// the model's id.
		if (thinkLinkModel != null) {
			SharedPreferencesUtils.putInt(thinkLinkModel.thinkleadId, savedPage);
		}
	}

	public static void launch(Context activity, ThinkLinkModel param) {
		Intent intent = new Intent(activity, GameThinkLinkActivity1.class);
		intent.putExtra("extra0", param);

		ViewUtils.startActivityWithAnimation(activity, intent, LayoutOrientation.HORIZONTAL);
	}

	ThinkLink1PagerAdapter pagerAdapter;
	ArrayList<GameThinkLinkFragment> fragments = new ArrayList<GameThinkLinkFragment>();

	private void stopMediaPlayer() {
		// Defaults to page 0 when nothing is stored for this id.
		savedPage = SharedPreferencesUtils.getInt(thinkLinkModel.thinkleadId, 0);
		orderMode = thinkLinkModel.isOrder;
		
		backButton.setOnClickListener(new ThinkLink1CloseListener(this));
		replayButton.setOnClickListener(new ThinkLink1RefreshListener(this));
		leftSelect.setOnClickListener(new ThinkLink1PrevListener(this));
		rightSelect.setOnClickListener(new ThinkLink1NextListener(this));

		String paths[] = null;
		// A null cover path builds no pages, dots or adapter, while "a.png,b.png" gives two pages.
		if (thinkLinkModel.coverPath != null) {
			paths = thinkLinkModel.coverPath.split(",");
		}
		if (paths != null) {
			pageCount = paths.length;

			for (int i = 0; i < pageCount; i++) {

				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.px_30), ViewGroup.LayoutParams.WRAP_CONTENT));
				// The dot for the stored page gets the selected image and all others get the
				// unselected one.
				if (i == savedPage) {
					imageView.setImageResource(R.drawable.game_select_point);
				} else {
					imageView.setImageResource(R.drawable.game_unselect_point);
				}
				pointLayout.addView(imageView);

				// A new model per page carries the shared text fields and only this page's cover.
				ThinkLinkModel model = new ThinkLinkModel();
				model.thinkleadId = thinkLinkModel.thinkleadId;
				model.englishStr = thinkLinkModel.englishStr;
				model.chineseStr = thinkLinkModel.chineseStr;
				model.title = thinkLinkModel.title;
				model.isOrder = thinkLinkModel.isOrder;
				model.coverPath = paths[i];

				ArrayList<ThinkCardModel> cardList = new ArrayList<ThinkCardModel>();
				for (int j = 0; j < thinkLinkModel.cardList.size(); j++) {
					// Groups are numbered from 1, so page 0 takes group 1, and a card whose group
					// matches no page appears nowhere.
					if (thinkLinkModel.cardList.get(j).group == (i + 1)) {
						cardList.add(thinkLinkModel.cardList.get(j));
					}
				}
				model.cardList = cardList;

				GameThinkLinkFragment fragment = GameThinkLinkFragment.newInstance(model, i);
				fragments.add(fragment);
			}

			if (orderMode == 0) {
				leftSelect.setVisibility(View.VISIBLE);
				rightSelect.setVisibility(View.VISIBLE);

				// Arrow images depend on the stored page: 0 or less dims the left arrow, the last
				// page or beyond dims the right, otherwise both are active. With a single page,
				// index 0 takes the first branch, so the right arrow stays active.
				if (savedPage <= 0) {
					leftSelect.setImageResource(R.drawable.game_lift_activite_no);
					rightSelect.setImageResource(R.drawable.game_right_activite);
				} else if (savedPage >= (pageCount - 1)) {
					leftSelect.setImageResource(R.drawable.game_lift_activite);
					rightSelect.setImageResource(R.drawable.game_right_activite_no);
				} else {
					leftSelect.setImageResource(R.drawable.game_lift_activite);
					rightSelect.setImageResource(R.drawable.game_right_activite);
				}
			}

			pagerAdapter = new ThinkLink1PagerAdapter(this, getSupportFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			// The adapter is set before setCurrentItem so that the stored page exists when it is
			// selected.
			viewPager.setCurrentItem(savedPage);
			viewPager.setOnPageChangeListener(new ThinkLink1PageChangeListener(this));
		}
	}

	public void advancePage(int currentChild) {

		if (currentChild == 0) {
			// This hint key is shared by every think-link game, not kept per game, so the hint
			// shows once overall.
			if (SharedPreferencesUtils.getBoolean("thinklink_hint", true)) {
				DialogThinklinkFinshHint dialog = new DialogThinklinkFinshHint(this);
				dialog.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
				SharedPreferencesUtils.putBoolean("thinklink_hint", false);
			}
		} else {
			if (viewPager != null) {
				// Advances without animation, and nothing happens on the last page: with three
				// pages, 1 moves to 2 while 2 stays put.
				if (currentChild < (fragments.size() - 1)) {
					viewPager.setCurrentItem(currentChild + 1, false);
				}
			}
		}
	}
}
