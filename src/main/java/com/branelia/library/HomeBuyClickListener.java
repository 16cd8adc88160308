/*
 * Buy button handler for the VIP prompt dialog; it opens the home activity's buy page, passing
 * null.
 */
package com.branelia.library;

import android.view.View;

class HomeBuyClickListener implements View.OnClickListener {
  final HomeVipClickListener parent;

  HomeBuyClickListener(HomeVipClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View source) {
    parent.activity.showBuyPage(null);
  }
}
