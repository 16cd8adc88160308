/*
 * View cache for a search sheet row. injectViews hands the holder and the row to Injector, and
 * each field's view id comes from its @ResId annotation. It must run before the adapter binds
 * data.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class SearchSheetViewHolder {
  final SearchSheetAdapter adapter;
  
  SearchSheetViewHolder(SearchSheetAdapter adapter) {
    this.adapter = adapter;
  }
  
  final void injectViews(View sourceView) {
    Injector.inject(this, sourceView);
  }
  
  @ResId(R.id.sheet_cover)
  ImageView cover;
  @ResId(R.id.sheet_name)
  TextView name;
  
  @ResId(R.id.sheet_content)
  TextView content;
  
  @ResId(R.id.sheet_isdownload)
  ImageView downloadIcon;
  
}
