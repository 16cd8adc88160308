package com.branelia.events;

import com.branelia.event.NotifyObserver;

/**
 * Boolean observer; MooreTabObserver extends it, so both share one key in NotifyManager.
 */
public interface HomeTabObserver extends NotifyObserver<Boolean> {
}
