package com.branelia.event;

/**
 * Another name for BooleanObserver20: NotifyManager gives both one key.
 */
public interface MedalDialogEvent extends BooleanObserver20 {
}
