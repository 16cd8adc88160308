/*
 * Binds NoviceGuiderCompleteWindow's three ImageView fields by id from the source when constructed
 * and sets them back to null on unbind.
 */
package com.branelia.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class NoviceGuiderCompleteWindow$$ViewBinder$InnerUnbinder<T extends NoviceGuiderCompleteWindow> implements Unbinder {
  protected T target;

  protected NoviceGuiderCompleteWindow$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if a view with the id is missing or of another type, naming the
    // field in its message.
    target.noviceCompleteLightImg = finder.findRequiredViewAsType(source, R.id.novice_complete_light_img, "field 'noviceCompleteLightImg'", ImageView.class);
    target.noviceCompleteGetStartBtn = finder.findRequiredViewAsType(source, R.id.novice_complete_get_start_btn, "field 'noviceCompleteGetStartBtn'", ImageView.class);
    target.medalImg = finder.findRequiredViewAsType(source, R.id.novice_complete_medal_img, "field 'medalImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noviceCompleteLightImg = null;
    target.noviceCompleteGetStartBtn = null;
    target.medalImg = null;

    this.target = null;
  }
}
