/*
 * ButterKnife.bind reaches this binder, and each bind call creates an unbinder that does the view
 * lookups at once.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShareFriendsPopupWindow$$ViewBinder<T extends ShareFriendsPopupWindow> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ShareFriendsPopupWindow$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
