/*
 * Handles the reply to a choose-game detail request. It hides the loading indicator on success and
 * on failure. On a successful response it tags the response with the activity's chooseId and
 * installs it as the current detail. It then restarts the game and shows the guide if this is the
 * first time. Finally it asks the word audio cache to fetch a clip for every item title and for
 * every choice's remarks.
 */
package com.branelia.library;

import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.model.GameChooseItemModel;
import com.branelia.network.model.GameCommonPicModel;
import com.branelia.network.response.GameChooseDetailResponse;
import com.branelia.network2.base.QmCallback;

class ChooseDetailCallback extends QmCallback<GameChooseDetailResponse> {

    final GameChooseActivity activity;

    ChooseDetailCallback(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GameChooseDetailResponse gameChooseDetailResponse) {
        activity.showLoading(false);

        if (gameChooseDetailResponse.isSuccess() == true) {
            // The chooseId is copied in before the response is stored, so restart() and later
            // reads see a response that already carries it.
            gameChooseDetailResponse.chooseId = activity.chooseId;
            activity.detailResponse = gameChooseDetailResponse;
            activity.restart();
            activity.showGuideIfFirst();

            // The list is iterated without a null check, so a successful response must carry a
            // list; the two choice lists below may each be null and are then skipped.
            for (GameChooseItemModel subModel : gameChooseDetailResponse.list) {
                WordMp3CacheManager.getInstance().cacheWordMp3(subModel.title);
                if (subModel.choices != null) {
                    for (GameCommonPicModel picModel : subModel.choices) {
                        WordMp3CacheManager.getInstance().cacheWordMp3(picModel.remarks);
                    }
                }
                if (subModel.srcChoices != null) {
                    for (GameCommonPicModel picModel : subModel.srcChoices) {
                        WordMp3CacheManager.getInstance().cacheWordMp3(picModel.remarks);
                    }
                }
            }
        }
    }

    @Override
    public void onFailed(GameChooseDetailResponse gameChooseDetailResponse, Throwable t) {
        activity.showLoading(false);
    }
}
