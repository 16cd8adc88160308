/*
 * Each bind call builds a new unbinder, which fills the target's view fields from source at once
 * and is returned so they can be cleared later.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogBuyVipVertical$$ViewBinder<T extends DialogBuyVipVertical> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DialogBuyVipVertical$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
