/*
 * Binds a DialogUnlockLevel's views through ButterKnife. bind hands all the work to an
 * InnerUnbinder, whose constructor looks up each required view in the source, writes it into the
 * dialog's fields and sends clicks on the four clickable views to onViewClicked. The unbinder
 * keeps those four views so that unbind can later clear the dialog's fields and their click
 * listeners.
 */
package com.branelia.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belbebex.guaeng.R;

public class DialogUnlockLevel$$ViewBinder<T extends DialogUnlockLevel> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DialogUnlockLevel> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the outside-area listener; the other three view fields do the
     * same for the two payment buttons and the VIP button.
     */
    private View view2131690317;

    private View view2131690426;

    private View view2131690429;

    private View view2131690427;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws, naming this field and method, if the layout has no such id, so a
      // missing view fails at bind time and not later as a null.
      view = finder.findRequiredView(source, R.id.outside_area_layout, "field 'outSideAreaLayout' and method 'onViewClicked'");
      target.outSideAreaLayout = finder.castView(view, R.id.outside_area_layout, "field 'outSideAreaLayout'");
      view2131690317 = view;
      // All clickable views forward to the same onViewClicked, which tells them apart by id; the
      // debouncing listener drops repeat taps that come before it re-enables itself.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.describeTxt = finder.findRequiredViewAsType(source, R.id.level_unlock_describe_txt, "field 'describeTxt'", TextView.class);
      view = finder.findRequiredView(source, R.id.weixin_pay_button, "field 'weixinPayButton' and method 'onViewClicked'");
      target.weixinPayButton = finder.castView(view, R.id.weixin_pay_button, "field 'weixinPayButton'");
      view2131690426 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.alipay_pay_button, "field 'alipayPayButton' and method 'onViewClicked'");
      target.alipayPayButton = finder.castView(view, R.id.alipay_pay_button, "field 'alipayPayButton'");
      view2131690427 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_buy_vip, "field 'buyVipBtn' and method 'onViewClicked'");
      target.buyVipBtn = finder.castView(view, R.id.tv_buy_vip, "field 'buyVipBtn'");
      view2131690429 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.levelIdTxt = finder.findRequiredViewAsType(source, R.id.book_id_txt, "field 'levelIdTxt'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target serves as the bound flag, so a second unbind throws here instead of touching view
      // fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.outSideAreaLayout = null;
      target.describeTxt = null;
      target.weixinPayButton = null;
      target.alipayPayButton = null;
      target.buyVipBtn = null;
      target.levelIdTxt = null;

      // The listeners are removed through the stored views because the dialog's own fields were
      // nulled above.
      view2131690317.setOnClickListener(null);
      view2131690317 = null;
      view2131690426.setOnClickListener(null);
      view2131690426 = null;
      view2131690427.setOnClickListener(null);
      view2131690427 = null;
      view2131690429.setOnClickListener(null);
      view2131690429 = null;

      this.target = null;
    }
  }
}
