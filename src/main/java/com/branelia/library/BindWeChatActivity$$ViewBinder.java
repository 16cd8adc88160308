/*
 * Bridges ButterKnife's ViewBinder interface to BindWeChatActivity_ViewBinding, returning that
 * binding as the Unbinder for the target.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BindWeChatActivity$$ViewBinder<T extends BindWeChatActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new BindWeChatActivity_ViewBinding<>(target, finder, source);
  }
}
