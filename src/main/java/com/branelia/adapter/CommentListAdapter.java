/*
 * List adapter for a comment inbox. While showTop is set, two fixed header rows come before the
 * messages, and getCount, getItemViewType and getView all apply that offset: headers are type 0 at
 * positions 0 and 1, and message i sits at position i + 2. Header red dots follow the counts and
 * new-message flag the caller sets. Message rows show time, text and a VIP or plain avatar, and
 * private messages read separate sender and recipient VIP levels.
 */
package com.branelia.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.util.DateUtils;
import com.branelia.widget.face.FaceData;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {
	private ArrayList<ChildMessageModel> messages = new ArrayList<ChildMessageModel>();
	Context context;
	/**
	 * Adds the two header rows; getCount, getItemViewType and getView all read it, so they must
	 * agree during any single layout pass.
	 */
	private boolean showTop = true;
	/**
	 * Decides the first header's red dot; after setting the flags and counts, call
	 * notifyDataSetChanged to redraw.
	 */
	private boolean hasNewMessage = false;
	private int likeCount;
	private int commentCount;

	public CommentListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Example: 5 messages with showTop gives 7 rows; an empty list still shows the 2 headers.
		int count = messages.size();
		if (showTop) {
			count += 2;
		}
		return count;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types let the list recycle header and message rows separately, so message rows
		// only receive recycled message views.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return showTop && position < 2 ? 0 : 1;
	}

	public ArrayList<ChildMessageModel> getMessages() {
		return messages;
	}

	public void setNewMessage(boolean hasNewMessage) {
		this.hasNewMessage = hasNewMessage;
	}

	public void setLikeCount(int count) {
		this.likeCount = count;
	}

	public void setCommentCount(int count) {
		this.commentCount = count;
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

		// Header rows are inflated fresh on every call and ignore convertView, so no holder is
		// kept for them.
		if (getItemViewType(position) == 0) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_top, null);
			ImageView top_icon = (ImageView) convertView.findViewById(R.id.comment_top_icon);
			TextView top_txt = (TextView) convertView.findViewById(R.id.comment_top_txt);
			ImageView redPoint = (ImageView) convertView.findViewById(R.id.comment_redpoint);
			if (position == 0) {
				top_txt.setText(context.getResources().getString(R.string.message_mycomment));
				top_icon.setImageResource(R.drawable.my_comment);
				// The result of this commentCount check is replaced by the hasNewMessage check
				// below, so on this row the dot depends only on hasNewMessage.
				if (commentCount > 0) {
					redPoint.setVisibility(View.VISIBLE);
				} else {
					redPoint.setVisibility(View.GONE);
				}
				if (hasNewMessage) {
					redPoint.setVisibility(View.VISIBLE);
				} else {
					redPoint.setVisibility(View.GONE);
				}
			}
			if (position == 1) {
				top_txt.setText(context.getResources().getString(R.string.message_mylike));
				top_icon.setImageResource(R.drawable.my_praise);
				if (likeCount > 0) {
					redPoint.setVisibility(View.VISIBLE);
				} else {
					redPoint.setVisibility(View.GONE);
				}
				// Unlike row 0, hasNewMessage does not override here, so only likeCount decides
				// the dot.
				if (likeCount > 0) {
					redPoint.setVisibility(View.VISIBLE);
				} else {
					redPoint.setVisibility(View.GONE);
				}
			}
			convertView.setOnClickListener(new CommentFilterClickListener(this, position, redPoint));
		} else {
			CommentViewHolder2 holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
				holder = new CommentViewHolder2(this);
				holder.injectViews(convertView);
				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder2) convertView.getTag();
			}

			// Skips past the two headers: position 2 maps to message index 0.
			ChildMessageModel msg = messages.get(showTop ? position - 2 : position);
			// A new listener on each bind ties the click to the message now in the row, since
			// recycled rows change messages.
			convertView.setOnClickListener(new ChildMessageClickListener(this, msg));
			bindCommentItem(holder, msg);
		}
		return convertView;
	}

	private void bindCommentItem(CommentViewHolder2 holder, ChildMessageModel msg) {
		holder.time.setText(DateUtils.formatSlashDateTime(msg.createtime));
		fillTextLayout(holder.contentLayout, msg, msg.type);
		// Fallback avatar set by the sex field: the girl image when it equals the literal,
		// otherwise the boy image. It is passed only in the non-private branch.
		int defaultAvatar = "女".equals(msg.sex) ? R.drawable.parentmode_avatar_girl_bg : R.drawable.parentmode_avatar_boy_bg;
		// A private message shows the other party: the sender's name, photo and fromviplevel when
		// the current user is the recipient, otherwise the recipient's name, photo and toviplevel.
		if (msg.isPrivateMessage()) {
			if (AppParams.getInstance().getUserId().equals(msg.tochildrenid + "")) {
				holder.name.setText(msg.fromname);
				if (msg.fromviplevel > 0) { // 显示vip头像
					holder.vipUsericonLayout.setVisibility(View.VISIBLE);
					holder.avatar.setVisibility(View.GONE);
					ImageProxy.displayAvatar(holder.vipAvatar, msg.fromphoto);
					holder.crown.setVisibility(View.VISIBLE);
				} else {
					holder.vipUsericonLayout.setVisibility(View.GONE);
					holder.avatar.setVisibility(View.VISIBLE);
					ImageProxy.displayAvatar(holder.avatar, msg.fromphoto);
					holder.crown.setVisibility(View.GONE);
				}

			} else {
				holder.name.setText(msg.toname);
				if (msg.toviplevel > 0) { // 显示vip头像
					holder.vipUsericonLayout.setVisibility(View.VISIBLE);
					holder.avatar.setVisibility(View.GONE);
					ImageProxy.displayAvatar(holder.vipAvatar, msg.tophoto);
					holder.crown.setVisibility(View.VISIBLE);
				} else {
					holder.vipUsericonLayout.setVisibility(View.GONE);
					holder.avatar.setVisibility(View.VISIBLE);
					ImageProxy.displayAvatar(holder.avatar, msg.tophoto);
					holder.crown.setVisibility(View.GONE);
				}
			}
		} else {
			holder.name.setText(msg.name);
			if (msg.viplevel > 0) { // 显示vip头像
				holder.vipUsericonLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(holder.vipAvatar, msg.photo, defaultAvatar);
				holder.crown.setVisibility(View.VISIBLE);
			} else {
				holder.vipUsericonLayout.setVisibility(View.GONE);
				holder.avatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(holder.avatar, msg.photo, defaultAvatar);
				holder.crown.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Unlike the ChildMessageAdapter version, this keeps the label to a single line at size 11 and
	 * gives voice, image and work messages their own labels; any other type leaves the label
	 * empty.
	 */
	private void fillTextLayout(LinearLayout layout, ChildMessageModel msg, int type) {
		layout.removeAllViews();
		TextView label = new TextView(context);
		label.setSingleLine(true);
		switch (type) {
		case 0:
		case 1:
		case 2:
			label.setText(FaceData.getInstance().processTextForFace(label, msg.content));
			break;
		case 3:
			label.setText(context.getResources().getString(R.string.message_voice));
			break;
		case 4:
			label.setText(context.getResources().getString(R.string.message_image));
			break;
		case 5:
			label.setText(msg.getWorkModel().sceneTitle);
			break;
		}
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_11));
		label.setTextColor(context.getResources().getColor(R.color.TextColorBlack1));
		layout.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
