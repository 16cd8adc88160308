/*
 * Binding for the festival or honor medal cell holder goes through a MedalViewHolderBinding built
 * from the target, finder and source passed in.
 */
package com.branelia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder$$ViewBinder<T extends MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MedalViewHolderBinding<T>(target, finder, source);
    }
}
