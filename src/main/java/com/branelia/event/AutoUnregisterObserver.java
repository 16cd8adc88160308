package com.branelia.event;

/**
 * Observer of push messages handed out by EventDispatcher.
 */
public interface AutoUnregisterObserver extends NotifyObserver<PushPayload> {
}
