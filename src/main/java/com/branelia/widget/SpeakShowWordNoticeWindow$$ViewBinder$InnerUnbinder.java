/*
 * Looks up the four views SpeakShowWordNoticeWindow needs in its inflated layout, writes them into
 * its fields, and keeps the window so that a single unbind can null them. A second unbind throws.
 */
package com.branelia.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class SpeakShowWordNoticeWindow$$ViewBinder$InnerUnbinder<T extends SpeakShowWordNoticeWindow> implements Unbinder {
    protected T target;

    /**
     * Any lookup throws when source lacks the id or holds a view of another class.
     */
    protected SpeakShowWordNoticeWindow$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.guiderLightImg = finder.findRequiredViewAsType(source, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
        target.guideHandImg = finder.findRequiredViewAsType(source, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
        target.clickPosition = finder.findRequiredViewAsType(source, R.id.speak_word_force_click_position, "field 'clickPosition'", ImageView.class);
        target.guideView = finder.findRequiredViewAsType(source, R.id.guide_view, "field 'guideView'", GuideView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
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
