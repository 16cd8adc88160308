/*
 * Looks up the jump-frog screen's views by resource id and stores them in the activity's fields,
 * then nulls the same fields on unbind. The constructor performs every lookup eagerly, so a
 * missing or mistyped view fails while binding rather than later. The twenty fields assigned in
 * the constructor are exactly the twenty cleared in unbind, so adding a view means adding it to
 * both lists. Other classes here use these fields: the frog animation listeners drive mFrogJumpiv
 * and the two layouts.
 */
package com.branelia.library;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

/**
 * T may be JumpFrogActivity or a subclass; target is held only until unbind.
 */
public class JumpFrogActivity_ViewBinding<T extends JumpFrogActivity> implements Unbinder {
  protected T target;

  /**
   * finder and source together decide where the ids are resolved; this class only passes them
   * through.
   */
  protected JumpFrogActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted third argument names the field in the failure message raised when the view is
    // absent or of the wrong type.
    target.mIvBackground = finder.findRequiredViewAsType(source, R.id.iv_jump_frog_bg, "field 'mIvBackground'", ImageView.class);
    // Leaves 1 to 12 and flowers 1 to 2 each map to their own id, with field number and id number
    // matching one to one.
    target.mIvLotusLeaf1 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf1, "field 'mIvLotusLeaf1'", ImageView.class);
    target.mIvLotusLeaf2 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf2, "field 'mIvLotusLeaf2'", ImageView.class);
    target.mIvLotusLeaf3 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf3, "field 'mIvLotusLeaf3'", ImageView.class);
    target.mIvLotusLeaf4 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf4, "field 'mIvLotusLeaf4'", ImageView.class);
    target.mIvLotusLeaf5 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf5, "field 'mIvLotusLeaf5'", ImageView.class);
    target.mIvLotusLeaf6 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf6, "field 'mIvLotusLeaf6'", ImageView.class);
    target.mIvLotusLeaf7 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf7, "field 'mIvLotusLeaf7'", ImageView.class);
    target.mIvLotusLeaf8 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf8, "field 'mIvLotusLeaf8'", ImageView.class);
    target.mIvLotusLeaf9 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf9, "field 'mIvLotusLeaf9'", ImageView.class);
    target.mIvLotusLeaf10 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf10, "field 'mIvLotusLeaf10'", ImageView.class);
    target.mIvLotusLeaf11 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf11, "field 'mIvLotusLeaf11'", ImageView.class);
    target.mIvLotusLeaf12 = finder.findRequiredViewAsType(source, R.id.iv_lotus_leaf12, "field 'mIvLotusLeaf12'", ImageView.class);
    target.mIvLotusFlower1 = finder.findRequiredViewAsType(source, R.id.iv_lotus_flower1, "field 'mIvLotusFlower1'", ImageView.class);
    target.mIvLotusFlower2 = finder.findRequiredViewAsType(source, R.id.iv_lotus_flower2, "field 'mIvLotusFlower2'", ImageView.class);
    // The image that FrogJumpAnimationListener shows and animates and FrogResetAnimationListener
    // resets to the first jump frame.
    target.mFrogJumpiv = finder.findRequiredViewAsType(source, R.id.frog_jumpiv, "field 'mFrogJumpiv'", ImageView.class);
    // TransitionHideAnimationListener sets this layout to GONE, while FrogResetAnimationListener
    // makes the game layout below visible.
    target.mJumpFrogTransitionLayout = finder.findRequiredViewAsType(source, R.id.jump_frog_transition_layout, "field 'mJumpFrogTransitionLayout'", RelativeLayout.class);
    target.mJumpFrogGameLayout = finder.findRequiredViewAsType(source, R.id.jump_frog_game_layout, "field 'mJumpFrogGameLayout'", RelativeLayout.class);
    target.backImg = finder.findRequiredViewAsType(source, R.id.iv_jump_frog_back, "field 'backImg'", ImageView.class);
    target.mRvJumpFrogMap = finder.findRequiredViewAsType(source, R.id.rv_jump_frog_map, "field 'mRvJumpFrogMap'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references means code reading these fields after unbinding sees null, not a
    // stale view.
    target.mIvBackground = null;
    target.mIvLotusLeaf1 = null;
    target.mIvLotusLeaf2 = null;
    target.mIvLotusLeaf3 = null;
    target.mIvLotusLeaf4 = null;
    target.mIvLotusLeaf5 = null;
    target.mIvLotusLeaf6 = null;
    target.mIvLotusLeaf7 = null;
    target.mIvLotusLeaf8 = null;
    target.mIvLotusLeaf9 = null;
    target.mIvLotusLeaf10 = null;
    target.mIvLotusLeaf11 = null;
    target.mIvLotusLeaf12 = null;
    target.mIvLotusFlower1 = null;
    target.mIvLotusFlower2 = null;
    target.mFrogJumpiv = null;
    target.mJumpFrogTransitionLayout = null;
    target.mJumpFrogGameLayout = null;
    target.backImg = null;
    target.mRvJumpFrogMap = null;

    // Cleared last, so the guard above catches any later unbind.
    this.target = null;
  }
}
