/*
 * ButterKnife's entry point for DialogCompleteLevel. bind does every lookup by constructing the
 * unbinder and returns it so the bindings can be cleared later.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogCompleteLevel$$ViewBinder<T extends DialogCompleteLevel> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DialogCompleteLevel$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
