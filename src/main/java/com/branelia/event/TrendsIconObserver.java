/*
 * Observer receiving TrendsIconModel data under its own NotifyManager key.
 */
package com.branelia.event;

import com.branelia.network.model.TrendsIconModel;

public interface TrendsIconObserver extends NotifyObserver<TrendsIconModel> {
}
