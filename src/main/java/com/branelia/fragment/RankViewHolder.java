/*
 * Per-row cache of a ranking item's child views. It is filled once when the row is inflated and
 * stored in the row's tag, so RankAdapter can rebind the row without new lookups.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RankViewHolder {
	TextView rankText;
	ImageView avatar;
	TextView nameText;
	TextView contentText;
	LinearLayout itemLayout;
	ImageView vipAvatar;
	ImageView crown;
	RelativeLayout vipIconLayout;
	LinearLayout levelLayout;

	final RankAdapter adapter;

	public RankViewHolder(RankAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
