/*
 * Butter Knife view binder for LoginActivity; bind hands the target, finder and source to a new
 * LoginActivityUnbinder.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LoginActivityUnbinder<>(target, finder, source);
  }
}
