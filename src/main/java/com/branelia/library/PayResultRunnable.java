/*
 * Runs after the delay set by PayResultHandler. It always hides the TV-user list's mark view, and
 * only a successful payment sets RESULT_OK and shows the pay-success toast for the model.
 */
package com.branelia.library;

import android.app.Activity;
import android.view.View;

import com.branelia.network.model.HDGoodModel;

class PayResultRunnable implements Runnable {
  final PayResultHandler owner;
  final boolean success;
  final HDGoodModel model;
  
  PayResultRunnable(PayResultHandler owner, boolean success, HDGoodModel model) {
    this.owner = owner;
    this.success = success;
    this.model = model;
  }
  
  @Override
  public void run() {
    owner.activity.markView.setVisibility(View.GONE);
    if (success) {
      owner.activity.setResult(Activity.RESULT_OK);
      owner.activity.showPaySuccessToast(model);
    }
  }
}
