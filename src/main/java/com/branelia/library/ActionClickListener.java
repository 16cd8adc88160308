/*
 * Forwards every click on the view it is attached to straight to the chat screen's openSelectWork
 * method.
 */
package com.branelia.library;

import android.view.View;

class ActionClickListener implements View.OnClickListener{

    final ChatActivity activity;

    ActionClickListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSelectWork();
    }
}
