/*
 * ButterKnife binder for GuabiConvertVIPActivity; bind passes the target, finder and source to a
 * new GuabiConvertVIPUnbinder and returns that unbinder.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GuabiConvertVIPActivity$$ViewBinder<T extends GuabiConvertVIPActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GuabiConvertVIPUnbinder<>(target, finder, source);
  }
}
