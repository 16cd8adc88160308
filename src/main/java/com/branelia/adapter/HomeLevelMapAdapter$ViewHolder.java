/*
 * Holds the background image and the overlay container of one level map page. Butter Knife fills
 * both fields from their ids when the holder is built, and the holder keeps a reference to its
 * adapter.
 */
package com.branelia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbebex.guaeng.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HomeLevelMapAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_map_bg)
    ImageView mapBg;
    @BindView(R.id.layout_map_container)
    FrameLayout mapContainer;

    final HomeLevelMapAdapter adapter;

    public HomeLevelMapAdapter$ViewHolder(HomeLevelMapAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // setDebug is a static switch, so every holder creation turns on Butter Knife debug
        // logging for the whole process.
        ButterKnife.setDebug(true);
        ButterKnife.bind(this, itemView);
    }
}
