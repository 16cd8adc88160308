/*
 * Holds one follow-list row's views and the user it currently shows. bindViews must run once after
 * inflation to fill the annotated fields and attach the click listeners; bindUser then runs each
 * time the row shows a position. follow and unfollow send requests through the fragment's parent
 * activity, and their callbacks update the user and the follow button.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network2.bean.UserBean;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class AttentionItemHolder {
	
	final FocusListFragment fragment;
    @ResId(R.id.avatar)
	ImageView avatar;
    @ResId(R.id.attention_name)
	TextView  nameText;
    @ResId(R.id.attention_opus_num)
	TextView  opusText;
    @ResId(R.id.attention_fens_num)
	TextView  fansText;
    @ResId(R.id.attention_btn)
    ImageView followButton;
    
    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;
    
    @ResId(R.id.crown)
    ImageView crown;
    
    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipLayout;
    
    /**
     * Replaced on every bindUser call; the click listeners read it at click time, so they act on
     * the row's current user.
     */
    UserBean user;
    
    AttentionItemHolder(FocusListFragment fragment) {
    	this.fragment = fragment;
    }
    
    final void follow() {
    	fragment.getParentActivity().addAttention(user, new AttentionFollowCallback(this));
    }
    
    void bindViews(View convertView){
    	Injector.inject(this, convertView);
		followButton.setOnClickListener(new AttentionToggleClickListener(this));
		avatar.setOnClickListener(new AttentionAvatarClickListener(this));
		vipLayout.setOnClickListener(new AttentionLayoutClickListener(this));
    }
    
    void bindUser(UserBean user) {
    	this.user = user;
    	// A vip level above zero shows the vip layout with its crown and hides the plain avatar;
    	// zero or below does the reverse, so both branches reset every view a reused row may
    	// carry.
    	if(user.getViplevel()>0){
    		vipLayout.setVisibility(View.VISIBLE);
    		avatar.setVisibility(View.GONE);
    		ImageProxy.displayAvatar(vipAvatar, user.getPhoto());
    		crown.setVisibility(View.VISIBLE);
    	}else{
    		vipLayout.setVisibility(View.GONE);
    		avatar.setVisibility(View.VISIBLE);
    		ImageProxy.displayAvatar(avatar, user.getPhoto());
    		crown.setVisibility(View.GONE);
    	}
		nameText.setText(user.getName());
		opusText.setText(""+user.getPubcount());
		fansText.setText(""+user.getFanscount());
		followButton.setImageResource(user.isFocused()?R.drawable.children_attentioned:R.drawable.children_add_attention);
    }
    
    final void unfollow() {
    	fragment.getParentActivity().removeAttention(user, new AttentionUnfollowCallback(this));
    }
}
