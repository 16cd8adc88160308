/*
 * Supplies the cells of the group space grid. Cell 0 is the add-children button, and each later
 * cell shows activity.members at position minus one. A member cell's buttons depend on the
 * activity's isOwner and isManager flags, which the mode click listeners toggle. They also depend
 * on the caller's role from the last member reply and on the member's own role. Listeners are
 * created on each bind and hold the member model, so role edits made by ManagerToggleClickListener
 * change the shared list.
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

class GroupChildrenAdapter extends BaseAdapter {
    /**
     * Used to inflate cells and by the member listeners to launch screens.
     */
    Context context;
    final GroupSpaceActivity activity;

    public GroupChildrenAdapter(GroupSpaceActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    /**
     * Fills a reused holder for one member. Every visibility is set in each branch because holders
     * are reused, and this includes the name that the add cell hides.
     */
    private void bindChildView(GroupChildrenViewHolder holder, HDChildrenModel children) {
        if (children != null) {
            holder.childrenName.setVisibility(View.VISIBLE);
            holder.childrenName.setText(children.getChildrenName());

            // A positive viplevel switches to the VIP avatar layout with a crown; otherwise the
            // plain avatar shows. The photo is loaded into whichever of the two is visible.
            if (children.viplevel > 0) {
                holder.vipLayout.setVisibility(View.VISIBLE);
                holder.avatar.setVisibility(View.GONE);
                ImageProxy.displayAvatar(holder.vipAvatar, children.photo);
                holder.crown.setVisibility(View.VISIBLE);
            } else {
                holder.vipLayout.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(holder.avatar, children.photo);
                holder.crown.setVisibility(View.GONE);
            }

            // In isOwner mode, caller role 1 hides delete only on role 1 members, and role 2 hides
            // it on any member with a role above 0. Any other role hides it on all members, and a
            // null role leaves it visible on every member.
            if (activity.isOwner) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.settingButton.setVisibility(View.GONE);
                if (activity.role != null) {
                    if (activity.role.role == 1) {
                        if (children.role == 1) {
                            holder.deleteButton.setVisibility(View.GONE);
                        } else {
                            holder.deleteButton.setVisibility(View.VISIBLE);
                        }
                    } else if (activity.role.role == 2) {
                        if (children.role > 0) {
                            holder.deleteButton.setVisibility(View.GONE);
                        } else {
                            holder.deleteButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.deleteButton.setVisibility(View.GONE);
                    }
                }
            } else if (activity.isManager) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.settingButton.setVisibility(View.VISIBLE);
                if (children.role == 2) {
                    holder.settingButton.setImageResource(R.drawable.group_children_select_yes);
                } else {
                    holder.settingButton.setImageResource(R.drawable.group_children_select_no);
                }
                if (children.role == 1) {
                    holder.settingButton.setVisibility(View.GONE);
                } else {
                    holder.settingButton.setVisibility(View.VISIBLE);
                }

            } else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.settingButton.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind, so a reused view acts on its current member.
            // This also replaces the add-cell listener that may remain on the avatar.
            holder.avatar.setOnClickListener(new ChildClickListener(this, children));
            holder.vipLayout.setOnClickListener(new ChildNameClickListener(this, children));
            holder.deleteButton.setOnClickListener(new DeleteChildClickListener(this, children));
            holder.settingButton.setOnClickListener(new ManagerToggleClickListener(this, children,
                    holder));
        }
    }

    @Override
    public int getCount() {
        // There is one extra cell for the add entry, so 3 members give a count of 4.
        return activity.members.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // getView reads members directly and does not go through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupChildrenViewHolder holder = null;
        // A view is inflated and its holder stored as the tag only once; later calls reuse the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_children, null);
            holder = new GroupChildrenViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupChildrenViewHolder) convertView.getTag();
        }
        // the first cell is the "add children" entry, members follow
        if (position == 0) {
            // Everything except the avatar is hidden, and the avatar gets the add image and the
            // add listener.
            holder.vipLayout.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.settingButton.setVisibility(View.GONE);
            holder.childrenName.setVisibility(View.GONE);
            holder.avatar.setImageResource(R.drawable.add_children);
            holder.avatar.setOnClickListener(new AddChildrenClickListener(this));
        } else {
            // Position 2 maps to members.get(1), because the add cell comes first.
            bindChildView(holder, activity.members.get(position - 1));
        }
        return convertView;
    }
}
