/*
 * Buy button in the low-balance dialog. It opens the parent activity's buy page and, when that
 * page reports a result, tries again to load the stored book.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.MooreRadioModel;

class MooreBookBuyClickListener implements View.OnClickListener {
    final MooreBookItemClickListener listener;
    final MooreRadioModel model;

    MooreBookBuyClickListener(MooreBookItemClickListener listener, MooreRadioModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.getParentActivity().showBuyPage(new MooreBookBuyResultListener(this));
    }
}
