package com.branelia.observer;

import com.branelia.event.NotifyObserver;

/**
 * Boolean observer of its own; NotifyManager keys on this interface.
 */
public interface VipUnlockObserver extends NotifyObserver<Boolean> {
}
