package com.branelia.event;

/**
 * Boolean observer of its own; NotifyManager keys on this interface.
 */
public interface VipStateObserver extends NotifyObserver<Boolean> {
}
