/*
 * Shows the signed-in user's received comments or likes in a pull-to-refresh list, chosen by the
 * int extra "from" that start passes in. initViews reads that extra, sets the title and the
 * adapter mode, and loads page one. Later pages are computed from what the adapter already holds.
 * Each request's callback gets this activity and whether the load was a refresh.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.adapter.ChildMessageAdapter;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CommentListActivity extends BaseFragmentActivity
{

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.comment_lv)
	PullToRefreshListView listView;

	ChildMessageAdapter adapter;

	private int fromType = 0;

	private ArrayList<ChildMessageModel> messages = new ArrayList<ChildMessageModel>();

	private void initViews() {
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			// Missing extras leave fromType at 0, the comment mode.
			fromType = intent.getIntExtra("from", 0);
		}
		// Any value other than 0 gets the like title.
		if(fromType == 0)
			titleText.setText(getResources().getString(R.string.message_mycomment));
		else
			titleText.setText(getResources().getString(R.string.message_mylike));
		
		backButton.setOnClickListener(new CommentListBackListener(this));

		adapter = new ChildMessageAdapter(this);
		adapter.setTitleMode(fromType, true);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new CommentListRefreshListener(this));
		// Must run after the adapter is assigned, since loadComments may read its count.
		loadComments(true);
	}

	public static void start(Context context, int fromtype) {
		Intent intent = new Intent(context, CommentListActivity.class);
		intent.putExtra("from", fromtype);
		ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
	}
	
	final void loadComments(boolean isPullToRefesh) {

		int page = 1;
		if (!isPullToRefesh) {
			// The page comes from the adapter's count, not the messages list: 10 rows give page 2,
			// and 12 rows give page 3.
			int offset = adapter.getCount();
			page = offset / 10 + 1;
			if (offset % 10 > 0)
				page += 1;
		}

		showLoading(true);
		// fromType 0:评论 1:赞

		if(fromType == 0)
			RetrofitClient.getOtherApis().getMixvideoCommentList_v6("", page, 10).enqueue(new CommentListLoadCallback(this, isPullToRefesh));
		// Only the values 0 and 1 send a request.
		if(fromType == 1)
			RetrofitClient.getOtherApis().getMixvideoPraiseList_v6("", page, 10).enqueue(new PraiseListLoadCallback(this, isPullToRefesh));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		Injector.inject(this);

		initViews();
	}
}
