/*
 * Creates the ButterKnife binding for FrogFollowWordActivity by passing the finder, target and
 * source to FrogFollowWordActivityBinding, which acts as the returned Unbinder.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FrogFollowWordActivity$$ViewBinder<T extends FrogFollowWordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FrogFollowWordActivityBinding<>(target, finder, source);
  }
}
