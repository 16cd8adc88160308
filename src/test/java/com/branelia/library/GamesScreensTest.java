/*
 * Robolectric tests that open each play-tab game for a signed-in user, drive it with simulated
 * touches and clicks, and check the game's own fields, the app's latest popup window and the
 * "play_<scene>" preference where passes are recorded. Before every test the user is signed in,
 * put on WIFI, and both scenes' pass records are emptied, so every test starts unplayed. The
 * helpers drag one view onto another with a down, move and up sequence, advance the paused main
 * looper by set milliseconds so delayed popups and clocks fire, and find a game's views by their
 * tags or child positions. Most games are started from the scene's play tab through playGame; one
 * test builds a turn-over model by hand and starts it from a bare host activity.
 */
package com.branelia.library;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.branelia.network.model.ListenChooseWordModel;
import com.branelia.network2.base.RetrofitClient;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The play tab's games against the stand-in server on 127.0.0.1 (content.json: scene 3001 holds
 * choose game c3001, one stem "Good ___, Mum!" answered by "morning", with "night" as the other
 * picture; scene 3002's two words make its two-round games, and its circle map has twelve cards).
 * Each game is opened from its story's play tab with the server's model and driven by touch to a
 * win or a wrong move.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GamesScreensTest extends StandInTestBase {

    @Before
    public void signedInOnWifiAndUnplayed() throws Exception {
        // The freeze-tool test later reads this account's coin balance, so every test runs signed
        // in as the same user.
        signIn("13800000001", "abc123");
        // On WIFI the lesson hub loads its scene without asking first.
        onWifi();
        // The preferences outlive one test; each game starts unplayed.
        SharedPreferencesUtils.put("play_3001", "", true);
        // passedGames reads these keys with the same trailing flag, so the empty string written
        // here is what a test sees until a game records a pass.
        SharedPreferencesUtils.put("play_3002", "", true);
    }

    private static void idle(long ms) {
        // idleFor moves the paused looper's clock forward and runs every task due by then, so
        // delayed callbacks such as the 2 s success picture fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the game through its own start method from a host screen, then builds what it sent. */
    private static <T extends Activity> T startFromHost(Class<T> cls, java.util.function.Consumer<Activity> start) {
        // The bare activity is only a context whose startActivity call Robolectric records instead
        // of launching anything.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        // getNextStartedActivity takes the intent off the recorded queue, so it is read once and
        // then used to build the game.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        // The game is built from the very intent its start method sent, so it receives whatever
        // extras that method put there.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static int[] center(View v) {
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        // The centre in screen coordinates: a view placed at (100, 40) with size 80 x 60 gives
        // (140, 70).
        return new int[]{p[0] + v.getWidth() / 2, p[1] + v.getHeight() / 2};
    }

    /** A finger picks the picture up and lets it go over the target's centre. */
    private static void dragOnto(View piece, View target) {
        int[] from = center(piece);
        int[] to = center(target);
        // Touch coordinates are relative to the piece, so the finger goes down at the piece's own
        // centre and then shifts by the gap between the two centres.
        float x = piece.getWidth() / 2f, y = piece.getHeight() / 2f;
        touch(piece, MotionEvent.ACTION_DOWN, x, y);
        // With the piece centred at (140, 70) and the target at (600, 300), move and up both land
        // at the piece's centre plus (460, 230), which on screen is the target's centre.
        touch(piece, MotionEvent.ACTION_MOVE, x + to[0] - from[0], y + to[1] - from[1]);
        touch(piece, MotionEvent.ACTION_UP, x + to[0] - from[0], y + to[1] - from[1]);
    }

    private static PopupWindow latestPopup() {
        // Returns whichever popup the app showed last, so each test reads it right after the popup
        // it wants and before anything else can open another.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String passedGames(long sceneId) {
        // The tests look for a game id followed by "@" in this string, for example "c3001@" for
        // scene 3001's choose game.
        return SharedPreferencesUtils.get("play_" + sceneId, "", true);
    }

    private GameChooseActivity startChooseGame() throws InterruptedException {
        GameChooseActivity game = playGame(openPlayTab(3001), R.drawable.play_choose, GameChooseActivity.class);
        // waitFor blocks until the game holds its server response and first item; only then does
        // the idle below lay out the views built from them.
        waitFor(() -> game.detailResponse != null && game.currentItem != null);
        // idle runs the tasks already queued on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    private static View choiceWith(GameChooseActivity game, String remarks) {
        // Only visible pictures with a model tag are compared, so a hidden slot such as the third
        // one in a two-picture game is skipped.
        for (View v : new View[]{game.choice1Image, game.choice2Image, game.choice3Image}) {
            if (v.getVisibility() == View.VISIBLE && v.getTag() != null
                    && remarks.equals(((com.branelia.network.model.GameCommonPicModel) v.getTag()).remarks)) {
                return v;
            }
        }
        // Failing here names the missing word, instead of passing null to the drag.
        throw new AssertionError("no choice " + remarks);
    }

    @Test
    public void chooseGameShowsTheServersStemAndAWinRecordsThePass() throws Exception {
        GameChooseActivity game = startChooseGame();

        assertEquals("Good ___, Mum!", game.titleText.getText().toString());
        // The stem has just two pictures, so the third slot stays hidden.
        assertEquals(View.INVISIBLE, game.choice3Image.getVisibility());

        dragOnto(choiceWith(game, "morning"), game.targetImage);
        idle(100);
        // In these tests currentItem.state is 0 before a drop, 1 after the right picture and 2
        // after a wrong one.
        assertEquals(1, game.currentItem.state);
        // The success picture closes itself after 2 s and the tally follows.
        idle(2100);
        PopupWindow tally = latestPopup();
        assertTrue(tally.isShowing());
        assertEquals("1", ((TextView) tally.getContentView().findViewById(R.id.success_num)).getText().toString());
        assertEquals("0", ((TextView) tally.getContentView().findViewById(R.id.fail_num)).getText().toString());

        // Tapping the tally's root closes it, and the pass is checked only after that tap.
        tally.getContentView().findViewById(R.id.root_view).performClick();
        idle(100);
        assertTrue(passedGames(3001).contains("c3001@"));
    }

    @Test
    public void chooseGameWrongPictureIsTalliedAsFailAndPassesNothing() throws Exception {
        GameChooseActivity game = startChooseGame();

        dragOnto(choiceWith(game, "night"), game.targetImage);
        idle(100);
        assertEquals(2, game.currentItem.state);
        idle(2100);
        PopupWindow tally = latestPopup();
        assertEquals("0", ((TextView) tally.getContentView().findViewById(R.id.success_num)).getText().toString());
        assertEquals("1", ((TextView) tally.getContentView().findViewById(R.id.fail_num)).getText().toString());
        // A failed round offers the replay button on the tally.
        assertEquals(View.VISIBLE, tally.getContentView().findViewById(R.id.play_replay_btn).getVisibility());

        // Dismissing skips the root tap, and the check below shows no pass is written either way.
        tally.dismiss();
        idle(100);
        // Searching without "@" catches any record of c3001, not just a pass entry.
        assertFalse(passedGames(3001).contains("c3001"));
    }

    @Test
    public void chooseGamePictureDroppedAwayFromTheTargetGoesBack() throws Exception {
        GameChooseActivity game = startChooseGame();
        View morning = choiceWith(game, "morning");

        float x = morning.getWidth() / 2f, y = morning.getHeight() / 2f;
        touch(morning, MotionEvent.ACTION_DOWN, x, y);
        // A 5 px move leaves the picture far from the target, so the drop misses.
        touch(morning, MotionEvent.ACTION_MOVE, x + 5, y + 5);
        touch(morning, MotionEvent.ACTION_UP, x + 5, y + 5);
        // 500 ms leaves room for the picture to travel back before its translation is read.
        idle(500);

        assertEquals(0, game.currentItem.state);
        // Zero translation on both axes means the picture is back in its own slot.
        assertEquals(0f, morning.getTranslationX(), 0.01f);
        assertEquals(0f, morning.getTranslationY(), 0.01f);
    }

    /** Scene 3002's select-word game: "goodbye" between goodbye and school, then "school" between school and goodbye. */
    private GameSelectWordActivity startSelectWord() throws InterruptedException {
        // Uses the same play-tab route as the choose game but with scene 3002's select-word tile.
        GameSelectWordActivity game = playGame(openPlayTab(3002), R.drawable.game_selectword, GameSelectWordActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    private static View wordView(GameSelectWordActivity game, String word) {
        // The board has four word slots; only the visible ones with a model tag are compared.
        for (int id : new int[]{R.id.worditem_01, R.id.worditem_02, R.id.worditem_03, R.id.worditem_04}) {
            View v = game.findViewById(id);
            if (v.getVisibility() == View.VISIBLE && v.getTag() != null
                    && word.equals(((ListenChooseWordModel) v.getTag()).word)) {
                return v;
            }
        }
        throw new AssertionError("no word " + word);
    }

    private static void answer(GameSelectWordActivity game, String word) {
        dragOnto(wordView(game, word), game.findViewById(R.id.worditem_target));
        // The first idle lets the drop settle; the second runs past the 2 s feedback so the next
        // round or the tally is up before the next call.
        idle(100);
        idle(2100);
    }

    @Test
    public void selectWordAllRightRecordsThePass() throws Exception {
        GameSelectWordActivity game = startSelectWord();
        // Each round offers only two words, so the third slot stays hidden.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.worditem_03).getVisibility());

        answer(game, "goodbye");
        // After one answered round, currentIndex points at the second word.
        assertEquals(1, game.currentIndex);
        answer(game, "school");

        PopupWindow tally = latestPopup();
        // Two right rounds give a success count of 2.
        assertEquals("2", ((TextView) tally.getContentView().findViewById(R.id.success_num)).getText().toString());
        tally.getContentView().findViewById(R.id.root_view).performClick();
        idle(100);
        assertTrue(passedGames(3002).contains("lc3002@"));
    }

    @Test
    public void selectWordOneWrongWordPassesNothing() throws Exception {
        GameSelectWordActivity game = startSelectWord();

        // The first round asks for "goodbye", so "school" is wrong here and the first child's
        // state becomes 2; the second "school" is right, giving one success and one fail.
        answer(game, "school");
        assertEquals(2, game.childrenList.get(0).state);
        answer(game, "school");

        PopupWindow tally = latestPopup();
        assertEquals("1", ((TextView) tally.getContentView().findViewById(R.id.success_num)).getText().toString());
        assertEquals("1", ((TextView) tally.getContentView().findViewById(R.id.fail_num)).getText().toString());
        tally.dismiss();
        idle(100);
        assertFalse(passedGames(3002).contains("lc3002"));
    }

    /** Scene 3002's turn-over game: its two words, each on a pair of cards, in 60 s. */
    private GameTurnOverActivity startTurnOver() throws InterruptedException {
        GameTurnOverActivity game = playGame(openPlayTab(3002), R.drawable.play_turnover_link, GameTurnOverActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /** Card i of the board: the first row holds cards 0-3, each after a spacer. */
    private static View card(GameTurnOverActivity game, int i) {
        // Even children are spacers, so card i sits at 2i + 1: card 0 at child 1, card 3 at child
        // 7.
        return ((android.view.ViewGroup) game.findViewById(R.id.turnoverlayout1)).getChildAt(2 * i + 1);
    }

    /** Taps a card and waits out the tap lock (1 s after a match, else 400 ms). */
    private static void flip(GameTurnOverActivity game, int i) {
        card(game, i).performClick();
        // 1050 ms is longer than the 1 s lock, so the next tap is never swallowed.
        idle(1050);
    }

    /**
     * With same true this returns the first other card sharing card i's wordid; with same false
     * the first card holding a different word; it fails when none exists.
     */
    private static int partnerOf(GameTurnOverActivity game, int i, boolean same) {
        for (int j = 0; j < game.cardlist.size(); j++) {
            if (j != i && game.cardlist.get(j).wordid.equals(game.cardlist.get(i).wordid) == same) return j;
        }
        throw new AssertionError();
    }

    @Test
    public void turnOverTwoMatchingCardsThenAllPairsWinsAndRecordsThePass() throws Exception {
        GameTurnOverActivity game = startTurnOver();
        // Two words, each on a pair of cards, give four cards.
        assertEquals(4, game.cardlist.size());

        for (int round = 0; round < 2; round++) {
            int i = 0;
            while (game.cardlist.get(i).isFinish) i++;
            int j = partnerOf(game, i, true);
            flip(game, i);
            flip(game, j);
            assertTrue(game.cardlist.get(i).isFinish && game.cardlist.get(j).isFinish);
            // The matched word's card pops up; closing it goes on with the game.
            PopupWindow pair = latestPopup();
            assertTrue(pair instanceof com.branelia.widget.FanPaiSuccessPopupwindow);
            // Closing the pair popup lets the game go on; the 1.1 s idle then lets its follow-up
            // work run.
            pair.getContentView().findViewById(R.id.root_viewgroup).performClick();
            idle(1100);
        }
        assertTrue(game.isAllFinished());
        // Once both pairs are found, the pass "l3002@" is recorded without any tally tap.
        assertTrue(passedGames(3002).contains("l3002@"));
    }

    @Test
    public void turnOverTwoDifferentCardsTurnBack() throws Exception {
        GameTurnOverActivity game = startTurnOver();

        int j = partnerOf(game, 0, false);
        flip(game, 0);
        flip(game, j);

        assertFalse(game.cardlist.get(0).isFinish);
        assertFalse(game.cardlist.get(0).isTurn);
        assertFalse(game.cardlist.get(j).isTurn);
        // After a mismatch both cards turn back and the count of face-up cards returns to 0.
        assertEquals(0, game.frontCount);
        assertFalse(passedGames(3002).contains("l3002"));
    }

    @Test
    public void turnOverRunningOutOfTimeShowsTheTimeout() throws Exception {
        GameTurnOverActivity game = startTurnOver();

        // The server's game runs 60 s; the clock ticks each second.
        for (int s = 0; s < 59; s++) idle(1000);
        // 59 ticks of the 60 s clock leave one second showing.
        assertEquals("00:01", ((TextView) game.findViewById(R.id.game_clock)).getText().toString());
        // 1.1 s more passes the last tick, so the clock reaches 0 and the timeout popup opens.
        idle(1100);

        assertEquals(0, game.second);
        assertTrue(latestPopup() instanceof com.branelia.widget.DialogGameTimeout);
        assertTrue(latestPopup().isShowing());
    }

    @Test
    public void turnOverFreezeToolBoughtWithCoinsAfterPhoneSignIn() throws Exception {
        // A model built in the test: game l3001 with the words sun and bed, 60 s to play, and a
        // freeze tool of 10 s priced at 10 coins.
        com.branelia.network.model.LinkUpModel model = new com.branelia.network.model.LinkUpModel();
        model.linkupid = "l3001";
        model.gameid = "l3001";
        model.gametype = 1;
        model.playtime = 60;
        model.tooltimeprice = 10;
        model.tooltime = 10;
        model.cardlist = new ArrayList<>();
        for (String w : new String[]{"sun", "bed"}) {
            com.branelia.network.model.TurnOverModel card = new com.branelia.network.model.TurnOverModel();
            card.wordid = "w_" + w;
            card.wordtitle = w;
            card.coverpath = "media/word_" + w + ".png";
            model.cardlist.add(card);
        }
        // startFromHost checks that the start method targets GameTurnOverActivity and builds the
        // game from the intent it sent.
        GameTurnOverActivity game = startFromHost(GameTurnOverActivity.class, host -> GameTurnOverActivity.start(host, model));
        shadowOf(Looper.getMainLooper()).idle();

        // The tool is not owned: the coin check reads the signed-in account's 120 coins and buys it.
        game.findViewById(R.id.tool_froze_time).performClick();
        waitFor(() -> game.time_is_frozening);

        // 120 coins less the tool's price of 10 leaves 110 in the signed-in account.
        assertEquals(110, com.branelia.AppParams.getInstance().getAccount().getMoney());
        // The balance read back from the server's user info call agrees with the local account.
        assertEquals(110, RetrofitClient.getSync(RetrofitClient.getUserApis().getUserInfo("")).getData().getMoney());
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's runtime class, so the named field has to be
        // declared there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Scene 3002's spelling game: "goodbye", then "school". */
    private GameSpellWordActivity startSpellWord() throws InterruptedException {
        GameSpellWordActivity game = playGame(openPlayTab(3002), R.drawable.play_spellword_link, GameSpellWordActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /** Board children: the slot strip, the picture, then one tile per letter, then the speaker. */
    private static View tile(GameSpellWordActivity game, int letter) {
        // With the slot strip at 0 and the picture at 1, letter i's tile is child 2 + i: letter 0
        // is child 2.
        return game.spellWordView.getChildAt(2 + letter);
    }

    private static View slot(GameSpellWordActivity game, int letter) {
        // Inside the strip, slots alternate with spacers, so letter i's slot is child 2i + 1.
        return ((android.view.ViewGroup) game.spellWordView.getChildAt(0)).getChildAt(2 * letter + 1);
    }

    /** Drags each letter of each word in turn onto its slot. */
    private static void spell(GameSpellWordActivity game) throws Exception {
        // The loop runs once per entry of cardList; each pass reads word afresh from the view,
        // since finishing a word moves the view on to the next.
        for (Object card : (java.util.List<?>) field(game.spellWordView, "cardList")) {
            String word = (String) field(game.spellWordView, "word");
            for (int i = 0; i < word.length(); i++) dragOnto(tile(game, i), slot(game, i));
            // 400 ms lets the finished word advance before the next pass reads it.
            idle(400);
        }
    }

    @Test
    public void spellWordUpperThenLowerCaseWinsAndRecordsThePass() throws Exception {
        GameSpellWordActivity game = startSpellWord();
        // The first pass spells every word in upper case.
        assertTrue((boolean) field(game.spellWordView, "isUpper"));

        spell(game);
        // Every word again in lower case.
        assertFalse((boolean) field(game.spellWordView, "isUpper"));
        // Spelling in upper case alone records no pass.
        assertFalse(passedGames(3002).contains("s3002"));

        spell(game);
        assertTrue(passedGames(3002).contains("s3002@"));
    }

    @Test
    public void spellWordLetterOnTheWrongSlotGoesBack() throws Exception {
        GameSpellWordActivity game = startSpellWord();
        View p = tile(game, 1);
        // The tile's starting translation is kept so its return can be compared with it.
        float homeX = p.getTranslationX(), homeY = p.getTranslationY();

        // Letter 1 dropped on letter 0's slot is a wrong place.
        dragOnto(p, slot(game, 0));
        idle(400);

        assertEquals(homeX, p.getTranslationX(), 0.01f);
        assertEquals(homeY, p.getTranslationY(), 0.01f);
        assertTrue((boolean) field(game.spellWordView, "isUpper"));
        // wordPos stays 0 and isUpper stays true, so the wrong drop moves the game on in no way.
        assertEquals(0, (int) field(game.spellWordView, "wordPos"));
    }

    @Test
    public void rolePuzzleLaysOutTheServersPiecesAndOffersTheMissingOnes() throws Exception {
        // The lesson hub keeps the scene it loaded; the puzzle reads it from there.
        GameRolePuzzleActivity game = playGame(openPlayTab(3001), R.drawable.play_jigsaw_role, GameRolePuzzleActivity.class);
        // Waits until the response has arrived and both server pieces are on the board.
        waitFor(() -> game.gameResponse != null && game.gameView.getDataList().size() == 2);

        assertEquals("Sun", game.gameView.getDataList().get(0).title);
        assertEquals(2, game.gameView.getMedalItems().size());
        // Neither piece is owned yet, so both can be bought.
        assertEquals(100, game.buyCost);
        assertEquals(View.VISIBLE, game.buyButton.getVisibility());
    }

    private GameWordLinkActivity startWordLink() throws InterruptedException {
        GameWordLinkActivity game = playGame(openPlayTab(3001), R.drawable.game_wordlink, GameWordLinkActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    private static TextView label(GameWordLinkActivity game, String word) {
        // Labels are matched by their exact text.
        for (TextView t : game.wordviewlist) if (t.getText().toString().equals(word)) return t;
        throw new AssertionError("no label " + word);
    }

    @Test
    public void wordLinkEveryPictureToItsWordWinsAndRecordsThePass() throws Exception {
        GameWordLinkActivity game = startWordLink();
        // The board has six pictures, each with its own word label.
        assertEquals(6, game.gameviewlist.size());

        for (int i = 0; i < 6; i++) {
            // A tap on picture i selects it, then a tap on the label holding card i's word makes
            // the match.
            game.gameviewlist.get(i).performClick();
            TextView word = label(game, game.cardlist.get(i).word);
            word.performClick();
            idle(100);
            // Both the matched word and its picture are hidden afterwards.
            assertEquals(View.INVISIBLE, word.getVisibility());
            assertEquals(View.INVISIBLE, game.gameviewlist.get(i).getVisibility());
        }
        assertTrue(game.isAllFinished());
        assertTrue(passedGames(3001).contains("x3001@"));
    }

    @Test
    public void wordLinkWrongWordKeepsBothAndClearsTheChoice() throws Exception {
        GameWordLinkActivity game = startWordLink();

        game.gameviewlist.get(0).performClick();
        // Card 1's word differs from card 0's, so linking it to picture 0 is wrong.
        String other = game.cardlist.get(1).word;
        label(game, other).performClick();
        idle(100);

        assertEquals(View.VISIBLE, label(game, other).getVisibility());
        assertEquals(View.VISIBLE, game.gameviewlist.get(0).getVisibility());
        // finishTag stays 0 and both selections are cleared, so the next pick starts fresh.
        assertEquals(0, game.cardlist.get(0).finishTag);
        assertEquals(null, game.selectedCard);
        assertEquals(null, game.selectedWord);
    }

    @Test
    public void readingComprehensionShowsTheQuestionAndItsAnswers() throws Exception {
        GameReadingComprehensionActivity game = playGame(openPlayTab(3001), R.drawable.game_reading,
                GameReadingComprehensionActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // The server's first question: the story's line with "morning" left out, and two other words of the scene.
        assertEquals("Good ___, Mum!", game.readingQuestionText.getText().toString());
        // The answers are compared as a set, since their order across A, B and C is not checked.
        java.util.List<String> answers = java.util.Arrays.asList(game.readingAnswerTextA.getText().toString(),
                game.readingAnswerTextB.getText().toString(), game.readingAnswerTextC.getText().toString());
        assertTrue(answers.containsAll(java.util.Arrays.asList("morning", "sleep", "thank you")));
    }

    @Test
    public void listenChooseOpensOnItsFirstQuestion() throws Exception {
        GameListenChooseActivity game = playGame(openPlayTab(3001), R.drawable.game_new_listen_choose,
                GameListenChooseActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(game.isFinishing());
        // One question for each of the scene's six words that a line of the story holds.
        assertEquals(6, game.subjectCount);
    }

    @Test
    public void logicGameOpensWithItsCardsAndCountsDown() throws Exception {
        // The server's logic game: six of the scene's word cards (the board takes four to six), 90 s.
        GameLogicActivity game = playGame(openPlayTab(3001), R.drawable.logic_cover, GameLogicActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(game.logicView);
        // The clock starts at the server's 90 s and loses one second after 1.1 s.
        assertEquals(90, game.remainingTime);
        idle(1100);
        assertEquals(89, game.remainingTime);
    }

    @Test
    public void logicGameOwnedAddTimeToolAddsItsSeconds() throws Exception {
        // The server's logic game comes with one add-time tool of 30 s that the player owns.
        GameLogicActivity game = playGame(openPlayTab(3001), R.drawable.logic_cover, GameLogicActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // One tap uses it: the clock gains its 30 s (less any second ticked while the server answered).
        int before = game.remainingTime;
        game.findViewById(R.id.tool_add_time).performClick();
        waitFor(() -> game.remainingTime > before);

        // A tolerance of 3 absorbs seconds that ticked between the tap and the check.
        assertEquals(before + 30, game.remainingTime, 3);
    }

    @Test
    public void thinkLinkOpensOnePagePerCoverWithThatPagesCards() throws Exception {
        // Scene 3001's think link has two covers, with cards in group 1 and group 2.
        GameThinkLinkActivity1 game = playGame(openPlayTab(3001), R.drawable.play_think_link, GameThinkLinkActivity1.class);
        shadowOf(Looper.getMainLooper()).idle();

        // One fragment per cover, and one indicator point for each page.
        assertEquals(2, game.fragments.size());
        assertEquals(2, ((android.view.ViewGroup) game.findViewById(R.id.point_layout)).getChildCount());
    }

    @Test
    public void circleMapOpensWithItsCards() throws Exception {
        GameCircleMapActivity game = playGame(openPlayTab(3001), R.drawable.circle_map, GameCircleMapActivity.class);
        // The test passes once the activity has not finished and a board view sits in its
        // container.
        waitFor(() -> !game.isFinishing() && ((android.view.ViewGroup) game.findViewById(R.id.container)).getChildCount() > 0);
    }

    @Test
    public void circleMapPictureTappedSpeaksTheWordOfEachPlace() throws Exception {
        // Scene 3001's circle map has the places of morning, sleep and mum.
        GameCircleMapActivity game = playGame(openPlayTab(3001), R.drawable.circle_map, GameCircleMapActivity.class);
        android.view.ViewGroup container = game.findViewById(R.id.container);
        // Waits for the board and its three target places before touching the picture.
        waitFor(() -> container.getChildCount() > 0
                && ((com.branelia.widget.gamenew.GyGameBaseViewNew) container.getChildAt(0)).getDstRects().size() == 3);
        View picture = ((com.branelia.widget.gamenew.GyGameBaseViewNew) container.getChildAt(0)).getBgIv();

        // The log is cleared so only the speech from this touch is collected.
        ShadowLog.clear();
        touch(picture, MotionEvent.ACTION_DOWN, 5, 5);

        ArrayList<String> spoken = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BraneliaApp")) {
            if (item.msg.contains("speak: ")) {
                // 7 is the length of "speak: ", so the substring is the spoken word alone.
                spoken.add(item.msg.substring(item.msg.indexOf("speak: ") + 7));
            }
        }
        // The words must be spoken in this order.
        assertEquals(java.util.Arrays.asList("morning", "sleep", "mum"), spoken);
    }

    @Test
    public void circleMapWithMoreCardsThanSlotsOpensWithAPieceInEachSlot() throws Exception {
        // Scene 3002's circle map has twelve cards for the board's eleven source slots.
        GameCircleMapActivity game = playGame(openPlayTab(3002), R.drawable.circle_map, GameCircleMapActivity.class);
        android.view.ViewGroup container = game.findViewById(R.id.container);
        waitFor(() -> container.getChildCount() > 0);

        com.branelia.widget.gamenew.GyGameBaseViewNew view = (com.branelia.widget.gamenew.GyGameBaseViewNew) container.getChildAt(0);
        // Eleven medal items, one per source slot, although the scene has twelve cards.
        assertEquals(11, view.getMedalItems().size());
        assertFalse(game.isFinishing());
    }

    @Test
    public void treeGameOpensWithItsCardsAndPlaces() throws Exception {
        GameTreeActivity game = playGame(openPlayTab(3001), R.drawable.tree_map, GameTreeActivity.class);
        // The tree board is taken from the container straight after start; waitFor then polls that
        // same view until its data arrives.
        com.branelia.widget.gametree.GyGameBaseViewTree view = (com.branelia.widget.gametree.GyGameBaseViewTree)
                ((android.view.ViewGroup) game.findViewById(R.id.container)).getChildAt(0);
        // Scene 3001's tree has four cards.
        waitFor(() -> view.getDataList().size() == 4);
        // The cards have their target places on the tree.
        assertEquals(4, view.getDstRects().size());
    }
}
