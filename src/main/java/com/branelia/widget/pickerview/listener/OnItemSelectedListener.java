/*
 * Callback interface that reports a selected item by its integer index.
 */
package com.branelia.widget.pickerview.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
