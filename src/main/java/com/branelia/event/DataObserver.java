package com.branelia.event;

import com.branelia.network2.bean.UserBean;

/**
 * User observer; UserObserver extends it, so both share one key in NotifyManager.
 */
public interface DataObserver extends NotifyObserver<UserBean> {
}
