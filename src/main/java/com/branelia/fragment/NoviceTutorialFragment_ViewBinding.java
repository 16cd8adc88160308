/*
 * Uses the same binding pattern for the tutorial fragment, which has no back button. Only the
 * cover, hand and light ImageViews are looked up by id here and set to null again on unbind.
 */
package com.branelia.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class NoviceTutorialFragment_ViewBinding<T extends NoviceTutorialFragment> implements Unbinder {
  protected T target;

  protected NoviceTutorialFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.bookCover = finder.findRequiredViewAsType(source, R.id.novice_tutorial_book_cover, "field 'bookCover'", ImageView.class);
    target.guideHandImg = finder.findRequiredViewAsType(source, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
    target.guiderLightImg = finder.findRequiredViewAsType(source, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target makes unbind single-use; a repeat call throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookCover = null;
    target.guideHandImg = null;
    target.guiderLightImg = null;

    this.target = null;
  }
}
