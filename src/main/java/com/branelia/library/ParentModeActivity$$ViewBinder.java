/*
 * Adapts the activity to ButterKnife's binder interface, handing each bind call to a new
 * ParentModeActivity_ViewBinding.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ParentModeActivity$$ViewBinder<T extends ParentModeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ParentModeActivity_ViewBinding<>(target, finder, source);
  }
}
