/*
 * Shows a scene's mini-games in a horizontal gallery and decides whether all of the scene's games
 * count as passed. onViewCreated takes the current scene and any cached game response from
 * LessonCacheManager. It shows the cached games at once and always requests a fresh list as well.
 * showGames turns a response into the gameItems list, which always ends with a GAME_MORE entry.
 * isGameFinished compares the response's game ids with the '@'-separated ids stored for the scene
 * in preferences, and onResume uses it to report pass status 4 to the parent WatchTvActivity,
 * while showColorEggs launches one special game or leaves the screen.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.event.BooleanObserver12;
import com.branelia.event.BooleanObserver20;
import com.branelia.event.NotifyManager;
import com.branelia.library.GameCircleMapActivity;
import com.branelia.library.GameMazeActvity;
import com.branelia.library.GameTreeActivity;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.model.GameChooseModel;
import com.branelia.network.model.GameReadingModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.network.model.LinkUpModel;
import com.branelia.network.model.ListenChooseModel;
import com.branelia.network.model.LogicModel;
import com.branelia.network.model.MazeModel;
import com.branelia.network.model.SpellModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.network.model.WordLinkModel;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.widget.HorizontalListView;
import com.branelia.widget.gamenew.CirclemapModel;
import com.branelia.widget.gametree.TreeModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏页面
 */
public class PlayFragment extends BaseStudyFragment {

    @ResId(R.id.gallery)
    private HorizontalListView gallery;

    @ResId(R.id.play_nomoregame)
    private TextView noMoreGameText;

    @ResId(R.id.quiz_layout)
    private RelativeLayout quizLayout;

    /**
     * Read once in onViewCreated; loadGames and isGameFinished both dereference its sceneId, so it
     * must be non-null by then.
     */
    HDSceneInfoModel scene;//当前场景
    /**
     * Taken from the LessonCacheManager cache in onViewCreated and set back to null in onDestroy.
     * isGameFinished returns true when it is null, and showColorEggs does nothing when it is null.
     */
    JigsawGameResponse jigsawResponse;

    private PlayGameAdapter adapter;
    private BooleanObserver12 observer = new PlayFragmentListener(this);

    /**
     * The same object as getActivity(), cast once in onViewCreated. isGameFinished and showGames
     * read egg state through it, so neither may run before onViewCreated.
     */
    WatchTvActivity activity;//父activity
    /**
     * Only while this is true does onResume recheck whether every game is passed. showColorEggs and
     * onDestroy both reset it to false.
     */
    boolean pendingFinish;//是否在做游戏


