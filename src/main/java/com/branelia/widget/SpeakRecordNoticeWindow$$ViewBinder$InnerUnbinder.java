/*
 * Looks up the six views that SpeakRecordNoticeWindow reads from its inflated layout, stores each
 * in the matching field of that window, and keeps the window so that unbind can clear those fields
 * again. A second unbind call throws.
 */
package com.branelia.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class SpeakRecordNoticeWindow$$ViewBinder$InnerUnbinder<T extends SpeakRecordNoticeWindow> implements Unbinder {
    protected T target;

    /**
     * Each lookup searches source by id and casts the result to the given class. A missing id or a
     * view of another type makes the lookup throw, so construction fails rather than leaving a
     * field null.
     */
    protected SpeakRecordNoticeWindow$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.tipsView = finder.findRequiredViewAsType(source, R.id.novice_guider_tips_view, "field 'tipsView'", ImageView.class);
        target.guiderLightImg = finder.findRequiredViewAsType(source, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
        target.guideHandImg = finder.findRequiredViewAsType(source, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
        target.clickPosition = finder.findRequiredViewAsType(source, R.id.speak_word_force_click_position, "field 'clickPosition'", ImageView.class);
        target.guideView = finder.findRequiredViewAsType(source, R.id.guide_view, "field 'guideView'", GuideView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call ends here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rootView = null;
        target.tipsView = null;
        target.guiderLightImg = null;
        target.guideHandImg = null;
        target.clickPosition = null;
        target.guideView = null;
        this.target = null;
    }
}
