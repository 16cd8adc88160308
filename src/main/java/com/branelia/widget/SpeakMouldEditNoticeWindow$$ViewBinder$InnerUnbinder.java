/*
 * Fills the four view fields of a SpeakMouldEditNoticeWindow from its inflated layout, and clears
 * them again later. The constructor looks up each required view by id and type. unbind nulls the
 * fields and drops the target, so each binding clears once.
 */
package com.branelia.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class SpeakMouldEditNoticeWindow$$ViewBinder$InnerUnbinder<T extends SpeakMouldEditNoticeWindow> implements Unbinder {
    /**
     * The window being bound. It becomes null after unbind, and that null is what makes a repeated
     * unbind detectable.
     */
    protected T target;

    protected SpeakMouldEditNoticeWindow$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.guiderLightImg = finder.findRequiredViewAsType(source, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
        target.guideHandImg = finder.findRequiredViewAsType(source, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
        target.clickPosition = finder.findRequiredViewAsType(source, R.id.speak_word_force_click_position, "field 'clickPosition'", ImageView.class);
        target.guideView = finder.findRequiredViewAsType(source, R.id.guide_view, "field 'guideView'", GuideView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.guiderLightImg = null;
        target.guideHandImg = null;
        target.clickPosition = null;
        target.guideView = null;
        this.target = null;
    }
}
