/*
 * Fills the play center's list of games from the fragment's gameItems list, which the adapter
 * reads live and never copies. createItemView inflates a row once and caches its views in a
 * GameViewHolder tag. bindItem then clears the reused row and fills cover, title, lift icon and
 * pass icon according to the item's type. The pass icon shows when the model's id appears in the
 * scene's saved play record, or when allUnlocked is set, unless an egg-type check hides it first.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.adapter.BaseItemEffectAdapter;
import com.branelia.network.model.GameChooseModel;
import com.branelia.network.model.GameReadingModel;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.network.model.LinkUpModel;
import com.branelia.network.model.ListenChooseModel;
import com.branelia.network.model.LogicModel;
import com.branelia.network.model.MazeModel;
import com.branelia.network.model.SpellModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.network.model.WordLinkModel;
import com.branelia.util.StringUtils;
import com.branelia.widget.GifView;
import com.branelia.widget.gamenew.CirclemapModel;
import com.branelia.widget.gametree.TreeModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放中心游戏适配器
 */
class PlayGameAdapter extends BaseItemEffectAdapter {
    /**
     * Source of the game list, the scene id, the activity's egg type and the resources used on
     * every bind.
     */
    final PlayFragment playFragment;
    /**
     * False until setAllUnlocked changes it. When true it is OR'd into every record check, so a
     * game shows as passed without a saved record. The egg-type checks for circle map, tree and
     * maze run first and still hide the icon.
     */
    private boolean allUnlocked = false;

    PlayGameAdapter(PlayFragment fragment) {
        this.playFragment = fragment;
    }

