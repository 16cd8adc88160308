/*
 * Per-row click handler that passes the row's position, the clicked view and the medal at that
 * position in the adapter's list to the adapter's item listener.
 */
package com.branelia.fragment;

import android.view.View;

class MedalAdapterItemClickListener implements View.OnClickListener{
    final int position;
    final MedalFestivalOrHonorFragment$MedalAdapter adapter;

    MedalAdapterItemClickListener(MedalFestivalOrHonorFragment$MedalAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click is ignored.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onMedalItemClick(position, view, adapter.medals.get(position));
        }
    }
}
