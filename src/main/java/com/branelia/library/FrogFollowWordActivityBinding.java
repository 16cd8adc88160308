/*
 * Binds the follow-word activity's view fields to views found by id, as a Butter Knife view
 * binding, and clears them again on unbind. The constructor looks up each view from the source
 * through the Finder and assigns it to the matching field of the target. unbind nulls all those
 * fields and then drops its own target reference, so a binding can be unbound only once. The
 * activity should not use these fields after unbind.
 */
package com.branelia.library;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class FrogFollowWordActivityBinding<T extends FrogFollowWordActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is a required one, so the layout must contain all these ids with the stated view
   * types; the quoted field name only labels the error raised when one is missing or mistyped.
   */
  protected FrogFollowWordActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvGetStar = finder.findRequiredViewAsType(source, R.id.iv_get_star, "field 'mIvGetStar'", ImageView.class);
    target.mIvStarLevel3 = finder.findRequiredViewAsType(source, R.id.iv_star_level_3, "field 'mIvStarLevel3'", ImageView.class);
    target.mIvStarLevel2 = finder.findRequiredViewAsType(source, R.id.iv_star_level_2, "field 'mIvStarLevel2'", ImageView.class);
    target.mIvStarLevel1 = finder.findRequiredViewAsType(source, R.id.iv_star_level_1, "field 'mIvStarLevel1'", ImageView.class);
    target.mIvWordsCover = finder.findRequiredViewAsType(source, R.id.iv_words_cover, "field 'mIvWordsCover'", ImageView.class);
    target.mNextWordCover = finder.findRequiredViewAsType(source, R.id.next_question_pic, "field 'mNextWordCover'", ImageView.class);
    target.mQuestionPicTrumpet = finder.findRequiredViewAsType(source, R.id.question_pic_trumpet, "field 'mQuestionPicTrumpet'", ImageView.class);
    target.mWordsShowLayout = finder.findRequiredViewAsType(source, R.id.words_show_layout, "field 'mWordsShowLayout'", RelativeLayout.class);
    target.mStar1 = finder.findRequiredViewAsType(source, R.id.star1, "field 'mStar1'", ImageView.class);
    target.mStar2 = finder.findRequiredViewAsType(source, R.id.star2, "field 'mStar2'", ImageView.class);
    target.mStar3 = finder.findRequiredViewAsType(source, R.id.star3, "field 'mStar3'", ImageView.class);
    target.mStar4 = finder.findRequiredViewAsType(source, R.id.star4, "field 'mStar4'", ImageView.class);
    target.mStar5 = finder.findRequiredViewAsType(source, R.id.star5, "field 'mStar5'", ImageView.class);
    target.mStarlayout = finder.findRequiredViewAsType(source, R.id.starlayout, "field 'mStarlayout'", LinearLayout.class);
    target.mIvMic = finder.findRequiredViewAsType(source, R.id.iv_mic, "field 'mIvMic'", ImageView.class);
    target.mIvClickSpeak = finder.findRequiredViewAsType(source, R.id.iv_click_speak, "field 'mIvClickSpeak'", ImageView.class);
    target.recognizeLayout = finder.findRequiredViewAsType(source, R.id.recognize_layout, "field 'recognizeLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views of a layout that is being
    // discarded.
    target.mIvBack = null;
    target.mIvGetStar = null;
    target.mIvStarLevel3 = null;
    target.mIvStarLevel2 = null;
    target.mIvStarLevel1 = null;
    target.mIvWordsCover = null;
    target.mNextWordCover = null;
    target.mQuestionPicTrumpet = null;
    target.mWordsShowLayout = null;
    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mStar4 = null;
    target.mStar5 = null;
    target.mStarlayout = null;
    target.mIvMic = null;
    target.mIvClickSpeak = null;
    target.recognizeLayout = null;

    // Clearing last, after the fields, is what turns a repeated unbind into the exception above.
    this.target = null;
  }
}
