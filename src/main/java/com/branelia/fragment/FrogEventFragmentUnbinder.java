/*
 * View binder for HDFrogEventFragment in the Butter Knife Unbinder style. The constructor looks up
 * each layout view by id in the given source through the Finder and stores it in the matching
 * fragment field. unbind then sets every one of those fields back to null and drops the target.
 * All 25 bindings go through the required-view lookups, so every id must exist in the inflated
 * layout. The fragment's view fields are usable only between construction and unbind.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

/**
 * The type parameter lets the same binder serve HDFrogEventFragment or a subclass, and the fields
 * are written directly on it.
 */
public class FrogEventFragmentUnbinder<T extends HDFrogEventFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * The source is whatever the Finder searches, such as the fragment's root view. The string
   * argument names the field in the error raised when a required view is missing.
   */
  protected FrogEventFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The plain findRequiredView calls store the result as a View, while the AsType calls also
    // check that the view is the given class, for example ImageView or TextView.
    target.closeBtn = finder.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.frogJumpIv = finder.findRequiredViewAsType(source, R.id.frog_jumpiv, "field 'frogJumpIv'", ImageView.class);
    target.frogJumpIvHint = finder.findRequiredViewAsType(source, R.id.frog_jumpiv_hint, "field 'frogJumpIvHint'", ImageView.class);
    target.bubbleLayout = finder.findRequiredView(source, R.id.bubble_layout, "field 'bubbleLayout'");
    target.bubbleTv = finder.findRequiredViewAsType(source, R.id.bubble_tv, "field 'bubbleTv'", TextView.class);
    target.questionStartLayout = finder.findRequiredView(source, R.id.question_start_layout, "field 'questionStartLayout'");
    target.questionStartGo = finder.findRequiredViewAsType(source, R.id.question_start_go, "field 'questionStartGo'", ImageView.class);
    target.unloginNotifyLayout = finder.findRequiredView(source, R.id.question_unlogin_notify_layout, "field 'unloginNotifyLayout'");
    target.tryBtn = finder.findRequiredViewAsType(source, R.id.question_try_btn, "field 'tryBtn'", ImageView.class);
    target.loginBtn = finder.findRequiredViewAsType(source, R.id.question_login_btn, "field 'loginBtn'", ImageView.class);
    target.coinInfo = finder.findRequiredViewAsType(source, R.id.question_coin_info, "field 'coinInfo'", ImageView.class);
    target.questionLayout = finder.findRequiredView(source, R.id.question_layout, "field 'questionLayout'");
    target.questionPic = finder.findRequiredViewAsType(source, R.id.question_pic, "field 'questionPic'", ImageView.class);
    target.questionPicTrumpet = finder.findRequiredViewAsType(source, R.id.question_pic_trumpet, "field 'questionPicTrumpet'", ImageView.class);
    target.questionEnd = finder.findRequiredViewAsType(source, R.id.question_end, "field 'questionEnd'", ImageView.class);
    target.nextQuestionPic = finder.findRequiredViewAsType(source, R.id.next_question_pic, "field 'nextQuestionPic'", ImageView.class);
    target.questionGetCoin = finder.findRequiredViewAsType(source, R.id.question_get_coin, "field 'questionGetCoin'", ImageView.class);
    target.frogEventMic = finder.findRequiredViewAsType(source, R.id.frog_event_mic, "field 'frogEventMic'", ImageView.class);
    target.frogEventMicAnimation = finder.findRequiredViewAsType(source, R.id.frog_event_mic_animation, "field 'frogEventMicAnimation'", ImageView.class);
    // The star row container and its five star images are bound separately, so the row can be
    // hidden as a whole or each star set on its own.
    target.mStarLayout = finder.findRequiredViewAsType(source, R.id.starlayout, "field 'mStarLayout'", LinearLayout.class);
    target.mStar1 = finder.findRequiredViewAsType(source, R.id.star1, "field 'mStar1'", ImageView.class);
    target.mStar2 = finder.findRequiredViewAsType(source, R.id.star2, "field 'mStar2'", ImageView.class);
    target.mStar3 = finder.findRequiredViewAsType(source, R.id.star3, "field 'mStar3'", ImageView.class);
    target.mStar4 = finder.findRequiredViewAsType(source, R.id.star4, "field 'mStar4'", ImageView.class);
    target.mStar5 = finder.findRequiredViewAsType(source, R.id.star5, "field 'mStar5'", ImageView.class);
  }


  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than nulling fields on a target that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is cleared, so the fragment keeps no view references
    // after unbind. A field added to the constructor must be added here too.
    target.closeBtn = null;
    target.frogJumpIv = null;
    target.frogJumpIvHint = null;
    target.bubbleLayout = null;
    target.bubbleTv = null;
    target.questionStartLayout = null;
    target.questionStartGo = null;
    target.unloginNotifyLayout = null;
    target.tryBtn = null;
    target.loginBtn = null;
    target.coinInfo = null;
    target.questionLayout = null;
    target.questionPic = null;
    target.questionPicTrumpet = null;
    target.questionEnd = null;
    target.nextQuestionPic = null;
    target.questionGetCoin = null;
    target.frogEventMic = null;
    target.frogEventMicAnimation = null;
    target.mStarLayout = null;
    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mStar4 = null;
    target.mStar5 = null;

    // Dropping the target makes the next unbind throw and lets the fragment be released.
    this.target = null;
  }

}
