/*
 * Passes a target window, a Finder and the view to search to a new InnerUnbinder, whose
 * constructor fills the window's fields; the returned Unbinder clears them again.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SpeakRecordNoticeWindow$$ViewBinder<T extends SpeakRecordNoticeWindow> implements ViewBinder<T> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SpeakRecordNoticeWindow$$ViewBinder$InnerUnbinder(target, finder, source);
    }
}
