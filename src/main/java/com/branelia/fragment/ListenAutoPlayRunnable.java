package com.branelia.fragment;

import com.branelia.network.model.MooerListenMusicModel;

class ListenAutoPlayRunnable implements Runnable {

    final ListenListLoadTask task;

    ListenAutoPlayRunnable(ListenListLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Does nothing on an empty list. The cast expects songs to hold MooerListenMusicModel
        // entries.
        if (task.fragment.songs.size() > 0)
            task.fragment.selectSong((MooerListenMusicModel) task.fragment.songs.get(0));
    }
}
