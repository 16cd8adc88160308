/*
 * Callbacks from Mp4MergeTask; onProgress takes the maximum first, then the current value.
 */
package com.branelia.download;

public interface Mp4ResultListener {
    void onFailed();

    void onSuccess(String resultTile);

    public void onProgress(int maxProgress, int currentProgress);
}
