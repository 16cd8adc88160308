/*
 * Fills the view fields of a SpeakListenRecordNoticeWindow from its inflated layout, and clears
 * them again later. The constructor looks up each required view by id and type and stores it on
 * the target. unbind nulls those same fields and drops the target, so each binding can be cleared
 * only once.
 */
package com.branelia.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class SpeakListenRecordNoticeWindow$$ViewBinder$InnerUnbinder<T extends SpeakListenRecordNoticeWindow> implements Unbinder {
    /**
     * The window whose fields are filled. It becomes null after unbind, which marks this binding
     * as used up.
     */
    protected T target;

    protected SpeakListenRecordNoticeWindow$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent from source or the view has another
        // type, so a layout change shows up here.
        target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.guiderLightImg = finder.findRequiredViewAsType(source, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
        target.guideHandImg = finder.findRequiredViewAsType(source, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
        target.clickPosition = finder.findRequiredViewAsType(source, R.id.speak_word_force_click_position, "field 'clickPosition'", ImageView.class);
        target.guideView = finder.findRequiredViewAsType(source, R.id.guide_view, "field 'guideView'", GuideView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rootView = null;
        target.guiderLightImg = null;
        target.guideHandImg = null;
        target.clickPosition = null;
        target.guideView = null;
        this.target = null;
    }
}
