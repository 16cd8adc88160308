package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates view binding for HomeMainActivity and subclasses to HomeMainActivityBinding.
 */
public class HomeMainActivity$$ViewBinder<T extends HomeMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeMainActivityBinding<>(target, finder, source);
  }
}
