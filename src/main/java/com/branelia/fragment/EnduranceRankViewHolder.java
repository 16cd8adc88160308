/*
 * Caches one ranking row's child views, looked up once when the row is inflated and stored as its
 * tag, so rebinding a recycled row skips the lookups.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EnduranceRankViewHolder {

	LinearLayout container;

	TextView rankText;

	RelativeLayout vipLayout;

	ImageView avatar;

	ImageView vipAvatar;

	TextView nameView;

	TextView contentView;

	TextView enduranceView;

	ImageView crown;

	LinearLayout levelContainer;

	final EnduranceRankAdapter adapter;

	public EnduranceRankViewHolder(EnduranceRankAdapter adapter) {
		this.adapter = adapter;
	}
}
