/*
 * Runs the search-children-by-id query when the keyboard's search action fires. It stores the
 * trimmed input as the activity's keyword and searches only if some text is left.
 */
package com.branelia.library;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class GroupSearchChildrenByIdEditorActionListener implements TextView.OnEditorActionListener {
    final GroupSearchChildrenByIdActivity activity;

    GroupSearchChildrenByIdEditorActionListener(GroupSearchChildrenByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
         boolean result = false;
         if (actionId == EditorInfo.IME_ACTION_SEARCH) {
             // Trimming means input made only of spaces counts as empty and does not search.
             activity.keyword = activity.searchInput.getText().toString().trim();
             if (activity.keyword != null && activity.keyword.length() > 0) {
                 activity.searchByGroupId(activity.keyword);
                 result = true;
             } else {
                 result = false;
             }
         }
         // True only when a search started; any other action, or a search on empty input, returns
         // false.
         return result;
    }
}
