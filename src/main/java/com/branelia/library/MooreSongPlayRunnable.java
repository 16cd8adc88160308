/*
 * Applies one song update on the play screen's handler. The activity always receives the model
 * through onModelChanged. Further work happens only when the model is null or a MooerSongModel.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerSongModel;
import com.cyrerex.lib.utils.GyLog;

class MooreSongPlayRunnable implements Runnable {


    final MooreSongPlayListener owner;
    final MooerBaseSongModel model;

    MooreSongPlayRunnable(MooreSongPlayListener owner, MooerBaseSongModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        this.owner.activity.onModelChanged(this.model);
        if (this.model == null || this.model instanceof MooerSongModel) {
            // This is an identity comparison, so a different object is shown as a new song even if
            // it describes the same song.
            if (this.model != null && this.owner.activity.currentSong != this.model) {
                GyLog.d("MooerService", "NotifySongChange notify song change:");
                this.owner.activity.showSong((MooerSongModel) this.model);
            }

            // When the model is the same object as currentSong, it is treated as a progress
            // update. curPos goes to the captions fragment only while page 1 is showing.
            if (this.model != null && this.owner.activity.currentSong == this.model) {
                if (this.owner.activity.captionsFragment != null && this.owner.activity.viewPager.getCurrentItem() == 1) {
                    this.owner.activity.captionsFragment.onProgressChanged(this.model.curPos);
                }
            }

            // A null model means nothing is playing, so the playing flag is cleared before the
            // controls are redrawn.
            if (this.model == null) {
                this.owner.activity.playing = false;
                this.owner.activity.updateControls();
            }
        }

    }
}
