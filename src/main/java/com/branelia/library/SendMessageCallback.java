/*
 * Handles the reply to sending a chat message by hiding the loading indicator and, on success,
 * clearing the input and reloading the messages.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class SendMessageCallback extends QmCallback {

    final ChatActivity activity;

    SendMessageCallback(ChatActivity activity){
        this.activity = activity;
    }

    public void handleSuccess(BaseRsp res){
        activity.showLoading(false);

        if (res.isSuccess()) {
            // The input is cleared only on success, so after a failed send the typed text is still
            // there to retry.
            activity.inputEdit.setText("");
            activity.loadMessages(true);
        }

    }

    public void handleFailure(BaseRsp res,Throwable throwable){
        activity.showLoading(false);
    }

    @Override
    public void onSuccess(Object obj) {
        handleSuccess((BaseRsp)obj);
    }

    @Override
    public void onFailed(Object obj,Throwable th) {
        handleFailure((BaseRsp)obj,th);
    }
}
