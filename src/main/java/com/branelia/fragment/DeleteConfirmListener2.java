/*
 * Confirm button of the delete-confirmation dialog: it reads the work's mixvideoId from the
 * adapter at the stored position when clicked, asks the fragment to delete it, then dismisses.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final WorkDeleteClickListener parent;

    DeleteConfirmListener2(WorkDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.fragment.deleteWork(parent.adapter.works.get(parent.position).mixvideoId);
        dialog.dismiss();
    }
}
