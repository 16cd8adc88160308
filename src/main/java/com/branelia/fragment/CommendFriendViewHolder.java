/*
 * Holds one recommended-user row's views. injectViews must be called once on the inflated row
 * before bindItem reads the fields, since Injector fills each from its annotated resource id;
 * until then they are null.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class CommendFriendViewHolder {
	
	final CommendFriendAdapter owner;
	
    @ResId(R.id.avatar)
	ImageView avatar;
    
    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;
    
    @ResId(R.id.crown)
    ImageView crown;
    
    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipLayout;
    
    @ResId(R.id.learn_childrenname)
    TextView nameText;
    
    @ResId(R.id.learn_gz)
    ImageView followButton;
    
    CommendFriendViewHolder(final CommendFriendAdapter adapter) {
    	this.owner = adapter;
    }
    
    final void injectViews(final View view) {
    	Injector.inject(this, view);
    }
}
