/*
 * Caches the subviews of one rank row so that MilitaryRankAdapter looks them up only once per
 * inflated row; the adapter fills every field right after it creates the holder.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MilitaryRankViewHolder {
    final MilitaryRankAdapter adapter;

    public MilitaryRankViewHolder(MilitaryRankAdapter adapter) {
        this.adapter = adapter;
    }

    TextView rankText;
    ImageView avatarView;
    TextView nameView;
    TextView contentView;
    ImageView vipAvatarView;
    ImageView crownView;
    RelativeLayout vipIconLayout;
    LinearLayout itemLayout;
    LinearLayout levelLayout;
}
