/*
 * Handles one page of the works list for SelectWorkActivity, using the refresh flag and page index
 * it was created with. Both outcomes stop the loading and pull-to-refresh indicators. A successful
 * page is appended to works, and on a refresh the list is cleared first.
 */
package com.branelia.library;

import com.branelia.network.model.WorksModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;
import com.belbebex.guaeng.R;

class WorkListCallback extends QmCallback {

    final SelectWorkActivity activity;
    final boolean refresh;
    final int pageIndex;
    WorkListCallback(SelectWorkActivity activity, boolean refresh, int pageIndex) {
        this.activity = activity;
        this.refresh = refresh;
        this.pageIndex = pageIndex;
    }

    public void onWorksLoaded(BaseListRsp<WorksModel> rsp) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        if (rsp.isSuccess()) {
            if (refresh) {
                activity.works.clear();
            }
            if (rsp.getList() != null && rsp.getList().size() > 0) {
                activity.works.addAll(rsp.getList());
            } else {
                // An empty page 1 shows a toast saying there are no works yet, and any later empty
                // page shows the no-more-data string. If a refresh returns an empty first page,
                // the list is cleared, the toast shows and the adapter is notified, so the list
                // goes blank.
                if (pageIndex == 1) {
                    activity.showToast("还没有作品");
                } else {
                    activity.showToast(R.string.network_no_more_data);
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    public void onWorksError(BaseListRsp<WorksModel> rsp, Throwable t) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onWorksError((BaseListRsp) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onWorksLoaded((BaseListRsp) o);
    }

}
