/*
 * One countdown step, reposted every second. A spellProgress of 3 gives runs leaving 2, 1 and then
 * 0; at 0 it calls hintWord(false) and stops reposting.
 */
package com.branelia.library;

class SpellWordCountdownRunnable implements Runnable {
    final GameSpellWordActivity activity;

    SpellWordCountdownRunnable(GameSpellWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.spellProgress--;
        if (activity.spellProgress <= 0) {
            activity.spellWordView.hintWord(false);
        } else {
            activity.getHandler().postDelayed(activity.refreshTask, 1000L);
        }
    }
}
