/*
 * List adapter for the works ranking. Each row is bound from the fragment's rankModels at the same
 * position, with a view holder kept in the row's tag. Rows alternate their background by position,
 * show either a plain or a VIP avatar, and rebuild a level strip of one icon and one title. Each
 * bind attaches fresh click listeners that carry the row's position, and both listeners open the
 * user's space.
 */
package com.branelia.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.BaseItemEffectAdapter;
import com.branelia.network.model.HDRankModel;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class RankAdapter extends BaseItemEffectAdapter {
	final WorksRankFragment fragment;
	/**
	 * Every field is cleared before binding because convertView may be a recycled row still
	 * showing another user's data. An empty list returns before any view is touched.
	 */
	private void bindItem(RankViewHolder viewHolder, int position) {
		if (this.fragment.rankModels.size() == 0)
			return;
		viewHolder.itemLayout.setBackgroundResource(0);
		viewHolder.rankText.setText("");
		viewHolder.avatar.setImageResource(0);
		viewHolder.nameText.setText("");
		viewHolder.contentText.setText("");
		// Even positions get the light background and odd positions the other one, so rows 0, 2
		// and 4 share a look.
		if (position % 2 == 0) {
			viewHolder.itemLayout.setBackgroundResource(R.drawable.rank_light_item_bg);
		} else {
			viewHolder.itemLayout.setBackgroundResource(R.drawable.rank_duck_item_bg);
		}
		HDRankModel model = fragment.rankModels.get(position);
		int avatar = 0;
		// When sex equals the literal, the girl placeholder is used. Any other value, including
		// null, gives the boy placeholder, because equals is called on the literal.
		if ("女".equals(model.sex))
			avatar = R.drawable.parentmode_avatar_girl_bg;
		else {
			avatar = R.drawable.parentmode_avatar_boy_bg;
		}
		// A viplevel above 0 shows the VIP avatar layout and the crown and hides the plain avatar;
		// 0 or below does the reverse.
		if (model.viplevel > 0) {
			viewHolder.vipIconLayout.setVisibility(View.VISIBLE);
			viewHolder.avatar.setVisibility(View.GONE);
			ImageProxy.displayAvatar(viewHolder.vipAvatar, model.photo, avatar);
			viewHolder.crown.setVisibility(View.VISIBLE);
		} else {
			viewHolder.vipIconLayout.setVisibility(View.GONE);
			viewHolder.avatar.setVisibility(View.VISIBLE);
			ImageProxy.displayAvatar(viewHolder.avatar, model.photo, avatar);
			viewHolder.crown.setVisibility(View.GONE);
		}
		viewHolder.rankText.setText(String.valueOf(model.rank));
		viewHolder.nameText.setText(model.name);
		// The count is followed by a string resource.
		viewHolder.contentText.setText(model.pubCount + StringUtils.getStringRes(R.string.app_str1061));
		// The strip is emptied first; otherwise a reused row would gain one more icon and title on
		// every bind.
		viewHolder.levelLayout.removeAllViews();
		// The icon is a square sized by the px_34 dimension, with a px_4 left margin.
		LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams((int) fragment.getResources().getDimension(R.dimen.px_34),
																				(int) fragment.getResources().getDimension(R.dimen.px_34));
		imageLayout.leftMargin = (int) fragment.getResources().getDimension(R.dimen.px_4);

		ImageView image = new ImageView(fragment.getActivity());
		image.setScaleType(ImageView.ScaleType.FIT_XY);

		ImageProxy.displayImage(image, model.getMilitaryCover());

		viewHolder.levelLayout.addView(image, imageLayout);

		TextView text = new TextView(fragment.getActivity());
		text.setTextColor(fragment.getResources().getColor(R.color.black));
		text.setTextSize(12);
		text.setGravity(Gravity.CENTER);
		text.setPadding((int) fragment.getResources().getDimension(R.dimen.px_20),0,0,0);
		text.setText(model.getMilitaryTitle());

		LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		viewHolder.levelLayout.addView(text, textLayout);
	}

	RankAdapter(WorksRankFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		RankViewHolder viewHolder;
		// A new row inflates rank_item, looks up its child views once and stores the holder in the
		// tag; a reused row takes the holder back from the tag.
		if (convertView == null) {
			viewHolder = new RankViewHolder(this);
			convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.rank_item);
			viewHolder.itemLayout = ((LinearLayout) convertView.findViewById(R.id.itemlayout));
			viewHolder.rankText = ((TextView) convertView.findViewById(R.id.rank));
			viewHolder.avatar = ((ImageView) convertView.findViewById(R.id.avatar));
			viewHolder.nameText = ((TextView) convertView.findViewById(R.id.name));
			viewHolder.contentText = ((TextView) convertView.findViewById(R.id.content));
			viewHolder.vipAvatar = ((ImageView) convertView.findViewById(R.id.vip_avatar));
			viewHolder.crown = ((ImageView) convertView.findViewById(R.id.crown));
			viewHolder.vipIconLayout = ((RelativeLayout) convertView.findViewById(R.id.vip_usericon_layout));
			viewHolder.levelLayout = ((LinearLayout) convertView.findViewById(R.id.rank_item_level));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RankViewHolder) convertView.getTag();
		}
		bindItem(viewHolder, position);
		// The listeners are recreated on every bind so the position they carry matches the row's
		// current item. Only the visible one of the two views can receive taps.
		viewHolder.avatar.setOnClickListener(new RankAvatarClickListener3(this, position));
		viewHolder.vipIconLayout.setOnClickListener(new RankItemClickListener(this, position));
		return convertView;
	}

	@Override
	public int getCount() {
		return this.fragment.rankModels.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every position, so row data comes only from
	 * rankModels.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}
}
