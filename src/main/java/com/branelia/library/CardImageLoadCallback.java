package com.branelia.library;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Listener for a card picture that LoadCardsTask loads ahead of time: the load itself puts the
 * picture in the image cache, so the cards show it at once later; nothing is done on completion.
 */
class CardImageLoadCallback extends SimpleImageLoadingListener {
    final LoadCardsTask task;

    CardImageLoadCallback(LoadCardsTask task) {
        this.task = task;
    }
}
