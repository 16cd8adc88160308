package com.branelia.library;

import android.os.Bundle;

import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * Opens the uri a push message names ("url" extra) and closes itself: the push handlers start it
 * for the url types, PushUriOpener does the opening.
 */
public class PushDispatcherActivity extends BaseFragmentActivity {

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        getHandler().post(new PushUriOpener(this));
    }
}
