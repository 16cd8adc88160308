/*
 * Shows how many children were recommended, based on the list request's reply. Loading is hidden
 * in every case. A failed request shows the zero label, while a reply that is not a success leaves
 * the label as it was.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.bean.UserBean;
import com.branelia.network2.response.BaseListRsp;
import com.cyrerex.lib.utils.GyLog;

class RecommendChildListCallback extends QmCallback {
    RecommendChildListCallback(RecommendChilerenActivity activity) {

        this.activity = activity;

    }
    public void handleChildList(BaseListRsp<UserBean> rsp) {
        activity.showLoading(false);
        if (rsp.isSuccess()) {
            // A non-empty list replaces the stored recommendUsers and shows its size inside the
            // label text. A null or empty list only shows the zero label and keeps the stored
            // users.
            if (rsp.getList() != null && rsp.getList().size() > 0) {
                GyLog.e("推荐孩子列表---------", "" + rsp.getList().size());
                activity.recommendChildren.clear();
                activity.recommendUsers.clear();
                activity.recommendUsers.addAll(rsp.getList());
                if (activity.recommendUsers != null) {
                    activity.recommendNumber.setText("共" + activity.recommendUsers.size() + "人");
                }
            } else {
                activity.recommendNumber.setText("共0人");
            }
        }
    }

    public void handleChildListError(BaseListRsp<UserBean> rsp, Throwable throwable) {
        activity.showLoading(false);
        activity.recommendNumber.setText("共0人");
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleChildListError((BaseListRsp) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleChildList((BaseListRsp) o);
    }

    final RecommendChilerenActivity activity;
}
