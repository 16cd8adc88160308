/*
 * Binding for MedalAchieveFragment goes through a MedalAchieveFragmentUnbinder built from the
 * target, finder and source.
 */
package com.branelia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MedalAchieveFragment$$ViewBinder <T extends MedalAchieveFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MedalAchieveFragmentUnbinder<T>(target,  finder,  source);
    }
}
