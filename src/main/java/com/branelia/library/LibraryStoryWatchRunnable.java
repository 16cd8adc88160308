/*
 * Runs after a successful purchase. It launches WatchTvActivity for the bought scene with the
 * story adapter's context, then sends a StringObserver3 notification joining the saved time and
 * position with a comma; with time 42 and position 2 the text is 42,2.
 */
package com.branelia.library;

import com.branelia.event.NotifyManager;
import com.branelia.event.StringObserver3;

class LibraryStoryWatchRunnable implements Runnable{
    final LibraryStoryBuyCallback owner;
    LibraryStoryWatchRunnable(LibraryStoryBuyCallback libraryStoryBuyCallback) {
        this.owner = libraryStoryBuyCallback;
    }

    @Override
    public void run() {
        WatchTvActivity.launchWithBackImage(this.owner.owner.context, this.owner.model.title,
                this.owner.model.sceneId, this.owner.model.version, true);
        NotifyManager.notifyObservers(StringObserver3.class, this.owner.time + ","
                + this.owner.position);
    }
}
