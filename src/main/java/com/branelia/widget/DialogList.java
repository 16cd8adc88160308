/*
 * Shows a list of strings in a dialog, with a close button. The list area's height fits up to five
 * 55dp rows, and longer lists scroll. Tapping a row passes the event on to the caller's listener,
 * if there is one, then closes the dialog.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.DisplayUtil;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogList extends Dialog {
	@ResId(R.id.listview)
	private ListView listView;

	@ResId(R.id.dialog_close_btn)
	private ImageView closeBtn;
	/**
	 * The map key that SimpleAdapter uses to copy each item into the row's name TextView.
	 */
	private static final String TAG_TEXT = "item_name";
	/**
	 * One single-entry map per string, kept in the caller's order.
	 */
	private ArrayList<HashMap<String, String>> itemValues = new ArrayList<HashMap<String, String>>();

	AdapterView.OnItemClickListener itemClickListener;

	public DialogList(Context context, ArrayList<String> strItems,
			AdapterView.OnItemClickListener itemClickListener) {
		super(context, R.style.Transparent_Dialog);

		// strItems must be non-null, since it is iterated directly.
		for (String strItem : strItems) {
			HashMap<String, String> value = new HashMap<String, String>();
			value.put(DialogList.TAG_TEXT, strItem);
			itemValues.add(value);
		}

		this.itemClickListener = itemClickListener;

		// init reads itemValues to size the list, so it must run after the loop above.
		init();
	}

	private void initView() {
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogList.this.dismiss();
			}
		});

		SimpleAdapter adapter = new SimpleAdapter(getContext(), itemValues,
				R.layout.dialog_list_item, new String[] { TAG_TEXT },
				new int[] { R.id.dialog_list_item_name });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The dialog closes after every row tap, whether or not a listener was given.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(parent, view, position, id);
				}
				DialogList.this.dismiss();
			}
		});
	}

	protected void init() {
		View view = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_list, null);
		View listViewLayout = view.findViewById(R.id.listview_layout);
		
		ViewGroup.LayoutParams params = listViewLayout.getLayoutParams();
		if (params != null) {
			// Height is 55dp per row, capped at five rows. With 3 items the area is 165dp. With 8
			// items it is 275dp and the other three scroll.
			int itemHeight = DisplayUtil.dip2px(getContext(), 55);
			int count;
			//超过5个item,就只显示5个
			if(itemValues.size() <= 5){
				count = itemValues.size();
			}else{
				count = 5;
			}
			params.height = itemHeight*count;
		}
		listViewLayout.setLayoutParams(params);
		
		setContentView(view);
		// initView uses the injected listView and closeBtn, so injection must happen first.
		Injector.inject(this, view);

		

		initView();
	}

}
