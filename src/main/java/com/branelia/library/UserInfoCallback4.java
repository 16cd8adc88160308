/*
 * Handles the user info response and hides loading on both outcomes. On success it stores the
 * account in AppParams, shows it on the activity, then takes the military rank from the response
 * and refreshes the medal display.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

class UserInfoCallback4 extends QmCallback {
  final HomeMainActivity activity;

  UserInfoCallback4(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onUserInfoLoaded(UserRsp response) {
    activity.showLoading(false);
    if (response.isSuccess()) {
      AppParams.getInstance().setAccount(response.getData());
      activity.showUserInfo(response.getData());
      // The rank is assigned before updateMedal runs, the same order MilitaryRankCallback2 uses.
      activity.militaryRank = response.getMilitary();
      activity.updateMedal();
    }
  }

  public void onUserInfoFailed(UserRsp response, Throwable error) {
    activity.showLoading(false);
  }

  @Override
  public void onSuccess(Object o) {
    onUserInfoLoaded((UserRsp) o);
  }

  @Override
  public void onFailed(Object o, Throwable error) {
    onUserInfoFailed((UserRsp) o, error);
  }
}
