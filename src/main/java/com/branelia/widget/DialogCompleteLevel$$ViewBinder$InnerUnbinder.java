/*
 * Binds and clears the seven view fields of a DialogCompleteLevel for ButterKnife. The constructor
 * looks up each view by id in the source and assigns it directly to the target's package-visible
 * fields. unbind sets them all back to null and drops the target.
 */
package com.branelia.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class DialogCompleteLevel$$ViewBinder$InnerUnbinder<T extends DialogCompleteLevel>
    implements Unbinder {
  protected T target;

  protected DialogCompleteLevel$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type; the quoted field
    // text appears in the error message.
    target.starContainerLayout = finder.findRequiredViewAsType(source, R.id.star_container_layout, "field 'starContainerLayout'", RelativeLayout.class);
    target.medalImg = finder.findRequiredViewAsType(source, R.id.medal_img, "field 'medalImg'", ImageView.class);
    target.continueStudyImageview = finder.findRequiredViewAsType(source, R.id.continue_study_imageview, "field 'continueStudyImageview'", ImageView.class);
    target.starNumTxt = finder.findRequiredViewAsType(source, R.id.get_star_num_txt, "field 'starNumTxt'", TextView.class);
    target.centerStarImg = finder.findRequiredViewAsType(source, R.id.center_star_img, "field 'centerStarImg'", ImageView.class);
    target.lightImg1 = finder.findRequiredViewAsType(source, R.id.step_notice_light_imgbg1, "field 'lightImg1'", ImageView.class);
    target.lightImg2 = finder.findRequiredViewAsType(source, R.id.step_notice_light_imgbg2, "field 'lightImg2'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.starContainerLayout = null;
    target.medalImg = null;
    target.continueStudyImageview = null;
    target.starNumTxt = null;
    target.centerStarImg = null;
    target.lightImg1 = null;
    target.lightImg2 = null;

    // Clearing the target last marks these bindings as released.
    this.target = null;
  }
}
