/*
 * Passes a successful home class response straight to the activity's handleHomeClass. Failures are
 * ignored. Neither path changes the loading indicator, unlike the other callbacks here.
 */
package com.branelia.library;

import com.branelia.network.response.HomeClassResponse;
import com.branelia.network2.base.QmCallback;

class HomeClassCallback extends QmCallback {
  final HomeMainActivity activity;

  HomeClassCallback(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onHomeClassLoaded(HomeClassResponse response) {
    activity.handleHomeClass(response);
  }

  public void onHomeClassFailed(HomeClassResponse response, Throwable error) {
  }

  @Override
  public void onSuccess(Object o) {
    onHomeClassLoaded((HomeClassResponse) o);
  }

  @Override
  public void onFailed(Object o, Throwable error) {
    onHomeClassFailed((HomeClassResponse) o, error);
  }
}
