/*
 * Lists the signed-in user's collected stories in a two-column pull-to-refresh grid, ten per page,
 * with a manage mode for selecting all and removing entries. onCreate registers the observer,
 * binds the views and requests the first page. Purchase and removal requests show the loading view
 * and hand this activity to their callbacks. Those callbacks can reach the shared stories list,
 * the selected story and the flags.
 */
package com.branelia.library;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.event.IntegerObserver3;
import com.branelia.network.api.SceneApi;
import com.branelia.network.api.SceneBuyApi;
import com.branelia.network.model.HDStoryModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

public class CollectStoryActivity extends BaseFragmentActivity {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.titlebar_rightimgbtn_oreder97_28)
	ImageView manageButton;

	@ResId(R.id.all_select)
	ImageView selectAllButton;

	@ResId(R.id.collect_story_pgv)
	PullToRefreshGridView gridView;

	CollectStoryAdapter adapter;

	CollectStoryViewHolder selectListener;

	boolean isSelectAll;

	boolean isLoading;

	ArrayList<HDStoryModel> stories = new ArrayList<HDStoryModel>();

	HDStoryModel selectedStory = null;

	IntegerObserver3 observer = new StoryCollectCallback(this);

	private void initViews() {

		titleText.setText("我的收藏");
		manageButton.setImageResource(R.drawable.collect_story_manager);

		backButton.setOnClickListener(new CollectFinishClickListener(this));
		manageButton.setOnClickListener(new ManageToggleClickListener(this));
		selectAllButton.setOnClickListener(new SelectAllClickListener(this));

		adapter = new CollectStoryAdapter(this, this);
		gridView.setMode(Mode.BOTH);
		// Mode.BOTH lets the grid be pulled down to refresh and pulled up to load more.
		gridView.getRefreshableView().setNumColumns(2);
		gridView.getRefreshableView().setAdapter(adapter);
		gridView.setOnItemClickListener(new StoryItemClickListener(this));
		gridView.setOnRefreshListener(new StoryRefreshListener(this));
	}

	/**
	 * The price is sent as its decimal string together with the scene id.
	 */
	final void purchaseStory(HDStoryModel story) {
		long storyid = story.sceneId;
		String needmoney = story.money + "";
		showLoading(true);
		SceneBuyApi.buySceneById(storyid, needmoney, new UnlockStoryCallback(this));

	}
	
	
	
	final void removeStory(String storyid) {
		showLoading(true);
		SceneApi.removeCollection(storyid, new DeleteStoryCallback(this));
	}

	/**
	 * isLoad true asks for page 1. Otherwise the page follows the list size: 10 stories give page
	 * 2, and 15 give 1+1, plus 1 for the remainder, so 3.
	 */
	final void loadStories(final boolean isLoad) {

		int page = 1;
		if (!isLoad) {
			int offset = stories.size();
			page = offset / 10 + 1;
			if (offset % 10 > 0)
				page += 1;
		}

		showLoading(true);
		SceneApi.getCollectionList(page, 10, new StoryListCallback(this, isLoad));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_collectstory);
		addAutoUnregisterObserver(observer);

		// Injection happens after setContentView and before initViews, which needs the bound
		// views.
		Injector.inject(this);
		initViews();
		loadStories(true);

	}

}
