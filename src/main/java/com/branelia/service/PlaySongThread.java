/*
 * Plays the service's current song through playSong on a background thread, keeping prepare off
 * the caller.
 */
package com.branelia.service;

class PlaySongThread extends Thread {
    final MooerService service;

    PlaySongThread(MooerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.playSong(service.getCurSong());
    }
}
