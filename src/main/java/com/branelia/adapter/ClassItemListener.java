/*
 * Callback for clicks on library class rows; it receives the clicked view and the adapter
 * position.
 */
package com.branelia.adapter;

import android.view.View;

public interface ClassItemListener {

  public void onItemClick(View v, int position);
}
