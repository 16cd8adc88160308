/*
 * Shows the current user's trace records in a pull-to-refresh list that loads pages of 10.
 * onViewCreated injects the views, reads userId from AppParams, and wires the title, adapter,
 * refresh and scroll listeners. It then loads page 1 with the loading indicator and registers
 * dataObserver for automatic unregistering. loadRecords is the single place that fetches, and its
 * loading and hasMore flags decide whether a request goes out.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.util.StringUtils;
import com.branelia.network.api.FollowApi;
import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class TraceFragment extends BaseFragment {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
	@ResId(R.id.trace_lv)
	PullToRefreshListView traceList;

	TraceAdapter adapter;
	ArrayList<HDChildrenModel> records = new ArrayList<HDChildrenModel>();
	private long userId;

	private com.branelia.event.DataObserver dataObserver = new TraceDataObserver(this);

	boolean loading = false;// 标识是否正在加载
	boolean hasMore = true;// 标记是否还有下页数据

	private void initViews() {
        titleText.setText(StringUtils.getStringRes(R.string.app_str1057));
		backButton.setOnClickListener(new TraceBackClickListener(this));

		adapter = new TraceAdapter(this, getActivity());
		traceList.setAdapter(adapter);

		traceList.setOnRefreshListener(new TraceRefreshListener(this));

		traceList.setOnScrollListener(new GyListScrollListener(10, new TraceScrollCallback(this)));
	}

	/**
	 * showMask restarts from page 1 and resets hasMore; otherwise the page follows from the number
	 * of records already held. The loading flag drops calls while it is set. When neither
	 * showLoading nor hasMore holds, no request is sent and the flag is cleared at once.
	 */
	final void loadRecords(boolean showMask, boolean showLoading)
	{
		if(!loading)
		{
			loading = true;
			if(showMask)
				hasMore = true;

			if(showLoading || hasMore)
			{
				int curPage;
				if(showMask)
					curPage = 1;
				else
				{
					int total = records.size();
					// With 20 records held, total / 10 + 1 = 3 and there is no remainder, so page
					// 3 is requested.
					curPage = total / 10 + 1;
					if(total % 10 > 0)
						curPage++;
				}
				if(showLoading)
					showLoading(true);
			    FollowApi.getTraceList(userId, curPage, 10, new TraceRecordsCallback(this, showLoading, showMask));

			}
			else
			    loading = false;

		}

	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trace, null);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Injector.inject(this, view);

		// Read before loadRecords, which sends this id with every page request.
		userId = AppParams.getInstance().getUser().userId;

		initViews();

		loadRecords(true, true);

		addAutoUnregisterObserver(dataObserver);
	}
}
