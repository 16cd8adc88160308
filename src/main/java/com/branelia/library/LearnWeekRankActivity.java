/*
 * Shows a ranking of growth values for either one day or one week, chosen by the intent extras
 * that started it. The two static starters put either a day string or a monday and sunday pair
 * into the intent. onCreate reads all three, injects the @ResId views and wires a grid and a
 * pull-to-refresh list to their adapters. It then shows the loading state and requests the
 * matching ranking.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.network.api.GrowRankApi;
import com.branelia.network.model.LearnWeekChildren;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class LearnWeekRankActivity extends BaseFragmentActivity {
	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.titlebar_back)
	private ImageView backImg;

	@ResId(R.id.learnweekrank_gridview)
	private GridView rankGrid;

	@ResId(R.id.learnweekrank_lv)
	PullToRefreshListView learnWeekListView;
	
	@ResId(R.id.learnweek_recommend_layout)
	LinearLayout recommendLayout;
	
	String sunday;
	String monday;
	String day;
	LearnWeekRankAdapter listAdapter;
	
	LearnWeekCommendFriendAdapter gridAdapter;
	
	ArrayList<LearnWeekChildren> children = new ArrayList<LearnWeekChildren>();
	
	int selectedIndex = -1;
	
	/**
	 * Needs Injector.inject to have run, since it dereferences the injected title, back button,
	 * grid and list.
	 */
	private void initViews() {
		titleText.setText("成长值排名");
		backImg.setOnClickListener(new LearnWeekRankBackListener(this));
		
		gridAdapter = new LearnWeekCommendFriendAdapter(this, this);
		rankGrid.setAdapter(gridAdapter);
		
		listAdapter = new LearnWeekRankAdapter(this, this);
		learnWeekListView.setAdapter(listAdapter);
		
	}
	
	public static void startForDay(Context context, String day) {
		Intent intent = new Intent(context, LearnWeekRankActivity.class);
		intent.putExtra("day", day);
		ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
	}

	public static void startForWeek(Context context, String monday, String sunday) {
		Intent intent = new Intent(context, LearnWeekRankActivity.class);
		intent.putExtra("monday", monday);
		intent.putExtra("sunday", sunday);
		ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
	}

	private void loadRankData() {
		showLoading(true);
		// A non-empty day selects the daily list and its response callback. Otherwise the weekly
		// list is requested with monday and sunday, which are both null if the activity was
		// started without extras.
		if (!TextUtils.isEmpty(day)) {
			GrowRankApi.getGrowDayCountList(day, new LearnWeekRankResponseCallback(this));
		} else {
			GrowRankApi.getGrowWeekCountList(monday, sunday, new LearnWeekRankRefreshCallback(this));
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learnweekrank);
		// Injection follows setContentView so the @ResId ids resolve in this layout.
		Injector.inject(this);
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			sunday = intent.getStringExtra("sunday");
			monday = intent.getStringExtra("monday");
			day = intent.getStringExtra("day");
		}
		initViews();
		loadRankData();
	}
	
}
