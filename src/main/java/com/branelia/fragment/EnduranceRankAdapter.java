/*
 * Renders each row of the endurance ranking list from the fragment's rankModels list, which this
 * adapter reads but never changes. createItemView inflates a row only when no recycled view is
 * offered, keeps its child views in an EnduranceRankViewHolder stored as the view's tag, and hands
 * the holder to bindItem, which fills it for the given position. EnduranceRankCallback fills the
 * list, and the list view picks up the new rows after that callback calls notifyDataSetChanged.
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

class EnduranceRankAdapter extends BaseItemEffectAdapter {

	/**
	 * Owning fragment: its rankModels list is the row source, and its activity and resources are
	 * used to inflate rows and to size the level icon.
	 */
	final EnduranceRankFragment fragment;

	EnduranceRankAdapter(EnduranceRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// Row count tracks the fragment's list directly, so any change to rankModels must be
		// followed by notifyDataSetChanged before the list redraws.
		return fragment.rankModels.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are not looked up through this method; bindItem and the click listeners index
		// rankModels by position themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		EnduranceRankViewHolder holder;
		// A null convertView means no row is available for reuse, so a new row is inflated and its
		// children are looked up once.
		if (convertView == null) {
			holder = new EnduranceRankViewHolder(EnduranceRankAdapter.this);
			convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.rank_item);
			holder.container = (LinearLayout) convertView.findViewById(R.id.itemlayout);
			holder.rankText = (TextView) convertView.findViewById(R.id.rank);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			holder.enduranceView = (TextView) convertView.findViewById(R.id.endurance);
			holder.vipAvatar = (ImageView) convertView.findViewById(R.id.vip_avatar);
			holder.crown = (ImageView) convertView.findViewById(R.id.crown);
			holder.vipLayout = (RelativeLayout) convertView.findViewById(R.id.vip_usericon_layout);
			holder.levelContainer = (LinearLayout) convertView.findViewById(R.id.rank_item_level);
			// Storing the holder as the tag lets the else branch reuse these lookups for recycled
			// rows.
			convertView.setTag(holder);
		} else {
			holder = (EnduranceRankViewHolder) convertView.getTag();
		}
		bindItem(holder, position);
		return convertView;
	}

	private void bindItem(EnduranceRankViewHolder holder, int position) {
		// With an empty list nothing is reset or filled, but the click listeners below are still
		// attached.
		if (fragment.rankModels.size() != 0) {
			// Recycled rows keep the previous row's text, image and background, so each is cleared
			// before the new values are set.
			holder.container.setBackgroundResource(0);
			holder.rankText.setText("");
			holder.avatar.setImageResource(0);
			holder.nameView.setText("");
			holder.enduranceView.setText("");
			holder.contentView.setText("");
			// Backgrounds alternate by position: rows 0, 2 and 4 get the light drawable, and rows
			// 1, 3 and 5 get the other one.
			if (position % 2 == 0) {
				holder.container.setBackgroundResource(R.drawable.rank_light_item_bg);
			} else {
				holder.container.setBackgroundResource(R.drawable.rank_duck_item_bg);
			}
			HDRankModel model = fragment.rankModels.get(position);
			// The placeholder avatar follows the sex field: the girl drawable only when it equals
			// "女", and the boy drawable for any other value, including null.
			int avatardrawable = "女".equals(model.sex) ? R.drawable.parentmode_avatar_girl_bg : R.drawable.parentmode_avatar_boy_bg;
			holder.rankText.setText(String.valueOf(model.rank));
			// Any viplevel above zero switches to the VIP avatar frame with its crown and hides
			// the plain avatar; zero or less does the reverse, so a recycled row never shows both.
			if (model.viplevel > 0) {
				holder.vipLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(holder.vipAvatar, model.photo, avatardrawable);
				holder.crown.setVisibility(View.VISIBLE);
			} else {
				holder.vipLayout.setVisibility(View.GONE);
				holder.avatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(holder.avatar, model.photo, avatardrawable);
				holder.crown.setVisibility(View.GONE);
			}
			holder.nameView.setText(model.name);
			holder.enduranceView.setVisibility(View.VISIBLE);
			holder.enduranceView.setText(model.money);
			// A null learnCount is shown as 0, followed by the string resource; for example,
			// learnCount 12 gives "12" followed by that text.
			holder.contentView.setText((model.learnCount == null ? 0 : model.learnCount) + StringUtils.getStringRes(R.string.app_str1012));
			// Each bind adds two views to this container, so it is emptied first; without this,
			// recycled rows would collect icons and titles from earlier rows.
			holder.levelContainer.removeAllViews();
			// The icon is a square of px_34 on each side, with a px_4 left margin.
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) fragment.getResources().getDimension(R.dimen.px_34), (int) fragment.getResources().getDimension(R.dimen.px_34));
			iconParams.leftMargin = (int) fragment.getResources().getDimension(R.dimen.px_4);
			ImageView iconView = new ImageView(fragment.getActivity());
			iconView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageProxy.displayImage(iconView, model.getMilitaryCover());
			holder.levelContainer.addView(iconView, iconParams);
			TextView levelView = new TextView(fragment.getActivity());
			levelView.setTextColor(fragment.getResources().getColor(R.color.black));
			levelView.setTextSize(12f);
			levelView.setGravity(Gravity.CENTER);
			levelView.setPadding((int) fragment.getResources().getDimension(R.dimen.px_20), 0, 0, 0);
			levelView.setText(model.getMilitaryTitle());
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			holder.levelContainer.addView(levelView, titleParams);
		}
		// New listeners are made on every bind because each one captures the position; otherwise a
		// recycled row would open the profile of the row it showed before.
		holder.avatar.setOnClickListener(new EnduranceRankAvatarClickListener(EnduranceRankAdapter.this, position));
		holder.vipLayout.setOnClickListener(new EnduranceRankVipClickListener(EnduranceRankAdapter.this, position));
	}
}
