/*
 * Supplies the rows of the search screen's child list, and each row shows activity.children at the
 * same position. A row holds an avatar, a name, an invite code and an invite button. Tapping
 * invite shows loading and sends the request, whose reply InviteCallback2 handles. Tapping either
 * avatar opens that child's space.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.api.GroupApi;
import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class InviteChildrenAdapter extends BaseAdapter {
    Context context;
    final GroupSearchChildrenByIdActivity activity;

    public InviteChildrenAdapter(GroupSearchChildrenByIdActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    /**
     * flag goes to GroupApi.inviteIntoGroup unchanged, and InviteClickListener always passes 0.
     * Loading is shown here and hidden by InviteCallback2 on success or failure.
     */
    void inviteChild(long childId, long flag) {
        activity.showLoading(true);
        GroupApi.inviteIntoGroup(activity.groupId, childId, flag, new InviteCallback2(this));
    }

    private void bindInviteView(InviteViewHolder holder, HDChildrenModel children) {
        if (children != null) {
            // This follows the same VIP rule as the group grid: a positive viplevel shows the VIP
            // layout and the crown.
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
            holder.childrenName.setText(children.getChildrenName());
            // The id line is the label followed by invitecode, not by childrenId.
            holder.childrenId.setText(context.getResources().getString(R.string.user_id)
                    + children.invitecode);
            // Listeners are replaced on each bind, so a reused row acts on its current child.
            holder.inviteButton.setOnClickListener(new InviteClickListener(this, children));
            holder.avatar.setOnClickListener(new ViewChildSpaceListener(this, children));
            holder.vipLayout.setOnClickListener(new ViewChildSpaceVipListener(this, children));
        }
    }

    @Override
    public int getCount() {
        // The count follows activity.children, so the list must be notified after that list
        // changes.
        return activity.children.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteViewHolder holder = null;
        // The child is read before the view is set up, so a position outside the list throws from
        // get.
        HDChildrenModel children = activity.children.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_group_invitechildren, null);
            holder = new InviteViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InviteViewHolder) convertView.getTag();
        }

        bindInviteView(holder, children);
        return convertView;
    }
}
