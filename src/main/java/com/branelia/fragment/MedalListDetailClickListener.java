/*
 * Click handler that shares the medal currently selected in the medal list fragment.
 */
package com.branelia.fragment;

import android.view.View;

class MedalListDetailClickListener implements View.OnClickListener{
    final MedalListFragment fragment;

    MedalListDetailClickListener(MedalListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // The bounds check skips the share when no item is selected, for example index -1 or an
        // index past the list end.
        if (fragment.selectedIndex >= 0 && fragment.selectedIndex < fragment.medalListModel.medalModels.size()) {
            fragment.shareMedal(fragment.medalListModel.medalModels.get(fragment.selectedIndex));
        }
    }
}
