/*
 * Download-status observer for the library detail screen. A status of 1 marks the content as
 * cached, sets the download button to the finished image and refreshes the list adapter. Any other
 * status changes nothing.
 */
package com.branelia.library;

import com.branelia.event.DownloadStatusObserver;
import com.belbebex.guaeng.R;

class LibraryDetailStatusListener implements DownloadStatusObserver {
  final MooreLibraryDetailActivity activity;

  LibraryDetailStatusListener(MooreLibraryDetailActivity act) {
    activity = act;
  }

  public void onDownloadStatus(Integer integer) {
    if (integer == 1) {
      activity.isCached = true;
      if (activity.isCached) {
        activity.downloadButton.setImageResource(R.drawable.moore_finish);
      } else {
        activity.downloadButton.setImageResource(R.drawable.moore_not_download);
      }
      activity.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void notify(Integer value) {
    onDownloadStatus(value);
  }
}
