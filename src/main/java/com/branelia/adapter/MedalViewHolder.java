/*
 * Caches the three views of a medal row so that MedalListAdapter can rebind a recycled view
 * without looking them up again.
 */
package com.branelia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MedalViewHolder {
  public ImageView medalImg;
  public TextView countTxt;
  public TextView titleTxt;
}
