/*
 * Click handler that closes the medal list fragment by calling closeSelf with 0.
 */
package com.branelia.fragment;

import android.view.View;

class MedalListCloseListener implements View.OnClickListener{
    final MedalListFragment fragment;

    MedalListCloseListener(MedalListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.closeSelf(0);
    }
}
