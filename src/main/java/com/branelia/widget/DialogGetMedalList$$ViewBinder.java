/*
 * Binds a DialogGetMedalList by building an unbinder, whose constructor does every view lookup
 * straight away.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogGetMedalList$$ViewBinder<T extends DialogGetMedalList> implements ViewBinder<T> {
  /**
   * The returned object is what later clears these same fields.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DialogGetMedalList$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
