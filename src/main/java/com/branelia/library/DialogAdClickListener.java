/*
 * Click handler for an advert shown in DialogActivity; it calls AdvertH5Activity.openAdvert with
 * that activity and the advert the listener was built with.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.activity.AdvertH5Activity;
import com.branelia.network.model.AdvertModel;

class DialogAdClickListener implements View.OnClickListener {
    final DialogActivity activity;
    final AdvertModel advert;

    DialogAdClickListener(DialogActivity activity, AdvertModel advert) {
        this.activity = activity;
        this.advert = advert;
    }

    @Override
    public void onClick(View v) {
        AdvertH5Activity.openAdvert(activity, advert);
    }
}
