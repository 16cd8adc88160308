/*
 * Receives the goods-group list for GoodListActivity through QmCallback. The loading indicator is
 * hidden on every outcome. A successful response is stored on the activity as groupsResponse
 * before refreshGoodGroups is called.
 */
package com.branelia.library;

import com.branelia.network.model.HDGoodGroupModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;

class GoodGroupListCallback extends QmCallback {
    final GoodListActivity activity;
    GoodGroupListCallback(GoodListActivity activity){
        this.activity = activity;
    }

    public void handleResponse(BaseListRsp<HDGoodGroupModel> rsp) {
        activity.showLoading(false);
        if (rsp.isSuccess()) {
            activity.groupsResponse =rsp;
            activity.refreshGoodGroups();
        }
    }

    public void handleFailure(BaseListRsp<HDGoodGroupModel> rsp, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((BaseListRsp<HDGoodGroupModel>) o, e);
    }

    /**
     * onString only delegates to the base class, and the raw text is not used here.
     */
    @Override
    public void onString(String response) {
        super.onString(response);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((BaseListRsp<HDGoodGroupModel>) o);
    }
}
