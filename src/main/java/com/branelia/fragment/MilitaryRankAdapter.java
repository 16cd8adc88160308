/*
 * Feeds the military rank list, where each row shows one HDRankModel read directly from the
 * fragment's rankModels list. createItemView inflates a row once and caches its subviews in a
 * MilitaryRankViewHolder stored as the view tag. It then binds the item and attaches fresh click
 * listeners that carry the row position. Binding first resets the recycled row. It then sets a
 * striped background, an avatar (plain or VIP frame), the rank number, name and growth count, and
 * rebuilds a level strip of icon plus title.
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
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class MilitaryRankAdapter extends BaseItemEffectAdapter {
    final MilitaryRankFragment fragment;

    MilitaryRankAdapter(MilitaryRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The row count tracks rankModels, so the fragment must call notifyDataSetChanged after it
        // changes that list.
        return fragment.rankModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and id 0 below for every row; the click listeners look the model up by
        // position in rankModels instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        MilitaryRankViewHolder holder;
        // A recycled row reuses the holder from its tag, which skips inflation and the
        // findViewById lookups.
        if(convertView == null) {
            holder = new MilitaryRankViewHolder(this);
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.item_militaryrank);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemlayout);
            holder.rankText = (TextView) convertView.findViewById(R.id.rank);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.vipAvatarView = (ImageView) convertView.findViewById(R.id.vip_avatar);
            holder.crownView = (ImageView) convertView.findViewById(R.id.crown);
            holder.vipIconLayout = (RelativeLayout) convertView.findViewById(R.id.vip_usericon_layout);
            holder.levelLayout = (LinearLayout) convertView.findViewById(R.id.rank_item_level);
            convertView.setTag(holder);
        } else {
            holder = (MilitaryRankViewHolder) convertView.getTag();
        }
        // New listeners are attached on every bind, so a recycled row points at its current
        // position and not at the one it was first built for.
        bindRankItem(holder, position);
        holder.avatarView.setOnClickListener(new MilitaryRankAvatarClickListener(this, position));
        holder.vipIconLayout.setOnClickListener(new MilitaryRankVipClickListener(this, position));
        return convertView;
    }

    private void bindRankItem(MilitaryRankViewHolder holder, int position) {
        // Nothing is bound when rankModels is empty.
        if(fragment.rankModels.size() != 0) {
            // The recycled row's background, texts and avatar are cleared first, so values from
            // its previous item never show through.
            holder.itemLayout.setBackgroundResource(0);
            holder.rankText.setText("");
            holder.avatarView.setImageResource(0);
            holder.nameView.setText("");
            holder.contentView.setText("");

            // Stripes alternate by parity: rows 0, 2 and 4 get the light background, and rows 1, 3
            // and 5 get the other one.
            if (position % 2 == 0) {
                holder.itemLayout.setBackgroundResource(R.drawable.rank_light_item_bg);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.rank_duck_item_bg);
            }
            HDRankModel model = fragment.rankModels.get(position);
            // The placeholder avatar depends on the sex field; any value other than the exact
            // string compared below keeps this first drawable.
            int defaltPhotoId= R.drawable.parentmode_avatar_boy_bg;
            if("女".equals(model.sex)){
                defaltPhotoId = R.drawable.parentmode_avatar_girl_bg;
            }

            holder.rankText.setText(String.valueOf(model.rank));
            // A viplevel above zero shows the VIP frame and crown and hides the plain avatar; zero
            // or a negative value does the reverse, so only one avatar view is visible.
            if(model.viplevel > 0) {
                holder.vipIconLayout.setVisibility(View.VISIBLE);
                holder.avatarView.setVisibility(View.GONE);
                ImageProxy.displayAvatar(holder.vipAvatarView, model.photo, defaltPhotoId);
                holder.crownView.setVisibility(View.VISIBLE);
            } else {
                holder.vipIconLayout.setVisibility(View.GONE);
                holder.avatarView.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(holder.avatarView, model.photo, defaltPhotoId);
                holder.crownView.setVisibility(View.GONE);
            }
            holder.nameView.setText(model.name);
            // The growth count gets a multiplication-sign prefix, for example growcount 12 gives "
            // × 12".
            holder.contentView.setText(" × " + String.valueOf(model.growcount));

            // The level strip is rebuilt on each bind. Without removeAllViews, a recycled row
            // would gain one more icon and title every time it is bound.
            holder.levelLayout.removeAllViews();
            // The icon is a square sized by the px_34 dimension, with a px_4 left margin;
            // getDimension returns a float that is truncated to int.
            LinearLayout.LayoutParams iconparams = new LinearLayout.LayoutParams((int) fragment.getResources().getDimension(R.dimen.px_34), (int) fragment.getResources().getDimension(R.dimen.px_34));
            iconparams.leftMargin = (int) fragment.getResources().getDimension(R.dimen.px_4);
            ImageView iconView = new ImageView(fragment.getActivity());
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageProxy.displayImage(iconView, model.getMilitaryCover());
            holder.levelLayout.addView(iconView, iconparams);

            // The title is black, 12sp, centred text with px_20 left padding, added after the
            // icon.
            TextView text = new TextView(fragment.getActivity());
            text.setTextColor(fragment.getResources().getColor(R.color.black));
            text.setTextSize(12f);
            text.setGravity(Gravity.CENTER);
            text.setPadding((int) fragment.getResources().getDimension(R.dimen.px_20), 0, 0, 0);
            text.setText(model.getMilitaryTitle());
            LinearLayout.LayoutParams textparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.levelLayout.addView(text, textparams);
        }
    }
}
