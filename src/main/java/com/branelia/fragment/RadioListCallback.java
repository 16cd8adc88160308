/*
 * Handles the radio-list response for MooreRadioFragment, hiding the loading state and clearing
 * the error before the result is examined. A non-empty list replaces radioList and reselects the
 * radio whose radioId matches the current one, falling back to the first entry. A successful but
 * empty list, or a failed request, shows the error state.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerRadioModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;

class RadioListCallback extends QmCallback<BaseListRsp<MooerRadioModel>> {
    final MooreRadioFragment fragment;

    RadioListCallback(MooreRadioFragment fragment) {
        this.fragment = fragment;
    }

    public void onRadiosLoaded(final BaseListRsp<MooerRadioModel> result) {
        fragment.showLoading(false);
        fragment.setErrorVisible(false);
        if (result.isSuccess()) {
            if (result.getList() != null && result.getList().size() > 0) {
                fragment.radioList.clear();
                fragment.radioList.addAll(result.getList());

                MooerRadioModel defaultSelect = null;
                // This always holds here because the list was checked to be non-empty, so some
                // default is always chosen.
                if (fragment.radioList.size() > 0) {
                    defaultSelect = fragment.radioList.get(0);
                }
                if (fragment.currentRadio != null) {
                    for (MooerRadioModel radio : fragment.radioList) {
                        // Matching by id, not by reference, picks the new list's entry for the
                        // radio that was already selected.
                        if (radio.radioId.equals(fragment.currentRadio.radioId)) {
                            defaultSelect = radio;
                            break;
                        }
                    }
                }
                if (defaultSelect != null) {
                    fragment.setCurrentRadio(defaultSelect);
                }
            } else {
                fragment.setErrorVisible(true);
            }
        }
    }

    public void onRadiosFailed(final BaseListRsp<MooerRadioModel> result, Throwable t) {
        fragment.showLoading(false);
        fragment.setErrorVisible(true);
    }

    @Override
    public void onFailed(BaseListRsp<MooerRadioModel> result, Throwable t) {
        onRadiosFailed(result, t);
    }

    @Override
    public void onSuccess(BaseListRsp<MooerRadioModel> result) {
        onRadiosLoaded(result);
    }
}
