/*
 * Calls the activity's submitAnswer on every click of its view.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.AppParams;

class SpellWordStartClickListener implements View.OnClickListener {
    final GameSpellWordActivity activity;

    SpellWordStartClickListener(GameSpellWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppParams.getInstance().getAccount().getMoney() >= activity.toolLinePrice) {
        }
        activity.submitAnswer();
    }
}
