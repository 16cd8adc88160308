/*
 * Opens the play tab for scene 3001 after signing in on Wi-Fi, in a landscape 1280x720
 * configuration, and checks that it lists the expected game types with the more entry last. Each
 * game test taps an entry through PlayItemClickListener and takes the started intent from the host
 * activity. It then builds that screen from the intent and waits for the server's data to appear,
 * reading private fields by reflection where the games keep their state. The maze tests also fetch
 * the scene's game list directly and drive the maze view with synthetic touch events.
 */
package com.branelia.fragment;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.branelia.library.GameChooseActivity;
import com.branelia.library.GameRolePuzzleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The lesson hub's play tab (PlayFragment in WatchTvActivity) lists the games the stand-in server
 * holds for scene 3001 and opens them: jigsaw j3001 (type 1, a role puzzle), choose game c3001,
 * and the word games built from the scene's words; each game parses the server's data and sets
 * itself up without failing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GamesPlayTabTest extends StandInTestBase {

    @Before
    public void signInOnWifi() throws Exception {
        signIn("13800000001", "abc123");
        // On WIFI the lesson hub loads its scene without asking first.
        onWifi();
    }

    private static List<GameType> types(PlayFragment play) {
        List<GameType> types = new ArrayList<>();
        for (GameItem item : play.gameItems) types.add(item.type);
        return types;
    }

    private static int indexOf(PlayFragment play, GameType type) {
        int i = types(play).indexOf(type);
        // Fails with the full listed order when a type is missing, instead of tapping position -1.
        assertTrue(type + " not listed: " + types(play), i >= 0);
        return i;
    }

    @Test
    public void playTabListsTheServersGamesEndingWithMore() throws Exception {
        PlayFragment play = openPlayTab(3001);

        List<GameType> types = types(play);
        assertTrue(types.contains(GameType.GAME_ROLE_PUZZLE));
        assertTrue(types.contains(GameType.GAME_CHOOSE));
        assertTrue(types.contains(GameType.GAME_LINKUP));
        assertTrue(types.contains(GameType.GAME_SPELL_WORD));
        assertEquals(GameType.GAME_MORE, types.get(types.size() - 1));
        // The gallery must show one row per game item. The value -1 is used when the gallery view
        // is missing; it can never equal a list size, so the assertion then fails.
        assertEquals(play.gameItems.size(), play.getView().findViewById(com.belbebex.guaeng.R.id.gallery) == null
                ? -1 : ((android.widget.AdapterView<?>) play.getView().findViewById(com.belbebex.guaeng.R.id.gallery)).getAdapter().getCount());
    }

    @Test
    public void tappingTheChooseGameOpensItWithItsId() throws Exception {
        PlayFragment play = openPlayTab(3001);

        // Calls the tab's click listener directly with no parent or row view; only the position
        // varies between taps.
        new PlayItemClickListener(play).onItemClick(null, null, indexOf(play, GameType.GAME_CHOOSE), 0);

        Intent next = shadowOf(play.getActivity()).getNextStartedActivity();
        assertEquals(GameChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c3001", next.getStringExtra("extra0"));
    }

    @Test
    public void tappingThePuzzleOpensTheRolePuzzleWithTheServersPieces() throws Exception {
        PlayFragment play = openPlayTab(3001);

        new PlayItemClickListener(play).onItemClick(null, null, indexOf(play, GameType.GAME_ROLE_PUZZLE), 0);

        Intent next = shadowOf(play.getActivity()).getNextStartedActivity();
        assertEquals(GameRolePuzzleActivity.class.getName(), next.getComponent().getClassName());
        GameRolePuzzleActivity puzzle = Robolectric.buildActivity(GameRolePuzzleActivity.class, next).setup().get();
        com.branelia.widget.game.GyGameBaseView view = (com.branelia.widget.game.GyGameBaseView)
                ((android.view.ViewGroup) puzzle.findViewById(com.belbebex.guaeng.R.id.container)).getChildAt(0);
        // The puzzle view is the container's first child. Its pieces arrive asynchronously, and
        // the server's list for this scene holds two of them.
        waitFor(() -> view.getDataList().size() == 2);
        assertEquals("Sun", view.getDataList().get(0).title);
    }

    /**
     * The nine server-built game types expected in scene 3001's list; each one is opened in turn
     * below.
     */
    private static final List<GameType> SERVER_GAMES = java.util.Arrays.asList(GameType.GAME_TREE,
            GameType.GAME_CIRCLE_MAP, GameType.GAME_THINK_LINK, GameType.GAME_LOGIC, GameType.GAME_WORD_LINK,
            GameType.GAME_SPELL_WORD, GameType.GAME_SELECT_WORD, GameType.GAME_READING, GameType.GAME_LISTEN_CHOOSE);

    @Test
    public void everyGameOfTheSceneOpensWithTheServersData() throws Exception {
        PlayFragment play = openPlayTab(3001);

        for (GameType type : SERVER_GAMES) {
            new PlayItemClickListener(play).onItemClick(null, null, indexOf(play, type), 0);
            // getNextStartedActivity removes the intent it returns, so each round reads only the
            // intent its own tap started.
            Intent next = shadowOf(play.getActivity()).getNextStartedActivity();
            assertNotNull(type + " started nothing", next);
            // The game screen differs per type, so its class is loaded from the intent's component
            // name and narrowed to Activity for buildActivity.
            Class<? extends android.app.Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class);
            android.app.Activity game = Robolectric.buildActivity(screen, next).setup().get();
            // Half a second of looper time lets a game that rejects its data close itself before
            // the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(type + " closed itself", !game.isFinishing());
        }
    }

    /** The Retrofit answer runs each maze's processData too: the maze opens with the server's entries and exits. */
    @Test
    public void tappingTheMazeOpensItWithTheServersEntriesAndExits() throws Exception {
        PlayFragment play = openPlayTab(3001);

        new PlayItemClickListener(play).onItemClick(null, null, indexOf(play, GameType.GAME_MAZE), 0);

        Intent next = shadowOf(play.getActivity()).getNextStartedActivity();
        assertEquals(com.branelia.library.GameMazeActvity.class.getName(), next.getComponent().getClassName());
        com.branelia.library.GameMazeActvity game = Robolectric.buildActivity(com.branelia.library.GameMazeActvity.class, next).setup().get();
        // The maze view and its players and exits are private fields, read with ReflectionHelpers.
        // The players appear once the server's answer has been processed.
        Object view = org.robolectric.util.ReflectionHelpers.getField(game, "mMazeGameView");
        waitFor(() -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(view, "mazePlayers")).isEmpty());
        com.branelia.widget.gamemaze.MazePlayer player = (com.branelia.widget.gamemaze.MazePlayer)
                ((List<?>) org.robolectric.util.ReflectionHelpers.getField(view, "mazePlayers")).get(0);
        com.branelia.widget.gamemaze.MazeExit[] exits = org.robolectric.util.ReflectionHelpers.getField(view, "mazeExits");
        // The player and exit image URLs must end with the server's media paths for scene 3001,
        // which ties them to that answer; three exits are expected.
        assertTrue(player.url, player.url.endsWith("/media/maze_3001_lily.png"));
        assertEquals(3, exits.length);
        assertTrue(exits[0].url, exits[0].url.endsWith("/media/maze_3001_house_a.png"));
        assertTrue(!game.isFinishing());
    }

    /** The legacy command's answer runs each maze's processData, which gathers its entries and exits. */
    @Test
    public void theMazeLaysOutTheServersGrid() throws Exception {
        // The callback may run off the test thread, so the response is handed over through an
        // AtomicReference and polled with waitFor. onFailed leaves the reference null.
        java.util.concurrent.atomic.AtomicReference<com.branelia.network.response.JigsawGameResponse> got = new java.util.concurrent.atomic.AtomicReference<>();
        com.branelia.network.api.JigsawApi.getSceneGameList(3001, new com.cyrerex.lib.http.HttpCallback<com.branelia.network.response.JigsawGameResponse>() {
            @Override
            public void onSuccess(com.branelia.network.response.JigsawGameResponse response) {
                got.set(response);
            }

            @Override
            public void onFailed(com.branelia.network.response.JigsawGameResponse response, Throwable error) {
            }
        });
        waitFor(() -> got.get() != null);
        com.branelia.network.model.MazeModel maze = got.get().mazeList.get(0);
        assertEquals(3, maze.entrys.size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.branelia.library.GameMazeActvity.class);
        // The first maze of the answer, with its three entries, goes in as extra0, so the screen
        // is opened without a tap on the play tab.
        intent.putExtra("extra0", maze);
        com.branelia.library.GameMazeActvity game = Robolectric.buildActivity(com.branelia.library.GameMazeActvity.class, intent).setup().get();
        // The grid model is set once the screen has loaded the maze's layout; for scene 3001 the
        // grid is 3 rows by 5 columns.
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(game, "mazeGameModel") != null);
        com.branelia.network.response.MazeGameResponse grid = org.robolectric.util.ReflectionHelpers.getField(game, "mazeGameModel");
        assertEquals(3, grid.rowNum);
        assertEquals(5, grid.columnNum);
        assertTrue(!game.isFinishing());
    }

    private static void touch(android.view.View v, int action, long down, long at, float x, float y) {
        // obtain takes the down time, event time, action, coordinates and meta state 0. The event
        // is recycled back to the pool once it has been dispatched.
        android.view.MotionEvent e = android.view.MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tap(android.view.View maze, com.branelia.network.model.MazeTileModel tile) {
        // A down and an up at the tile's center, 50 ms apart and with the same down time, read as
        // one tap on that tile.
        long t = android.os.SystemClock.uptimeMillis();
        touch(maze, android.view.MotionEvent.ACTION_DOWN, t, t, tile.pos.centerX(), tile.pos.centerY());
        touch(maze, android.view.MotionEvent.ACTION_UP, t, t + 50, tile.pos.centerX(), tile.pos.centerY());
    }

    /** A quick swipe of dx pixels across the maze. */
    private static void fling(android.view.View maze, float dx) {
        // Starts at the maze's center, moves in fifths of dx every 10 ms, then lifts at dx after
        // 50 ms. For dx = 400 the moves land at +80, +160, +240 and +320 px, a speed of 400 px per
        // 50 ms, or 8000 px/s.
        long t = android.os.SystemClock.uptimeMillis();
        float x = maze.getWidth() / 2f, y = maze.getHeight() / 2f;
        touch(maze, android.view.MotionEvent.ACTION_DOWN, t, t, x, y);
        for (int i = 1; i <= 4; i++) {
            touch(maze, android.view.MotionEvent.ACTION_MOVE, t, t + 10 * i, x + dx * i / 5, y);
        }
        touch(maze, android.view.MotionEvent.ACTION_UP, t, t + 50, x + dx, y);
    }

    /** Scene 3001's maze: Lily enters at row 0, Mia at row 2, whose corridor runs right to a junction at column 2. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tappingAnotherPlayerWhileOneWalksLeavesBothWhereTheyBelong() throws Exception {
        PlayFragment play = openPlayTab(3001);
        new PlayItemClickListener(play).onItemClick(null, null, indexOf(play, GameType.GAME_MAZE), 0);
        com.branelia.library.GameMazeActvity game = Robolectric.buildActivity(com.branelia.library.GameMazeActvity.class,
                shadowOf(play.getActivity()).getNextStartedActivity()).setup().get();
        android.view.View maze = org.robolectric.util.ReflectionHelpers.getField(game, "mMazeGameView");
        List<com.branelia.widget.gamemaze.MazePlayer> players = org.robolectric.util.ReflectionHelpers.getField(maze, "mazePlayers");
        waitFor(() -> !players.isEmpty());
        // mapData is indexed [row][column], so map[2][0] is Mia's entry and map[2][2] is her
        // junction. Mia is the third player, at index 2.
        com.branelia.network.model.MazeTileModel[][] map = org.robolectric.util.ReflectionHelpers.getField(maze, "mapData");
        com.branelia.widget.gamemaze.MazePlayer lily = players.get(0), mia = players.get(2);

        // Selecting Mia and swiping right sets her walking along her row. The later tap on Lily's
        // tile must neither pull Mia off her path nor move Lily away from her entry.
        tap(maze, map[2][0]);
        fling(maze, 400);
        // While Mia walks, the child taps Lily's entry.
        tap(maze, map[0][0]);
        // One second of looper time lets Mia's walk run to where it stops, the junction at column
        // 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(map[2][2].pos.centerX(), mia.centerX);
        assertEquals(map[2][2].pos.centerY(), mia.centerY);
        assertEquals(map[0][0].pos.centerX(), lily.centerX);
        assertEquals(map[0][0].pos.centerY(), lily.centerY);
    }
}
