/*
 * Runnable that dismisses the given DialogGameShowImg if it is still showing when run. A null
 * dialog, or one already closed, is left alone.
 */
package com.branelia.library;

import com.branelia.widget.DialogGameShowImg;

class GameListenChooseDismissRunnable implements Runnable {
    final GameListenChooseActivity activity;
    final DialogGameShowImg dialog;

    GameListenChooseDismissRunnable(GameListenChooseActivity activity, DialogGameShowImg dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
