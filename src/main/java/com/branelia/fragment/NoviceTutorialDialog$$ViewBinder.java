/*
 * ButterKnife binder for NoviceTutorialDialog. bind creates a NoviceTutorialDialog_ViewBinding for
 * target from source and returns it as the Unbinder.
 */
package com.branelia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NoviceTutorialDialog$$ViewBinder<T extends NoviceTutorialDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new NoviceTutorialDialog_ViewBinding<>(target, finder, source);
    }
}
