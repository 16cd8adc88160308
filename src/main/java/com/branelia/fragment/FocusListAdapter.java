/*
 * Supplies follow-list rows from the fragment's userList. getView creates a row and its
 * AttentionItemHolder only when no recycled view is given, storing the holder in the view's tag,
 * and every call rebinds that holder to the user at the position.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belbebex.guaeng.R;

class FocusListAdapter extends BaseAdapter {
	
	final FocusListFragment fragment;
    private Context context;
    
    public FocusListAdapter(final FocusListFragment fragment, final Context context){
    	this.fragment = fragment;
        this.context = context;
    }
	
	@Override
	public int getCount() {
		// Read without a null check, so userList must exist before the list asks for its size.
		return fragment.userList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		AttentionItemHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_attention_and_fens,null);
			holder = new AttentionItemHolder(fragment);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		}else{
			holder = (AttentionItemHolder)convertView.getTag();
		}
		holder.bindUser(fragment.userList.get(position));
		return convertView;
	}
}
