/*
 * Watches response events and reloads the chat messages, passing true, when an event with code 10
 * arrives while this chat screen is the resumed activity; notify simply forwards to onEvent.
 */
package com.branelia.library;

import com.branelia.event.ResponseData;
import com.branelia.event.ResponseObserver;
import com.branelia.util.AppActivityManager;

class ChatEventSubscriber implements ResponseObserver{

    final ChatActivity activity;

    ChatEventSubscriber(ChatActivity activity){
        this.activity = activity;
    }

    public void onEvent(ResponseData data) {
        if (data == null)
            return;

        // Other codes are ignored, and so is code 10 while another activity is in front.
        if (data.code == 10) {
            if(AppActivityManager.getInstance().getResumedActivity() == activity)
                activity.loadMessages(true);
        }
    }

    @Override
    public void notify(ResponseData data) {
        onEvent(data);
    }
}
