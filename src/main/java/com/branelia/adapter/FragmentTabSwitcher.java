/*
 * Switches between fragments in one container when a tab view is clicked. The constructor adds
 * only the default fragment and registers itself on every tab view. selectTab adds the target
 * fragment if it is not yet added, shows it and hides the others, records the previous index, and
 * then tells the listener. currentIndex and lastIndex track the visible tab and the one before it.
 */
package com.branelia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cyrerex.lib.ui.BaseFragment;

import java.util.List;

public class FragmentTabSwitcher implements View.OnClickListener {
    private FragmentActivity activity;
    private List<BaseFragment> fragments;
    private List<View> tabViews;
    private int currentIndex;
    private int lastIndex;
    private int savedIndex = -1;
    private int containerId;
    private OnTabChangeListener listener;

    public FragmentTabSwitcher(FragmentActivity activity, List<BaseFragment> fragments, int containerId,
                               List<View> tabViews, int defaultTab) {

        this.fragments = fragments;
        this.activity = activity;
        this.containerId = containerId;
        this.tabViews = tabViews;
        this.currentIndex = defaultTab;
        // Only the default tab's fragment is added at first; the others are added the first time
        // they are selected.
        FragmentTransaction ft = beginTransaction2();
        ft.add(containerId, fragments.get(defaultTab));
        ft.commit();

        for (int i = 0; i < this.tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(this);

        }
    }

    private FragmentTransaction beginTransaction2() {
        return activity.getSupportFragmentManager().beginTransaction();
    }

    /**
     * Each fragment gets its own show or hide transaction. Because lastIndex is set before
     * currentIndex changes, it keeps the tab that was showing before.
     */
    private void showFragment(int position) {
        for (int i = 0; i < fragments.size(); i++) {

            Fragment currentFrag = fragments.get(i);
            FragmentTransaction currentTransaction = beginTransaction2();
            if (position == i) {
                currentTransaction.show(currentFrag);
            } else {
                currentTransaction.hide(currentFrag);
            }
            currentTransaction.commitAllowingStateLoss();
        }

        setLastIndex(currentIndex);
        this.currentIndex = position;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public void setSavedIndex(int index) {
        this.savedIndex = index;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * getCurrentFragment still returns the old tab here, so that is the one paused. Selecting the
     * current tab again pauses and then resumes the same fragment.
     */
    public void selectTab(int index) {
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = beginTransaction2();

        getCurrentFragment().onPause();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            ft.add(containerId, fragment);
        }
        showFragment(index);
        // The add transaction is committed after the show/hide transactions from showFragment.
        ft.commitAllowingStateLoss();
        if (listener != null) {
            listener.onTabChanged(index);
        }
    }

    public void setLastIndex(int index) {
        this.lastIndex = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabViews.size(); i++) {
            // Tabs are matched by view id, so each tab needs a distinct id; a shared id would call
            // selectTab once for every match.
            if (v.getId() == tabViews.get(i).getId()) {
                selectTab(i);
            }
        }
    }
}
