/*
 * Handles the library-class HTTP response for the add-homework screen, hiding the loading
 * indicator in all cases. On success with a class list, it stores the response, calls
 * assignHomework for each class, and refreshes the class list once after the loop.
 */
package com.branelia.library;

import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.response.LibiaryClassResponse;
import com.cyrerex.lib.http.HttpCallback;

class LibraryClassCallback extends HttpCallback {
  final GroupAddHomeWorkActivity activity;
  
  LibraryClassCallback(GroupAddHomeWorkActivity activity) {
    this.activity = activity;
  }
  
  public void handleResponse(LibiaryClassResponse response) {
      activity.showLoading(false);
	    // A successful response with no class list changes nothing.
	    if (response.isSuccess() && response.classModels != null) {
	    	activity.classResponse = response;
	    	for (LibiaryClassModel model : response.classModels) {
	    		activity.assignHomework(model);
	    	}
	    	activity.refreshClassList();
	    }
  }

  public void handleFailure(LibiaryClassResponse response, Throwable e) {
	  activity.showLoading(false);
  }

  @Override
  public void onFailed(Object o, Throwable e) {
    handleFailure((LibiaryClassResponse) o, e);
  }

  @Override
  public void onSuccess(Object o) {
    handleResponse((LibiaryClassResponse) o);
  }
}
