/*
 * Binds WindowColorEggs's views from source by creating the unbinder, which is returned so those
 * fields can later be cleared.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WindowColorEggs$$ViewBinder<T extends WindowColorEggs> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new WindowColorEggs$$ViewBinder$InnerUnbinder<>(target, finder, source);
    }
}
