/*
 * Fills the two layout views of a DialogBuyVipVertical when constructed, looking each up by id in
 * the source so that a missing view fails at bind time. Calling unbind later nulls both fields and
 * drops the target.
 */
package com.branelia.widget;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class DialogBuyVipVertical$$ViewBinder$InnerUnbinder<T extends DialogBuyVipVertical> implements Unbinder {
  protected T target;

  protected DialogBuyVipVertical$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mCloseBtnLayout = finder.findRequiredViewAsType(source, R.id.close_btn_layout, "field 'mCloseBtnLayout'", RelativeLayout.class);
    target.mVipGoodsLayout = finder.findRequiredViewAsType(source, R.id.vip_goods_layout, "field 'mVipGoodsLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtnLayout = null;
    target.mVipGoodsLayout = null;

    this.target = null;
  }
}
