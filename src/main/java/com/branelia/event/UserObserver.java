package com.branelia.event;

import com.branelia.network2.bean.UserBean;

/**
 * NotifyManager keys on this interface's name; implementers must list it first.
 */
public interface UserObserver extends NotifyObserver<UserBean> {
}
