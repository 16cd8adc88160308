/*
 * Butter Knife view binder for the map page holder: bind passes the target, finder and source to
 * MapViewHolderBinder and returns it as the Unbinder.
 */
package com.branelia.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeLevelMapAdapter$ViewHolder$$ViewBinder<T extends HomeLevelMapAdapter$ViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new MapViewHolderBinder<>(target, finder, source);
    }

}
