/*
 * Handles the school list request for SchoolListAcitity: every outcome hides the loading view, and
 * a successful answer rebuilds allSchools and filteredSchools before the adapter redraws.
 */
package com.branelia.activity;

import com.branelia.network.response.HDSchoolsResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * The district's schools: the default school first, then the server's list, all shown.
 */
class SchoolListCallback extends HttpCallback<HDSchoolsResponse> {
    final SchoolListAcitity activity;

    SchoolListCallback(SchoolListAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HDSchoolsResponse response) {
        activity.showLoading(false);
        // An answer that is not a success leaves both lists as they were.
        if (response.isSuccess()) {
            // Clearing first keeps a repeated load from piling up duplicates; a null schools list
            // still leaves the default school as the only row.
            activity.allSchools.clear();
            activity.allSchools.add(activity.defaultSchool);
            if (response.schools != null) {
                activity.allSchools.addAll(response.schools);
            }
            // Resetting the filtered copy to the full list drops any earlier search filter.
            activity.filteredSchools.clear();
            activity.filteredSchools.addAll(activity.allSchools);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(HDSchoolsResponse response, Throwable error) {
        activity.showLoading(false);
    }
}
