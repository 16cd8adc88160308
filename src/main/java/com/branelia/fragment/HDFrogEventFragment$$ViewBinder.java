/*
 * Creates the view-binding unbinder for HDFrogEventFragment from the target, finder and source.
 */
package com.branelia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HDFrogEventFragment$$ViewBinder<T extends HDFrogEventFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FrogEventFragmentUnbinder<>(target, finder, source);
    }
}
