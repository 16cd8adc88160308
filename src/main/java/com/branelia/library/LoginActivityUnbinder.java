/*
 * Binds the title bar, phone and password inputs, login buttons and links of LoginActivity to
 * their layout views through ButterKnife. It clears them again on unbind. The constructor does
 * every lookup at once, so all these ids must exist in source. unbind nulls each bound field and
 * then its own target reference.
 */
package com.branelia.library;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class LoginActivityUnbinder<T extends com.branelia.library.LoginActivity> implements Unbinder {
  protected T target;

  protected LoginActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup finds the view by id in source and casts it to the given type; the
    // string names the field for error messages.
    target.mBack = finder.findRequiredViewAsType(source, R.id.titlebar_back, "field 'mBack'", ImageView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitle'", TextView.class);
    target.mInputPhone = finder.findRequiredViewAsType(source, R.id.inputphone, "field 'mInputPhone'", EditText.class);
    target.minputPassword = finder.findRequiredViewAsType(source, R.id.inputpassword, "field 'minputPassword'", EditText.class);
    target.mLoginBtn = finder.findRequiredViewAsType(source, R.id.loginbtn, "field 'mLoginBtn'", ImageView.class);
    target.mLoginQq = finder.findRequiredViewAsType(source, R.id.loginbyqq, "field 'mLoginQq'", ImageView.class);
    target.mLoginWeibo = finder.findRequiredViewAsType(source, R.id.loginbyweibo, "field 'mLoginWeibo'", ImageView.class);
    target.mLoginWechat = finder.findRequiredViewAsType(source, R.id.loginbywechat, "field 'mLoginWechat'", ImageView.class);
    target.mGoResetPassword = finder.findRequiredViewAsType(source, R.id.goresetpassword, "field 'mGoResetPassword'", TextView.class);
    // Looked up with findRequiredView and no type argument, unlike the fields above.
    target.goRegistBtn = finder.findRequiredView(source, R.id.go_regist_btn, "field 'goRegistBtn'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mInputPhone = null;
    target.minputPassword = null;
    target.mLoginBtn = null;
    target.mLoginQq = null;
    target.mLoginWeibo = null;
    target.mLoginWechat = null;
    target.mGoResetPassword = null;
    target.goRegistBtn = null;

    this.target = null;
  }
}
