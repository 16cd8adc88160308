/*
 * Callback for the medal list request. It hides the loading indicator whether the request succeeds
 * or fails, and it opens the medal list dialog only for a successful reply with a non-empty list.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.bean.MedalBean;
import com.branelia.network2.response.BaseListRsp;
import com.branelia.widget.DialogGetMedalList;

import java.util.ArrayList;

class MedalListCallback extends QmCallback {
    final ParentModeActivity activity;

    MedalListCallback(ParentModeActivity parentModeActivity) {
        this.activity = parentModeActivity;
    }

    public void handleSuccess(BaseListRsp<MedalBean> baseListRsp) {
        // Loading is cleared before the success check, so an unsuccessful reply does not leave the
        // indicator showing.
        this.activity.showLoading(false);
        if (baseListRsp.isSuccess()) {
            ArrayList<MedalBean> list = baseListRsp.getList();
            // A null or empty list opens no dialog; the dialog gets no extra listener.
            if (list != null && list.size() > 0) {
                DialogGetMedalList.showDialog(this.activity, list, null);
            }
        }
    }

    public void handleFailure(BaseListRsp<MedalBean> baseListRsp, Throwable th) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((BaseListRsp) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((BaseListRsp) o);
    }
}
