/*
 * Caches the subviews of one medal rank row for MedalRankAdapter, which fills and reads these
 * package-private fields; the holder only keeps the adapter reference and does no work itself.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RankListViewHolder {
    final MedalRankAdapter adapter;
    public RankListViewHolder(MedalRankAdapter adapter) {
        this.adapter = adapter;
    }

    TextView rankText;
    ImageView nameView;
    ImageView avatarView;
    TextView vipNameText;
    RelativeLayout vipIconLayout;
    TextView crownText;
    TextView contentText;
    TextView levelText;
    ImageView contentView;
    LinearLayout levelLayout;
    LinearLayout itemLayout;
}
