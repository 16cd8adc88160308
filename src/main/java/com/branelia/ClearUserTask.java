/*
 * Runnable that tells BooleanObserver10 listeners the login state is now false.
 * AppParams.clearUser2 posts it to the application handler.
 */
package com.branelia;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;

/**
 * 发送消息通知界面更新未登录状态
 */
class ClearUserTask implements Runnable {

    final AppParams appParams;

    ClearUserTask(AppParams appParams) {
        this.appParams = appParams;
    }

    @Override
    public void run() {
        NotifyManager.notifyObservers(BooleanObserver10.class, false);
    }

}
