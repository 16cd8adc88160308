package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g;

public class DialogCompleteLevel$$ViewBinder<T extends DialogCompleteLevel> implements g<T> {
  /**
   * Each call creates a new unbinder, and its constructor assigns the views immediately.
   */
  @Override public Unbinder bind(c_2 finder, T target, Object source) {
    return new DialogCompleteLevel$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
