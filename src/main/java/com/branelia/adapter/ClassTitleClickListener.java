/*
 * Forwards a click on a row's content text to the same ClassItemListener as the whole row, so both
 * report the same position.
 */
package com.branelia.adapter;

import android.view.View;

  class ClassTitleClickListener implements View.OnClickListener {
    final int position;
    final LibraryClassAdapter adapter;
    ClassTitleClickListener(LibraryClassAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      adapter.listener.onItemClick(v, position);
    }
  }
