/*
 * Click handler for the medal list fragment's button; it starts the unlock by calling unlockMedal.
 */
package com.branelia.fragment;

import android.view.View;

class MedalListButtonListener implements View.OnClickListener{
    final MedalListFragment fragment;

    MedalListButtonListener(MedalListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.unlockMedal();
    }
}
