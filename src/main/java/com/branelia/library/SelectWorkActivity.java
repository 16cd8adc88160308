/*
 * Lets the user pick one of their own works from a paged pull-to-refresh list and send it as a
 * type 5 message, either to a group or to a target ID. The launch helpers set "group_id" or
 * "extra0", and sendWork chooses the group path when groupId is not 0. setSelectedWork is the one
 * place that changes the selection: it swaps the send button image and refreshes the adapter, and
 * sending requires a selection. loadWorks computes the page to request and hands the page index to
 * WorkListCallback.
 */
package com.branelia.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import okhttp3.RequestBody;

import com.branelia.AppParams;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.WorksModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class SelectWorkActivity extends BaseFragmentActivity {

	@ResId(R.id.titlebar_left_btn)
	private ImageView backButton;
	@ResId(R.id.btn_send)
	private ImageView sendButton;

	@ResId(R.id.listview)
	PullToRefreshListView listView;

	SelectWorkAdapter adapter;
	/**
	 * Read from "extra0"; it is the message target when no group ID was given.
	 */
	String targetId;
	
	
	/**
	 * 0, the getLongExtra default, means the activity was not opened for a group.
	 */
	long groupId;

	ArrayList<WorksModel> works = new ArrayList<WorksModel>();
	WorksModel selectedWork = null;

	private void initView() {

		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Pull-to-refresh reloads from page 1.
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadWorks(true);
			}
		});
		adapter = new SelectWorkAdapter(this);
		listView.setAdapter(adapter);

		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedWork != null) {
					sendWork();
				} else {
					showToast(StringUtils.getStringRes(R.string.app_str1695));
				}

			}
		});

		// Must run after the adapter is created, because setSelectedWork notifies it; this also
		// shows the disabled send image at start.
		setSelectedWork(null);
	}
	
	public static void startForGroup(Activity activity,long groupId,int requestcode) {
		Intent intent = new Intent(activity, SelectWorkActivity.class);
		intent.putExtra("group_id", groupId);
		ViewUtils.startActivityForResultWithAnimation(activity, intent,requestcode,
				LayoutOrientation.HORIZONTAL);
	}


	public static void startForTarget(Activity activity, String targetId,
			int requestCode) {
		Intent intent = new Intent(activity, SelectWorkActivity.class);
		intent.putExtra("extra0", targetId);
		ViewUtils.startActivityForResultWithAnimation(activity, intent,
				requestCode, LayoutOrientation.HORIZONTAL);
	}

	final void setSelectedWork(WorksModel work) {
		selectedWork = work;
		sendButton.setImageResource(selectedWork == null ? R.drawable.select_work_send_disable
				: R.drawable.select_work_send_selector);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_work);
		Injector.inject(this);

		Intent intent = getIntent();
		if(intent.getExtras() != null){
			targetId = intent.getStringExtra("extra0");
			groupId = intent.getLongExtra("group_id", 0);
		}
		initView();

		loadWorks(true);
	}

	/**
	 * With userCache true, page 1 is requested. Otherwise the next page follows from the loaded
	 * count in pages of 10: 25 items give 2 + 1 = 3 pages, so page 4 is requested, and 20 items
	 * give page 3.
	 */
	final void loadWorks(boolean userCache) {
		if (userCache) {
			showLoading(true);
		}

		int pageIndex = userCache ? 1 : (adapter.getCount() / 10 + (adapter
				.getCount() % 10 > 0 ? 1 : 0)) + 1;
		showLoading(true);
		// Requires a logged-in account; getAccount() is dereferenced without a check.
		String userId = AppParams.getInstance().getAccount().getUserid();
		RetrofitClient.getStoryApis().getMixvideoList(userId, pageIndex, 10)
				.enqueue(new WorkListCallback(this, userCache, pageIndex));
	}

	
	final void sendWork() {
		showLoading(true);
		// Opened for a group, the work goes into the group's chat, which reads it back as a work model.
		if (groupId != 0) {
			// The whole selected work is serialised to JSON as the message body; only a successful
			// response sets RESULT_OK and closes the screen, while a failure just hides the
			// loading indicator.
			GroupApi.sendGroupMessage(groupId, 5, GsonHelper.toJson(selectedWork), null, new HttpCallback<GyBaseResponse>() {
				@Override
				public void onSuccess(GyBaseResponse response) {
					showLoading(false);
					if (response.isSuccess()) {
						setResult(Activity.RESULT_OK);
						finish();
					}
				}

				@Override
				public void onFailed(GyBaseResponse response, Throwable error) {
					showLoading(false);
				}
			});
			// Stops the group path from also sending the direct message below.
			return;
		}
		// The direct path sends only mixvideoId as the body, and the result goes to
		// SelectWorkSubmitCallback.
		RequestBody body = RetrofitClient.getRequestBody(selectedWork.mixvideoId);
		RetrofitClient.getOtherApis().sendMessage_v6(targetId, 5, body, "", null)
			.enqueue(new SelectWorkSubmitCallback(this));
		
	}

	final void showSendMessageToast() {
		showToast("发送圈子消息");
	}
}
