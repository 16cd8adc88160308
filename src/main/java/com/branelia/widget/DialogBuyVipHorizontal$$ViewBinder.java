/*
 * Binds the ten view fields of DialogBuyVipHorizontal from a layout source and clears them again.
 * bind() does every lookup at once by building an InnerUnbinder. Its constructor assigns each
 * field by resource id, and its unbind() nulls the same fields.
 */
package com.branelia.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belbebex.guaeng.R;

// ButterKnife 按类名查找此绑定类
public class DialogBuyVipHorizontal$$ViewBinder<T extends DialogBuyVipHorizontal>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }


  protected static class InnerUnbinder<T extends DialogBuyVipHorizontal> implements Unbinder {
    protected T target;

    /**
     * The quoted field descriptions appear only in the error raised when a view is missing or has
     * the wrong type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source){
      this.target = target;
      target.mCloseBtn = finder.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
      target.mBuyVipWx = finder.findRequiredViewAsType(source, R.id.buy_vip_wx, "field 'mBuyVipWx'", Button.class);
      target.mBuyVipAlipay = finder.findRequiredViewAsType(source, R.id.buy_vip_alipay, "field 'mBuyVipAlipay'", Button.class);
      target.mFirstBuyVipLayout = finder.findRequiredViewAsType(source, R.id.first_buy_vip_layout, "field 'mFirstBuyVipLayout'", RelativeLayout.class);
      target.mNormalCloseBtn = finder.findRequiredViewAsType(source, R.id.normal_close_btn, "field 'mNormalCloseBtn'", ImageView.class);
      target.mVipGoodsLayout = finder.findRequiredViewAsType(source, R.id.vip_goods_layout, "field 'mVipGoodsLayout'", LinearLayout.class);
      target.mBuyVipWxNormal = finder.findRequiredViewAsType(source, R.id.buy_vip_wx_normal, "field 'mBuyVipWxNormal'", Button.class);
      target.mBuyVipAlipayNormal = finder.findRequiredViewAsType(source, R.id.buy_vip_alipay_normal, "field 'mBuyVipAlipayNormal'", Button.class);
      target.mNormalBuyVipLayout = finder.findRequiredViewAsType(source, R.id.normal_buy_vip_layout, "field 'mNormalBuyVipLayout'", RelativeLayout.class);
      target.mFirstBuyGoodsImg = finder.findRequiredViewAsType(source, R.id.first_buy_goods_img, "field 'mFirstBuyGoodsImg'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCloseBtn = null;
      target.mBuyVipWx = null;
      target.mBuyVipAlipay = null;
      target.mFirstBuyVipLayout = null;
      target.mNormalCloseBtn = null;
      target.mVipGoodsLayout = null;
      target.mBuyVipWxNormal = null;
      target.mBuyVipAlipayNormal = null;
      target.mNormalBuyVipLayout = null;
      target.mFirstBuyGoodsImg = null;

      // Dropping the reference lets the dialog be garbage-collected and marks this unbinder as
      // already used.
      this.target = null;
    }
  }
}
