/*
 * Holds the views of one library class row for LibraryClassAdapter; the constructor hands this
 * holder and its row view to Injector.inject, paired with the @ResId view ids on its fields, after
 * super has stored the view.
 */
package com.branelia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class ClassViewHolder extends RecyclerView.ViewHolder {
  /**
   * Back-reference to the adapter that created this holder.
   */
  final LibraryClassAdapter adapter;
  @ResId(R.id.libchoose_item_layout)
  RelativeLayout itemLayout;
  @ResId(R.id.libchoose_title_cover)
  ImageView coverImg;
  @ResId(R.id.libchoose_level_img)
  ImageView levelImg;
  @ResId(R.id.libchoose_detail_layout)
  RelativeLayout detailLayout;
  @ResId(R.id.content_txt)
  TextView contentTxt;

  public ClassViewHolder(LibraryClassAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    Injector.inject(this, view);
  }
}
