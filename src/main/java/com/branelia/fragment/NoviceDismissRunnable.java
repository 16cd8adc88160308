/*
 * Dismisses the dialog of the owning watch listener; posted one second after the guide video is
 * launched.
 */
package com.branelia.fragment;

class NoviceDismissRunnable implements Runnable {
  final NoviceWatchClickListener owner;
  
  NoviceDismissRunnable(NoviceWatchClickListener owner) {
    this.owner = owner;
  }
  
  @Override
  public void run() {
    owner.dialog.dismiss();
  }
}
