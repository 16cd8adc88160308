/*
 * Adapts the activity's children list into grid cells that show each child's name and avatar.
 * Cells are recycled through convertView, with a MoreTopChldrenViewHolder kept as each view's tag.
 * Every bind attaches a fresh click listener for the model at that position, which opens its work
 * detail.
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

class MoreTopChldrenAdapter extends BaseAdapter {


    final MoreTopChldrenActivity activity;
    Context context;

    public MoreTopChldrenAdapter(MoreTopChldrenActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }
    /**
     * A null entry leaves a recycled cell's old name and image in place.
     */
    private void bindChild(MoreTopChldrenViewHolder holder, HDChildrenModel model) {
        if (model != null) {
            holder.nameText.setText(model.getChildrenName());
            ImageProxy.displayAvatar(holder.coverImage, model.photo);
        }

    }

    @Override
    public int getCount() {
        return this.activity.children.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreTopChldrenViewHolder holder;
        // A new cell is inflated only when no view is offered for reuse. Its holder is injected
        // once and stored in the tag, so later binds skip the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_topchilden, (ViewGroup) null);
            holder = new MoreTopChldrenViewHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MoreTopChldrenViewHolder) convertView.getTag();
        }

        HDChildrenModel model = this.activity.children.get(position);
        this.bindChild(holder, model);
        // The listener is replaced on every bind so a recycled cell opens the child it now shows,
        // not the one it showed before.
        convertView.setOnClickListener(new MoreTopChldrenItemClickListener(this, model));
        return convertView;
    }
}
