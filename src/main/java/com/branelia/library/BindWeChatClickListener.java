/*
 * Click handler that opens ThirdPartActivity from BindWeChatActivity, passing the fixed arguments
 * 3 and 10000 on every click.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.thirdpart.ThirdPartActivity;

class BindWeChatClickListener implements View.OnClickListener {
    final BindWeChatActivity activity;

    BindWeChatClickListener(BindWeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThirdPartActivity.start(activity, 3, 10000);
    }
}
