/*
 * Lets ButterKnife bind MedalWallActivity2: bind returns a MedalWallViewBinder made from target,
 * finder and source as the Unbinder.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MedalWallActivity2$$ViewBinder<T extends MedalWallActivity2> implements ViewBinder<T> {
   @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MedalWallViewBinder<>(target, finder, source);
  }
}
