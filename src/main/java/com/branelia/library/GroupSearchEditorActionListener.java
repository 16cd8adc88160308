/*
 * Runs a fresh group search when the keyboard's search action fires. It stores the trimmed input
 * as the activity's keyword and searches only if some text is left.
 */
package com.branelia.library;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class GroupSearchEditorActionListener implements TextView.OnEditorActionListener {
    final GroupSearchActivity activity;

    GroupSearchEditorActionListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
         boolean result = false;
         if (actionId == EditorInfo.IME_ACTION_SEARCH) {
             activity.keyword = activity.searchInput.getText().toString().trim();
             if (activity.keyword != null && activity.keyword.length() > 0) {
                 // Passes true so the results replace the current list rather than add to it.
                 activity.searchGroups(true);
                 result = true;
             } else {
                 result = false;
             }
         }
         // True only when a search started, otherwise false.
         return result;
    }
}
