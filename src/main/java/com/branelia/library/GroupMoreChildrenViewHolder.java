/*
 * Holds the views of one more-children row, found by the resource ids in the ResId annotations.
 * The adapter calls injectViews once on a newly inflated row, then reads these fields on every
 * bind.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class GroupMoreChildrenViewHolder {
    @ResId(R.id.avatar)
    ImageView avatar;
    @ResId(R.id.children_name)
    TextView childrenName;
    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;
    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipUserIconLayout;
    @ResId(R.id.crown)
    ImageView crown;
    final GroupMoreChildrenAdapter adapter;

    GroupMoreChildrenViewHolder(GroupMoreChildrenAdapter adapter) {
        this.adapter = adapter;
    }

    final void injectViews(View view) {
        // Fills the annotated fields from the given row view; a holder is unusable until this
        // runs.
        Injector.inject(this, view);
    }

}
