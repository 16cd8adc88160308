/*
 * Observer receiving GroupModel data, grouped under its own name by NotifyManager.
 */
package com.branelia.event;

import com.branelia.network.model.GroupModel;

public interface GroupObserver extends NotifyObserver<GroupModel> {
}
