/*
 * Decides what tapping a book does. The tapped row's holder is saved in fragment.helper for the
 * unlock animation. A free book goes straight to onKeywordChanged. A paid book loads through
 * loadBookPage when the balance covers its price; otherwise a buy dialog is shown.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppParams;
import com.branelia.network.model.MooreRadioModel;
import com.branelia.util.DialogFactory;

class MooreBookItemClickListener implements AdapterView.OnItemClickListener {
    final MooreBookReaderFragment fragment;

    MooreBookItemClickListener(MooreBookReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.helper = (MooreBookViewHolder) view.getTag();
        // Subtracting one maps the tapped list position to a book index, because position 0 is not
        // a book.
        final MooreRadioModel book = fragment.radioModels.get(position - 1);

        if(book.money > 0) { // 如果需要付费
            if(AppParams.getInstance().getAccount().getMoney() >= book.money) {
                fragment.loadBookPage(book.radoiid, book.money);
            } else { // 如果余额不足
                DialogFactory.showBuyVipDialog(fragment.getActivity(), -1, new MooreBookBuyClickListener(this, book));
            }
        } else { // 直接解锁
            fragment.onKeywordChanged(book.radoiid);
        }
    }
}
