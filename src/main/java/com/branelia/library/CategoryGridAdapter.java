/*
 * Feeds a grid with the scene categories handed in by the owning CategoryGroupAdapter. Each cell
 * shows the category's sort image and title. A click on a cell goes to a CategoryClickListener
 * built with this adapter and that cell's position.
 */
package com.branelia.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.SceneCategoryModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;

class CategoryGridAdapter extends BaseAdapter {
	final CategoryGroupAdapter owner;
	BaseFragmentActivity activity;
	ArrayList<SceneCategoryModel> categories;

	public CategoryGridAdapter(CategoryGroupAdapter owner, BaseFragmentActivity activity, ArrayList categories) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid draws no cells; getItem and getView are then
		// never asked for a position.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(activity).inflate(R.layout.item_addhomework, null);
		ImageView libraryIcon = (ImageView) v.findViewById(R.id.homework_libraryicon);
		TextView libraryName = (TextView) v.findViewById(R.id.homework_libraryname);
		ImageProxy.displayImage(libraryIcon, categories.get(position).sortimg);
		libraryName.setText(categories.get(position).title);
		// The listener gets the position, not the model, so the list must keep the same order
		// while the grid is on screen.
		v.setOnClickListener(new CategoryClickListener(this, position));
		return v;
	}
}
