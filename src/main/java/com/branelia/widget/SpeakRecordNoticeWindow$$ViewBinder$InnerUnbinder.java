package com.branelia.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

/**
 * Fills each bound field of the window from the given root. The constructor does the binding, so
 * the fields are set as soon as this object exists.
 */
public class SpeakRecordNoticeWindow$$ViewBinder$InnerUnbinder<T extends SpeakRecordNoticeWindow> implements Unbinder {
    protected T target;

    protected SpeakRecordNoticeWindow$$ViewBinder$InnerUnbinder(T t, Finder finder, Object obj) {
        this.target = t;
        t.rootView = finder.findRequiredViewAsType(obj, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        t.tipsView = finder.findRequiredViewAsType(obj, R.id.novice_guider_tips_view, "field 'tipsView'", ImageView.class);
        t.guiderLightImg = finder.findRequiredViewAsType(obj, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
        t.guideHandImg = finder.findRequiredViewAsType(obj, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
        t.clickPosition = finder.findRequiredViewAsType(obj, R.id.speak_word_force_click_position, "field 'clickPosition'", ImageView.class);
        t.guideView = finder.findRequiredViewAsType(obj, R.id.guide_view, "field 'guideView'", GuideView.class);
    }

    /**
     * Clears every bound field and the target. A second call throws IllegalStateException, so
     * unbind only once.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.rootView = null;
        t.tipsView = null;
        t.guiderLightImg = null;
        t.guideHandImg = null;
        t.clickPosition = null;
        t.guideView = null;
        this.target = null;
    }
}
