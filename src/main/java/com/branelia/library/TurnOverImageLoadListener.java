/*
 * Image-loader listener for one turn-over card. When loading completes, it shows the loaded bitmap
 * only if the card's model is open; otherwise it sets the turnover_itembg drawable. It always
 * writes to the view it was built with, not to the loader's view argument.
 */
package com.branelia.library;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.branelia.network.model.TurnOverModel;
import com.belbebex.guaeng.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TurnOverImageLoadListener implements ImageLoadingListener {
    final GameTurnOverActivity activity;
    final TurnOverModel model;
    final ImageView view;

    TurnOverImageLoadListener(GameTurnOverActivity activity, TurnOverModel model, ImageView view) {
        this.activity = activity;
        this.model = model;
        this.view = view;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String s, View loadedView, Bitmap loadedImage) {
        // The model is checked when loading completes, not when the image was requested. A card
        // that closed while its image loaded gets turnover_itembg instead of the picture.
        if (model.isTurn || model.isCurTurn) {
            // An open card whose bitmap is null keeps whatever image it already showed.
            if (loadedImage != null) {
                view.setImageBitmap(loadedImage);
            }
        } else {
            view.setImageResource(R.drawable.turnover_itembg);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
