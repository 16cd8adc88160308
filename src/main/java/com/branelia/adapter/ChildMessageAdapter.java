/*
 * List adapter that renders child messages as comment rows and plays their voice clips. getView
 * reuses or builds a CommentViewHolder, attaches click listeners and calls bindItem, which fills
 * text, voice or gif content and picks a VIP or plain avatar. Voice playback uses a single
 * MediaPlayer: playVoice stops any earlier clip, and the prepared, completion and error listeners
 * report back through setPlayerState. That method stores the state on the message and redraws the
 * list, so bindVoiceLayout can show either the static or the animated icon.
 */
package com.branelia.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.model.TrendsIconModel;
import com.branelia.util.DateUtils;
import com.branelia.util.StringUtils;
import com.branelia.util.TrendsIconList;
import com.branelia.widget.GifView;
import com.branelia.widget.face.FaceData;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.ArrayList;

public class ChildMessageAdapter extends BaseAdapter {
	/**
	 * Backing list returned by getMessages; callers change it in place and then need
	 * notifyDataSetChanged, which nothing here calls for them.
	 */
	private ArrayList<ChildMessageModel> messages = new ArrayList<ChildMessageModel>();
	private boolean showTitle = false;
	/**
	 * With showTitle set, only mode 0 shows the scene and lesson title line in bindItem.
	 */
	private int mode = 0;
	/**
	 * Package-visible so AvatarClickListener, VipIconClickListener and WorkClickListener can
	 * launch screens from it.
	 */
	BaseFragmentActivity activity;

