/*
 * Implements ButterKnife's ViewBinder for JumpFrogActivity. Each bind call returns a new
 * JumpFrogActivity_ViewBinding built from the target, finder and source.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class JumpFrogActivity$$ViewBinder<T extends JumpFrogActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) { return new JumpFrogActivity_ViewBinding<>(target, finder, source); }
}
