/*
 * Butter Knife view binder for QRCodeFollowWordActivity; bind builds an ActivityViewBinder from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class QRCodeFollowWordActivity$$ViewBinder<T extends QRCodeFollowWordActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityViewBinder<>(target, finder, source);
    }
}
