/*
 * Butter Knife view binder for the level detail holder: bind passes the target, finder and source
 * to LevelDetailViewHolderBinder and returns it as the Unbinder.
 */
package com.branelia.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LevelDetailAdapter$ViewHolder$$ViewBinder<T extends LevelDetailAdapter$ViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new LevelDetailViewHolderBinder<>(target, finder, source);
    }

}
