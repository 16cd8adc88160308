/*
 * Shows a popup list of strings with one optional row highlighted. Callers fill it through either
 * setData overload, which copies the names and an optional parallel list of data objects, stores
 * the highlighted index and resizes the window to fit the rows. The inner adapter reads those same
 * lists to draw each row. A tap on a row passes its position, name and matching data object to the
 * registered listener, then closes the popup.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.DisplayUtil;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

public class PopupListWindow extends PopupWindow{
	
	OnItemSelectListener onItemSelectListener;
	
	ArrayList<String> itemNames = new ArrayList<String>();
	ArrayList<Object> itemDatas = new ArrayList<Object>();
	
	int index = -1;
	
	Context context;
	
	public PopupListWindow(Context context) {
		this.context = context;
		init();
	}
	
	private void adapterHeight(){
		// Each row gets 40dp plus one pixel, so three items give dip2px(120) + 3 pixels; an empty
		// list gives dip2px(0).
		this.setHeight(DisplayUtil.dip2px(context, itemNames.size() * 40) + itemNames.size());
	}
	
	private void init(){
		View view = LayoutInflaterUtils.inflate(context, R.layout.widget_popup_list_window, null);
		setContentView(view);
		setWidth(DisplayUtil.dip2px(context, 100));
		// Until setData resizes the window, it is one 40dp row tall.
		setHeight(DisplayUtil.dip2px(context, 40));
		ListView listView = (ListView) view.findViewById(R.id.listview);
		listView.setAdapter(new MyAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if(onItemSelectListener!=null){
					Object data = null;
					// The data list may be shorter than the names or empty, so rows past its end
					// report null data instead of throwing.
					if(itemDatas!=null&&itemDatas.size()>position)data = itemDatas.get(position);
					onItemSelectListener.onItemSelected(position, itemNames.get(position), data);
				}
				dismiss();
			}
			
		});
	}
	
	/**
	 * Entries are copied into the window's own lists, so later changes to the caller's lists are
	 * not seen; itemNames must be non-null here, while a null itemDatas just leaves the data list
	 * empty.
	 */
	public void setData(ArrayList<String> itemNames,ArrayList<Object> itemDatas,int index){
		this.itemNames.clear();
		this.itemNames.addAll(itemNames);
		this.itemDatas.clear();
		if(itemDatas!=null)this.itemDatas.addAll(itemDatas);
		// The row at this position is drawn in the highlight color; -1 or any value outside the
		// list highlights nothing.
		this.index = index;
		adapterHeight();
	}
	
	/**
	 * A null array leaves no rows, and the height then comes from zero items.
	 */
	public void setData(String[] itemNames,ArrayList<Object> itemDatas,int index){
		this.itemNames.clear();
		if(itemNames!=null){
			for (String itemName : itemNames) {
				this.itemNames.add(itemName);
			}
		}
		this.itemDatas.clear();
		if(itemDatas!=null)this.itemDatas.addAll(itemDatas);
		this.index = index;
		adapterHeight();
	}
	
	/**
	 * Rows come straight from the outer itemNames and index fields; getItem and getItemId return
	 * fixed placeholders, and a recycled convertView is reused so the row layout is inflated only
	 * when none is offered.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return itemNames.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView,ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflaterUtils.inflate(context, R.layout.widget_popup_list_window_item, null);
			}
			
			TextView itemText = (TextView) view.findViewById(R.id.popup_list_item_text);
			// Only the row whose position equals index gets the blue07 color; every other row uses
			// c_5e.
			itemText.setTextColor(position==index?context.getResources().getColor(R.color.blue07)
					:context.getResources().getColor(R.color.c_5e));
			itemText.setText(itemNames.get(position));
			return view;
		}
		
	}
	
	public interface OnItemSelectListener{
		public void onItemSelected(int position,String itemName,Object data);
	}
	
	public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener){
		this.onItemSelectListener = onItemSelectListener;
	}
}