    /**
     * Entries the gallery shows, in display order. showGames clears and rebuilds it on every
     * response.
     */
    ArrayList<GameItem> gameItems = new ArrayList<GameItem>();
    boolean selected = false;
    View.OnClickListener clickListener = new PlayButtonClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_play, null);

        return mainView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @ResId fields from the inflated view; initViews uses those fields, so
        // injection must come first.
        Injector.inject(this, view);

        scene = LessonCacheManager.getInstance().getCurScene();
        jigsawResponse = LessonCacheManager.getInstance().getJigsawGameResponse();
        activity = (WatchTvActivity) getActivity();
        initViews();

        // A cached response is shown at once. The network load still runs, and it shows the
        // loading indicator only when nothing was cached.
        if (jigsawResponse != null) showGames(jigsawResponse);
        loadGames(jigsawResponse == null);

        addAutoUnregisterObserver(observer);
    }

    private void initViews() {
        ((WatchTvActivity) getActivity()).showHintForTab(true, 3);
        // Seeds the list with a single GAME_MORE entry before any response has been shown.
        gameItems.add(new GameItem(this, GameType.GAME_MORE, null));
        if(AppConfig.quizLayoutPadded){
			
			quizLayout.setPadding(0, (int) getResources().getDimension(R.dimen.px_260), 0, 0);
		}
        adapter = new PlayGameAdapter(this);
        gallery.setAdapter(adapter);
        // The gallery stays hidden until showGames makes it visible and hides noMoreGameText.
        gallery.setVisibility(View.GONE);

        noMoreGameText.setOnClickListener(new WaitToastClickListener(this));

        gallery.setOnItemClickListener(new PlayItemClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        // Clearing the shared cache means the next PlayFragment starts with no cached games, so
        // its first load shows the loading indicator.
        LessonCacheManager.getInstance().setJigsawGameResponse(null);
        jigsawResponse = null;
        pendingFinish = false;
        super.onDestroy();
    }

    @Override
    public void initView() {
        NotifyManager.notifyObservers(BooleanObserver20.class, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pass check runs only while pendingFinish is set. It reports status 4 only when the
        // play tab is not yet unlocked or AppConfig.forcePassUpdate forces the report.
        if (pendingFinish) {
            GyLog.e("gamefinish-------" + isGameFinished());
            if (getActivity() != null && getActivity() instanceof WatchTvActivity)
                if (!((WatchTvActivity) getActivity()).isPlayUnlocked() || AppConfig.forcePassUpdate) {
                    if (isGameFinished()) {//通关了所有游戏
                        ((WatchTvActivity) getActivity()).updatePassStatus(4);
                    }
                }
        }
        
        // Once the activity reports play as unlocked, the adapter is switched to all-unlocked
        // before it redraws; otherwise it only redraws.
        if(getActivity() != null && getActivity() instanceof WatchTvActivity) {
        	if(!((WatchTvActivity) getActivity()).isPlayUnlocked()) {
        		if (adapter != null) {
        			adapter.notifyDataSetChanged();
                }
        	} else {
        		if (adapter != null) {
        			adapter.setAllUnlocked(true);
        			adapter.notifyDataSetChanged();
                }
        	}
        }
    }



    /**
     * Decides whether every game in jigsawResponse counts as passed. Passed ids are read as one
     * '@'-separated string from the preference key 'play_' plus the scene id. With no stored ids,
     * the result is true only if each game list is null; circle map, tree and maze are also
     * excused by egg status 3, 4 and 2. In that case a non-null list counts as unpassed even when
     * it is empty. With stored ids, a list passes when it is null, empty or every id it holds is
     * stored. A null jigsawResponse gives true in both cases.
     */
    final boolean isGameFinished() {
        String finishedJigs = SharedPreferencesUtils.get("play_" + scene.sceneId, "", true);
        if (finishedJigs == null || TextUtils.isEmpty(finishedJigs)) {
            if (jigsawResponse != null) {
                return ((jigsawResponse.jigsawGameModels == null))
                        && (jigsawResponse.thinkLinkList == null)
                        && (jigsawResponse.linkuplist == null)
                        && (jigsawResponse.logicList == null)
                        && (jigsawResponse.spelllist == null)
                        && (jigsawResponse.circlemapList == null || activity.getEggsStatus() == 3)
                        && (jigsawResponse.treeList == null || activity.getEggsStatus() == 4)
                        && (jigsawResponse.mazeList == null || activity.getEggsStatus() == 2)
                        && (jigsawResponse.chooseList == null)
                        && (jigsawResponse.listenchooselist == null)
                        && (jigsawResponse.wordLinks == null)
                        && (jigsawResponse.readingList == null)
                        && (jigsawResponse.newlistenchooselist == null)
                        ;
            }
            return true;
        } else {
            if (jigsawResponse != null) {
                //游戏是否通关
                boolean gameFinished = false;
                // Example: a stored '12@15' gives the ids 12 and 15. If the jigsaw list holds 12
                // and 15 but the think-link list holds 20, thinkPass becomes false and the whole
                // result is false.
                String[] jigs = finishedJigs.split("@");
                List<String> jigsList = new ArrayList<String>();
                if (jigs != null && jigs.length > 0) {
                    for (int i = 0; i < jigs.length; i++)
                        jigsList.add(jigs[i]);
                    //拼图游戏是否通关
                    boolean jigsPass = true;
                    if (jigsawResponse.jigsawGameModels != null && jigsawResponse.jigsawGameModels.size() > 0) {
                        for (JigsawGameModel model : jigsawResponse.jigsawGameModels) {
                            // contains compares whole split ids, so a stored '12' does not match
                            // an id of '1'.
                            if (!jigsList.contains(model.jigsawId)) {
                                jigsPass = false;
                                break;
                            }
                        }
                    }

                    //think link游戏是否通关
                    boolean thinkPass = true;

                    if (jigsawResponse.thinkLinkList != null && jigsawResponse.thinkLinkList.size() > 0) {
                        for (ThinkLinkModel model : jigsawResponse.thinkLinkList) {
                            if (!jigsList.contains(model.thinkleadId)) {
                                thinkPass = false;
                                break;
                            }
                        }
                    }
                    //linkup游戏是否通关
                    boolean linkuPass = true;

                    if (jigsawResponse.linkuplist != null && jigsawResponse.linkuplist.size() > 0) {
                        for (LinkUpModel model : jigsawResponse.linkuplist) {
                            if (!jigsList.contains(model.linkupid)) {
                                linkuPass = false;
                                break;
                            }
                        }
                    }

                    //逻辑游戏是否通关
                    boolean logicPass = true;

                    if (jigsawResponse.logicList != null && jigsawResponse.logicList.size() > 0) {
                        for (LogicModel model : jigsawResponse.logicList) {
                            if (!jigsList.contains(model.id)) {
                                logicPass = false;
                                break;
                            }
                        }
                    }
                    //拼写
                    boolean spellPass = true;

                    if (jigsawResponse.spelllist != null && jigsawResponse.spelllist.size() > 0) {
                        for (SpellModel model : jigsawResponse.spelllist) {
                            if (!jigsList.contains(model.spellid)) {
                                spellPass = false;
                                break;
                            }
                        }
                    }

                    //cirlclemap游戏是否通关
                    boolean cirlclemapPass = true;
                    // Egg status 3, 4 and 2 excuse circle map, tree and maze. These are the same
                    // numbers showColorEggs uses for those games.
                    if (activity.getEggsStatus() == 3) {
                        cirlclemapPass = true;
                    } else if (jigsawResponse.circlemapList != null && jigsawResponse.circlemapList.size() > 0) {
                        for (CirclemapModel model : jigsawResponse.circlemapList) {
                            if (!jigsList.contains(model.circlemapid)) {
                                cirlclemapPass = false;
                                break;
                            }
                        }
                    }


                    //树游戏是否通关
                    boolean treePass = true;

                    if (activity.getEggsStatus() == 4) {
                        treePass = true;
                    } else if (jigsawResponse.treeList != null && jigsawResponse.treeList.size() > 0) {
                        for (TreeModel model : jigsawResponse.treeList) {
                            if (!jigsList.contains(model.treeId)) {
                                treePass = false;
                                break;
                            }
                        }
                    }
                    //迷宫游戏是否通关
                    boolean mazePass = true;

                    if (activity.getEggsStatus() == 2) {
                        mazePass = true;
                    } else if (jigsawResponse.mazeList != null && jigsawResponse.mazeList.size() > 0) {
                        for (MazeModel model : jigsawResponse.mazeList) {
                            if (!jigsList.contains(model.mazeId)) {
                                mazePass = false;
                                break;
                            }
                        }
                    }

                    //选择游戏
                    boolean choosePass = true;
                    if (jigsawResponse.chooseList != null && jigsawResponse.chooseList.size() > 0) {
                        for (GameChooseModel model : jigsawResponse.chooseList) {
                            if (!jigsList.contains(model.chooseId)) {
                                choosePass = false;
                                break;
                            }
                        }
                    }
                    //听听选一个
                    boolean listenChoosePass = true;

                    if (jigsawResponse.listenchooselist != null && jigsawResponse.listenchooselist.size() > 0) {

                        for (ListenChooseModel model : jigsawResponse.listenchooselist) {
                            if (!jigsList.contains(model.gameid)) {
                                listenChoosePass = false;
                                break;
                            }
                        }
                    }

                    //连词游戏
                    boolean wordLinkPass = true;

                    if (jigsawResponse.wordLinks != null && jigsawResponse.wordLinks.size() > 0) {

                        for (WordLinkModel model : jigsawResponse.wordLinks) {
                            if (!jigsList.contains(model.gameid)) {
                                wordLinkPass = false;
                                break;
                            }
                        }
                    }

                    //阅读题游戏
                    boolean readingPass = true;

                    if (jigsawResponse.readingList != null && jigsawResponse.readingList.size() > 0) {

                        for (GameReadingModel model : jigsawResponse.readingList) {
                            if (!jigsList.contains(model.gameid)) {
                                readingPass = false;
                                break;
                            }
                        }
                    }

                    //新听听选一个
                    boolean newlistenChoosePass = true;

                    if (jigsawResponse.newlistenchooselist != null && jigsawResponse.newlistenchooselist.size() > 0) {

                        // This list holds GameReadingModel entries, so its ids come from gameid,
                        // as in the reading list.
                        for (GameReadingModel model : jigsawResponse.newlistenchooselist) {
                            if (!jigsList.contains(model.gameid)) {
                                newlistenChoosePass = false;
                                break;
                            }
                        }
                    }

                    // Every category must pass: a single unstored id in any list makes the scene
                    // unfinished.
                    gameFinished = jigsPass && thinkPass && linkuPass && logicPass && spellPass && cirlclemapPass && treePass && mazePass && choosePass && listenChoosePass && wordLinkPass && readingPass && newlistenChoosePass;
                }

                return gameFinished;
            }
        }
        return true;
    }

    /**
     * Requests the scene's game list, with otherFlg set to 1 when AppConfig.useGameListFilter is
     * on and 0 otherwise. The first flag is passed on to JigsawResponseCallback along with this
     * fragment.
     */
    void loadGames(boolean first) {
        if (first)
            showLoading(true);
        int otherFlg = AppConfig.useGameListFilter ? 1 : 0;
        RetrofitClient.getStoryApis().getSceneGameList_v6(scene.sceneId, otherFlg).enqueue(new JigsawResponseCallback(this, first));
    }

    /**
     * Rebuilds gameItems from a response. Puzzles come first, grouped by model.type: 1 is role, 2
     * is idea and any other value is scene. Each later list is appended, except circle map, tree
     * and maze, which are inserted at index 0 and skipped when the egg type is 3, 4 or 2. Because
     * maze is inserted last, the front of the list reads maze, tree, circle map, with each of
     * those lists reversed: a tree list A, B ends up as B, A ahead of the circle-map items. A
     * GAME_MORE entry always closes the list, and the adapter is then set on the gallery again.
     */
    void showGames(JigsawGameResponse gameResponse) {
        noMoreGameText.setVisibility(View.GONE);
        gallery.setVisibility(View.VISIBLE);
        gameItems.clear();

        if (gameResponse.jigsawGameModels != null)
            for (JigsawGameModel model : gameResponse.jigsawGameModels) {

                if (model.type == 1) {
                    gameItems.add(new GameItem(this, GameType.GAME_ROLE_PUZZLE, model));
                } else if (model.type == 2) {
                    gameItems.add(new GameItem(this, GameType.GAME_IDEA_PUZZLE, model));
                } else {
                    gameItems.add(new GameItem(this, GameType.GAME_SCENE_PUZZLE, model));
                }
            }

        if (gameResponse.thinkLinkList != null)
            for (ThinkLinkModel model : gameResponse.thinkLinkList) {
                gameItems.add(new GameItem(this, GameType.GAME_THINK_LINK, model));
            }

        if (gameResponse.circlemapList != null && activity.getEggsType() != 3) {
            for (CirclemapModel model : gameResponse.circlemapList) {
                gameItems.add(0, new GameItem(this, GameType.GAME_CIRCLE_MAP, model));
            }
        }

        if (gameResponse.treeList != null && activity.getEggsType() != 4) {
            for (TreeModel model : gameResponse.treeList) {
                gameItems.add(0, new GameItem(this, GameType.GAME_TREE, model));
            }
        }

        if (gameResponse.linkuplist != null)
            for (LinkUpModel model : gameResponse.linkuplist) {
                gameItems.add(new GameItem(this, GameType.GAME_LINKUP, model));
            }

        if (gameResponse.logicList != null)
            for (LogicModel model : gameResponse.logicList) {
                gameItems.add(new GameItem(this, GameType.GAME_LOGIC, model));
            }

        if (gameResponse.spelllist != null)
            for (SpellModel model : gameResponse.spelllist) {
                gameItems.add(new GameItem(this, GameType.GAME_SPELL_WORD, model));
            }

        if (gameResponse.mazeList != null && activity.getEggsType() != 2)
            for (MazeModel model : gameResponse.mazeList) {
                gameItems.add(0, new GameItem(this, GameType.GAME_MAZE, model));
            }


        if (gameResponse.chooseList != null) {
            for (GameChooseModel model : gameResponse.chooseList)
                gameItems.add(new GameItem(this, GameType.GAME_CHOOSE, model));
        }

        if (gameResponse.listenchooselist != null) {
            for (ListenChooseModel model : gameResponse.listenchooselist)
                gameItems.add(new GameItem(this, GameType.GAME_SELECT_WORD, model));
        }

        if (gameResponse.wordLinks != null) {
            for (WordLinkModel model : gameResponse.wordLinks)
                gameItems.add(new GameItem(this, GameType.GAME_WORD_LINK, model));
        }

        if (gameResponse.readingList != null) {
            for (GameReadingModel model : gameResponse.readingList)
                gameItems.add(new GameItem(this, GameType.GAME_READING, model));

        }

        if (gameResponse.newlistenchooselist != null) {
            for (GameReadingModel model : gameResponse.newlistenchooselist)
                gameItems.add(new GameItem(this, GameType.GAME_LISTEN_CHOOSE, model));

        }

        gameItems.add(new GameItem(this, GameType.GAME_MORE, null));

        gallery.setAdapter(adapter);

        WordMp3CacheManager.getInstance().cacheWordMp3(gameResponse);
    }

    /**
     * Launches the first game of the special type gameType, with flag true: 2 is maze, 3 is circle
     * map and 4 is tree. The cases fall through, so when the chosen list is null or empty the next
     * type is tried. For example, gameType 2 with an empty maze list and one circle map starts
     * that circle map. If nothing is launched, or gameType has another value, onBackPressed is
     * called unless isActivityFinished reports true. pendingFinish is cleared first, and a null
     * jigsawResponse does nothing at all.
     */
    public void showColorEggs(int gameType) {
        if (jigsawResponse != null) {
            pendingFinish = false;
            switch (gameType) {
                case 2://迷宫
                    if (jigsawResponse.mazeList != null && jigsawResponse.mazeList.size() > 0) {
                    	GameMazeActvity.startWithFlag(getActivity(), jigsawResponse.mazeList.get(0), true);
                        return;
                    }

                case 3://阶段图
                    if (jigsawResponse.circlemapList != null
                            && jigsawResponse.circlemapList.size() > 0) {
                    	GameCircleMapActivity.start(getActivity(), jigsawResponse.circlemapList.get(0), true);
                        return;
                    }

                case 4://树
                    if (jigsawResponse.treeList != null && jigsawResponse.treeList.size() > 0) {
                    	GameTreeActivity.launchWithFlag(getActivity(), jigsawResponse.treeList.get(0), true);
                        return;

                    }
                    break;
            }


            if (!activity.isActivityFinished()) {
                activity.onBackPressed();

            }

        }
    }


}
