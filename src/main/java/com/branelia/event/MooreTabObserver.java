package com.branelia.event;

import com.branelia.events.HomeTabObserver;

/**
 * Another name for HomeTabObserver: NotifyManager gives both one key.
 */
public interface MooreTabObserver extends HomeTabObserver {
}
