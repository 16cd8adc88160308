/*
 * Caches one radio tile's cover, selected-mark and mask views, filled in by RadioListAdapter.
 */
package com.branelia.fragment;

import android.widget.ImageView;

class RadioViewHolder {
    final MooreRadioFragment fragment;

    RadioViewHolder(MooreRadioFragment fragment) {
        this.fragment = fragment;
    }

    ImageView coverView;
    ImageView selectedView;
    ImageView maskView;
}
