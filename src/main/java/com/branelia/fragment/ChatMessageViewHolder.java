package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.widget.GifView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Views of one chat row. Injector fills each field from its ResId annotation, so every id must
 * exist in the layout passed to injectViews.
 */
class ChatMessageViewHolder {
	final GroupChatAdapter chatFragment;  
	ChatMessageViewHolder(GroupChatAdapter f) {
		this.chatFragment = f;
		
	}
	
	/**
	 * Call once right after inflating the row. Every field stays null until then.
	 */
	final void injectViews(View view) {
		Injector.inject(this, view);
	}
	
	@ResId(R.id.right_scene_layout)
	RelativeLayout rightSceneLayout;
	// 通知消息
	@ResId(R.id.time_out)
	TextView timeOut;
	@ResId(R.id.system_message)
	TextView systemMessage;

	// 场景左侧控件
	@ResId(R.id.lift_sign_img)
	ImageView liftSignImg;
	@ResId(R.id.lift_sign_name)
	TextView liftSignName;

	// 场景右侧控件
	@ResId(R.id.right_sign_img)
	ImageView rightSignImg;
	@ResId(R.id.right_sign_name)
	TextView rightSignName;

	// 场景左侧GIF互动控件
	@ResId(R.id.lift_gif_layout)
	RelativeLayout liftGifLayout;
	@ResId(R.id.lift_gif)
	GifView liftGif;

	// 场景右侧GIF互动控件
	@ResId(R.id.right_gif_layout)
	RelativeLayout rightGifLayout;
	@ResId(R.id.right_gif)
	GifView rightGif;

	// 场景左侧消息互动控件
	@ResId(R.id.lift_user_layout)
	RelativeLayout liftUserLayout;
	/**
	 * The left-side avatar views use the unsuffixed ids. The matching right-side views use the _01
	 * ids further down.
	 */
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

	/**
	 * The left voice views come as a layout, an unread dot, an image and a duration text.
	 */
	@ResId(R.id.lift_voice_layout)
	RelativeLayout liftVoiceLayout;
	// 小圆点
	@ResId(R.id.lift_voice_point)
	ImageView liftVoicePoint;
	@ResId(R.id.lift_voice_img)
	ImageView liftVoiceImg;
	@ResId(R.id.lift_voice_time)
	TextView liftVoiceTime;

	@ResId(R.id.lift_opus_layout)
	RelativeLayout liftOpusLayout;

	@ResId(R.id.lift_scene_layout)
	RelativeLayout liftSceneLayout;
	// 场景右侧消息互动控件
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
	ImageView rightImage;

	/**
	 * This is declared as LinearLayout, while the left voice layout is a RelativeLayout.
	 */
	@ResId(R.id.right_voice_layout)
	LinearLayout rightVoiceLayout;
	@ResId(R.id.right_voice_time)
	TextView rightVoiceTime;
	@ResId(R.id.right_voice_img)
	ImageView rightVoiceImg;

	@ResId(R.id.right_opus_layout)
	RelativeLayout rightOpusLayout;
}
