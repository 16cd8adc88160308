/*
 * Connects seven views of a DialogGetMedalList to its fields through ButterKnife and later
 * disconnects them. The constructor finds each view in the given source by resource id and stores
 * it in the target's field. unbind sets those fields back to null and drops the target, so it
 * works once per binding.
 */
package com.branelia.widget;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

/**
 * Simplest possible {@link Unbinder} implementation.
 *
 */
public class DialogGetMedalList$$ViewBinder$InnerUnbinder<T extends DialogGetMedalList> implements Unbinder {
  /**
   * Non-null from construction until the first unbind. After that, null marks the binding as
   * already cleared.
   */
  protected T target;

  protected DialogGetMedalList$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of another type fails binding here. The
    // quoted field name labels that failure.
    target.medalImg = finder.findRequiredViewAsType(source, R.id.medal_img, "field 'medalImg'", ImageView.class);
    target.outsideAreaLayout = finder.findRequiredViewAsType(source, R.id.outside_area_layout, "field 'outsideAreaLayout'", FrameLayout.class);
    target.medalDetailLightImgbg1 = finder.findRequiredViewAsType(source, R.id.medal_detail_light_imgbg1, "field 'medalDetailLightImgbg1'", ImageView.class);
    target.medalDetailLightImgbg2 = finder.findRequiredViewAsType(source, R.id.medal_detail_light_imgbg2, "field 'medalDetailLightImgbg2'", ImageView.class);
    target.medalDetailBgStar1 = finder.findRequiredViewAsType(source, R.id.medal_detail_bg_star1, "field 'medalDetailBgStar1'", ImageView.class);
    target.medalDetailBgStar2 = finder.findRequiredViewAsType(source, R.id.medal_detail_bg_star2, "field 'medalDetailBgStar2'", ImageView.class);
    target.medalDetailMedalBg = finder.findRequiredViewAsType(source, R.id.medal_detail_medal_bg, "field 'medalDetailMedalBg'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call is reported as an error, not silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.medalImg = null;
    target.outsideAreaLayout = null;
    target.medalDetailLightImgbg1 = null;
    target.medalDetailLightImgbg2 = null;
    target.medalDetailBgStar1 = null;
    target.medalDetailBgStar2 = null;
    target.medalDetailMedalBg = null;

    // Clearing the target is what makes the check above throw on any later call.
    this.target = null;
  }
}
