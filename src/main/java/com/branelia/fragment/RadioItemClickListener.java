/*
 * Selects the tapped radio from MooreRadioFragment's radioList, calling ensurePlaylistLoaded first
 * so that step happens before the current radio changes.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

class RadioItemClickListener implements AdapterView.OnItemClickListener {
    final MooreRadioFragment fragment;

    RadioItemClickListener(MooreRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.ensurePlaylistLoaded();
        fragment.setCurrentRadio(fragment.radioList.get(position));
    }
}
