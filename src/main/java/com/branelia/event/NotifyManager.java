/*
 * Keeps a process-wide registry of observers grouped by observer interface and hands data to each
 * group. addObserver and removeObserver find an observer's key from the first interface its class
 * declares, lifted through rootInterface so alias interfaces share one list; notifyObservers and
 * getObservers compute the same key from an interface class. add, remove and getObservers hold the
 * class lock, and each list is copy-on-write, so a delivery walks a snapshot while observers join
 * or leave.
 */
package com.branelia.event;

import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotifyManager {

    /**
     * Key is the fully qualified name of the root interface; list order is registration order and
     * so delivery order. A list is created on first add and stays in the map after it empties.
     */
    private static HashMap<String, CopyOnWriteArrayList<NotifyObserver>> observers = new HashMap<>();

    public static synchronized void removeObserver(NotifyObserver observer) {
        Class claz = getObserverInterface(observer);
        if (claz != null) {
            log(TAG, String.format("removeObserver:%-30s %s", claz.getSimpleName(), observer.toString()));
            String name = claz.getName();
            CopyOnWriteArrayList<NotifyObserver> ls = observers.get(name);
            if (ls != null) {
                // Removes only the first equal entry, so an observer added twice stays registered
                // once.
                ls.remove(observer);
            }
        }
    }


    public static synchronized void addObserver(NotifyObserver observer) {
        Class claz = getObserverInterface(observer);
        if (claz != null) {
            log(TAG, String.format("addObserver:%-30s %s", claz.getSimpleName(), observer.toString()));
            String name = claz.getName();
            CopyOnWriteArrayList<NotifyObserver> ls = observers.get(name);
            if (ls == null) {
                ls = new CopyOnWriteArrayList<NotifyObserver>();
                observers.put(name, ls);
            }
            // No duplicate check: adding the same observer twice makes it receive each notice
            // twice.
            ls.add(observer);
        }
    }

    public static Class getObserverInterface(NotifyObserver observer) {
        Class claz = null;
        if (observer != null) {
            // getInterfaces lists only interfaces the concrete class itself declares, in
            // declaration order; a subclass that declares none yields null here and is neither
            // added nor removed.
            Class[] clazs = observer.getClass().getInterfaces();
            if (clazs != null && clazs.length > 0) {
                // Only the first declared interface counts: a class declaring Runnable before an
                // observer interface would be keyed under Runnable.
                claz = rootInterface(clazs[0]);
            }

        }
        return claz;
    }

    /**
     * An observer interface that only gives another one a second name (it extends that one and
     * nothing else) shares its key, so notifying either name reaches observers of both.
     */
    static Class rootInterface(Class claz) {
        while (claz != null) {
            Class[] supers = claz.getInterfaces();
            // Example: if A extends B and B extends NotifyObserver<String>, A climbs to B, then
            // stops because B's only parent is NotifyObserver itself; an interface with two
            // parents, or whose single parent is not an observer, stops at once.
            if (supers.length == 1 && supers[0] != NotifyObserver.class && NotifyObserver.class.isAssignableFrom(supers[0])) {
                claz = supers[0];
            } else {
                break;
            }
        }
        return claz;
    }

    /**
     * The observers registered under observerClass's key at this moment, for notices that carry
     * more than notify(data) does (a song's start and end, a song with its answer).
     */
    public static synchronized <O> List<O> getObservers(Class<O> observerClass) {
        List<O> result = new ArrayList<O>();
        if (observerClass != null) {
            // Asking for an alias reads its root's list and keeps only members implementing the
            // alias itself; the result is a new list, empty rather than null when nothing matches.
            CopyOnWriteArrayList<NotifyObserver> ls = observers.get(rootInterface(observerClass).getName());
            if (ls != null) {
                for (NotifyObserver o : ls) {
                    if (observerClass.isInstance(o)) {
                        result.add(observerClass.cast(o));
                    }
                }
            }
        }
        return result;
    }

    static final String TAG = "NotifyManager";

    /**
     * Every argument is passed to GyLog.d unchanged.
     */
    public static void log(String... msg) {
        GyLog.d(msg);
    }

    /**
     * Runs on the caller's thread and calls each observer synchronously in registration order;
     * data is not checked against the observer's type, and an exception from one observer
     * propagates so the rest are not reached.
     */
    public static <T> void notifyObservers(Class<? extends NotifyObserver> observerClass, T data) {

        log(TAG, "----------------------------------------------------------------");
        if (observerClass != null) {
            String name = rootInterface(observerClass).getName();
            CopyOnWriteArrayList<NotifyObserver> ls = observers.get(name);
            if (ls != null) {
                log(TAG, name, "notify() start...observers size:" + ls.size(), observerClass.getSimpleName());
                // The iterator is a snapshot: observers added or removed from inside notify do not
                // change this pass.
                Iterator iterator = ls.iterator();
                while (iterator.hasNext()) {
                    NotifyObserver o = (NotifyObserver) iterator.next();
                    if (o != null) {
                        log(TAG, name, "notify:", o.toString());
                        o.notify(data);
                    }
                }
                log(TAG, name, "notify() end!\r\n ");
            }
        }
    }

}
