/*
 * Switches between English-only and bilingual captions on click. It flips chineseMode, persists it
 * under the language_ch preference, swaps the button icon, and refreshes the adapter so every
 * visible row rebinds with the new mode.
 */
package com.branelia.fragment;

import android.view.View;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class CaptionsLanguageListener implements View.OnClickListener {
  final MooreSongCaptionsFragment fragment;
  
  CaptionsLanguageListener(MooreSongCaptionsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    fragment.chineseMode = !fragment.chineseMode;
    SharedPreferencesUtils.putBoolean("language_ch", fragment.chineseMode);
    fragment.modeButton.setImageResource(fragment.chineseMode ? R.drawable.mooer_song_lyrn_en : R.drawable.mooer_song_lyrn_enzh);
    fragment.adapter.notifyDataSetChanged();
  }
}
