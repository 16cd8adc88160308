/*
 * Binds the nine @BindView fields of a DialogMedalDetail and later clears them. The constructor
 * looks up each view in the source by resource id, checks its type and stores it straight into the
 * target, so all lookups happen at construction. unbind nulls the same fields and drops the target
 * reference, so the object can be unbound only once.
 */
package com.branelia.widget;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class DialogMedalDetail$$ViewBinder$InnerUnbinder<T extends DialogMedalDetail> implements Unbinder {

  protected T target;

  /**
   * Takes the finder and source only for the lookups below; neither is kept after the constructor
   * returns.
   */
  protected DialogMedalDetail$$ViewBinder$InnerUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

        // Under Butter Knife, a required view that is missing or of another type raises an error,
        // and the quoted description names the field in that error.
        target.medalImg = finder.findRequiredViewAsType(source, R.id.medal_img, "field 'medalImg'", ImageView.class);
    target.outsideAreaLayout = finder.findRequiredViewAsType(source, R.id.outside_area_layout, "field 'outsideAreaLayout'", FrameLayout.class);
    target.medalDetailLightImgbg1 = finder.findRequiredViewAsType(source, R.id.medal_detail_light_imgbg1, "field 'medalDetailLightImgbg1'", ImageView.class);
    target.medalDetailLightImgbg2 = finder.findRequiredViewAsType(source, R.id.medal_detail_light_imgbg2, "field 'medalDetailLightImgbg2'", ImageView.class);
    target.medalDetailBgStar1 = finder.findRequiredViewAsType(source, R.id.medal_detail_bg_star1, "field 'medalDetailBgStar1'", ImageView.class);
    target.medalDetailBgStar2 = finder.findRequiredViewAsType(source, R.id.medal_detail_bg_star2, "field 'medalDetailBgStar2'", ImageView.class);
    target.medalDetailMedalBg = finder.findRequiredViewAsType(source, R.id.medal_detail_medal_bg, "field 'medalDetailMedalBg'", ImageView.class);
    target.goFinishBtn = finder.findRequiredViewAsType(source, R.id.medal_go_finish_btn, "field 'goFinishBtn'", TextView.class);
    target.tv_encyclopedia = finder.findRequiredViewAsType(source, R.id.medal_go_encyclopedia_btn, "field 'tv_encyclopedia'", TextView.class);
      }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.medalImg = null;
    target.outsideAreaLayout = null;
    target.medalDetailLightImgbg1 = null;
    target.medalDetailLightImgbg2 = null;
    target.medalDetailBgStar1 = null;
    target.medalDetailBgStar2 = null;
    target.medalDetailMedalBg = null;
    target.goFinishBtn = null;
    target.tv_encyclopedia = null;

    // Clearing target is what arms the guard above and releases the dialog from this object.
    this.target = null;
  }
}
