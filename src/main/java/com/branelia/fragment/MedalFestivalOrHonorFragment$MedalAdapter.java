/*
 * Feeds the festival or honor medal grid with exactly one cell for each MedalBean.
 * onCreateViewHolder inflates a cell, and bindMedalItem picks the background from the fragment's
 * honorType and the cover from the medal's earned flag. Each bind attaches a click listener that
 * carries the position.
 */
package com.branelia.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.network2.bean.MedalBean;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

class MedalFestivalOrHonorFragment$MedalAdapter extends RecyclerView.Adapter<MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder> {
    ArrayList<MedalBean> medals;
    private Context                     context;
    MedalItemClickCallback                     itemClickListener;
    final MedalFestivalOrHonorFragment fragment;


    public MedalFestivalOrHonorFragment$MedalAdapter(MedalFestivalOrHonorFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;

    }


    @Override
    public MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflaterUtils.inflate(context, R.layout.item_medal_wall_medal, parent, false);
        MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder vh = new MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder(this, v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder holder, final int position) {

        bindMedalItem(holder, position);
        holder.itemMedalImg.setOnClickListener(new MedalAdapterItemClickListener(this, position));
    }

    private void bindMedalItem(MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder holder, int position) {
        // The festival background shows only when the fragment's honorType is 1; the achievement
        // background is always hidden here.
        holder.itemFestivalBg.setVisibility(fragment.honorType == 1 ? View.VISIBLE : View.GONE);
        holder.itemAchieveBg.setVisibility(View.GONE);

        // getItemCount returns 0 for a null list, so this guard is only reached with an empty
        // list.
        if (medals != null && medals.size() > 0) {
            MedalBean medal = medals.get(position);

            holder.itemMedalImg.setDrawingCacheEnabled(true);

            // A flag of "1" picks the earned cover; any other value, including null, picks the
            // unearned one.
            String coverPath = "1".equals(medal.getGetflag()) ? medal.getCoverPathGeted() : medal.getCoverPathNoGeted();
            ImageProxy.displayImage(holder.itemMedalImg, coverPath, R.drawable.medal_default);
        }
    }

    public void setItemClickListener(MedalItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMedals(ArrayList<MedalBean> medals) {
        this.medals = medals;
    }

    @Override
    public int getItemCount() {
        // No fixed extra cell here, unlike the achievement adapter.
        return (medals == null) ? 0 : medals.size();
    }
}
