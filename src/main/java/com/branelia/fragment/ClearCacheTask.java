/*
 * Clears the cache in the background. onPreExecute shows loading on the UI thread, and
 * doInBackground deletes the cache directory and clears the video cache manager. onPostExecute
 * then hides loading, shows a completion toast and refreshes the displayed cache size.
 */
package com.branelia.fragment;

import android.os.AsyncTask;

import com.branelia.AppEnvironment;
import com.branelia.manager.VideoCacheManager;
import com.branelia.util.FileUtils;
import com.belbebex.guaeng.R;

class ClearCacheTask extends AsyncTask<Void, Void, Void> {
    final SettingsFragment fragment;

    ClearCacheTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Any exception is only printed, so the completion toast still shows even if deletion
        // stops partway.
        try {
            FileUtils.deleteDirectory(AppEnvironment.cachePath, false);
            VideoCacheManager.getInstance().clear();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        fragment.showLoading(false);
        fragment.showToast(R.string.complete_clear);
        fragment.updateCacheSize();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showLoading(true);
    }
}
