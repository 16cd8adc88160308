package com.branelia.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

/**
 * Fills the four bound fields from the given root when constructed. Every id must exist in the
 * layout.
 */
public class SpeakShowWordNoticeWindow$$ViewBinder$InnerUnbinder<T extends SpeakShowWordNoticeWindow> implements Unbinder {
    protected T target;

    protected SpeakShowWordNoticeWindow$$ViewBinder$InnerUnbinder(T t, Finder finder, Object obj) {
        this.target = t;
        t.guiderLightImg = finder.findRequiredViewAsType(obj, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
        t.guideHandImg = finder.findRequiredViewAsType(obj, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
        t.clickPosition = finder.findRequiredViewAsType(obj, R.id.speak_word_force_click_position, "field 'clickPosition'", ImageView.class);
        t.guideView = finder.findRequiredViewAsType(obj, R.id.guide_view, "field 'guideView'", GuideView.class);
    }

    /**
     * Clears every bound field and the target. A second call throws IllegalStateException.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.guiderLightImg = null;
        t.guideHandImg = null;
        t.clickPosition = null;
        t.guideView = null;
        this.target = null;
    }
}
