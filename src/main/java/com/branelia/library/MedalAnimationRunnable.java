/*
 * Runnable that holds the tapped medal's icon, model and item view. When it runs it starts
 * AnimUtils.bounceChain on the icon with a MedalAnimationListener, which later reads these fields
 * to open the detail and reveal the item.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

import com.branelia.network.model.MedalListModel;
import com.branelia.util.AnimUtils;

class MedalAnimationRunnable implements Runnable {

    final MedalActivity activity;
    final ImageView icon;
    final MedalListModel model;
    final View itemView;

    MedalAnimationRunnable(MedalActivity activity, ImageView icon, MedalListModel model, View itemView) {
        this.activity = activity;
        this.icon = icon;
        this.model = model;
        this.itemView = itemView;
    }

    @Override
    public void run() {
        AnimUtils.bounceChain(activity, icon, 0,
                10, new MedalAnimationListener(this));
    }
}
