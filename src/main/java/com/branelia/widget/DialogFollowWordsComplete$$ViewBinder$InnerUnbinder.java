/*
 * Connects a DialogFollowWordsComplete instance to the views of its layout and later disconnects
 * it. The constructor looks up each of eleven views by resource id in the given source and stores
 * it in the matching target field. unbind clears the same fields and the held target, so each
 * instance can be unbound only once.
 */
package com.branelia.widget;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class DialogFollowWordsComplete$$ViewBinder$InnerUnbinder<T extends DialogFollowWordsComplete> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign that it has
     * already run.
     */
    protected T target;

    /**
     * Each lookup must find a view with that id and of that type, otherwise it fails with an error
     * naming the field in the quoted description. All eleven fields are set before the constructor
     * returns, which the dialog needs because it attaches listeners to some of them right after
     * binding.
     */
    protected DialogFollowWordsComplete$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFollowWordsLightImgbg1 = finder.findRequiredViewAsType(source, R.id.follow_words_light_imgbg1, "field 'mFollowWordsLightImgbg1'", ImageView.class);
      target.mFollowWordsLightImgbg2 = finder.findRequiredViewAsType(source, R.id.follow_words_light_imgbg2, "field 'mFollowWordsLightImgbg2'", ImageView.class);
      target.outSideLayout = finder.findRequiredViewAsType(source, R.id.outside_layout, "field 'outSideLayout'", FrameLayout.class);
      target.mGetStarContainer2 = finder.findRequiredViewAsType(source, R.id.get_star_container2, "field 'mGetStarContainer2'", ImageView.class);
      target.mGetStarContainer1 = finder.findRequiredViewAsType(source, R.id.get_star_container1, "field 'mGetStarContainer1'", ImageView.class);
      target.mGetStarContainer3 = finder.findRequiredViewAsType(source, R.id.get_star_container3, "field 'mGetStarContainer3'", ImageView.class);
      target.mBtnReplay = finder.findRequiredViewAsType(source, R.id.btn_replay, "field 'mBtnReplay'", ImageView.class);
      target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", ImageView.class);
      target.mLevelStar1 = finder.findRequiredViewAsType(source, R.id.level_star_1, "field 'mLevelStar1'", ImageView.class);
      target.mLevelStar2 = finder.findRequiredViewAsType(source, R.id.level_star_2, "field 'mLevelStar2'", ImageView.class);
      target.mLevelStar3 = finder.findRequiredViewAsType(source, R.id.level_star_3, "field 'mLevelStar3'", ImageView.class);
    }

    @Override
    public void unbind() {
      // A second unbind finds the target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping every view reference means the dialog object no longer holds on to its layout
      // after unbinding.
      target.mFollowWordsLightImgbg1 = null;
      target.mFollowWordsLightImgbg2 = null;
      target.outSideLayout = null;
      target.mGetStarContainer2 = null;
      target.mGetStarContainer1 = null;
      target.mGetStarContainer3 = null;
      target.mBtnReplay = null;
      target.mBtnNext = null;
      target.mLevelStar1 = null;
      target.mLevelStar2 = null;
      target.mLevelStar3 = null;

      this.target = null;
    }
}
