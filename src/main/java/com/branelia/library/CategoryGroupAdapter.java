/*
 * Lists category groups for AddWishBookStep1Activity, reading the activity's categoryGroups list
 * on each call rather than keeping a copy. Each row shows the group name and a nested grid backed
 * by a new CategoryGridAdapter over that group's categories. Top and bottom separators are
 * switched by position, so the first row has no top separator and only the last row has a bottom
 * one.
 */
package com.branelia.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.SceneCategoryGroupModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class CategoryGroupAdapter extends BaseAdapter {


    final AddWishBookStep1Activity activity;
    private BaseFragmentActivity context;

    public CategoryGroupAdapter(AddWishBookStep1Activity activity,BaseFragmentActivity context) {
        this.activity = activity;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The list is read live from the activity, so it must not be null; changing it requires
        // notifyDataSetChanged for the rows to update.
        return activity.categoryGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.categoryGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddHomeworkViewHolder holder = null;

        if (convertView == null) {
            // Inflated with no parent, and the holder is stored in the tag so that recycled rows
            // skip both inflation and injection.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addhomework_top, null);

            holder = new AddHomeworkViewHolder(this);
            holder.injectViews(convertView);

            convertView.setTag(holder);
        } else {
            holder = (AddHomeworkViewHolder) convertView.getTag();
        }

        SceneCategoryGroupModel item = activity.categoryGroups.get(position);
        bindGroup(holder,item);

        // With 3 groups, position 0 hides the top view, and positions 1 and 2 show it.
        if(position == 0){
            holder.topView.setVisibility(View.GONE);
        }
        else{
            holder.topView.setVisibility(View.VISIBLE);
        }

        // Only the last position shows the bottom view; with a single group, row 0 hides its top
        // view and shows its bottom view.
        if(position == activity.categoryGroups.size() - 1){
            holder.bottomView.setVisibility(View.VISIBLE);
        }
        else{
            holder.bottomView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void bindGroup(AddHomeworkViewHolder holder,SceneCategoryGroupModel group){
        // A null group leaves the title and grid unchanged, so a recycled row would still show the
        // group it last displayed.
        if(group != null){
            holder.titleText.setText(group.name);

            // A fresh grid adapter is built on every bind, including for recycled rows, so the
            // grid always reflects the current group's categories.
            CategoryGridAdapter adpater = new CategoryGridAdapter(this, context, group.categories);
            holder.gridView.setAdapter(adpater);
        }
    }


}
