package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Returns an unbinder whose constructor has already bound the fields.
 */
public class SpeakSentenceNoticeWindow$$ViewBinder<T extends SpeakSentenceNoticeWindow> implements ViewBinder<T> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, T t, Object obj) {
        return new SpeakSentenceNoticeWindow$$ViewBinder$InnerUnbinder(t, finder, obj);
    }
}
