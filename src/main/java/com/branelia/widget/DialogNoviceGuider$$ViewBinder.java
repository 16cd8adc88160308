/*
 * Binder ButterKnife uses for DialogNoviceGuider; bind does every lookup by constructing the
 * InnerUnbinder and returns it for a later unbind.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogNoviceGuider$$ViewBinder<T extends DialogNoviceGuider> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DialogNoviceGuider$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
