/*
 * Shows the signed-in user's works in a pull-to-refresh list dialog and passes the tapped work to
 * a caller-supplied listener before closing. Opening the dialog loads page 1. Pulling down reloads
 * page 1 and pulling up asks for a later page. Each response is appended to, or replaces, the
 * shared items list, which the inner adapter reads when drawing rows.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.network.api.WorksApi;
import com.branelia.network.model.WorksModel;
import com.branelia.network.response.WorksResponse;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class DialogWorkList extends Dialog{
	private static final String TAG_TEXT = "item_name";
	
	@ResId(R.id.dialog_close_btn)
	private ImageView closeBtn;
	BaseAdapter adapter;
	BaseFragmentActivity context;
	OnItemClickedListener itemClickListener;
		/**
		 * Set, like closeBtn, by Injector.inject in init, which runs before initView touches
		 * either view.
		 */
		@ResId(R.id.listview)
		PullToRefreshListView listView;
	public DialogWorkList(BaseFragmentActivity context, OnItemClickedListener listener) {
		super(context,R.style.Transparent_Dialog);
		this.context = context;
		itemClickListener = listener;
		init();
	}
	
	/**
	 * Backing list shared by MyAdapter, the paging call and the row-click handler; rows are
	 * indexed straight into it.
	 */
	ArrayList<WorksModel> items = new ArrayList<>();
	/**
	 * Each row shows scene title and lesson title joined by a space; convertview is reused when
	 * the list hands one back.
	 */
	class MyAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int location) {
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		@Override
		public View getView(int location, View convertview, ViewGroup arg2) {
			if(convertview==null){
				convertview = LayoutInflaterUtils.inflate(context, R.layout.dialog_work_list_item);
			}
			WorksModel worksModel = items.get(location);
			TextView tv = (TextView)convertview.findViewById(R.id.dialog_list_item_name);
			tv.setText(worksModel.sceneTitle+" "+worksModel.lessonTitle);
			return convertview;
		}
	}
	
	/**
	 * Requests ten works per page and does nothing for guests. On success the list is cleared only
	 * when refresh is set, so existing rows stay visible until the new page arrives.
	 */
	final void getWorksList(final boolean refresh){
		if(AppParams.getInstance().isGuest()){
			return;
		}
		int pageIndex;
		if(refresh){
			pageIndex = 1;
		}else{
			int count = adapter.getCount();

			// Page numbers are 1-based with ten per page, so 20 loaded rows give page 20/10+1 = 3.
			pageIndex = count/10+1;
			pageIndex += count%10>0?1:0;
		}
		context.showLoading(true);
		final int  pageIndex_f = pageIndex;
		WorksApi.getWorksList(pageIndex,10,new HttpCallback<WorksResponse>() {
			
			@Override
			public void onSuccess(WorksResponse data) {
				context.showLoading(false);
				listView.onRefreshComplete();
				// When the response is not a success, only the loading indicator and refresh state
				// are reset and the rows stay as they were.
				if(data.isSuccess()){
					if(refresh){
						items.clear();
					}
					if( data.worksModels != null && data.worksModels.size()>0){
						items.addAll(data.worksModels);
					}else{
						// An empty first page means the user has no works, so the dialog closes;
						// an empty later page only reports that there is no more data.
						if(pageIndex_f == 1){
							context.showToast(StringUtils.getStringRes(R.string.app_str1080));
							dismiss();
						}else{
							context.showToast(R.string.network_no_more_data);
						}
					}
					
					adapter.notifyDataSetChanged();
				}
				
			}
			
			@Override
			public void onFailed(WorksResponse data, Throwable error) {
				// A failed request leaves items and the adapter untouched.
				context.showLoading(false);
				listView.onRefreshComplete();
			}
		});
	}
	
	private void initView(){
		
		closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		adapter = new MyAdapter();
		listView.setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int location, long id) {
				if(itemClickListener!=null){
					// the pull-to-refresh header occupies position 0
					location -= 1;
					itemClickListener.onItemClicked(items.get(location));
				}
				// Runs whether or not a listener is set, so any row tap closes the dialog.
				DialogWorkList.this.dismiss();
			}
		});
        
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getWorksList(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getWorksList(false);
			}
		});
	}
	
	protected void init(){
		View contentView = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_work_list, null);
		setContentView(contentView);
		Injector.inject(this, contentView);
		initView();
	}
	
	@Override
	public void show(){
		super.show();
		// Each time the dialog is shown, the list is reloaded from page 1.
		getWorksList(true);
	}
	
	public static interface OnItemClickedListener{
		public void onItemClicked(WorksModel item) ;
	}
}
