/*
 * Holds the view bindings of one DialogNoviceGuider: the constructor looks up both buttons in
 * source and stores them on the target, and unbind clears them.
 */
package com.branelia.widget;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class DialogNoviceGuider$$ViewBinder$InnerUnbinder<T extends DialogNoviceGuider> implements Unbinder {
  protected T target;

  protected DialogNoviceGuider$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a Button.
    target.noviceGuiderGetMedal = finder.findRequiredViewAsType(source, R.id.novice_guider_get_medal, "field 'noviceGuiderGetMedal'", Button.class);
    target.noviceGuiderJump = finder.findRequiredViewAsType(source, R.id.novice_guider_jump, "field 'noviceGuiderJump'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noviceGuiderGetMedal = null;
    target.noviceGuiderJump = null;

    this.target = null;
  }
}
