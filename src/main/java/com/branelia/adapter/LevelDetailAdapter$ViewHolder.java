/*
 * Holds the views of one level detail book row: cover, medal image, pass flag, locked frame, root
 * layout, two unlock images and a money text. Butter Knife fills every annotated field from its id
 * in the constructor, and the holder keeps its adapter.
 */
package com.branelia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class LevelDetailAdapter$ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_book_cover)
        ImageView bookCover;
        @BindView(R.id.img_level)
        ImageView levelImg;
        @BindView(R.id.img_pass_flag)
        ImageView passFlagImg;
        @BindView(R.id.rl_frame_lock)
        RelativeLayout frameLockedLayout;
        @BindView(R.id.rl_item_root)
        RelativeLayout rootLayout;
        @BindView(R.id.img_share_unlock)
        ImageView shareUnlockImg;
        @BindView(R.id.img_guabi_unlock)
        ImageView guabiUnlockImg;
        @BindView(R.id.tv_main_guabi_money)
        TextView guabiMoneyTxt;

        final LevelDetailAdapter adapter;

        public LevelDetailAdapter$ViewHolder(LevelDetailAdapter adapter,View itemView) {
            super(itemView);
            this.adapter = adapter;
            // Binding must run after super(itemView), because the views are looked up inside
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }
