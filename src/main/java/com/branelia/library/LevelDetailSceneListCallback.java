/*
 * Applies a level's scene-list reply to LevelDetailActivity. It stores the scenes and hands them
 * to the adapter, adds passed scenes to passCount, and sets medalFlag once every scene is passed.
 * It then loads the medal image, shows the medal if that was already requested, and copies nomp3
 * into audioUrl. Every reply first calls showLoading(false); failures and unsuccessful replies
 * change nothing else.
 */
package com.branelia.library;

import android.text.TextUtils;

import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.SceneListResponse;
import com.branelia.network2.base.QmCallback;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.Iterator;

class LevelDetailSceneListCallback extends QmCallback {
    final LevelDetailActivity activity;

    LevelDetailSceneListCallback(LevelDetailActivity levelDetailActivity) {
        activity = levelDetailActivity;
    }

    public void handleSuccess(SceneListResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.scenes = response.scenelist;
            GyLog.d("LevelDetailActivity", "requestLevelDetailData()" + response.hzpic);
            // A null or empty scenelist skips the adapter update, the counting and medalFlag, but
            // the hzpic and nomp3 steps below still run.
            if (activity.scenes != null && activity.scenes.size() > 0) {
                activity.adapter.setSceneList(activity.scenes);
                activity.adapter.notifyDataSetChanged();
                Iterator iterator = activity.scenes.iterator();
                while (iterator.hasNext()) {
                    if (((HDSceneInfoModel) iterator.next()).passStatus > 0) {
                        ++activity.passCount;
                    }
                }
                GyLog.d("LevelDetailActivity", "requestLevelDetailData -----levelBookPassCount ==  " + activity.passCount);
                // Example: with 5 scenes and passCount reaching 5, medalFlag becomes true. If
                // passCount reaches only 4, the flag keeps its old value, since it is never set to
                // false here.
                if (activity.passCount == activity.scenes.size()) {
                    activity.medalFlag = true;
                }
            }

            // A null or empty hzpic skips both the image and showMedal, even when showMedalNow is
            // set.
            if (!TextUtils.isEmpty(response.hzpic)) {
                activity.medalName = response.hzpic;
                ImageProxy.displayImage(activity.mMedalShowImg, activity.medalName, R.drawable.medal_default);

                // showMedalNow lets a medal request made before this reply be honoured once
                // medalName is known.
                if (activity.showMedalNow) {
                    activity.showMedal();
                }
            }


            // audioUrl is overwritten on every successful reply, even when nomp3 is null.
            activity.audioUrl = response.nomp3;
        }
    }

    public void handleFailure(SceneListResponse response, Throwable throwable) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable throwable) {
        handleFailure((SceneListResponse) o, throwable);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((SceneListResponse) o);
    }
}
