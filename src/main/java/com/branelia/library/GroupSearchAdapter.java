/*
 * Fills the group search result list from the activity's groups list. Rows are recycled through a
 * holder kept in each view's tag, and every bind writes the group's name, photo, id and
 * introduction text. The activity owns the list; the adapter reads it at each call.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.GroupModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class GroupSearchAdapter extends BaseAdapter {
    final GroupSearchActivity activity;
    private Context context;

    public GroupSearchAdapter(GroupSearchActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the group.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupSearchViewHolder holder;
        // Only a newly inflated row gets a fresh holder with its views injected; reused rows take
        // theirs from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_search, null);
            holder = new GroupSearchViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupSearchViewHolder)convertView.getTag();
        }
        GroupModel groupModel = activity.groups.get(position);
        bindView(holder, groupModel);
        return convertView;
    }

    private void bindView(GroupSearchViewHolder vh, GroupModel groupModel) {
        // A null group returns early, leaving a recycled row showing the group it last displayed.
        if (groupModel == null) {
            return;
        }

        vh.name.setText(groupModel.groupname);

        ImageProxy.displayAvatar(vh.icon, groupModel.groupphoto);
        // The numeric groupId is shown as its decimal text, for example 1024 becomes "1024".
        vh.number.setText(String.valueOf(groupModel.groupId));
        // The introduction label string goes in front of the group's content, joined directly with
        // no separator.
        vh.content.setText(activity.getResources().getString(R.string.group_introduce) + groupModel.groupcontent);
    }
}
