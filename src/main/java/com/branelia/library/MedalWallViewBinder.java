/*
 * Finds the medal wall activity's views by id through a Finder and attaches debounced click
 * listeners to the festival, achieve and honor buttons. All three listeners route to
 * onViewClicked. unbind undoes this: it clears the view fields, detaches the listeners and drops
 * the target, and a second call throws.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class MedalWallViewBinder<T extends MedalWallActivity2> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still detach listeners after those fields
   * are nulled.
   */
  private View festivalView;

  private View achieveView;

  private View honorView;

  protected MedalWallViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", Button.class);
    target.vpMedalWall = finder.findRequiredViewAsType(source, R.id.vp_medal_wall, "field 'vpMedalWall'", ViewPager.class);
    // findRequiredView fails with a message naming the field when the id is missing from the
    // layout.
    View view = finder.findRequiredView(source, R.id.btn_festival, "field 'mBtnFestival' and method 'onViewClicked'");
    target.mBtnFestival = (Button) finder.castView(view, R.id.btn_festival, "field 'mBtnFestival'");
    festivalView = view;
    festivalView.setOnClickListener(new FestivalClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_achieve, "field 'mBtnAchieve' and method 'onViewClicked'");
    target.mBtnAchieve = (Button) finder.castView(view, R.id.btn_achieve, "field 'mBtnAchieve'");
    achieveView = view;
    achieveView.setOnClickListener(new AchieveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_honor, "field 'mBtnHonor' and method 'onViewClicked'");
    target.mBtnHonor = (Button) finder.castView(view, R.id.btn_honor, "field 'mBtnHonor'");
    honorView = view;
    honorView.setOnClickListener(new HonorClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.vpMedalWall = null;
    target.mBtnFestival = null;
    target.mBtnAchieve = null;
    target.mBtnHonor = null;

    // Removing the listeners stops the buttons from holding this binder and the activity.
    festivalView.setOnClickListener(null);
    festivalView = null;
    achieveView.setOnClickListener(null);
    achieveView = null;
    honorView.setOnClickListener(null);
    honorView = null;

    // Clearing the target last is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
