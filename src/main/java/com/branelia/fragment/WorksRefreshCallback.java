/*
 * Observer that reloads the works list on every notification. The Boolean is passed along but
 * refreshWorks never reads it, so false and null also trigger loadWorks(true).
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver4;

class WorksRefreshCallback implements BooleanObserver4 {
    final PublishWorksFragment fragment;

    WorksRefreshCallback(PublishWorksFragment fragment) {
        this.fragment = fragment;
    }

    public void refreshWorks(Boolean refresh) {
        fragment.loadWorks(true);
    }

    @Override
    public void notify(Boolean r) {
        refreshWorks(r);
    }
}
