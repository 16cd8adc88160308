/*
 * Opens the activity's url with a view intent, then finishes the dispatcher activity.
 */
package com.branelia.library;

import android.content.Intent;
import android.net.Uri;

class PushUriOpener implements Runnable {
    PushUriOpener(PushDispatcherActivity activity) {

        this.activity = activity;

    }
    @Override
    public void run() {
        Uri uri = Uri.parse(activity.url);
        Intent pushIntent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(pushIntent);
        activity.finish();
    }
    final PushDispatcherActivity activity;
}