    @Override
    public int getCount() {
        // The size comes straight from the fragment's list, so changes to that list show only
        // after notifyDataSetChanged.
        return playFragment.gameItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are resolved by position in gameItems, so getItem and getItemId carry no data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Redraws one reused row for the item at position. It first clears what the previous bind may
     * have left, then reads the scene's play record and takes the branch for the item's type.
     */
    private void bindItem(GameViewHolder viewHolder, int position) {
        // Rows are reused, so margin, no-more text, cover and title are cleared before the new
        // item is drawn; setImageResource(0) leaves the cover empty.
        viewHolder.marginView.setVisibility(View.GONE);
        viewHolder.noMoreView.setVisibility(View.GONE);
        viewHolder.coverView.setImageResource(0);
        viewHolder.titleView.setText("");
        // Height is fixed to the px_430 dimension, which getDimension returns in pixels as a float
        // and the cast truncates; width wraps the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int) playFragment.getResources().getDimension(R.dimen.px_430));
        viewHolder.itemLayout.setLayoutParams(lp);
        // position comes from the list view, which keeps it below getCount, that is, within
        // gameItems.
        GameItem item = playFragment.gameItems.get(position);
        // Only the first row shows the margin view.
        if (position == 0) {
            viewHolder.marginView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.marginView.setVisibility(View.GONE);
        }
        // Lift icon and title start hidden. Each game branch shows them again, while the GAME_MORE
        // branch keeps them hidden.
        viewHolder.liftIcon.setVisibility(View.GONE);
        viewHolder.titleView.setVisibility(View.GONE);
        // The record is read through SharedPreferencesUtils on every bind. Its key is "play_" plus
        // the scene id, for example "play_12" for scene 12.
        String playRecord = SharedPreferencesUtils.get("play_" + playFragment.scene.sceneId, "" ,true);
        String[] recordPlays = null;
        // An empty record leaves recordPlays null and playList empty, so no game counts as passed
        // from the record.
        if(!TextUtils.isEmpty(playRecord)){
            // Ids are separated by '@': "a1@b2" yields ["a1", "b2"]. contains compares with
            // equals, so a model id must match a stored piece exactly.
            recordPlays = playRecord.split("@");
        }
        List<String> playList = new ArrayList<String>();
        if(recordPlays!=null && recordPlays.length > 0){
            for(int i=0;i<recordPlays.length;i++){
                playList.add(recordPlays[i]);
            }
        }

        // Each branch casts item.model to its own model class, so an item built with another class
        // throws ClassCastException here. The three puzzle types share JigsawGameModel and its
        // jigsawId and differ only in cover and title.
        if (item.type == GameType.GAME_ROLE_PUZZLE) {
            if(playList.contains(((JigsawGameModel)item.model).jigsawId) || allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.play_jigsaw_role);
            viewHolder.titleView.setText(StringUtils.getStringRes(R.string.app_str1028));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else if (item.type == GameType.GAME_IDEA_PUZZLE) {
            if(playList.contains(((JigsawGameModel)item.model).jigsawId)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.play_jigsaw_ideas);
            viewHolder.titleView.setText(StringUtils.getStringRes(R.string.app_str1029));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else if (item.type == GameType.GAME_SCENE_PUZZLE) {
            if(playList.contains(((JigsawGameModel)item.model).jigsawId) || allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.play_jigsaw_scene);
            viewHolder.titleView.setText(StringUtils.getStringRes(R.string.app_str1030));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else if (item.type == GameType.GAME_THINK_LINK) {
            // Think-link games are found in the record by thinkleadId and every other type by its
            // own id field, so each saved entry must be the id of the matching model.
            if(playList.contains(((ThinkLinkModel)item.model).thinkleadId)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.play_think_link);
            viewHolder.titleView.setText(StringUtils.getStringRes(R.string.app_str1031));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else if (item.type == GameType.GAME_CIRCLE_MAP) {
            // The cast runs before the egg-type check, so a wrong model class fails even when the
            // icon would be hidden.
            CirclemapModel model = (CirclemapModel)item.model;
           // When the activity's egg type is 3, the pass icon is hidden whatever the
           // record or allUnlocked say.
           if(playFragment.activity.getEggsType()==3){
               viewHolder.passIcon.setVisibility(View.GONE);
           }
           else{ if(playList.contains(model.circlemapid)|| allUnlocked){
               viewHolder.passIcon.setVisibility(View.VISIBLE);
           } else{
               viewHolder.passIcon.setVisibility(View.GONE);
           }}

            viewHolder.coverView.setImageResource(R.drawable.circle_map);
            viewHolder.titleView.setText(StringUtils.getStringRes(R.string.app_str1031));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else if (item.type == GameType.GAME_TREE) {
            TreeModel model = (TreeModel)item.model;
            // When the activity's egg type is 4, the pass icon is hidden whatever the
            // record or allUnlocked say.
            if(playFragment.activity.getEggsType()==4){
                viewHolder.passIcon.setVisibility(View.GONE);
            } else{ if(playList.contains(model.treeId)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }}

            // model.type picks one of seven map covers; for example, 4 gives double_bubble_map.
            // Any other value matches no case, and the cover stays cleared from the reset at the
            // top.
            switch (model.type){
                case 1:
                    viewHolder.coverView.setImageResource(R.drawable.bridge_map);
                    break;
                case 2:
                    viewHolder.coverView.setImageResource(R.drawable.tree_map);
                    break;
                case 3:
                    viewHolder.coverView.setImageResource(R.drawable.bubble_map);
                    break;
                case 4:
                    viewHolder.coverView.setImageResource(R.drawable.double_bubble_map);
                    break;
                case 5:
                    viewHolder.coverView.setImageResource(R.drawable.brace_map);
                    break;
                case 6:
                    viewHolder.coverView.setImageResource(R.drawable.flow_map);
                    break;
                case 7:
                    viewHolder.coverView.setImageResource(R.drawable.multi_flow_map);
                    break;
            }
            viewHolder.titleView.setText(StringUtils.getStringRes(R.string.app_str1031));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else if (item.type == GameType.GAME_LINKUP) {
            // Link-up games are matched by linkupid. From here on, titles are loaded through the
            // fragment's resources instead of StringUtils.getStringRes.
            if(playList.contains(((LinkUpModel)item.model).linkupid)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.play_turnover_link);
            viewHolder.titleView.setText(playFragment.getResources().getString(R.string.linkup_title));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        } else if (item.type == GameType.GAME_LOGIC) {
            if(playList.contains(((LogicModel)item.model).id)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.logic_cover);
            viewHolder.titleView.setText(playFragment.getResources().getString(R.string.logic_title));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        } else if (item.type == GameType.GAME_SPELL_WORD) {
            if(playList.contains(((SpellModel)item.model).spellid)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.play_spellword_link);
            viewHolder.titleView.setText(playFragment.getResources().getString(R.string.spellword_title));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        } else if (item.type == GameType.GAME_MAZE) {
            MazeModel model = (MazeModel)item.model;
            // When the activity's egg type is 2, the pass icon is hidden whatever the
            // record or allUnlocked say.
            if(playFragment.activity.getEggsType()==2){
                viewHolder.passIcon.setVisibility(View.GONE);
            } else{if(playList.contains(model.mazeId)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }}

            viewHolder.coverView.setImageResource(R.drawable.play_maze);
            viewHolder.titleView.setText(playFragment.getResources().getString(R.string.maze_title));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        } else if (item.type == GameType.GAME_CHOOSE) {
            if(playList.contains(((GameChooseModel)item.model).chooseId)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.play_choose);
            viewHolder.titleView.setText(playFragment.getResources().getString(R.string.game_choose_title));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else if (item.type == GameType.GAME_SELECT_WORD) {
            // Select-word games use ListenChooseModel's gameid as their record key.
            if(playList.contains(((ListenChooseModel)item.model).gameid)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.game_selectword);
            viewHolder.titleView.setText(playFragment.getResources().getString(R.string.game_selectword_title));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else if (item.type == GameType.GAME_WORD_LINK) {
            if(playList.contains(((WordLinkModel)item.model).gameid)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.game_wordlink);
            viewHolder.titleView.setText(playFragment.getResources().getString(R.string.game_wordlink_title));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else if (item.type == GameType.GAME_READING) {
            if(playList.contains(((GameReadingModel)item.model).gameid)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.game_reading);
            viewHolder.titleView.setText(playFragment.getResources().getString(R.string.game_choose_title));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }else if (item.type == GameType.GAME_LISTEN_CHOOSE) {
            if(playList.contains(((GameReadingModel)item.model).gameid)|| allUnlocked){
                viewHolder.passIcon.setVisibility(View.VISIBLE);
            } else{
                viewHolder.passIcon.setVisibility(View.GONE);
            }
            viewHolder.coverView.setImageResource(R.drawable.game_new_listen_choose);
            viewHolder.titleView.setText(playFragment.getResources().getString(R.string.game_selectword_title));
            viewHolder.liftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        else if (item.type == GameType.GAME_MORE) {
            // The closing row shows only the no-more text. It never reads item.model, it hides
            // both icons and the title, and its cover stays cleared.
            viewHolder.noMoreView.setVisibility(View.VISIBLE);
            viewHolder.liftIcon.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.passIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        GameViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new GameViewHolder(this);
            convertView = LayoutInflaterUtils.inflate(playFragment.getActivity(), R.layout.play_game_item);
            viewHolder.marginView = convertView.findViewById(R.id.marginview);
            // gamecover must be a GifView in the layout for this cast to succeed.
            viewHolder.coverView = (GifView) convertView.findViewById(R.id.gamecover);
            viewHolder.noMoreView = (TextView) convertView.findViewById(R.id.nomoregame);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.gametitle);
            viewHolder.liftIcon = (ImageView) convertView.findViewById(R.id.game_lift_icon);
            viewHolder.passIcon = (ImageView) convertView.findViewById(R.id.game_itempass);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item);
            // Tagging the row lets the next reuse skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GameViewHolder) convertView.getTag();
        }
        bindItem(viewHolder, position);
        return convertView;
    }

    /**
     * Only stores the flag and notifies nothing, so visible rows keep their pass icons until their
     * next bind.
     */
    public void setAllUnlocked(boolean all){
        this.allUnlocked = all;
    }
}
