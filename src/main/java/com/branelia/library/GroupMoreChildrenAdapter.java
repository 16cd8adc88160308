/*
 * Fills a list of children from the activity's children list, reusing row views through a
 * tag-stored holder. Each row shows the child's name and one of two avatar layouts chosen by VIP
 * level, and both avatar views open that child's space screen. The activity owns the data; the
 * adapter only reads it at each call.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class GroupMoreChildrenAdapter extends BaseAdapter {
    final GroupMoreChildrenActivity activity;
    /**
     * Used to inflate rows and, through the click listeners, as the context for launching the
     * child space screen.
     */
    Context context;

    public GroupMoreChildrenAdapter(GroupMoreChildrenActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.children.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.children.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow list order rather than the child.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupMoreChildrenViewHolder holder = null;
        // A null convertView means no row is free to reuse, so a fresh row is inflated and its
        // holder is stored as the tag; recycled rows get their holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_learnmore_children, null);
            holder = new GroupMoreChildrenViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupMoreChildrenViewHolder)convertView.getTag();
        }
        HDChildrenModel model = activity.children.get(position);
        bindView(holder, model);
        return convertView;
    }

    private void bindView(GroupMoreChildrenViewHolder vh, HDChildrenModel model) {
        // A null entry returns early, so a recycled row keeps whatever the previous child bound to
        // it.
        if (model == null) {
            return;
        }

        vh.childrenName.setText(model.getChildrenName());
        // Any viplevel above 0 shows the VIP avatar layout with the crown and hides the plain
        // avatar; 0 or below does the reverse. The photo is loaded only into the view that stays
        // visible.
        if (model.viplevel > 0) {
            vh.vipUserIconLayout.setVisibility(View.VISIBLE);
            vh.avatar.setVisibility(View.GONE);
            ImageProxy.displayAvatar(vh.vipAvatar, model.photo);
            vh.crown.setVisibility(View.VISIBLE);
        } else {
            vh.vipUserIconLayout.setVisibility(View.GONE);
            vh.avatar.setVisibility(View.VISIBLE);
            ImageProxy.displayAvatar(vh.avatar, model.photo);
            vh.crown.setVisibility(View.GONE);
        }
        // New listeners are set on every bind, whichever branch ran, so a recycled row always
        // opens the child it now shows.
        vh.avatar.setOnClickListener(new GroupMoreChildrenItemClickListener(this, model));
        vh.vipUserIconLayout.setOnClickListener(new GroupMoreChildrenVipClickListener(this, model));
    }
}
