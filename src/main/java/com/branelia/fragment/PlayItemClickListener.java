/*
 * Opens the game at a tapped position of the scene's game list and records whether its question
 * was already answered. onItemClick indexes the fragment's gameItems with the adapter position and
 * dispatches on the item's type to launch the game screen and take the model's id. It then checks
 * that id against the '@'-separated list saved under "play_" plus the scene id. Results go to the
 * same static TtsBaseActivity fields that PlayButtonClickListener writes, so the most recent click
 * from either one wins.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.activity.WebPageActivity;
import com.branelia.library.GameChooseActivity;
import com.branelia.library.GameCircleMapActivity;
import com.branelia.library.GameCreativePuzzleActivity;
import com.branelia.library.GameListenChooseActivity;
import com.branelia.library.GameLogicActivity;
import com.branelia.library.GameMazeActvity;
import com.branelia.library.GameReadingComprehensionActivity;
import com.branelia.library.GameRolePuzzleActivity;
import com.branelia.library.GameScenePuzzleActivity;
import com.branelia.library.GameSelectWordActivity;
import com.branelia.library.GameSpellWordActivity;
import com.branelia.library.GameThinkLinkActivity1;
import com.branelia.library.GameTreeActivity;
import com.branelia.library.GameTurnOverActivity;
import com.branelia.library.GameWordLinkActivity;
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
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

class PlayItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Source of gameItems, scene, showToast and the host activity used for every launch.
     */
    final PlayFragment fragment;

    PlayItemClickListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String questionId = null;
        // position is used directly as an index, so gameItems must hold items in the adapter's
        // order. A position past the end of the list throws IndexOutOfBoundsException.
        GameItem item = fragment.gameItems.get(position);
        // The model cast in each branch must match the item's type, or ClassCastException is
        // thrown. A type with no branch here starts nothing and keeps questionId null.
        switch (item.type) {
            // Puzzle screens are started with only the activity, and the JigsawGameModel is read
            // just for its jigsawId.
            case GAME_ROLE_PUZZLE:
                GameRolePuzzleActivity.start(fragment.getActivity());
                questionId = ((JigsawGameModel) item.model).jigsawId;
                break;
            case GAME_IDEA_PUZZLE:
                GameCreativePuzzleActivity.start(fragment.getActivity());
                questionId = ((JigsawGameModel) item.model).jigsawId;
                break;
            case GAME_SCENE_PUZZLE:
                GameScenePuzzleActivity.start(fragment.getActivity());
                questionId = ((JigsawGameModel) item.model).jigsawId;
                break;
            case GAME_FIND_WORD:
                // Find-word is served from scene.playUrl in a web page and records no question id.
                if (!TextUtils.isEmpty(fragment.scene.playUrl)) {
                    WebPageActivity.startPageWithIconOptions(fragment.getActivity(), "", fragment.scene.playUrl, true,
                            R.drawable.play_back_btn, true);
                } else {
                    // Reached for a null or empty playUrl, and nothing is launched.
                    fragment.showToast(R.string.wait);
                }
                break;
            case GAME_THINK_LINK:
                GameThinkLinkActivity1.launch(fragment.getActivity(), (ThinkLinkModel) item.model);
                questionId = ((ThinkLinkModel) item.model).thinkleadId;
                break;
            case GAME_CIRCLE_MAP:
                GameCircleMapActivity.start(fragment.getActivity(), (CirclemapModel) item.model);
                questionId = ((CirclemapModel) item.model).circlemapid;
                break;
            case GAME_TREE:
                GameTreeActivity.launch(fragment.getActivity(), (TreeModel) item.model);
                questionId = ((TreeModel) item.model).treeId;
                break;
            case GAME_LINKUP:
                GameTurnOverActivity.start(fragment.getActivity(),(LinkUpModel) item.model);
                questionId= ((LinkUpModel)item.model).linkupid;
                break;
            case  GAME_LOGIC:
                GameLogicActivity.start(fragment.getActivity(),(LogicModel) item.model);
                questionId = ((LogicModel)item.model).gameid;
                break;
            case GAME_SPELL_WORD:
                GameSpellWordActivity.launch(fragment.getActivity(),(SpellModel) item.model);
                questionId = ((SpellModel)item.model).spellid;
                break;
            case GAME_MAZE:
                GameMazeActvity.start(fragment.getActivity(),(MazeModel)item.model);
                questionId = ((MazeModel)item.model).mazeId;
                break;
            case GAME_CHOOSE:
                GameChooseActivity.start(fragment.getActivity(),(GameChooseModel)item.model);
                questionId = ((GameChooseModel)item.model).chooseId;
                break;
            case GAME_SELECT_WORD:
                GameSelectWordActivity.launch(fragment.getActivity(),(ListenChooseModel)item.model);
                questionId  = ((ListenChooseModel)item.model).gameid;
                break;
            case GAME_WORD_LINK:
                GameWordLinkActivity.start(fragment.getActivity(),(WordLinkModel)item.model);
                questionId = ((WordLinkModel)item.model).gameid;
                break;
            case GAME_READING:
                GameReadingComprehensionActivity.start(fragment.getActivity(),(GameReadingModel)item.model);
                questionId = ((GameReadingModel)item.model).gameid;
                break;
            // Uses the same GameReadingModel class and gameid field as the reading case above.
            case GAME_LISTEN_CHOOSE:
                GameListenChooseActivity.start(fragment.getActivity(),(GameReadingModel)item.model);
                questionId = ((GameReadingModel)item.model).gameid;
                break;
            // Shows the wait message only, and questionId stays null.
            case GAME_MORE:
                fragment.showToast(com.belbebex.guaeng.R.string.wait);
                break;
        }
        // ids already played in this scene are stored '@'-separated
        String str = SharedPreferencesUtils.get("play_" + fragment.scene.sceneId, "", true);
        // Left null when the preference is empty, so the list below stays empty and nothing
        // matches.
        String[] ss = null;
        if (!TextUtils.isEmpty(str)) {
            // "x1@x2" gives x1 and x2. Trailing empty pieces are dropped, so "x1@x2@" gives the
            // same two ids, while a leading "@" adds one empty string.
            ss = str.split("@");
        }
        // The ids are copied into a list only to use contains, and an empty list makes isAnswered
        // false.
        ArrayList<String> data = new ArrayList<String>();
        if (ss != null && ss.length > 0) {
            for (int i = 0; i < ss.length; i++) {
                data.add(ss[i]);
            }
        }
        // Example: with "x1@x2" stored, questionId x2 gives true and x3 gives false. A null
        // questionId is false too, because the list never holds null.
        TtsBaseActivity.isAnswered = data.contains(questionId) ? true : false;
        // Set even when null, replacing whatever the previous click stored for the whole process.
        TtsBaseActivity.questionId = questionId;
    }

}
