/*
 * Finishes the spell-word activity when its close view is clicked.
 */
package com.branelia.library;

import android.view.View;

class SpellWordCloseClickListener implements View.OnClickListener {
    final GameSpellWordActivity activity;

    SpellWordCloseClickListener(GameSpellWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
    }
}
