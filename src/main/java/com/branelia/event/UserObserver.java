package com.branelia.event;

import com.branelia.network2.bean.UserBean;

/**
 * NotifyManager keys on DataObserver, which this extends; implementers must list it first.
 */
public interface UserObserver extends DataObserver {
}
