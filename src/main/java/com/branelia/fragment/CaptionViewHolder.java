/*
 * Caches a caption row's views and the caption model last bound to it. The adapter stores it as
 * the row's tag so the scroll listener can read it back.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.TextView;

import com.branelia.network.model.MooerCaptionModel;

class CaptionViewHolder {
  View topSpace;
  View captionLayout;
  TextView titleEn;
  TextView titleCn;
  MooerCaptionModel model;
  
  final MooreSongCaptionsFragment fragment;
  CaptionViewHolder(MooreSongCaptionsFragment fragment) {
    this.fragment = fragment;
  }
}
