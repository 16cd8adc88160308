/*
 * Posted by ListenListLoadTask after a non-empty load, it selects the first entry of the
 * fragment's combined song list.
 */
package com.branelia.fragment;

class ListenAutoPlayRunnable implements Runnable {

    final ListenListLoadTask task;

    ListenAutoPlayRunnable(ListenListLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Does nothing on an empty list.
        if (task.fragment.songs.size() > 0)
            task.fragment.selectSong(task.fragment.songs.get(0));
    }
}
