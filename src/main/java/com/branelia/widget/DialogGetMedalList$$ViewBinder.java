package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g;

/**
 * Creates the unbinder, whose constructor assigns every bound view field.
 */
public class DialogGetMedalList$$ViewBinder<T extends DialogGetMedalList> implements g<T> {
  @Override public Unbinder bind(c_2 finder, T target, Object source) {
    return new DialogGetMedalList$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
