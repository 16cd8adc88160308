package com.branelia.event;

/**
 * Posts data to the observers of a class through NotifyManager.
 */
public class EventBus {

    public static <T> void post(Class<? extends NotifyObserver<T>> observerClass, T data) {
        NotifyManager.notifyObservers(observerClass, data);
    }
}
