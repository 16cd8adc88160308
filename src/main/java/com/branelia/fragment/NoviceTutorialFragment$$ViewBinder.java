/*
 * ButterKnife binder for NoviceTutorialFragment. bind creates a NoviceTutorialFragment_ViewBinding
 * for target from source and returns it as the Unbinder.
 */
package com.branelia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NoviceTutorialFragment$$ViewBinder<T extends NoviceTutorialFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new NoviceTutorialFragment_ViewBinding<>(target, finder, source);
    }
}
