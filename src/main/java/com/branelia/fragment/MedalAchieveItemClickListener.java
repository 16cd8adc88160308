/*
 * Opens the detail dialog for a tapped cell of the achievement wall. Position 0 is the novice
 * medal, earned when the stored novice_training flag is true; other positions map to
 * medals[position-1] and count as earned when pass is above zero. Earned medals get an image-only
 * dialog, others a dialog with a message button plus tutorial and log listeners; either dialog is
 * kept in medalDetailDialog.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.manager.GyMediaPlayManager;
import com.branelia.network.model.NewMedalModel;
import com.branelia.widget.DialogMedalDetail;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class MedalAchieveItemClickListener implements MedalClickCallback {

	final MedalAchieveFragment fragment;

	MedalAchieveItemClickListener(MedalAchieveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMedalClick(int position, View view) {
        NewMedalModel newMadelModel;
        boolean isGot;

        // Set before the dialog opens; both dismiss listeners clear it again.
        fragment.loaded = true;
        // Position 0 has no entry in medals: its model only carries the novice image its cell shows.
        newMadelModel = position == 0 ? new NewMedalModel() : fragment.medals.get(position - 1);
        if(position == 0) {
        	isGot = SharedPreferencesUtils.getBoolean("novice_training", false);
        	newMadelModel.setNopic("drawable://" + (isGot ? R.drawable.novice_medal : R.drawable.novice_medal_gray));
            if(isGot) {
                // The completion sound plays only for an earned novice medal, while other medals
                // play their nomp3 whether earned or not.
                GyMediaPlayManager.getInstance().playMedia(fragment.getActivity(), R.raw.complete_a_book, false);
            }
        } else {
        	if(newMadelModel.getPass() > 0) {
        		isGot = true;
        	} else {
        		isGot = false;
        	}
            if(!TextUtils.isEmpty(newMadelModel.getNomp3())) {
                GyMediaPlayManager.getInstance().playMedia(fragment.getActivity(), newMadelModel.getNomp3());
            }
        }
        
        if (isGot) {
            fragment.medalDetailDialog = DialogMedalDetail.showWindowOnly(fragment
                    .getActivity(), newMadelModel.getNopic(), true, new
                    MedalAchieveDismissListener(this), new MedalAchieveDetailClickListener(this,
                            position));
        } else {
            String medalMessage = "";
            if(position == 0) {
                medalMessage = "新手训练";
            } else {
                // The level id appears in upper case between the fixed prefix and suffix, so a1
                // shows as A1.
                medalMessage = "前往" + fragment.medals.get(position - 1).getLlevelid().toUpperCase()
                        + "关卡";
            }
            fragment.medalDetailDialog = DialogMedalDetail.showWindowWithBtn(fragment.getParentActivity(),
                    newMadelModel.getNopic(),
                    medalMessage,
                    new MedalAchieveButtonDismissListener(this),
                    new MedalAchieveTutorialClickListener(this, position),
                    new MedalAchieveLogClickListener(this, position));
        }
	}
}
