package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g;

public class DialogGoToLearn$$ViewBinder<T extends DialogGoToLearn> implements g<T> {

  /**
   * Every bind returns a new unbinder that holds this target.
   */
  @Override
  public Unbinder bind(c_2 finder, T target, Object source) {
    return new DialogGoToLearn$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
