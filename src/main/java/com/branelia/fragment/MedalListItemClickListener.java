/*
 * Carousel click listener that opens the clicked medal's link URL in a web page activity with an
 * empty title, or shows a toast when the medal has no link.
 */
package com.branelia.fragment;

import android.text.TextUtils;

import com.branelia.activity.WebPageActivity;
import com.branelia.network.model.MedalModel;
import com.branelia.widget.GyCarouselViewHorizontal;

class MedalListItemClickListener implements GyCarouselViewHorizontal.OnItemClickListener{
    final MedalListFragment fragment;

    MedalListItemClickListener(MedalListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemClicked(int index) {
        // With a null list, or an index not below the list size, the click does nothing.
        if (fragment.medalListModel.medalModels != null && fragment.medalListModel.medalModels.size() > index) {
            MedalModel model = fragment.medalListModel.medalModels.get(index);
            // An empty or null linkUrl takes the toast branch.
            if (TextUtils.isEmpty(model.linkUrl)) {
                fragment.getParentActivity().showToast("没有链接地址");
            } else {
                WebPageActivity.startPage(fragment.getActivity(), "", model.linkUrl);
            }
        }
    }
}
