/*
 * Shows a full-width popup list of filter strings. setItems wraps each string in a map for a
 * SimpleAdapter, sizes the window at 45dp per row and installs a fresh adapter and click handler.
 * A tap passes the position and string to the registered listener, then closes the popup.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.DisplayUtil;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.HashMap;

public class SceneFilterPopupWindow extends PopupWindow {

    @ResId(R.id.listview)
    private ListView listView;

    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    OnFilterItemClickListener onFilterItemClickListener;

    private Context context;

    public SceneFilterPopupWindow(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflaterUtils.inflate(context, R.layout.widget_scene_filter_popupwindow, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        // Until setItems runs, the window is one 45dp row tall.
        setHeight(DisplayUtil.dip2px(context, 45));
        Injector.inject(this, view);
    }

    public void setItems(final String[] items){
        this.items.clear();
        if(items!=null){
            for (String item : items) {
                HashMap<String,String> map = new HashMap<String, String>();
                // The "value" key is the one the SimpleAdapter below binds to filter_item_name.
                map.put("value", item);
                this.items.add(map);
            }
        }
        // 45dp is converted once and then multiplied, so four items at density 2 give 90 × 4 = 360
        // pixels; a null or empty array gives a height of 0.
        setHeight(DisplayUtil.dip2px(context, 45)*this.items.size());
        final SimpleAdapter adapter = new SimpleAdapter(context,
                this.items, R.layout.widget_scene_filter_popupwindow_item, new String[] { "value" },
                new int[] { R.id.filter_item_name });
        listView.setAdapter(adapter);
        // Each call replaces the adapter and the click handler, and the handler keeps a reference
        // to this call's array.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if(onFilterItemClickListener!=null){
                    // This items is the method's array, not the field, and its positions line up
                    // with the rows because the maps were added in the same order.
                    onFilterItemClickListener.onFilterItemClick(position, items[position]);
                }
                dismiss();
            }
        });

    }
    public interface OnFilterItemClickListener{
        public void onFilterItemClick(int position, String item);
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener){
        this.onFilterItemClickListener = listener;
    }
}
