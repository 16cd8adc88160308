/*
 * Receives SheetSongDownloadTask progress as (current, total) steps and its final result of 1 or
 * -1.
 */
package com.branelia.download;

public interface DownloadListener {
    void onDownloadResult(int result);
    void onProgress(int currentSteps, int totalSteps);
}
