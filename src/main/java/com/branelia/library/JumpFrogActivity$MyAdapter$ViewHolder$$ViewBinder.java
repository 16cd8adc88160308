/*
 * Implements ButterKnife's ViewBinder for JumpFrogActivity.MyAdapter.ViewHolder. Each bind call
 * returns a new JumpFrogMapViewHolder_ViewBinding built from the target, finder and source.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class JumpFrogActivity$MyAdapter$ViewHolder$$ViewBinder<T extends JumpFrogActivity.MyAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) { return new JumpFrogMapViewHolder_ViewBinding<>(target, finder, source); }
}
