/*
 * Receives the unlock-level dialog's payment result for a scene opened through SceneOpenCallback
 * and opens the level detail screen for that scene's level id.
 */
package com.branelia.library;

import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.widget.DialogUnlockLevel;

class LevelPayResultListener implements DialogUnlockLevel.IPayResultListener {

    final SceneOpenCallback parent;
    final HDSceneInfoModel model;

    LevelPayResultListener(SceneOpenCallback parent, HDSceneInfoModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public void onPayResult(int result) {
        // Only a result of 1 opens the detail screen; any other value leaves the current screen as
        // it is.
        if (result == 1) {
            LevelDetailActivity.start(parent.context, model.getLlevelid());
        }

    }
}
