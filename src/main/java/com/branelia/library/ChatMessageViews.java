/*
 * Holds the views of one chat message row: a left-hand group and a matching right-hand group, plus
 * a time label. Each group has a gif, avatar with VIP avatar and crown, and text, image, voice and
 * opus layouts. Every field stays null until injectViews runs, which has Injector bind each @ResId
 * field to the view with that id inside the row. The adapter that created the holder is kept in
 * host.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.widget.GifView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class ChatMessageViews {
	@ResId(R.id.lift_gif_layout)
	RelativeLayout liftGifLayout;
	@ResId(R.id.lift_gif)
	GifView liftGif;
	@ResId(R.id.right_gif_layout)
	RelativeLayout rightGifLayout; // 右边消息gif布局
	@ResId(R.id.right_gif)
	GifView rightGif;
	@ResId(R.id.lift_user_layout)
	RelativeLayout liftUserLayout;
	@ResId(R.id.avatar)
	ImageView avatar;
	@ResId(R.id.vip_avatar)
	ImageView vipAvatar;
	@ResId(R.id.crown)
	ImageView crown;
	@ResId(R.id.vip_usericon_layout)
	RelativeLayout vipUsericonLayout;
	
	@ResId(R.id.lift_txt_layout)
	LinearLayout liftTxtLayout;
	@ResId(R.id.lift_img_layout)
	RelativeLayout liftImgLayout;
	@ResId(R.id.lift_image)
	ImageView liftImage;
	@ResId(R.id.lift_voice_layout)
	RelativeLayout liftVoiceLayout;
	@ResId(R.id.lift_voice_point)
	ImageView liftVoicePoint;
	@ResId(R.id.lift_voice_img)
	ImageView liftVoiceImg;
	@ResId(R.id.lift_voice_time)
	TextView liftVoiceTime;
	@ResId(R.id.lift_opus_layout)
	RelativeLayout liftOpusLayout;

	// 右侧UI
	@ResId(R.id.right_user_layout)
	RelativeLayout rightUserLayout;
	@ResId(R.id.avatar_01)
	ImageView avatar01;
	@ResId(R.id.vip_avatar_01)
	ImageView vipAvatar01;
	@ResId(R.id.crown_01)
	ImageView crown01;
	@ResId(R.id.vip_usericon_layout_01)
	RelativeLayout vipUsericonLayout01;
	@ResId(R.id.right_txt_layout)
	LinearLayout rightTxtLayout;
	@ResId(R.id.right_img_layout)
	RelativeLayout rightImgLayout;
	@ResId(R.id.right_image)
	ImageView rightImage;// 图片
	@ResId(R.id.right_voice_layout)
	LinearLayout rightVoiceLayout;// 父布局
	@ResId(R.id.right_voice_time)
	TextView rightVoiceTime;// 语音时间
	@ResId(R.id.right_voice_img)
	ImageView rightVoiceImg;
	@ResId(R.id.right_opus_layout)
	RelativeLayout rightOpusLayout;//布局

	/**
	 * One time label serves the row whichever side the message is on.
	 */
	@ResId(R.id.time_out)
	TextView timeOut;

	final ChatMessageAdapter host;

	ChatMessageViews(ChatMessageAdapter host) {
		this.host = host;
	}

	/**
	 * Call this once per inflated row before reading any field. Pass the row's root view, since
	 * ids are looked up inside it.
	 */
	final void injectViews(View source) {
		Injector.inject(this, source);
	}

}
