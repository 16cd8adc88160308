package com.branelia.event;

/**
 * Boolean observer of its own; NotifyManager keys on this interface.
 */
public interface HomeworkAddedObserver extends NotifyObserver<Boolean> {
}
