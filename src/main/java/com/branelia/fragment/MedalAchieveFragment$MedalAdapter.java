/*
 * Feeds the medal grid with one fixed novice-training cell followed by one cell for each loaded
 * medal. onCreateViewHolder inflates a cell, and onBindViewHolder fills it through bindMedalItem
 * and attaches a click listener that carries the position. The fragment supplies the list through
 * setMedals and the click callback through setItemClickListener.
 */
package com.branelia.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.network.model.NewMedalModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

class MedalAchieveFragment$MedalAdapter extends RecyclerView.Adapter<MedalAchieveFragment$MedalAdapter$ViewHolder> {
    private ArrayList<NewMedalModel>    medalList;
    private Context                     context;
    MedalClickCallback                     itemClickListener;
    final MedalAchieveFragment       fragment;

    public MedalAchieveFragment$MedalAdapter(MedalAchieveFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;

    }



    @Override
    public MedalAchieveFragment$MedalAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflaterUtils.inflate(context, R.layout.item_medal_wall_medal, parent, false);
        MedalAchieveFragment$MedalAdapter$ViewHolder vh = new MedalAchieveFragment$MedalAdapter$ViewHolder(this, v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MedalAchieveFragment$MedalAdapter$ViewHolder holder, final int position) {

        bindMedalItem(holder, position);
        // A new listener is attached on each bind, so it always carries the position most recently
        // bound to this holder.
        holder.itemMedalImg.setOnClickListener(new MedalItemClickListener(this, position));
    }

    private void bindMedalItem(MedalAchieveFragment$MedalAdapter$ViewHolder holder, int position) {
        // This grid always shows the achievement background and hides the festival one.
        holder.itemFestivalBg.setVisibility(View.GONE);
        holder.itemAchieveBg.setVisibility(View.VISIBLE);

        // With a null or empty list no image is set at all, even for the novice cell.
        if (medalList != null && medalList.size() > 0) {
            // The first cell is the novice-training medal; the loaded medals follow it.
            if (position == 0) {
                holder.itemMedalImg.setDrawingCacheEnabled(true);
                // The novice medal is grey until the "novice_training" preference is true; a
                // missing preference counts as false.
                if (!SharedPreferencesUtils.getBoolean("novice_training", false)) {
                    holder.itemMedalImg.setImageResource(R.drawable.novice_medal_gray);
                } else {
                    holder.itemMedalImg.setImageResource(R.drawable.novice_medal);
                }
            } else {
                // The novice cell occupies position 0, so position 3 reads medalList index 2.
                position = position - 1;
                NewMedalModel medal = medalList.get(position);

                holder.itemMedalImg.setDrawingCacheEnabled(true);

                ImageProxy.displayImage(holder.itemMedalImg, medal.getNopic(), R.drawable.medal_default);
            }
        }
    }

    public void setItemClickListener(MedalClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMedals(ArrayList<NewMedalModel> medals) {
        // Only the reference is stored; no notify method is called here.
        this.medalList = medals;
    }

    @Override
    public int getItemCount() {
        // Always one more than the list size for the novice cell: a null list gives 1 and three
        // medals give 4.
        return (medalList == null) ? 1 : medalList.size() + 1;
    }
}
