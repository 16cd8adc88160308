/*
 * Binds a NoviceGuiderCompleteWindow by creating an InnerUnbinder, whose constructor does the
 * lookups, and returns it so the caller can clear them later.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NoviceGuiderCompleteWindow$$ViewBinder<T extends NoviceGuiderCompleteWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NoviceGuiderCompleteWindow$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
