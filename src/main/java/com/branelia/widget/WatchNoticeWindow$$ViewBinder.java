/*
 * Butter Knife view binder that fills the three ImageView fields of a WatchNoticeWindow from a
 * source view and clears them again. bind hands everything to InnerUnbinder, whose constructor
 * does the lookups at once, so the fields are set as soon as bind returns; unbind then nulls them
 * and may run only once.
 */
package com.branelia.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belbebex.guaeng.R;

public class WatchNoticeWindow$$ViewBinder<T extends WatchNoticeWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WatchNoticeWindow> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup throws if the id is absent from the source view instead of leaving the
      // field null.
      target.clickPosition = finder.findRequiredViewAsType(source, R.id.watch_notice_position, "field 'clickPosition'", ImageView.class);
      target.guiderLightImg = finder.findRequiredViewAsType(source, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
      target.guideHandImg = finder.findRequiredViewAsType(source, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The second call finds target already nulled by the previous unbind and fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.clickPosition = null;
      target.guiderLightImg = null;
      target.guideHandImg = null;

      this.target = null;
    }
  }
}
