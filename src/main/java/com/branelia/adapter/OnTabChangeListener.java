/*
 * Callback that FragmentTabSwitcher.selectTab calls with the new tab index after its transactions
 * are committed.
 */
package com.branelia.adapter;

public interface OnTabChangeListener {
    public void onTabChanged(int index);
}
