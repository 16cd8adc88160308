/*
 * Binds the views of a LevelDetailAdapter$ViewHolder in the ButterKnife Unbinder pattern. The
 * constructor looks up each view by id in the source through the Finder and writes it to the
 * matching holder field. unbind clears those same fields. The quoted field names are the labels
 * used when a required view is missing or has the wrong type. Construction comes before unbind,
 * and unbind works only once.
 */
package com.branelia.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class LevelDetailViewHolderBinder<T extends LevelDetailAdapter$ViewHolder> implements Unbinder {
  protected T target;

  protected LevelDetailViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so the row layout must contain all eight ids with
    // matching view classes.
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.book_root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.bookCover = finder.findRequiredViewAsType(source, R.id.level_detail_book_cover, "field 'bookCover'", ImageView.class);
    target.passFlagImg = finder.findRequiredViewAsType(source, R.id.level_detail_pass_flag_img, "field 'passFlagImg'", ImageView.class);
    target.guabiUnlockImg = finder.findRequiredViewAsType(source, R.id.level_detail_guabi_unlock_img, "field 'guabiUnlockImg'", ImageView.class);
    target.guabiMoneyTxt = finder.findRequiredViewAsType(source, R.id.level_detail_guabi_money_txt, "field 'guabiMoneyTxt'", TextView.class);
    target.shareUnlockImg = finder.findRequiredViewAsType(source, R.id.level_detail_share_unlock_img, "field 'shareUnlockImg'", ImageView.class);
    target.frameLockedLayout = finder.findRequiredViewAsType(source, R.id.level_detail_frameLockedLayout, "field 'frameLockedLayout'", RelativeLayout.class);
    target.levelImg = finder.findRequiredViewAsType(source, R.id.level_detail_level_img, "field 'levelImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws, which marks the binder as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayout = null;
    target.bookCover = null;
    target.passFlagImg = null;
    target.guabiUnlockImg = null;
    target.guabiMoneyTxt = null;
    target.shareUnlockImg = null;
    target.frameLockedLayout = null;
    target.levelImg = null;

    this.target = null;
  }
}
