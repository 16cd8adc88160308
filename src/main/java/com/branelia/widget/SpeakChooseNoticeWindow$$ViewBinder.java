/*
 * Entry point for binding: bind creates an InnerUnbinder, which does all view lookups at once, and
 * returns it so the caller can release the views later.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SpeakChooseNoticeWindow$$ViewBinder<T extends SpeakChooseNoticeWindow> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SpeakChooseNoticeWindow$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
