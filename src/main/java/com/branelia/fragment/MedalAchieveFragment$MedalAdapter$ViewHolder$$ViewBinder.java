/*
 * Binding for the medal cell holder goes through a MedalViewHolderUnbinder built from the target,
 * finder and source passed in.
 */
package com.branelia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MedalAchieveFragment$MedalAdapter$ViewHolder$$ViewBinder<T extends MedalAchieveFragment$MedalAdapter$ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MedalViewHolderUnbinder<T>(target, finder, source);
    }
}
