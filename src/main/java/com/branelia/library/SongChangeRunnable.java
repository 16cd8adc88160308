/*
 * Applies one song-state notification to the play screen. It always updates progress, and it
 * toggles the cover spin only when the state changes. For a song model it either switches to a
 * different song or moves the caption highlight to curPos. A null model means playback stopped,
 * and it resets the play button.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerSongModel;
import com.cyrerex.lib.utils.GyLog;

class SongChangeRunnable implements Runnable {

    final SongChangeForwarder forwarder;
    final MooerBaseSongModel model;

    SongChangeRunnable(SongChangeForwarder forwarder, MooerBaseSongModel model) {
        this.forwarder = forwarder;
        this.model = model;
    }
    
    @Override
    public void run() {
        forwarder.activity.updateProgress(model);
        // The cover is turned only when the spinning flag actually flips, so repeated
        // notifications don't restart the animation twice; a null model stops it.
        if (forwarder.activity.spinning && model == null) {
            forwarder.activity.spinning = false;
            forwarder.activity.updateCoverAnimation();
        } else if (!forwarder.activity.spinning && model != null) {
            forwarder.activity.spinning = true;
            forwarder.activity.updateCoverAnimation();
        }
        // Models of other subtypes only affect progress and the cover animation.
        if (model == null || model instanceof MooerSongModel) {
            // Identity, not equality, decides whether the song changed, so a new instance of the
            // same song runs showSong again.
            if (model != null && forwarder.activity.song != model) {
                GyLog.d("MooerService", "NotifySongChange notify song change:");
                forwarder.activity.showSong((MooerSongModel) model);
            }
            if (model != null && forwarder.activity.song == model) {
                forwarder.activity.onCaptionProgressChanged(model.curPos);
            }
            
            if (model == null) {
                forwarder.activity.isPlaying = false;
                forwarder.activity.updatePlayButton();
            }
        }
    }
}
