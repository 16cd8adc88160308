/*
 * Sets the service's current index, then plays that song through playSong on this background
 * thread.
 */
package com.branelia.service;

class PlayIndexThread extends Thread {
    final MooerService service;
    final int index;

    PlayIndexThread(MooerService service, int index) {
        this.service = service;
        this.index = index;
    }

    @Override
    public void run() {
        service.curIndex = index;
        service.playSong(service.getCurSong());
    }
}
