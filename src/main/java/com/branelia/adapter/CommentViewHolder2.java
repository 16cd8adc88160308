/*
 * Holds the views of one comment row and its owning adapter. The @ResId fields stay null until
 * injectViews hands the inflated row to Injector.inject, so call it before reading them.
 */
package com.branelia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class CommentViewHolder2
{
    @ResId(R.id.avatar)
    ImageView avatar;
    @ResId(R.id.comment_name)
    TextView name;
    @ResId(R.id.comment_time)
    TextView time;
    @ResId(R.id.comment_cont_layout)
    LinearLayout contentLayout;

    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipUsericonLayout;
    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;
    @ResId(R.id.crown)
    ImageView crown;

    final CommentListAdapter adapter;

    CommentViewHolder2(CommentListAdapter adapter)
    {
        this.adapter = adapter;
    }

    final void injectViews(View view)
    {
        Injector.inject(this, view);
    }
}
