package com.branelia.event;

/**
 * Hands data to the observers of a class through NotifyManager.
 */
public class EventDispatcher {

    public static <T> void dispatch(Class<? extends NotifyObserver<T>> observerClass, T data) {
        NotifyManager.notifyObservers(observerClass, data);
    }
}
