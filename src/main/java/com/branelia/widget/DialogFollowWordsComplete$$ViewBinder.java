/*
 * Serves as the binding entry point: bind passes the target, finder and source to a new
 * InnerUnbinder, which does every lookup at once and is returned so the caller can release them
 * later.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogFollowWordsComplete$$ViewBinder<T extends DialogFollowWordsComplete> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DialogFollowWordsComplete$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
