/*
 * Passes the text clicked in an HDCaptionTextView on to HDTVConnectActivity.showWordDialog, one
 * call per click.
 */
package com.branelia.library;

import com.branelia.widget.HDCaptionTextView;

class TvCaptionClickListener implements HDCaptionTextView.CaptionTextClicker {

    final HDTVConnectActivity activity;

    TvCaptionClickListener(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextClicker(String text) {
        activity.showWordDialog(text);
    }
}
