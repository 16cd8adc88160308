/*
 * Holds the views of one member grid cell. Injector fills each annotated field from the view whose
 * id its ResId names.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class GroupChildrenViewHolder {
    @ResId(value = R.id.avatar)
    ImageView avatar;
    @ResId(value = R.id.children_name)
    TextView childrenName;
    @ResId(value = R.id.children_delimg)
    ImageView deleteButton;
    @ResId(value = R.id.children_settingimg)
    ImageView settingButton;
    @ResId(value = R.id.vip_avatar)
    ImageView vipAvatar;
    @ResId(value = R.id.crown)
    ImageView crown;
    @ResId(value = R.id.vip_usericon_layout)
    RelativeLayout vipLayout;
    final GroupChildrenAdapter adapter;

    /**
     * Keeps the adapter that created the holder.
     */
    GroupChildrenViewHolder(GroupChildrenAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Must run on a freshly inflated cell before any field is read; until then every view field is
     * null.
     */
    final void injectViews(View contentView) {
        Injector.inject(this, contentView);
    }
}
