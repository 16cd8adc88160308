package com.dorsania.saas.base;

/**
 * Told when a SessionTimeout runs out.
 */
interface Callback {
	void onTimeout();
}
