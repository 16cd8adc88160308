/*
 * Gson reads one reply that can carry many game lists, each under its own key; any list whose key
 * is absent stays null. processData runs the base step and then has each maze model process its
 * own data.
 */
package com.branelia.network.response;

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
import com.branelia.widget.gamenew.CirclemapModel;
import com.branelia.widget.gametree.TreeModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JigsawGameResponse extends GyBaseResponse {

    @SerializedName("gamelist")
    public ArrayList<JigsawGameModel> jigsawGameModels;

    @SerializedName("listenchooselist")
    public ArrayList<ListenChooseModel> listenchooselist;

    /**
     * listennewchooselist and readchooselist both map to the same reading model type.
     */
    @SerializedName("listennewchooselist")
    public ArrayList<GameReadingModel> newlistenchooselist;

    @SerializedName("readchooselist")
    public ArrayList<GameReadingModel> readingList;

    @SerializedName("chooselist")
    public ArrayList<GameChooseModel> chooseList;

    @SerializedName("xiaoxiaolelist")
    public ArrayList<WordLinkModel> wordLinks;

    @SerializedName("spelllist")
    public ArrayList<SpellModel> spelllist;

    @SerializedName("thinklist")
    public ArrayList<ThinkLinkModel> thinkLinkList;

    /**
     * linkuplist2 feeds logicList with logic models, while linkuplist feeds the linkuplist field
     * with link-up models.
     */
    @SerializedName("linkuplist2")
    public ArrayList<LogicModel> logicList;

    @SerializedName("treelist")
    public ArrayList<TreeModel> treeList;

    @SerializedName("linkuplist")
    public ArrayList<LinkUpModel> linkuplist;

    @SerializedName("mazelist")
    public ArrayList<MazeModel> mazeList;

    @SerializedName("circlemaplist")
    public ArrayList<CirclemapModel> circlemapList;

    @Override
    public void processData() {
        // The base class step runs first, before any maze entry is processed.
        super.processData();
        // When the reply has no maze list, no per-item work is done; entries are otherwise
        // processed in list order.
        if(mazeList != null){
            for(MazeModel mazeModel : mazeList){
                mazeModel.processData();
            }
        }
    }
}
