/*
 * Closes the tutorial dialog, first stopping any media that GyMediaPlayManager is still playing so
 * sound does not outlive the dialog.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.manager.GyMediaPlayManager;

class NoviceDismissClickListener implements View.OnClickListener {
  final NoviceTutorialDialog dialog;
  
  NoviceDismissClickListener(NoviceTutorialDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    if(GyMediaPlayManager.getInstance().isPlaying()) {
      GyMediaPlayManager.getInstance().stopMedia();
    }
    dialog.dismiss();
  }
}
