package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

import com.branelia.activity.WebPageActivity;

/** Buy-book button of the picture-book library: opens the group purchase page the server named. */
class LibiaryBuyBookClickListener implements View.OnClickListener {
    final LibiaryActivity activity;

    LibiaryBuyBookClickListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.groupPurchaseUrl)) {
            WebPageActivity.startPage(activity, "", activity.groupPurchaseUrl);
        }
    }
}
