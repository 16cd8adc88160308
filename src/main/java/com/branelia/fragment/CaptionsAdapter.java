/*
 * Feeds the fragment's caption list to a ListView, one row per caption. New rows are inflated, get
 * a CaptionViewHolder as their tag, and get a top spacer sized from the fragment's shared
 * scrollOffset; recycled rows reuse their holder. Each bind sets the texts, highlights the row at
 * currentCaptionIndex, and shows either the spacer or the caption layout depending on whether the
 * English title is null.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelia.network.model.MooerCaptionModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class CaptionsAdapter extends BaseAdapter {
  
  final MooreSongCaptionsFragment fragment;
  CaptionsAdapter(MooreSongCaptionsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public int getCount() {
    return fragment.captions.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CaptionViewHolder holder = null;
    // Only freshly inflated rows look up their views and size the spacer; recycled rows already
    // carry both.
    if (convertView == null) {
      convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.item_mooer_song_caption);
      holder = new CaptionViewHolder(fragment);
      convertView.setTag(holder);
      
      holder.topSpace = convertView.findViewById(R.id.top_space);
      holder.captionLayout = convertView.findViewById(R.id.caption_layout);
      holder.titleEn = (TextView) convertView.findViewById(R.id.caption_etitle);
      holder.titleCn = (TextView) convertView.findViewById(R.id.caption_ctitle);
      
      // The offset is computed once and shared by all rows. While the list height is still 0 the
      // result stays at or below zero, so it is computed again on the next inflate. Example: a
      // height of 1000 and a dimension of 50 px give 500 - 50 = 450.
      if (fragment.scrollOffset <= 0) {
        fragment.scrollOffset = fragment.captionList.getHeight() / 2 - (int)fragment.getResources().getDimension(R.dimen.px_50);
      }
      
      ViewGroup.LayoutParams p = holder.topSpace.getLayoutParams();
      p.height = fragment.scrollOffset;
      holder.topSpace.setLayoutParams(p);
    } else {
      holder = (CaptionViewHolder) convertView.getTag();
    }
    MooerCaptionModel m = fragment.captions.get(position);
    holder.model = m;
    holder.titleEn.setText(m.etitle);
    // The Chinese title is blanked rather than hidden when chineseMode is off, so toggling the
    // mode only needs notifyDataSetChanged.
    holder.titleCn.setText((fragment.chineseMode ? m.ctitle : ""));
    
    // Colors are reset on every bind because a recycled row may still carry the highlight from
    // another position.
    if (position == fragment.currentCaptionIndex) {
      holder.titleEn.setTextColor(fragment.getResources().getColor(R.color.blue07));
      holder.titleCn.setTextColor(fragment.getResources().getColor(R.color.blue07));
    } else {
      holder.titleEn.setTextColor(0xff030303);
      holder.titleCn.setTextColor(0xff030303);
    }
    
    holder.titleEn.setText(m.etitle);
    // A caption with a null English title renders as spacer only, with the caption layout gone.
    holder.topSpace.setVisibility(m.etitle == null ? View.VISIBLE : View.GONE);
    holder.captionLayout.setVisibility(m.etitle == null ? View.GONE : View.VISIBLE);

    return convertView;
  }
}
