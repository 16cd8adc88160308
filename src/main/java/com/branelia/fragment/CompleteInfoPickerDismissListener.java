/*
 * Receives the picker's dismiss event and does nothing, so the form keeps whatever the last
 * selection wrote.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.listener.OnDismissListener;

/**
 * Closing the complete-info picker keeps the last choice.
 */
class CompleteInfoPickerDismissListener implements OnDismissListener {
    final CompleteInfoFragment fragment;

    CompleteInfoPickerDismissListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(Object o) {
    }
}
