/*
 * Holds the views of one invite row. Injector fills each annotated field from the view whose id
 * its ResId names.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class InviteViewHolder {
    @ResId(value = R.id.children_invite)
    ImageView inviteButton;
    @ResId(value = R.id.children_name)
    TextView childrenName;
    @ResId(value = R.id.children_id)
    TextView childrenId;
    @ResId(value = R.id.avatar)
    ImageView avatar;
    @ResId(value = R.id.vip_avatar)
    ImageView vipAvatar;
    @ResId(value = R.id.crown)
    ImageView crown;
    @ResId(value = R.id.vip_usericon_layout)
    RelativeLayout vipLayout;
    final InviteChildrenAdapter adapter;

    /**
     * Keeps the adapter that created the holder.
     */
    InviteViewHolder(InviteChildrenAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Must be called once on a freshly inflated row before any field is read; the adapter then
     * stores the holder as the view's tag.
     */
    final void injectViews(View contentView) {
        Injector.inject(this, contentView);
    }
}
