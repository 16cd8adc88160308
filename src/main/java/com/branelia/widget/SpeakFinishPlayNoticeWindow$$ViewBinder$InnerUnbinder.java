/*
 * Connects a SpeakFinishPlayNoticeWindow to the four views of its inflated layout and later
 * disconnects it. The constructor looks up each view by id in source and stores it on the target.
 * unbind nulls those same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.branelia.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class SpeakFinishPlayNoticeWindow$$ViewBinder$InnerUnbinder<T extends SpeakFinishPlayNoticeWindow> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  protected SpeakFinishPlayNoticeWindow$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes it fail, and the
    // quoted text names the field in the error.
    target.guiderLightImg = finder.findRequiredViewAsType(source, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
    target.guideHandImg = finder.findRequiredViewAsType(source, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
    target.clickPosition = finder.findRequiredViewAsType(source, R.id.speak_word_force_click_position, "field 'clickPosition'", ImageView.class);
    target.guideView = finder.findRequiredViewAsType(source, R.id.guide_view, "field 'guideView'", GuideView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guiderLightImg = null;
    target.guideHandImg = null;
    target.clickPosition = null;
    target.guideView = null;

    this.target = null;
  }
}
