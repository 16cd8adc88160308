/*
 * Shows a list of scene books from HDSceneInfoModel entries, each with its cover, a pass flag and
 * a medal badge. The list is set from outside, and RecyclerView asks getItemCount and
 * bindSceneItem for each row. A tap on a row goes to the LevelDetailListener if one is set.
 */
package com.branelia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.network.model.HDSceneInfoModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

public class LevelDetailAdapter extends RecyclerView.Adapter {
    private Context context;

    LevelDetailListener clickListener;

    public ArrayList<HDSceneInfoModel> sceneList;

    private int selectedIndex = -1;

    public LevelDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSceneViewHolder(parent, viewType);
    }

    public LevelDetailAdapter$ViewHolder createSceneViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtils.inflate(context, R.layout.item_level_detail_book, parent, false);
        LevelDetailAdapter$ViewHolder holder = new LevelDetailAdapter$ViewHolder(this,view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSceneItem((LevelDetailAdapter$ViewHolder) holder, position);
    }

    /**
     * Each visual state is set on every bind, including the hidden flag and the cleared badge,
     * because recycled holders keep what their previous row showed.
     */
    public void bindSceneItem(LevelDetailAdapter$ViewHolder holder, int position) {
        if (sceneList != null && sceneList.size() > 0) {
            final HDSceneInfoModel model = sceneList.get(position);
            ImageProxy.displayCover(holder.bookCover, model.coverPath);
            holder.passFlagImg.setVisibility(model.passStatus > 0 ? View.VISIBLE : View.GONE);
            // medal 1, 2 and 3 choose the gold, silver and copper backgrounds; any other value
            // clears the background with resource 0.
            if (model.medal == 1){
                holder.levelImg.setBackgroundResource(R.drawable.main_book_gold);     // 金奖
            }else if (model.medal == 2){
                holder.levelImg.setBackgroundResource(R.drawable.main_book_silver);       // 银奖
            }else if (model.medal == 3){
                holder.levelImg.setBackgroundResource(R.drawable.main_book_copper);   // 铜奖
            }else{
                // 未获奖
                holder.levelImg.setBackgroundResource(0);
            }
            // The listener is looked up at tap time, so one set after binding still gets taps; the
            // position and model are those captured at this bind.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onSceneSelected(position,model);
                    }
                }
            });
        }
    }

    public void setItemClickListener(LevelDetailListener listener) {
        this.clickListener = listener;
    }

    public void setSceneList(ArrayList<HDSceneInfoModel> sceneList) {
        this.sceneList = sceneList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return sceneList == null?0:sceneList.size();
    }
}
