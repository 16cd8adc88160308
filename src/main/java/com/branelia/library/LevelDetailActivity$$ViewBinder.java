/*
 * Implements ButterKnife's ViewBinder for LevelDetailActivity. Each bind call returns a new
 * LevelDetailActivityBinding built from the target, finder and source.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LevelDetailActivity$$ViewBinder<T extends LevelDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) { return new LevelDetailActivityBinding<>(target, finder, source); }
}
