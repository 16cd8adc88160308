/*
 * Dismiss listener for the region picker. Dismissing the picker has no effect, because onDismiss
 * is empty.
 */
package com.branelia.library;

import com.branelia.widget.pickerview.listener.OnDismissListener;

class WeLessonPickerDismissListener implements OnDismissListener {
    final WeLessonAddressActivity activity;


    WeLessonPickerDismissListener(WeLessonAddressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDismiss(Object o) {
    }
}
