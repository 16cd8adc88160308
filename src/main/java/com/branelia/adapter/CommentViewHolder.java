/*
 * Holds the views of one ChildMessageAdapter comment row. bindViews has Injector fill each @ResId
 * field from the row view, and the four voice fields stay unset until bindVoiceLayout inflates a
 * voice bubble and assigns them.
 */
package com.branelia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.widget.GifView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class CommentViewHolder {
	
	@ResId(R.id.comment_time)
	TextView time;
	@ResId(R.id.comment_name)
	TextView name;
	@ResId(R.id.avatar)
	ImageView avatar;
	@ResId(R.id.comment_cont_layout)
	LinearLayout contentLayout;
	@ResId(R.id.comment_title)
	TextView title;
	@ResId(R.id.lift_gif_layout)
	RelativeLayout gifLayout;
	@ResId(R.id.lift_gif)
	GifView gif;
	/**
	 * Not injected; reassigned on every voice bind and still refers to the old bubble after the
	 * row is rebound to another type.
	 */
	RelativeLayout voiceLayout;
    ImageView voicePoint;
    ImageView voiceImg;
    TextView voiceTime;
    @ResId(R.id.vip_avatar)
	ImageView vipAvatar;
	@ResId(R.id.crown)
	ImageView crown;
	@ResId(R.id.vip_usericon_layout)
	RelativeLayout vipIconLayout;
	
	final ChildMessageAdapter adapter;
	
	CommentViewHolder(ChildMessageAdapter adapter){
		this.adapter = adapter;
	}
	
	final void bindViews(View view){
		
		Injector.inject(this, view);
	}
}
