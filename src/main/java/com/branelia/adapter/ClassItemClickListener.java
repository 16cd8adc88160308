/*
 * Forwards a click on a library row to the adapter's ClassItemListener, passing the position
 * captured when the row was bound.
 */
package com.branelia.adapter;

import android.view.View;

  class ClassItemClickListener implements View.OnClickListener {
    final int position;
    final LibraryClassAdapter adapter;

    ClassItemClickListener(LibraryClassAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      adapter.listener.onItemClick(v, position);
    }
  }
