/*
 * Feeds one library class's grid with its scene sorts, showing no cells for a null list. Each cell
 * shows the sort's cover image and title. Each cell also gets a SceneSortClickListener holding
 * this adapter and its position, through which a click reaches the sort list, the context and the
 * parent adapter.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.SceneSortModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;

class SceneSortAdapter extends BaseAdapter {
	final LibraryClassAdapter parent;
    Context context;
    ArrayList<SceneSortModel> sortList;
    
    public SceneSortAdapter(LibraryClassAdapter parent, Context context, ArrayList sortList) {
    	this.parent = parent;
        this.context = context;
        this.sortList = sortList;
    }

	@Override
	public int getCount() {
		return sortList == null ? 0 : sortList.size();
	}

	@Override
	public Object getItem(int position) {
		return sortList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
        // A new cell is inflated on every call instead of reusing convertView, so a cell never
        // carries views or listeners from an earlier position.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_addhomework, null);
        ImageView cover = (ImageView) convertView.findViewById(R.id.homework_libraryicon); 
    	TextView name = (TextView) convertView.findViewById(R.id.homework_libraryname);
    	ImageProxy.displayImage(cover, sortList.get(position).coverpath);
    	name.setText(sortList.get(position).title);
    	convertView.setOnClickListener(new SceneSortClickListener(this, position));
    	return convertView;
	}
}
