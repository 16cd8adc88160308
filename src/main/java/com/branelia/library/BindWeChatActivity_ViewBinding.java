/*
 * Looks up three required views in a layout source and stores them in a BindWeChatActivity's
 * fields, then nulls those fields on unbind. Every lookup happens in the constructor, so a missing
 * or mistyped view fails at binding time rather than on first use.
 */
package com.branelia.library;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class BindWeChatActivity_ViewBinding<T extends BindWeChatActivity> implements Unbinder {
  protected T target;

  protected BindWeChatActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titlebarBack = finder.findRequiredViewAsType(source, R.id.titlebar_back, "field 'titlebarBack'", ImageView.class);
    target.titlebarTitle = finder.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.bindWechatBtn = finder.findRequiredViewAsType(source, R.id.bind_wechat_btn, "field 'bindWechatBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarBack = null;
    target.titlebarTitle = null;
    target.bindWechatBtn = null;

    this.target = null;
  }
}
