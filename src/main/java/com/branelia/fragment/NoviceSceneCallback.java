/*
 * Handles the scene-info response for the tutorial dialog. On success with scene data it loads the
 * cover image, falling back to book_default_img, and only then sets up the cover click. Failures
 * leave the dialog untouched.
 */
package com.branelia.fragment;

import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.QmCallback;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class NoviceSceneCallback extends QmCallback {
  final NoviceTutorialDialog dialog;

  NoviceSceneCallback(NoviceTutorialDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onSuccess(Object rsp) {
    handleSceneInfo((HDSceneInfoResponse) rsp);
  }

  @Override
  public void onFailed(Object rsp, Throwable throwable) {
    handleSceneError((HDSceneInfoResponse) rsp, throwable);
  }

  public void handleSceneInfo(HDSceneInfoResponse rsp) {
    // A successful response without a scene model changes nothing, the same as a failure.
    if (rsp.isSuccess() && rsp.getSceneInfoModel() != null) {
      ImageProxy.displayImage(dialog.bookCover, rsp.getSceneInfoModel().coverPath, R.drawable.book_default_img);
      dialog.setupBookCoverClick();
    }
  }

  public void handleSceneError(HDSceneInfoResponse rsp, Throwable t) {
  }
}
