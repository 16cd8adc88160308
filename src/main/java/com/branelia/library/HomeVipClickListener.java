/*
 * Guards the fourth home tab. An account with a VIP level of zero or below gets a buy-VIP dialog
 * whose buy button opens the buy page. Any other account goes to page 3 with the song bar hidden.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.AppParams;
import com.branelia.widget.DialogNotifyBuyVip;

class HomeVipClickListener implements View.OnClickListener {
  final MooreHomeActivity activity;

  HomeVipClickListener(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    if (AppParams.getInstance().getAccount().getViplevel() <= 0) {
      DialogNotifyBuyVip dialog = new DialogNotifyBuyVip(activity);
      dialog.setOnBuyBtnClickLisetner(new HomeBuyClickListener(this));
      activity.displayPopupWindow(dialog, 0l);
    } else {
      activity.viewPager.setCurrentItem(3, false);
      activity.playSongLayout.setVisibility(View.GONE);
    }
  }
}
