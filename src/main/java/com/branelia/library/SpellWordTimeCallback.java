/*
 * Handles the reply to a time-tool request in the spell-word game. Both outcomes hide the loading
 * view, and only success changes any state.
 */
package com.branelia.library;

import com.branelia.event.NotifyManager;
import com.branelia.event.ToolUsedObserver;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.GyLog;

class SpellWordTimeCallback extends HttpCallback<GyBaseResponse> {
    final GameSpellWordActivity activity;

    SpellWordTimeCallback(GameSpellWordActivity activity) {
        this.activity = activity;
    }

    public void onTimeUpdateSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        activity.spellWordView.hintWord(true);
        // toolLine is added to the remaining time, so 5 plus 10 gives 15. Observers are then told
        // that a tool was used.
        activity.spellProgress = activity.spellProgress + activity.toolLine;
        GyLog.e("time------" + activity.spellProgress + "----toolline----" + activity.spellModel.toolline);
        NotifyManager.notifyObservers(ToolUsedObserver.class, true);
        // refreshTask is posted with no delay, so the next tick runs at once, and the spell data
        // is then reloaded.
        activity.getHandler().post(activity.refreshTask);
        activity.loadSpellData();
    }

    public void onTimeUpdateFailure(GyBaseResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(GyBaseResponse t, Throwable error) {
        onTimeUpdateFailure(t, error);
    }

    @Override
    public void onSuccess(GyBaseResponse data) {
        onTimeUpdateSuccess(data);
    }
}
