package com.branelia.notify;

import com.branelia.event.NotifyObserver;

/**
 * Boolean observer of its own; NotifyManager keys on this interface.
 */
public interface CardUnlockObserver extends NotifyObserver<Boolean> {
}
