/*
 * Holds the views of one chat row: a left and a right side, each with scene, face GIF, text,
 * image, voice and work parts, plus time and system-tip text. injectViews fills every @ResId field
 * from the given row view through Injector, so a holder is usable only after injectViews has run
 * on its row.
 */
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

class ChatMessageViewHolder {
	final ChatMessageAdapter chatFragment;  
	ChatMessageViewHolder(ChatMessageAdapter f) {
		this.chatFragment = f;
		
	}
	
	final void injectViews(View view) {
		Injector.inject(this, view);
	}
	
	@ResId(R.id.right_scene_layout)
	RelativeLayout rightSceneLayout;
	// 通知消息
	@ResId(R.id.time_out)
	TextView timeText;
	@ResId(R.id.system_message)
	TextView tipText;

	// 场景左侧控件
	@ResId(R.id.lift_sign_img)
	ImageView leftRoleIcon;
	@ResId(R.id.lift_sign_name)
	TextView leftName;

	// 场景右侧控件
	@ResId(R.id.right_sign_img)
	ImageView rightRoleIcon;
	@ResId(R.id.right_sign_name)
	TextView rightName;

	// 场景左侧GIF互动控件
	@ResId(R.id.lift_gif_layout)
	RelativeLayout leftFaceLayout;
	@ResId(R.id.lift_gif)
	GifView leftFaceGif;

	// 场景右侧GIF互动控件
	@ResId(R.id.right_gif_layout)
	RelativeLayout rightFaceLayout;
	@ResId(R.id.right_gif)
	GifView rightFaceGif;

	// 场景左侧消息互动控件
	@ResId(R.id.lift_user_layout)
	RelativeLayout leftLayout;
	@ResId(R.id.avatar)
	ImageView leftAvatar;
	@ResId(R.id.vip_avatar)
	ImageView leftVipAvatar;
	@ResId(R.id.crown)
	ImageView leftBadge;
	@ResId(R.id.vip_usericon_layout)
	RelativeLayout leftVipAvatarLayout;
	@ResId(R.id.lift_txt_layout)
	LinearLayout leftTextLayout;

	@ResId(R.id.lift_img_layout)
	RelativeLayout leftImageLayout;
	@ResId(R.id.lift_image)
	ImageView leftImage;

	@ResId(R.id.lift_voice_layout)
	RelativeLayout leftVoiceLayout;
	// 小圆点
	@ResId(R.id.lift_voice_point)
	ImageView leftUnreadDot;
	@ResId(R.id.lift_voice_img)
	ImageView leftVoiceIcon;
	@ResId(R.id.lift_voice_time)
	TextView leftVoiceDuration;

	@ResId(R.id.lift_opus_layout)
	RelativeLayout leftWorkLayout;

	@ResId(R.id.lift_scene_layout)
	RelativeLayout leftSceneLayout;
	// 场景右侧消息互动控件
	@ResId(R.id.right_user_layout)
	RelativeLayout rightLayout;
	/**
	 * Right-side ids add an _01 suffix to the names the left side uses, as with avatar,
	 * vip_avatar, crown and vip_usericon_layout.
	 */
	@ResId(R.id.avatar_01)
	ImageView rightAvatar;
	@ResId(R.id.vip_avatar_01)
	ImageView rightVipAvatar;
	@ResId(R.id.crown_01)
	ImageView rightBadge;
	@ResId(R.id.vip_usericon_layout_01)
	RelativeLayout rightVipAvatarLayout;
	@ResId(R.id.right_txt_layout)
	LinearLayout rightTextLayout;

	@ResId(R.id.right_img_layout)
	RelativeLayout rightImageLayout;
	@ResId(R.id.right_image)
	ImageView rightImage;

	/**
	 * This field is a LinearLayout while leftVoiceLayout is a RelativeLayout, so the view behind
	 * this id must be a LinearLayout to fit it.
	 */
	@ResId(R.id.right_voice_layout)
	LinearLayout rightVoiceLayout;
	@ResId(R.id.right_voice_time)
	TextView rightVoiceDuration;
	@ResId(R.id.right_voice_img)
	ImageView rightVoiceIcon;

	@ResId(R.id.right_opus_layout)
	RelativeLayout rightWorkLayout;
}
