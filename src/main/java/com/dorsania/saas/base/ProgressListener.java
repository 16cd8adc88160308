/*
 * Marker type with no methods; HttpRequest swaps a null listener for DEFAULT.
 */
package com.dorsania.saas.base;

public interface ProgressListener {

    ProgressListener DEFAULT = new DefaultProgressListener();
}
