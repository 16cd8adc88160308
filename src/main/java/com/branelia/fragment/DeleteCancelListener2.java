/*
 * Cancel button of the delete-confirmation dialog built by WorkDeleteClickListener: it only
 * dismisses the dialog, so the work is kept.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class DeleteCancelListener2 implements DialogInterface.OnClickListener {
    final WorkDeleteClickListener parent;

    DeleteCancelListener2(WorkDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
