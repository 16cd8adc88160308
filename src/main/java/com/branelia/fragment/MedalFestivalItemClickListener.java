/*
 * Opens the detail dialog for a tapped festival or honor medal. A getflag of 1 marks the medal as
 * earned and picks the earned sound and cover over the unearned ones. Honor type 1 always uses the
 * encyclopedia dialog. Otherwise an unearned medal whose event id is not 03 gets a dialog with a
 * task button, and every other medal gets the image-only dialog.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.manager.GyMediaPlayManager;
import com.branelia.network2.bean.MedalBean;
import com.branelia.widget.DialogMedalDetail;
import com.cyrerex.lib.utils.GyLog;

class MedalFestivalItemClickListener implements MedalItemClickCallback {

	final MedalFestivalOrHonorFragment fragment;

	MedalFestivalItemClickListener(MedalFestivalOrHonorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onMedalItemClick(int position, View view, MedalBean bean) {
        // A null bean returns before loaded is set, so no sound or dialog follows.
        if(bean == null) {
            return;
        }
        
        fragment.loaded = true;
        boolean isGot = "1".equals(bean.getGetflag());
        String soundURL = isGot ? bean.getSoundURLGeted() : bean.getSoundURLNoGeted();
        // An empty sound URL skips playback, but the dialog still opens.
        if(!TextUtils.isEmpty(soundURL)) {
            GyMediaPlayManager.getInstance().playMedia(fragment.getActivity(), soundURL);
        }

        String coverPath = isGot ? bean.getCoverPathGeted() : bean.getCoverPathNoGeted();
        GyLog.d("qqqqqqqq", "onClick--------event_id == " + bean.getEvent_id());
        if (fragment.honorType == 1) {
        	fragment.medalDetailDialog = DialogMedalDetail.showWindowGoEncyclopedia(fragment
        			.getActivity(), coverPath, isGot, new MedalDialogDismissListener(this),
                    new MedalDialogLinkClickListener(this, bean));
        } else {
            if (!isGot && !"03".equals(bean.getEvent_id())) {
				fragment.medalDetailDialog = DialogMedalDetail.showWindowWithBtn(fragment.getActivity(),
                        coverPath,
                        "去完成任务",
                        new MedalDialogSilentDismissListener(this),
                        new MedalEventClickListener(this, bean),
                        new MedalRankLinkClickListener(this, bean));
            } else {
				fragment.medalDetailDialog = DialogMedalDetail.showWindowOnly(fragment.getActivity(), coverPath,
                        isGot, new MedalDialogDismissLogListener(this),
                       	new MedalDetailLinkClickListener(this, bean));
            }
        }
    }
}
