/*
 * Loads the scene sorts of one library class. A successful response with a list appends its
 * entries to that class's sortList and refreshes the add-homework class list so the grid shows
 * them.
 */
package com.branelia.library;

import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.response.SceneSortListResponse;
import com.cyrerex.lib.http.HttpCallback;

class SceneSortCallback extends HttpCallback {
  final GroupAddHomeWorkActivity activity;
  final LibiaryClassModel classModel;
  
  SceneSortCallback(GroupAddHomeWorkActivity activity, LibiaryClassModel classModel) {
    this.activity = activity;
    this.classModel = classModel;
  }
  
  public void handleResponse(SceneSortListResponse response) {
    if (response.isSuccess() && response.sceneSortList != null) {
      // The class model's sortList must already exist, since the entries are appended to it
      // instead of replacing it.
      classModel.sortList.addAll(response.sceneSortList);
      activity.refreshClassList();
    }
  }

  public void handleFailure(SceneSortListResponse response, Throwable e) {
  }

  @Override
  public void onFailed(Object o, Throwable e) {
    handleFailure((SceneSortListResponse) o, e);
  }

  @Override
  public void onSuccess(Object o) {
    handleResponse((SceneSortListResponse) o);
  }
}
