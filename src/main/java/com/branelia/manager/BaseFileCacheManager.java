/*
 * Common base for file caches whose contents a subclass deletes in clear, which reports an int
 * result.
 */
package com.branelia.manager;

abstract public class BaseFileCacheManager {
	public abstract int clear();
}
