/*
 * Binding entry point for SpeakMouldEditNoticeWindow. bind returns a new unbinder, whose
 * constructor does all the view lookups.
 */
package com.branelia.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SpeakMouldEditNoticeWindow$$ViewBinder<T extends SpeakMouldEditNoticeWindow> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SpeakMouldEditNoticeWindow$$ViewBinder$InnerUnbinder<>(target, finder, source);
    }
}
