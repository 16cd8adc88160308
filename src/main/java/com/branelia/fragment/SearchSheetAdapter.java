/*
 * Adapts the fragment's sheet list to a ListView. Rows are inflated once with a
 * SearchSheetViewHolder as their tag, rebound on recycle, and given a click listener that opens
 * the sheet's detail page. fragment.sheets is read on every call, so changes show after
 * notifyDataSetChanged.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.MooerSheetModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class SearchSheetAdapter extends BaseAdapter {
  Context context;
  final MooreSearchSheetFragment fragment;
  
  public SearchSheetAdapter(MooreSearchSheetFragment fragment, Context context) {
    this.fragment = fragment;
    this.context = context;
  }
  
  private void bindView(SearchSheetViewHolder holder, MooerSheetModel item) {
    // A null item leaves the holder showing whatever it last displayed.
    if(item != null) {
      ImageProxy.displayImage(holder.cover, item.coverPath2);
      holder.name.setText(item.title);
      holder.content.setText(item.content);
      // The icon is set both ways because a recycled row may still have it visible.
      if(item.isDownLoad()) {
        holder.downloadIcon.setVisibility(View.VISIBLE);
      } else {
        holder.downloadIcon.setVisibility(View.GONE);
      }
    }
  }
  @Override
  public int getCount() {
    // A null list counts as empty; getItem and getView assume the list is present.
    return (fragment.sheets == null? 0 : fragment.sheets.size());
  }

  @Override
  public Object getItem(int position) {
    return fragment.sheets.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SearchSheetViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_search_sheet, null);
      holder = new SearchSheetViewHolder(this);
      holder.injectViews(convertView);
      convertView.setTag(holder);
    } else {
      holder = (SearchSheetViewHolder) convertView.getTag();
    }
    
    MooerSheetModel item = fragment.sheets.get(position);
    bindView(holder, item);

    // A new listener on every bind keeps a recycled row's click tied to its current item.
    convertView.setOnClickListener(new SearchSheetClickListener(this, item));
    
    return convertView;
  }
}
