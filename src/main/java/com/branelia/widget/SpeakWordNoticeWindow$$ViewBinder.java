/*
 * Binds five view fields of a SpeakWordNoticeWindow to views found in a layout, and clears them
 * again. bind passes the finder, target and source to InnerUnbinder. Its constructor looks up each
 * view by id and casts it to the field's type. unbind sets the same fields to null and drops the
 * target, so it works only once.
 */
package com.branelia.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belbebex.guaeng.R;

public class SpeakWordNoticeWindow$$ViewBinder<T extends SpeakWordNoticeWindow> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SpeakWordNoticeWindow> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required, so a layout without one of these ids fails here instead of
            // leaving a field null.
            target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
            target.guiderLightImg = finder.findRequiredViewAsType(source, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
            target.guideHandImg = finder.findRequiredViewAsType(source, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
            target.clickPosition = finder.findRequiredViewAsType(source, R.id.speak_word_force_click_position, "field 'clickPosition'", ImageView.class);
            target.guideView = finder.findRequiredViewAsType(source, R.id.guide_view, "field 'guideView'", GuideView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, because the first one already set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.rootView = null;
            target.guiderLightImg = null;
            target.guideHandImg = null;
            target.clickPosition = null;
            target.guideView = null;
            this.target = null;
        }
    }
}
