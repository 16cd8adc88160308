/*
 * Binds the tutorial dialog's four ImageView fields to their views by id and clears them on
 * unbind, in the ButterKnife binding style. findRequiredViewAsType fails if a view is missing or
 * of the wrong type, naming the quoted field in its message. unbind nulls the fields and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.branelia.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class NoviceTutorialDialog_ViewBinding<T extends NoviceTutorialDialog> implements Unbinder {
  protected T target;

  protected NoviceTutorialDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.bookCover = finder.findRequiredViewAsType(source, R.id.novice_tutorial_book_cover, "field 'bookCover'", ImageView.class);
    target.guideHandImg = finder.findRequiredViewAsType(source, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
    target.guiderLightImg = finder.findRequiredViewAsType(source, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.bookCover = null;
    target.guideHandImg = null;
    target.guiderLightImg = null;

    this.target = null;
  }
}
