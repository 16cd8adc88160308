package com.branelia.event;

/**
 * NotifyManager keys on InviteObserver, which this extends; implementers must list it first.
 */
public interface BooleanObserver23 extends InviteObserver {
}
