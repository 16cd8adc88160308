/*
 * Lists the library classes held in the add-homework activity's classModels, one row per class,
 * with each row showing the class name above a grid of that class's sorts. Rows are recycled
 * through a tagged LibraryClassViewHolder. getCount reads the activity's list directly, so changes
 * made there appear once the adapter is refreshed.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.LibiaryClassModel;
import com.belbebex.guaeng.R;

class LibraryClassAdapter extends BaseAdapter {
    final GroupAddHomeWorkActivity activity;
    private Context context;

    public LibraryClassAdapter(GroupAddHomeWorkActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private void bindItem(LibraryClassViewHolder holder, LibiaryClassModel model) {
        if (model != null) {
        	holder.titleView.setText(model.name);
        	// A fresh grid adapter is built on each bind so that a recycled row shows this class's
        	// sorts and not those of the row it last held.
        	SceneSortAdapter adapter = new SceneSortAdapter(this, context, model.sortList);
        	holder.gridView.setAdapter(adapter);
        }
    }

    @Override
    public int getCount() {
        return activity.classModels.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.classModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       LibraryClassViewHolder holder;
        if (convertView == null) { // 初始化holder
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addhomework_top, null);
            holder = new LibraryClassViewHolder(this);
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LibraryClassViewHolder) convertView.getTag();
        }
        bindItem(holder, activity.classModels.get(position));
        
        // Both branches set visibility because rows are recycled. With 3 classes, row 0 hides its
        // top view, rows 1 and 2 show it, and only row 2 shows its bottom view.
        if (position == 0) {
            holder.topView.setVisibility(View.GONE);
        }
        else {
            holder.topView.setVisibility(View.VISIBLE);
        }
        
        if (position == activity.classModels.size() - 1) {
            holder.bottomView.setVisibility(View.VISIBLE);
        }
        else {
            holder.bottomView.setVisibility(View.GONE);
        }
        
        return convertView;
    }
}
