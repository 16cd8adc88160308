/*
 * Fills fields marked with ResId on a target object with views found by that id in a container.
 * The container is an Activity, a support Fragment's root view or a View. inject scans the
 * declared fields of the target's class and its superclasses, and stops at the first class listed
 * in CONTAINERS. A view that is not found throws InjectException unless ignoreNotFound is set, and
 * any other failure is also rethrown as InjectException. The overloads without a container use the
 * target as its own container.
 */
package com.cyrerex.lib.utils.inject;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

public class Injector {

    private static final String TAG = "Injector";

    private static boolean contains(final Object[] array, final Object obj) {
        boolean result = false;
        if (array != null) {
            for (Object item : array) {
                if ((item == null && obj == null) || (item != null && item.equals(obj))) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Object ends the walk for plain classes. The check uses exact class equality, so intermediate
     * base classes such as a custom activity base are still scanned.
     */
    private static final Class<?>[] CONTAINERS = new Class<?>[] { Activity.class, Fragment.class, View.class, Object.class };

    public static void inject(Object target) {
        inject(target, target, false);
    }

    public static void inject(Object target, Object container) {
        inject(target, container, false);
    }

    public static void inject(Object target, Object container, boolean ignoreNotFound) {
        Class<?> targetClass = target.getClass();
        Class<?> superClass = targetClass;
        while (!contains(CONTAINERS, superClass)) {
            Field[] fields = superClass.getDeclaredFields();
            // superClass moves up before the loop, but fields still holds the class that was just
            // read.
            superClass = superClass.getSuperclass();
            for (Field field : fields) {
                if (field.isAnnotationPresent(ResId.class)) {
                    ResId resId = field.getAnnotation(ResId.class);
                    try {
                        int id = resId.value();
                        field.setAccessible(true);
                        Object fieldInstance = null;
                        if(container instanceof Activity){
                            fieldInstance = ((Activity) container).findViewById(id);
                        }else if(container instanceof Fragment){
                            // getView is null until the fragment's view exists; the resulting
                            // exception is caught below and rethrown as InjectException.
                            fieldInstance = ((Fragment) container).getView().findViewById(id);
                        }else if(container instanceof View){
                            fieldInstance = ((View) container).findViewById(id);
                        }
                        // For a container of any other type, fieldInstance stays null, so this
                        // throws unless ignoreNotFound is set.
                        if(!ignoreNotFound && fieldInstance == null){
                            String errMsg = "ViewInject init field:" + field + " error!";
                            Log.e(TAG, errMsg);
                            throw new InjectException(errMsg);
                        }
                        // With ignoreNotFound, a field whose view is not found keeps its current
                        // value.
                        if (fieldInstance != null) field.set(target, fieldInstance);
                    } catch (Exception e) {
                        Log.e(TAG, "ViewInject init field:" + field + " error:" + e.toString());
                        e.printStackTrace();
                        // The not-found InjectException thrown above also lands here and is
                        // wrapped in a second InjectException with the same message.
                        throw new InjectException(e.getMessage(), e);
                    }

                }
            }
        }
    }

    public static void inject(Object target, boolean ignoreNotFound) {
        inject(target, target, ignoreNotFound);
    }
}
