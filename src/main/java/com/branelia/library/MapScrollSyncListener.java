/*
 * Keeps a background scroll view in step with the horizontal map list: after each scroll it reads
 * the map's total horizontal offset, multiplies it by the fixed scale and smooth-scrolls the
 * background to that x.
 */
package com.branelia.library;

import android.support.v7.widget.RecyclerView;

import com.cyrerex.lib.utils.GyLog;

class MapScrollSyncListener extends RecyclerView.OnScrollListener {
    final HomeMainActivity activity;
    final float scale;

    MapScrollSyncListener(HomeMainActivity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int sx1 = activity.mapRv.computeHorizontalScrollOffset();
        // Uses the absolute offset rather than dx, so rounding does not pile up over many scrolls;
        // e.g. offset 401 with scale 0.5 gives 200 after the cast truncates.
        int bgTargetOffsetX = (int) (activity.mapRv.computeHorizontalScrollOffset() * MapScrollSyncListener.this.scale);
        GyLog.d("HomeMainActivity", "bgTargetOffsetX == " + bgTargetOffsetX + ", sx1:" + sx1 + ", dtScale:" + MapScrollSyncListener.this.scale);
        activity.bgScrollView.smoothScrollTo(bgTargetOffsetX, 0);
    }
}
