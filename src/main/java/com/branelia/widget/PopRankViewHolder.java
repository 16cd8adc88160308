/*
 * Holds the child views of one ranking row. initView must run once on the freshly inflated row so
 * that Injector can fill each @ResId field from the view with the matching id.
 * PopRankAdapter.setData then writes into these fields each time the row is bound.
 */
package com.branelia.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * PopRankAdapter 的ViewHoder类
 */
class PopRankViewHolder {
    @ResId(R.id.pop_rank)
    TextView rank;

    @ResId(R.id.pop_name)
    TextView name;

    @ResId(R.id.pop_me)
    ImageView me;//自己

    @ResId(R.id.pop_money)
    TextView money;

    @ResId(R.id.vip_usericon_layout)
    RelativeLayout mVipUserIconLayout;//VIP
    @ResId(R.id.crown)
    ImageView mCrown;//皇冠
    @ResId(R.id.vip_avatar)
    ImageView mVipAvatar;

    @ResId(R.id.avatar)
    ImageView mAvatar;
    final PopRankAdapter adapter;

    PopRankViewHolder(PopRankAdapter adapter) {
        this.adapter = adapter;
    }

    void initView(View view) {
        Injector.inject(this, view);
    }
}
