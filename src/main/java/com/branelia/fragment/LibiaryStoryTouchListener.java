package com.branelia.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.library.LibiaryActivity;

/** Touches on the story list go to the library's gesture handling (the title bar follows drags). */
class LibiaryStoryTouchListener implements View.OnTouchListener {

    final LibiaryStoryFragment fragment;

    LibiaryStoryTouchListener(LibiaryStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.touchDownX = (long) event.getX();
            fragment.touchDownY = (long) event.getY();
        }
        if (fragment.getActivity() instanceof LibiaryActivity) {
            ((LibiaryActivity) fragment.getActivity()).handleTouch(event);
        }
        return false;
    }
}
