/*
 * Butter Knife binding for MedalAchieveFragment: the constructor finds the required medal wall
 * RecyclerView in source through the Finder and stores it in the target.
 */
package com.branelia.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class MedalAchieveFragmentUnbinder<T extends MedalAchieveFragment> implements Unbinder {
  
  protected T target;
  
  protected MedalAchieveFragmentUnbinder(final T target, final Finder finder, final Object source) {
    this.target = target;
    
    target.mRvMedalWall = finder.findRequiredViewAsType(source, R.id.rv_medal_wall_fragment, "field 'mRvMedalWall'", RecyclerView.class);
  }
  
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null after clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRvMedalWall = null;
    
    this.target = null;
  }
}
