/*
 * Connects the four annotated views of a QuizNoticeWindow to views found in a source through
 * ButterKnife's Finder. The returned Unbinder holds the target and clears those fields again when
 * unbind is called.
 */
package com.branelia.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belbebex.guaeng.R;

public class QuizNoticeWindow$$ViewBinder<T extends QuizNoticeWindow> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends QuizNoticeWindow> implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			// Each lookup is required and type-checked, so a missing id or a view of the wrong
			// class fails here; the quoted field name appears in that error.
			target.guiderLightImg = finder
					.findRequiredViewAsType(source, R.id.novice_guider_light_img, "field 'guiderLightImg'", ImageView.class);
			target.guideHandImg = finder.findRequiredViewAsType(source, R.id.novice_guider_hand_img, "field 'guideHandImg'", ImageView.class);
			target.clickPosition = finder
					.findRequiredViewAsType(source, R.id.speak_word_force_click_position, "field 'clickPosition'", ImageView.class);
			target.guideView = finder.findRequiredViewAsType(source, R.id.guide_view, "field 'guideView'", GuideView.class);

		}

		@Override
		public void unbind() {
			// Unbinding works once: target is nulled at the end, so a second call hits this check
			// and throws.
			T target = this.target;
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
}
