package com.branelia.observer;

import com.branelia.event.NotifyObserver;

/**
 * Observer of its own; NotifyManager keys on this interface.
 */
public interface VersionListener<T> extends NotifyObserver<T> {
}