	public ChildMessageAdapter(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	public ArrayList<ChildMessageModel> getMessages() {
		return messages;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		// A new row is inflated and gets its views injected; a recycled row already carries its
		// holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_work_comment, null);
			holder = new CommentViewHolder(this);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		ChildMessageModel msg = messages.get(position);
		// Avatar taps go to fromchildrenid when it passes isUserid; otherwise they go to
		// childrenid turned into a string.
		String childId = ChildMessageModel.isUserid(msg.fromchildrenid) ? msg.fromchildrenid : msg.childrenid + "";
		holder.avatar.setOnClickListener(new AvatarClickListener(this, childId));
		holder.vipIconLayout.setOnClickListener(new VipIconClickListener(this, childId));

		// The row click that opens the work is attached only while showTitle is set.
		if (showTitle) {
			convertView.setOnClickListener(new WorkClickListener(this, msg));
		}
		bindItem(holder, msg);
		return convertView;
	}

	private void bindItem(CommentViewHolder holder, final ChildMessageModel msg) {
		holder.time.setText(DateUtils.formatSlashDateTime(msg.createtime));
		if (mode == 0 && showTitle) {
			holder.title.setVisibility(View.VISIBLE);
			StringBuffer sb = new StringBuffer(StringUtils.getStringRes(R.string.app_str1001)).append(msg.scenetitle)
					.append("》").append(msg.lessontitle).append(StringUtils.getStringRes(R.string.app_str1002));
			holder.title.setText(sb.toString());
		} else {
			holder.title.setVisibility(View.GONE);
		}
		// A recycled row may still hold an earlier message's gif or content views, so both are
		// reset before the type decides what to show.
		holder.gifLayout.setVisibility(View.GONE);
		holder.contentLayout.removeAllViews();
		// Types up to 2, negative ones included, become text; types 4 to 6 and any above 7 leave
		// the content area empty.
		if (msg.type <= 2) {
			fillTextLayout(holder.contentLayout, msg, msg.type);
		} else if (msg.type == 3) { // voice message
			bindVoiceLayout(holder, msg);
		} else if (msg.type == 7) { // gif message
			holder.gifLayout.setVisibility(View.VISIBLE);
			showGifIcon(holder.gif, msg.content);
		}
		// A private message shows the other party: the sender when the current user id equals
		// tochildrenid, otherwise the recipient. In every branch viplevel decides between the VIP
		// layout with crown and the plain avatar.
		if (msg.isPrivateMessage()) {
			if (AppParams.getInstance().getUserId().equals(msg.tochildrenid + "")) {
				holder.name.setText(msg.fromname);
				if (msg.viplevel > 0) { // 显示vip头像
					holder.vipIconLayout.setVisibility(View.VISIBLE);
					holder.avatar.setVisibility(View.GONE);
					ImageProxy.displayAvatar(holder.vipAvatar, msg.fromphoto);
					holder.crown.setVisibility(View.VISIBLE);
				} else {
					holder.vipIconLayout.setVisibility(View.GONE);
					holder.avatar.setVisibility(View.VISIBLE);
					ImageProxy.displayAvatar(holder.avatar, msg.fromphoto);
					holder.crown.setVisibility(View.GONE);
				}

			} else {
				holder.name.setText(msg.toname);
				if (msg.viplevel > 0) { // 显示vip头像
					holder.vipIconLayout.setVisibility(View.VISIBLE);
					holder.avatar.setVisibility(View.GONE);
					ImageProxy.displayAvatar(holder.vipAvatar, msg.tophoto);
					holder.crown.setVisibility(View.VISIBLE);
				} else {
					holder.vipIconLayout.setVisibility(View.GONE);
					holder.avatar.setVisibility(View.VISIBLE);
					ImageProxy.displayAvatar(holder.avatar, msg.tophoto);
					holder.crown.setVisibility(View.GONE);
				}
			}
		} else {
			holder.name.setText(msg.name);
			if (msg.viplevel > 0) { // 显示vip头像
				holder.vipIconLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(holder.vipAvatar, msg.photo);
				holder.crown.setVisibility(View.VISIBLE);
			} else {
				holder.vipIconLayout.setVisibility(View.GONE);
				holder.avatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(holder.avatar, msg.photo);
				holder.crown.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only stores the flags; rows pick them up the next time getView runs, for example after
	 * notifyDataSetChanged.
	 */
	public void setTitleMode(int mode, boolean showTitle) {
		this.mode = mode;
		this.showTitle = showTitle;
	}

	/**
	 * Builds a new TextView on each call, limited to three lines and ending in an ellipsis; a type
	 * with no matching case still adds an empty label, and case 5 reads the work model's scene
	 * title.
	 */
	private void fillTextLayout(LinearLayout layout, ChildMessageModel msg, int type) {
		layout.removeAllViews();
		TextView label = new TextView(activity);
		label.setMaxLines(3);
		label.setEllipsize(TextUtils.TruncateAt.END);
		switch (type) {
		case 0:
		case 1:
		case 2:
			label.setText(FaceData.getInstance().processTextForFace(label, msg.content));
			break;
		case 3:
			label.setText(activity.getResources().getString(R.string.message_voice));
			break;
		case 4:
			label.setText(activity.getResources().getString(R.string.message_image));
			break;
		case 5:
			label.setText(msg.getWorkModel().sceneTitle);
			break;
		}
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_12));
		label.setTextColor(activity.getResources().getColor(R.color.TextColorBlack1));
		layout.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Inflates the voice bubble into the content area on every bind and stores its views in the
	 * holder, so the holder's voice fields always refer to the latest bubble.
	 */
	private void bindVoiceLayout(CommentViewHolder holder, final ChildMessageModel msg) {
		holder.contentLayout.removeAllViews();

		View view = LayoutInflaterUtils.inflate(activity, R.layout.item_work_comment_voice);
		holder.contentLayout.addView(view);

		holder.voiceLayout = (RelativeLayout) view.findViewById(R.id.lift_voice_layout);
		holder.voicePoint = (ImageView) view.findViewById(R.id.lift_voice_point);
		holder.voiceImg = (ImageView) view.findViewById(R.id.lift_voice_img);
		holder.voiceTime = (TextView) view.findViewById(R.id.lift_voice_time);

		holder.voicePoint.setVisibility(View.GONE);

		// Null content, or content with no '#' part, leaves the bubble without an icon state,
		// duration, width or click listener.
		if (splitContent(msg.content) != null && splitContent(msg.content).length >= 2) {

			// player state: 0 stopped, 2 prepared and playing
			if (msg.mediaPlayerState == 0) {
				holder.voiceImg.setImageResource(R.drawable.voice_play_3);
			} else if (msg.mediaPlayerState == 2) {

				holder.voiceImg.setImageResource(R.drawable.hd_voiceplay_anim);
				final AnimationDrawable dra = (AnimationDrawable) holder.voiceImg.getDrawable();
				if (dra != null) {
					// Posted through the activity handler with a short delay, so the animation
					// starts after this bind returns rather than during it.
					activity.getHandler().postDelayed(new AnimationStarter(this, dra), 10);
				}
			}

			// Example: content "x#2500" gives 2 seconds; "x#400" gives 0, which is raised to 1 so
			// the label never reads 0s.
			int seconds = this.getVoiceSeconds(msg.content);
			if (seconds == 0) {
				seconds += 1;
			}
			holder.voiceTime.setText(seconds + "s");

			ViewGroup.LayoutParams lp = holder.voiceLayout.getLayoutParams();
			// Widths: under 4s is px_90 + 3*px_10. 4..19s is px_90 + (s-1)*px_10, so 4s equals the
			// short width. 20s and up is capped at px_90 + 19*px_10.
			if (seconds < 4) {
				lp.width = (int) activity.getResources().getDimension(R.dimen.px_90) + (int)activity.getResources().getDimension(R.dimen.px_10) * 3; 
			} else if (seconds >= 4 && seconds < 20) {
				int unit = (int) activity.getResources().getDimension(R.dimen.px_90);
				int unit_add = (int) activity.getResources().getDimension(R.dimen.px_10);
				// Example: 10 seconds gives px_90 plus nine px_10 steps.
				lp.width = unit + (seconds - 1) * unit_add;
			}else{
				int unit = (int) activity.getResources().getDimension(R.dimen.px_90);
				int unit20 = (int) activity.getResources().getDimension(R.dimen.px_10) * 19;
				lp.width = unit + unit20;
			}
			lp.height = (int) activity.getResources().getDimension(R.dimen.px_96);

			holder.voiceLayout.setLayoutParams(lp);
			// A new listener on each bind captures this message, so a tap plays the clip the row
			// currently shows.
			holder.voiceLayout.setOnClickListener(new VoiceItemClickListener(this, msg));
		}
	}

	/**
	 * Marks every message as stopped and releases the player, but does not redraw; the icons
	 * refresh only when notifyDataSetChanged or setPlayerState runs afterwards.
	 */
	public void stopPlayback() {
		for (ChildMessageModel msg : messages) {
			msg.mediaPlayerState = 0;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * One player shared by all rows; null when no clip is loaded.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Stops any current clip first, so only one plays at a time. prepare() blocks until the source
	 * is ready. Any failure during setup, null content included, goes to the catch, which marks
	 * the message stopped and shows a toast.
	 */
	void playVoice(final ChildMessageModel msg) {
		this.stopPlayback();
		mediaPlayer = new MediaPlayer();
		try {
			String url = getVoiceUrl(msg.content);
			GyLog.e("语音URL", url);
			GyLog.e("服务器返回语音URL", msg.content);
			mediaPlayer.setDataSource(activity, Uri.parse(url));
			mediaPlayer.setOnPreparedListener(new VoicePreparedListener(this, msg));
			mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this, msg));
			mediaPlayer.setOnErrorListener(new VoiceErrorListener(this, msg));
			mediaPlayer.prepare();
			// State 1 is set between prepare and start; VoicePreparedListener sets 2 when it
			// fires.
			setPlayerState(msg, 1);
			mediaPlayer.start();
		} catch (Exception e) {
			setPlayerState(msg, 0);
			ToastUtils.showToast(activity, R.string.voice_play_error);
			e.printStackTrace();
		}
	}

	/**
	 * Each call redraws the whole list, so every row's voice icon reflects the new state.
	 */
	void setPlayerState(ChildMessageModel msg, int state) {
		msg.mediaPlayerState = state;
		notifyDataSetChanged();
	}

	/**
	 * Linear search of the shared icon list for an id equal to content; the first match sets the
	 * gif, and with no match the recycled view keeps its earlier image.
	 */
	private void showGifIcon(GifView gif, String content) {
		for (int i = 0; i < TrendsIconList.icons.size(); i++) {
			TrendsIconModel model = TrendsIconList.icons.get(i);
			GyLog.e("gif——标识--------" + model.id);
			if (content.equals(model.id)) {
				GyLog.e("gif——标识-------33333333333-" + model.id);
				gif.setImageResource(model.gifResId);
				break;
			}
		}
	}

	/**
	 * Reads the second '#' part as milliseconds and truncates to whole seconds; bindVoiceLayout,
	 * the only caller, checks for two parts first, and a non-numeric part throws
	 * NumberFormatException.
	 */
	private int getVoiceSeconds(String content) {
		int time = 0;
		String[] strArr = splitContent(content);
		time = Integer.parseInt(strArr[1]);
		return time / 1000;
	}

	/**
	 * Returns the part before the first '#', or the whole string when there is no '#'.
	 */
	private String getVoiceUrl(String content) {
		return splitContent(content)[0];
	}

	// voice content has the form "url#durationMillis"
	private String[] splitContent(String content) {
		// Null content yields null, which bindVoiceLayout checks for.
		return content != null ? content.split("#") : null;
	}
}
