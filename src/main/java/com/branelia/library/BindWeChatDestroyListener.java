/*
 * Finishes the WeChat binding activity when the fragment this listener is registered on reports
 * that it was destroyed.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

class BindWeChatDestroyListener implements BaseFragment.onDestroyListener {
  final BindWeChatActivity activity;

  BindWeChatDestroyListener(BindWeChatActivity act) {
    activity = act;
  }

  @Override
  public void onDestroy() {
    activity.finish();
  }
}
