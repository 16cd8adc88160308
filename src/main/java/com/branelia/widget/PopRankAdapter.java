/*
 * Turns the popup window's rankModels list into rows of the ranking list. It reads the list live
 * from the owning RankPopupWindow and keeps no copy of its own, so the window only has to call
 * notifyDataSetChanged after changing that list. getView reuses recycled rows through a
 * PopRankViewHolder stored as the row's tag. setData fills each row and switches between the plain
 * avatar and the VIP avatar with its crown.
 */
package com.branelia.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.AppParams;
import com.branelia.network.model.HDRankModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class PopRankAdapter extends BaseAdapter {
    final RankPopupWindow popupWindow;

    PopRankAdapter(RankPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * Each visibility is set in both branches because rows are recycled. Without that, a row that
     * last showed a VIP entry would keep its crown layout when it is rebound to a non-VIP entry.
     */
    private void setData(PopRankViewHolder holder, HDRankModel data) {
        holder.rank.setText(String.valueOf(data.rank));
        holder.name.setText(data.name);
        // Marks the row of the signed-in user by comparing its userid with the id held by
        // AppParams.
        if (data.userid == AppParams.getInstance().getUserId()) {
            holder.me.setVisibility(View.VISIBLE);
        } else {
            holder.me.setVisibility(View.GONE);
        }
        holder.money.setText(data.money);
        if (data.viplevel > 0) {
            holder.mVipUserIconLayout.setVisibility(View.VISIBLE);
            holder.mAvatar.setVisibility(View.GONE);
            ImageProxy.displayAvatar(holder.mVipAvatar, data.photo);
            // The crown image is picked by comparing sex with a fixed one-character literal. Any
            // other value, including null, falls through to crown_boy.
            if ("\u016e".equals(data.sex)) {
                holder.mCrown.setImageResource(R.drawable.crown_gril);
            } else {
                holder.mCrown.setImageResource(R.drawable.crown_boy);
            }
        } else {
            holder.mVipUserIconLayout.setVisibility(View.GONE);
            holder.mAvatar.setVisibility(View.VISIBLE);
            ImageProxy.displayAvatar(holder.mAvatar, data.photo);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return popupWindow.rankModels == null ? 0 : popupWindow.rankModels.size();
    }

    @Override
    public Object getItem(int position) {
        return popupWindow.rankModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        PopRankViewHolder holder;
        // Only a fresh inflate creates a holder. Recycled rows carry theirs in the tag set here.
        if (convertView == null) {
            convertView2 = LayoutInflater.from(popupWindow.context).inflate(R.layout.item_poprank, null);
            holder = new PopRankViewHolder(this);
            holder.initView(convertView2);
            convertView2.setTag(holder);
        } else {
            convertView2 = convertView;
            holder = (PopRankViewHolder) convertView.getTag();
        }
        setData(holder, popupWindow.rankModels.get(position));
        return convertView2;
    }
}
