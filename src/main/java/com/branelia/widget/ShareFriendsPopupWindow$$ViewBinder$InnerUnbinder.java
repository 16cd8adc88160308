/*
 * Looks up the popup's two share TextViews by id on construction, writes them into the target's
 * fields, and sets those fields back to null on unbind.
 */
package com.branelia.widget;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class ShareFriendsPopupWindow$$ViewBinder$InnerUnbinder<T extends ShareFriendsPopupWindow> implements Unbinder {
  protected T target;

  protected ShareFriendsPopupWindow$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mShareFriendsWx = finder.findRequiredViewAsType(source, R.id.share_friends_wx, "field 'mShareFriendsWx'", TextView.class);
    target.mShareFriendsWxcircle = finder.findRequiredViewAsType(source, R.id.share_friends_wxcircle, "field 'mShareFriendsWxcircle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareFriendsWx = null;
    target.mShareFriendsWxcircle = null;

    this.target = null;
  }
}
