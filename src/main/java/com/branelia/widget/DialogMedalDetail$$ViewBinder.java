/*
 * Generated Butter Knife binder for DialogMedalDetail: bind passes the finder, target and source
 * to a new InnerUnbinder, which performs every view lookup, and returns it for later unbinding.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogMedalDetail$$ViewBinder<T extends DialogMedalDetail> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DialogMedalDetail$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
