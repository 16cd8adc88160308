package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g;

public class DialogFollowWordsComplete$$ViewBinder<T extends DialogFollowWordsComplete> implements g<T> {

  /**
   * Every bind creates a fresh unbinder, which assigns all fields at once.
   */
  @Override
  public Unbinder bind(c_2 finder, T target, Object source) {
    return new DialogFollowWordsComplete$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
