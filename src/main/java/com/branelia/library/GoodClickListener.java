/*
 * When a list item is tapped, starts a purchase of the good bound to that item by calling
 * handlePurchase on the TV-user activity with true as the flag argument.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDGoodModel;

class GoodClickListener implements View.OnClickListener{
    final GoodList4TVUserActivity activity;
    final HDGoodModel model;

    GoodClickListener(GoodList4TVUserActivity activity,HDGoodModel model){
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        activity.handlePurchase(model,true);
    }
}
