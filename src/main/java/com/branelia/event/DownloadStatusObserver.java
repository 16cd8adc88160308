package com.branelia.event;

/**
 * Another name for IntegerObserver7: NotifyManager gives both one key.
 */
public interface DownloadStatusObserver extends IntegerObserver7 {
}
