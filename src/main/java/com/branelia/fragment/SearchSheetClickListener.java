/*
 * Opens the library detail page for the clicked sheet's sheetId, using the context the adapter was
 * created with.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.MooerSheetModel;

class SearchSheetClickListener implements View.OnClickListener {
  final MooerSheetModel model;
  final SearchSheetAdapter adapter;
  
  SearchSheetClickListener(SearchSheetAdapter adapter, MooerSheetModel model) {
    this.adapter = adapter;
    this.model = model;
  }
  
  @Override
  public void onClick(View view) {
    MooreLibraryDetailActivity.start(adapter.context, model.sheetId);
  }
}
