/*
 * Binds QRCodeFollowWordActivity's title bar, word card, microphone, dictionary, speak button,
 * five star images and recognize layout to their views by resource id. Each lookup goes through
 * ButterKnife's Finder, which fails when a required view is missing or of the wrong type and names
 * the field in its message. The binder keeps the target so that unbind can null the same fields,
 * and a second unbind throws.
 */
package com.branelia.library;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

/**
 * View binding for QRCodeFollowWordActivity. The constructor fills the target's view fields and
 * unbind clears them.
 */
public class ActivityViewBinder<T extends QRCodeFollowWordActivity> implements Unbinder {
  protected T target;

  /**
   * All twelve lookups run here, so a layout that lacks any of these ids fails when the binder is
   * built, not on first use.
   */
  protected ActivityViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitlebarBack = finder.findRequiredViewAsType(source, R.id.titlebar_back, "field 'mTitlebarBack'", ImageView.class);
    target.mTitlebarTitle = finder.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
    target.mWordCardCover = finder.findRequiredViewAsType(source, R.id.word_card_cover, "field 'mWordCardCover'", ImageView.class);
    target.mIvMic = finder.findRequiredViewAsType(source, R.id.iv_mic, "field 'mIvMic'", ImageView.class);
    target.mDictionaryImg = finder.findRequiredViewAsType(source, R.id.dictionary_img, "field 'mDictionaryImg'", ImageView.class);
    target.mIvClickSpeak = finder.findRequiredViewAsType(source, R.id.iv_click_speak, "field 'mIvClickSpeak'", ImageView.class);
    target.mStar1 = finder.findRequiredViewAsType(source, R.id.star1, "field 'mStar1'", ImageView.class);
    target.mStar2 = finder.findRequiredViewAsType(source, R.id.star2, "field 'mStar2'", ImageView.class);
    target.mStar3 = finder.findRequiredViewAsType(source, R.id.star3, "field 'mStar3'", ImageView.class);
    target.mStar4 = finder.findRequiredViewAsType(source, R.id.star4, "field 'mStar4'", ImageView.class);
    target.mStar5 = finder.findRequiredViewAsType(source, R.id.star5, "field 'mStar5'", ImageView.class);
    target.recognizeLayout = finder.findRequiredViewAsType(source, R.id.recognize_layout, "field 'recognizeLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so calling unbind again throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebarBack = null;
    target.mTitlebarTitle = null;
    target.mWordCardCover = null;
    target.mIvMic = null;
    target.mDictionaryImg = null;
    target.mIvClickSpeak = null;
    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mStar4 = null;
    target.mStar5 = null;
    target.recognizeLayout = null;

    // Dropping the reference frees the activity for collection and marks this binder as used.
    this.target = null;
  }
}
