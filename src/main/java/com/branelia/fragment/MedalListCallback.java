/*
 * Callback for the medal list request of the festival-or-honor fragment. It hides loading in both
 * outcomes. On success it stores the returned list in the fragment and gives that same list to the
 * adapter before redrawing.
 */
package com.branelia.fragment;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.bean.MedalBean;
import com.branelia.network2.response.BaseListRsp;

class MedalListCallback extends QmCallback<BaseListRsp<MedalBean>>{
    final MedalFestivalOrHonorFragment fragment;

    MedalListCallback(MedalFestivalOrHonorFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(BaseListRsp<MedalBean> rsp) {
        fragment.showLoading(false);
        // A response that is not a success leaves the previous list and adapter untouched.
        if (rsp.isSuccess()) {
            fragment.medals = rsp.getList();
            fragment.adapter.setMedals(fragment.medals);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(BaseListRsp<MedalBean> rsp, Throwable error) {
        fragment.showLoading(false);
    }
}
