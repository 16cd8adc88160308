/*
 * Launches the guide video from the tutorial dialog and stops any playing media. It then posts the
 * dismiss through the activity's handler with a 1000 ms delay, which requires dialog.context to be
 * a BaseFragmentActivity.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WatchTvActivity;
import com.branelia.manager.GyMediaPlayManager;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class NoviceWatchClickListener implements View.OnClickListener {
  final NoviceTutorialDialog dialog;
  
  NoviceWatchClickListener(NoviceTutorialDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public  void onClick(View v) {
    // open the tutorial video, then close the dialog shortly after
    WatchTvActivity.launchForGuide(dialog.context, "新手指引", 5775, true);
    if(GyMediaPlayManager.getInstance().isPlaying()) {
      GyMediaPlayManager.getInstance().stopMedia();
    }
    ((BaseFragmentActivity) dialog.context).getHandler().postDelayed(new NoviceDismissRunnable(this), 1000);
  }
}
