/*
 * Carousel change listener that stores the selected index in the fragment and updates the position
 * label.
 */
package com.branelia.fragment;

import com.branelia.widget.GyCarouselViewHorizontal;

class MedalListItemChangeListener implements GyCarouselViewHorizontal.OnItemChangeListener{
    final MedalListFragment fragment;

    MedalListItemChangeListener(MedalListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemChanged(int selectedIndex) {
        //设置当前索引
        fragment.selectedIndex = selectedIndex;
        // The index is zero-based and the label is one-based: index 0 with a total of 5 shows
        // "1/5".
        fragment.indexView.setText((selectedIndex + 1) + "/" + fragment.medalListModel.totalCount);
    }
}
