/*
 * Serves as the binding entry for DialogGoToLearn: bind returns a new InnerUnbinder, whose
 * constructor performs all four view lookups at once.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogGoToLearn$$ViewBinder<T extends DialogGoToLearn> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DialogGoToLearn$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
