/*
 * Callback interface that hands a single untyped object to onDismiss.
 */
package com.branelia.widget.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
