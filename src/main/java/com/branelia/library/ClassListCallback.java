/*
 * Handles the class-list response for LibraryChooseActivity. On success it replaces the activity's
 * classModels with the loaded list, gives that list to the adapter and, when initialType is 2,
 * calls prepareState and scrolls classList to the selected entry. On failure it shows a retry
 * dialog. Both paths hide the loading indicator first, and onSuccess and onFailed only forward to
 * the named handlers.
 */
package com.branelia.library;

import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;

/**
 * 分类列表请求回调
 */
class ClassListCallback extends QmCallback<BaseListRsp<LibiaryClassModel>> {
    final LibraryChooseActivity activity;

    ClassListCallback(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    public void onListLoaded(BaseListRsp<LibiaryClassModel> rsp) {
        activity.showLoading(false);

        if (rsp.isSuccess()) {
            if (activity.classModels != null && activity.classModels.size() > 0) {
                activity.classModels.clear();
            }
            // The list is emptied first, so a reload replaces the previous entries instead of
            // appending to them.
            activity.classModels.addAll(rsp.getList());

            activity.adapter.setItems(activity.classModels);

            // Looked up after setItems so the index refers to the newly loaded list.
            int index = activity.findSelectedIndex();
            if (activity.initialType == 2) {
                activity.prepareState();
                activity.classList.scrollToPosition(index);
            }

            activity.adapter.notifyDataSetChanged();
        }
    }

    public void onListFailed(BaseListRsp<LibiaryClassModel> rsp, Throwable error) {
        activity.showLoading(false);
        activity.showRetryDialog();
    }

    @Override
    public boolean showMsgToast() {
        // Returns false for showMsgToast; failures here are reported through showRetryDialog.
        return false;
    }

    @Override
    public void onFailed(BaseListRsp<LibiaryClassModel> baseListRsp, Throwable throwable) {
        this.onListFailed(baseListRsp, throwable);
    }

    @Override
    public void onSuccess(BaseListRsp<LibiaryClassModel> libiaryClassModelBaseListRsp) {
        this.onListLoaded(libiaryClassModelBaseListRsp);
    }
}
