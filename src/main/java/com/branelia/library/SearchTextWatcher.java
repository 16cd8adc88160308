/*
 * Keeps GroupSearchActivity's clear button in step with the search box's text; only onTextChanged
 * acts, and the other two callbacks are left empty.
 */
package com.branelia.library;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the search box holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final GroupSearchActivity activity;

    SearchTextWatcher(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after every edit, so deleting the last character hides the button; null text is
        // treated as empty, and GONE also frees the button's layout space.
        activity.clearButton.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
