/*
 * Holds the three image views of one festival or honor medal cell: achievement background,
 * festival background and medal picture. The constructor binds them with ButterKnife and keeps the
 * adapter that created it.
 */
package com.branelia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_achieve_bg)
    ImageView   itemAchieveBg;
    @BindView(R.id.iv_festival_bg)
    ImageView   itemFestivalBg;
    @BindView(R.id.item_medal_img)
    ImageView   itemMedalImg;
    final MedalFestivalOrHonorFragment$MedalAdapter adapter;

    public MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder(MedalFestivalOrHonorFragment$MedalAdapter adapter,
            View v) {
        super(v);
        this.adapter = adapter;
        // Binding in the constructor makes the views ready before the adapter first binds data.
        ButterKnife.bind(this, v);
    }
}
