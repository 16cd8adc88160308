/*
 * Binds GuabiConvertVIPActivity's back button, convert button, title, coin count, coin input and
 * VIP end-date views by id through ButterKnife's Finder, which fails on a missing or mistyped
 * view. unbind nulls the same six fields. The kept target reference makes a second unbind throw.
 */
package com.branelia.library;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

/**
 * View binding for GuabiConvertVIPActivity. The constructor fills the target's view fields and
 * unbind clears them.
 */
public class GuabiConvertVIPUnbinder<T extends GuabiConvertVIPActivity> implements Unbinder {
  protected T target;

  protected GuabiConvertVIPUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup names its field, so a failure message shows which binding did not match the
    // layout.
    target.mTitlebarBack = finder.findRequiredViewAsType(source, R.id.titlebar_back, "field 'mTitlebarBack'", ImageView.class);
    target.mBtnConvertCommit = finder.findRequiredViewAsType(source, R.id.btn_convert_commit, "field 'mBtnConvertCommit'", Button.class);
    target.mTitlebarTitle = finder.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
    target.mGuabiNumTxt = finder.findRequiredViewAsType(source, R.id.guabi_num_txt, "field 'mGuabiNumTxt'", TextView.class);
    target.mEditGuabiNum = finder.findRequiredViewAsType(source, R.id.edit_guabi_num, "field 'mEditGuabiNum'", EditText.class);
    target.mVipEndTime = finder.findRequiredViewAsType(source, R.id.vip_end_time, "field 'mVipEndTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; throwing stops a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebarBack = null;
    target.mBtnConvertCommit = null;
    target.mTitlebarTitle = null;
    target.mGuabiNumTxt = null;
    target.mEditGuabiNum = null;
    target.mVipEndTime = null;

    this.target = null;
  }
}
