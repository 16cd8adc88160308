/*
 * List adapter for the medal ranking screen; its rows come straight from the fragment's rankItems
 * list. createItemView inflates the row layout once and keeps its child views in a
 * RankListViewHolder stored as the view's tag, for reuse by recycled rows. bindRankItem then fills
 * the row. getItem and getItemId return no real data, so callers read rankItems directly.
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

class MedalRankAdapter extends BaseItemEffectAdapter {
    final MedalRankFragment fragment;

    MedalRankAdapter(MedalRankFragment fragment){
        super();
        this.fragment=fragment;
    }

    @Override
    public int getCount() {
        // The row count equals the size of rankItems; an empty list gives 0 rows.
        int size = fragment.rankItems.size();
        if (size == 0) {
            return 0;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        RankListViewHolder holder;
        // A null convertView means a new row, so the layout is inflated and its views looked up
        // once. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new RankListViewHolder(this);
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.rank__medal_item);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemlayout);
            holder.rankText = (TextView) convertView.findViewById(R.id.rank);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.vipNameText = (TextView) convertView.findViewById(R.id.name);
            holder.crownText = (TextView) convertView.findViewById(R.id.gold);
            holder.contentText = (TextView) convertView.findViewById(R.id.silver);
            holder.levelText = (TextView) convertView.findViewById(R.id.copper);
            holder.nameView = (ImageView) convertView.findViewById(R.id.vip_avatar);
            holder.contentView = (ImageView) convertView.findViewById(R.id.crown);
            holder.vipIconLayout = (RelativeLayout) convertView.findViewById(R.id.vip_usericon_layout);
            holder.levelLayout = (LinearLayout) convertView.findViewById(R.id.rank_item_level);
            convertView.setTag(holder);
        } else {
            holder = (RankListViewHolder) convertView.getTag();
        }

        bindRankItem(holder, position);

        // Both click listeners are replaced on every bind, because a recycled row may now show a
        // different position.
        holder.avatarView.setOnClickListener(new RankAvatarClickListener(this,position));

        holder.vipIconLayout.setOnClickListener(new RankAvatarClickListener2(this,position));

        return convertView;
    }

    /**
     * Fills one row from rankItems.get(position); position must be inside the list.
     */
    private void bindRankItem(RankListViewHolder holder, int position) {
        if (fragment.rankItems.size() == 0) {
            return;
        }
        // Every field is cleared first, so a recycled row shows nothing left over from its
        // previous position.
        holder.itemLayout.setBackgroundResource(0);
        holder.rankText.setText("");
        holder.avatarView.setImageResource(0);
        holder.vipNameText.setText("");
        holder.crownText.setText("");
        holder.contentText.setText("");
        holder.levelText.setText("");



        // Rows alternate backgrounds: even positions (0, 2, ...) get the light one, odd positions
        // the other.
        if (position % 2 == 0) {
            holder.itemLayout.setBackgroundResource(R.drawable.rank_light_item_bg);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.rank_duck_item_bg);
        }
        HDRankModel rankItem = fragment.rankItems.get(position);
        // The boy avatar is the fallback unless sex equals the literal "女", which selects the girl
        // avatar.
        int defaultAvatarResId =  R.drawable.parentmode_avatar_boy_bg;
        if("女".equals(rankItem.sex)){
            defaultAvatarResId =  R.drawable.parentmode_avatar_girl_bg;
        }

        holder.rankText.setText(String.valueOf(rankItem.rank));
        // A positive VIP level shows the VIP icon layout, with the photo inside it, and the crown.
        // A level of 0 or less shows the plain avatar and hides the crown.
        if(rankItem.viplevel > 0){
            holder.vipIconLayout.setVisibility(View.VISIBLE);
            holder.avatarView.setVisibility(View.GONE);
            ImageProxy.displayAvatar(holder.nameView,rankItem.photo, defaultAvatarResId);
            holder.contentView.setVisibility(View.VISIBLE);
        }else{
            holder.vipIconLayout.setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.VISIBLE);
            ImageProxy.displayAvatar(holder.avatarView,rankItem.photo, defaultAvatarResId);
            holder.contentView.setVisibility(View.GONE);
        }
        holder.vipNameText.setText(rankItem.name);

        // Gold, silver and bronze counts go into the fields named crownText, contentText and
        // levelText.
        holder.crownText.setText(String.valueOf(rankItem.goldMedal));
        holder.contentText.setText(String.valueOf(rankItem.silverMedal));
        holder.levelText.setText(String.valueOf(rankItem.bronzeMedal));

        // The level area is rebuilt on each bind: old children are removed, then a cover image and
        // a title are added, so views do not pile up on recycled rows.
        holder.levelLayout.removeAllViews();
        // The cover is a px_34 square with a px_4 left margin; the float dimensions are cast down
        // to ints.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (fragment.getResources().getDimension(R.dimen.px_34)),
                (int) (fragment.getResources().getDimension(R.dimen.px_34)));
        params.leftMargin = (int) (fragment.getResources().getDimension(R.dimen.px_4));

        ImageView coverImg = new ImageView(fragment.getActivity());
        coverImg.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageProxy.displayImage(coverImg, rankItem.getMilitaryCover());
        holder.levelLayout.addView(coverImg, params);

        TextView titleText = new TextView(fragment.getActivity());
        titleText.setTextColor(fragment.getResources().getColor(R.color.black));
        titleText.setTextSize(12);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding((int) (fragment.getResources().getDimension(R.dimen.px_20)), 0, 0, 0);
        titleText.setText(rankItem.getMilitaryTitle());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.levelLayout.addView(titleText, titleParams);
    }
}
