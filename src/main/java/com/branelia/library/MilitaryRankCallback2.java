/*
 * Handles the military rank response. It hides loading on both outcomes. On success it stores the
 * response and its rank model on the activity, refreshes the medal display and shows the military
 * dialog with type 3.
 */
package com.branelia.library;

import com.branelia.network.response.MilitaryRankResponse;
import com.branelia.network2.base.QmCallback;

class MilitaryRankCallback2 extends QmCallback {
  final HomeMainActivity activity;

  MilitaryRankCallback2(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onMilitaryRankLoaded(MilitaryRankResponse response) {
    activity.showLoading(false);
    if (response.isSuccess()) {
      activity.militaryRankResponse = response;
      // Both fields are assigned before updateMedal and showMilitaryDialog are called.
      activity.militaryRank = activity.militaryRankResponse.militaryRankModel;
      activity.updateMedal();
      activity.showMilitaryDialog(3);
    }
  }

  public void onMilitaryRankFailed(MilitaryRankResponse response, Throwable error) {
    activity.showLoading(false);
  }

  @Override
  public void onSuccess(Object o) {
    onMilitaryRankLoaded((MilitaryRankResponse) o);
  }

  @Override
  public void onFailed(Object o, Throwable error) {
    onMilitaryRankFailed((MilitaryRankResponse) o, error);
  }
}
