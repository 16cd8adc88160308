package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

/**
 * Assigns the view fields of HDFrogEventFragment from views found by id, and clears them again in
 * unbind.
 */
public class FrogEventFragmentUnbinder<T extends HDFrogEventFragment> implements Unbinder {
  protected T target;

  protected FrogEventFragmentUnbinder(T target, Finder finder, Object source) {
    // The target is stored before the lookups so that unbind clears the same fragment's fields.
    this.target = target;

    // Every field assigned here must also be set to null in unbind, which mirrors this list.
    target.closeBtn = finder.a(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.frogJumpIv = finder.a(source, R.id.frog_jumpiv, "field 'frogJumpIv'", ImageView.class);
    target.frogJumpIvHint = finder.a(source, R.id.frog_jumpiv_hint, "field 'frogJumpIvHint'", ImageView.class);
    target.bubbleLayout = finder.a(source, R.id.bubble_layout, "field 'bubbleLayout'");
    target.bubbleTv = finder.a(source, R.id.bubble_tv, "field 'bubbleTv'", TextView.class);
    target.questionStartLayout = finder.a(source, R.id.question_start_layout, "field 'questionStartLayout'");
    target.questionStartGo = finder.a(source, R.id.question_start_go, "field 'questionStartGo'", ImageView.class);
    target.unloginNotifyLayout = finder.a(source, R.id.question_unlogin_notify_layout, "field 'unloginNotifyLayout'");
    target.tryBtn = finder.a(source, R.id.question_try_btn, "field 'tryBtn'", ImageView.class);
    target.loginBtn = finder.a(source, R.id.question_login_btn, "field 'loginBtn'", ImageView.class);
    target.coinInfo = finder.a(source, R.id.question_coin_info, "field 'coinInfo'", ImageView.class);
    target.questionLayout = finder.a(source, R.id.question_layout, "field 'questionLayout'");
    target.questionPic = finder.a(source, R.id.question_pic, "field 'questionPic'", ImageView.class);
    target.questionPicTrumpet = finder.a(source, R.id.question_pic_trumpet, "field 'questionPicTrumpet'", ImageView.class);
    target.questionEnd = finder.a(source, R.id.question_end, "field 'questionEnd'", ImageView.class);
    target.nextQuestionPic = finder.a(source, R.id.next_question_pic, "field 'nextQuestionPic'", ImageView.class);
    target.questionGetCoin = finder.a(source, R.id.question_get_coin, "field 'questionGetCoin'", ImageView.class);
    target.frogEventMic = finder.a(source, R.id.frog_event_mic, "field 'frogEventMic'", ImageView.class);
    target.frogEventMicAnimation = finder.a(source, R.id.frog_event_mic_animation, "field 'frogEventMicAnimation'", ImageView.class);
    target.mStarLayout = finder.a(source, R.id.starlayout, "field 'mStarLayout'", LinearLayout.class);
    target.mStar1 = finder.a(source, R.id.star1, "field 'mStar1'", ImageView.class);
    target.mStar2 = finder.a(source, R.id.star2, "field 'mStar2'", ImageView.class);
    target.mStar3 = finder.a(source, R.id.star3, "field 'mStar3'", ImageView.class);
    target.mStar4 = finder.a(source, R.id.star4, "field 'mStar4'", ImageView.class);
    target.mStar5 = finder.a(source, R.id.star5, "field 'mStar5'", ImageView.class);
  }


  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the fragment's references to the views once they are unbound.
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

    // Clearing target marks this unbinder as used; it cannot bind again, so a new one is needed.
    this.target = null;
  }

}
