/*
 * Marks a jigsaw card as owned when its id is observed, by setting isHave to 1 on the matching
 * model in the activity's scene response.
 */
package com.branelia.library;

import com.branelia.event.StringObserver5;
import com.branelia.network.model.JigsawModel;

class JigsawOwnedListener implements StringObserver5 {
    final WatchTvActivity activity;

    JigsawOwnedListener(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    public void markJigsawOwned(String str) {
        for (JigsawModel jigsawModel : this.activity.sceneResponse.jigsawinfoModel.jigsawModels) {
            // Stops at the first matching id; an id with no match changes nothing.
            if (jigsawModel.jigsawCardId.equals(str)) {
                jigsawModel.isHave = 1;
                return;
            }
        }
    }

    @Override
    public void notify(String obj) {
        markJigsawOwned((String) obj);
    }
}
