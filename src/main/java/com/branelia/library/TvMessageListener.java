/*
 * Observer of pushed ResponseData for HDTVConnectActivity: notify hands each message to
 * handleMessage, which acts only on code 12 with a data object whose inner data string parses as
 * JSON. Type 2002 shows the result dialog and hides the speech page. Type 1001 finishes the
 * activity when its scene, lesson and subtitle all match the current ones.
 */
package com.branelia.library;

import com.branelia.event.ResponseData;
import com.branelia.event.ResponseObserver;

import org.json.JSONObject;

class TvMessageListener implements ResponseObserver {

    final HDTVConnectActivity activity;

    TvMessageListener(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(ResponseData rd) {
        if (rd == null) {
            return;
        }

        if (rd.code == 12 && rd.data != null) {
            int type = rd.data.optInt("type");
            String dataString = rd.data.optString("data", "");
            JSONObject jsonObject = null;
            // Parse failures are swallowed; jsonObject stays null and handling ends below.
            try {
                jsonObject = new JSONObject(dataString);
            } catch (Exception e) {
            }

            if (jsonObject == null) {
                return;
            }

            if (type == 2002) {
                int uncompleteNum = jsonObject.optInt("uncompletenum", 0);
                // The dialog gets true when uncompletenum is 0 or absent and false otherwise; for
                // example, 3 gives false.
                activity.showResultDialog(uncompleteNum == 0 ? true : false);
                activity.hideRecognizeSpeechPage(false);

            } else if (type == 1001) {
                //退出
                long sceneId = jsonObject.optLong("sceneid", 0);
                String lessonId = jsonObject.optString("lessonid", "");
                String subtitle = jsonObject.optString("content", "");
                // 检查这个退出事件是否属于当前内容
                if (sceneId == activity.sceneId && lessonId.equals(activity.lessonId) && subtitle.equals(activity.subtitle)) {
                    // The recording is uploaded only when a result is ready; the finish is posted
                    // either way.
                    if (activity.resultReady) {
                        activity.uploadRecording();
                    }
                    // Finish is posted to the activity's handler rather than called directly.
                    activity.getHandler().post(new FinishActivityRunnable2(this));
                }
            }
        }
    }


    @Override
    public void notify(ResponseData notification) {
        handleMessage(notification);
    }
}
