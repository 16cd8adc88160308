/*
 * Butter Knife view binder for MainActivityDemo; bind hands the target, finder and source to a new
 * MainActivityUnbinder.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivityDemo$$ViewBinder<T extends MainActivityDemo> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
