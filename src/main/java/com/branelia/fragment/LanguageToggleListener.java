/*
 * Flips whether Chinese captions show, saves the choice under the language_ch preference, swaps
 * the caption button icon and redraws the caption list.
 */
package com.branelia.fragment;

import android.view.View;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class LanguageToggleListener implements View.OnClickListener {
	 final PeSongPlayFragment fragment;

	LanguageToggleListener(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public void onClick(View paramView) {
		this.fragment.isChinese = (!this.fragment.isChinese);
		SharedPreferencesUtils.putBoolean("language_ch",
				this.fragment.isChinese);
		this.fragment.captionModeButton.setImageResource(this.fragment.isChinese
				? R.drawable.mooer_song_lyrn_en
				: R.drawable.mooer_song_lyrn_enzh);
		// Redrawing makes CaptionAdapter refill or blank each Chinese line from the new flag.
		this.fragment.adapter.notifyDataSetChanged();
	}
}
