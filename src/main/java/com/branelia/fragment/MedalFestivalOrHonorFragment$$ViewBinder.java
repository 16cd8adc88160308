/*
 * Binding for MedalFestivalOrHonorFragment goes through a MedalFestivalWallUnbinder built from the
 * target, finder and source.
 */
package com.branelia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MedalFestivalOrHonorFragment$$ViewBinder <T extends MedalFestivalOrHonorFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MedalFestivalWallUnbinder<T>(target,  finder,  source);
    }
}
