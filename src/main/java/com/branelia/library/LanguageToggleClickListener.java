/*
 * Flips whether Chinese caption lines are shown and saves the choice under "language_ch" so later
 * sessions keep it. It then swaps the mode button's icon and redraws the caption list.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class LanguageToggleClickListener implements View.OnClickListener {

	final PeSongPlayActivity activity;
	
	LanguageToggleClickListener(PeSongPlayActivity owner) {
		activity = owner;
	}
	
    @Override
    public void onClick(View v) {
        activity.isChinese = !activity.isChinese;
        SharedPreferencesUtils.putBoolean("language_ch", activity.isChinese);
        activity.captionModeBtn.setImageResource(activity.isChinese ? R.drawable.mooer_song_lyrn_en
                : R.drawable.mooer_song_lyrn_enzh);
        activity.captionAdapter.notifyDataSetChanged();
    }
}
