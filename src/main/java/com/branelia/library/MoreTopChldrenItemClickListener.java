/*
 * Opens the work detail screen for one grid child, passing that child's mixvideoid along with the
 * adapter's context. The model is fixed when getView creates the listener.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class MoreTopChldrenItemClickListener implements View.OnClickListener {


    final MoreTopChldrenAdapter owner;
    final HDChildrenModel model;

    MoreTopChldrenItemClickListener(MoreTopChldrenAdapter owner, HDChildrenModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        WorkDetailActivity.start2(this.owner.context, this.model.mixvideoid);
    }
}
