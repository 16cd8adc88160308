/*
 * Plays the click sound for a tapped pylon and bounces its image in the direction set by the pylon
 * type.
 */
package com.branelia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.branelia.network.model.LevelMapModel.PylonslistBean;

class PylonClickListener implements View.OnClickListener
{
    final ImageView view;
    final PylonslistBean pylonBean;
    final HomeLevelMapAdapter adapter;

    PylonClickListener(HomeLevelMapAdapter adapter, PylonslistBean pylonBean, ImageView view)
    {
        this.adapter = adapter;
        this.pylonBean = pylonBean;
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        adapter.playClickSound();
        // Types "1" to "4" map to down, up, right and left; any other type only plays the sound. A
        // switch on a null String throws NullPointerException, so getType must not be null.
        switch (pylonBean.getType()) {
            case "1":
                adapter.playBounceDown(view);
                break;
            case "2":
                adapter.playBounceUp(view);
                break;
            case "3":
                adapter.playBounceRight(view);
                break;
            case "4":
                adapter.playBounceLeft(view);
                break;
        }
    }
}
