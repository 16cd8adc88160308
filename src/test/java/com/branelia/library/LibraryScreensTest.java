package com.branelia.library;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.wxapi.WXPayEntryActivity;
import com.branelia.widget.DialogUnlockLevel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The story library (picture-book library, all stories, book search) run against the stand-in
 * server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest extends StandInTestBase {

    /**
     * Clearing the class answer first means the library fetches its classes fresh in every test,
     * and the sign-in that follows gives each test the same account.
     */
    @Before
    public void freshLibraryAndSignIn() throws Exception {
        LibiaryCacheManager.getInstance().setClassResponse(null);
        signIn("13800000001", "abc123");
    }

    /**
     * The tab strip is a HorizontalScrollView whose single child is the LinearLayout holding one
     * TextView per class, in server order.
     */
    private static LinearLayout tabs(LibiaryActivity activity) {
        HorizontalScrollView strip = (HorizontalScrollView) activity.findViewById(R.id.libiary_tables);
        return (LinearLayout) strip.getChildAt(0);
    }

    @Test
    public void pictureBookLibraryShowsOneTabPerServerClass() throws Exception {
        // As MainActivity opens it: LibiaryActivity.start(this).
        LibiaryAllStoryActivity host = launch(LibiaryAllStoryActivity.class, null);
        LibiaryActivity.start(host);
        LibiaryActivity activity = follow(host, LibiaryActivity.class);

        // The server answers with two classes, so both the pager and the strip must end up with
        // two entries.
        waitFor(() -> activity.classModels.size() == 2);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.libiary_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, tabs(activity).getChildCount());
        assertEquals("Everyday English", ((TextView) tabs(activity).getChildAt(0)).getText().toString());
        assertEquals("Animal Friends", ((TextView) tabs(activity).getChildAt(1)).getText().toString());
        // The answer is kept, so the next visit builds the tabs without asking again.
        assertNotNull(LibiaryCacheManager.getInstance().getClassResponse());
    }

    @Test
    public void tappingAClassTabShowsItsPageAndRemembersIt() throws Exception {
        LibiaryActivity activity = launch(LibiaryActivity.class, null);
        waitFor(() -> activity.classModels.size() == 2);

        // Tapping the second tab, then idling the main looper, lets the pager's posted page change
        // run before its current item is read.
        tabs(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.libiary_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, activity.currentIndex);
        // Index 1 holds the class with id 2 in this data, so the id is remembered under
        // category_id, not the index.
        assertEquals(2, SharedPreferencesUtils.getInt("category_id", 0));
    }

    @Test
    public void libraryOpensOnTheRememberedClass() throws Exception {
        // The remembered id 2 maps back to index 1 once the classes arrive; the idle lets the
        // posted page selection run.
        SharedPreferencesUtils.putInt("category_id", 2);
        LibiaryActivity activity = launch(LibiaryActivity.class, null);
        waitFor(() -> activity.classModels.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.libiary_viewpager)).getCurrentItem());
    }

    @Test
    public void firstVisitHintHidesOnTapAndStaysHidden() throws Exception {
        // A library_hint value of 0 means the hint has not been dismissed, so it shows on launch.
        SharedPreferencesUtils.putInt("library_hint", 0);
        LibiaryActivity activity = launch(LibiaryActivity.class, null);
        View hint = activity.findViewById(R.id.hint_layout);
        assertEquals(View.VISIBLE, hint.getVisibility());

        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());

        // A fresh launch still hides the hint, which shows that the tap persisted its dismissal
        // and did not only hide the view.
        LibiaryActivity again = launch(LibiaryActivity.class, null);
        assertEquals(View.GONE, again.findViewById(R.id.hint_layout).getVisibility());
    }

    @Test
    public void allStoriesListShowsTheServerSeries() throws Exception {
        LibiaryAllStoryActivity activity = launch(LibiaryAllStoryActivity.class, null);
        // Both conditions are needed, because the list can be non-empty while a later page is
        // still loading.
        waitFor(() -> !activity.loading && activity.stories.size() > 0);
        assertEquals(activity.stories.size(), activity.adapter.getCount());
    }

    @Test
    public void bookSearchFindsStoriesByKeyword() throws Exception {
        // As LibiaryAllStoryActivity's search button opens it.
        BookSearchActivity search = launch(BookSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.seatch_edit)).setText("Cat");
        // The search button opens the result screen for the typed keyword; the result screen runs
        // the query itself.
        search.findViewById(R.id.search_btn).performClick();
        BookSearchResultActivity result = follow(search, BookSearchResultActivity.class);

        waitFor(() -> !result.loading && result.sceneList.size() > 0);
        assertEquals("Cat", result.keyWord);
        assertEquals("The Little Cat", result.sceneList.get(0).title);
        assertEquals(result.sceneList.size(), result.resultAdapter.getCount());
    }

    /** Searches the stories for a keyword and taps the first found, as a user does. */
    private BookSearchResultActivity searchAndTapFirst(String keyword) throws Exception {
        BookSearchActivity search = launch(BookSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.seatch_edit)).setText(keyword);
        search.findViewById(R.id.search_btn).performClick();
        BookSearchResultActivity result = follow(search, BookSearchResultActivity.class);
        waitFor(() -> !result.loading && result.sceneList.size() > 0);
        // The grid sits inside a pull-to-refresh wrapper, so the item click goes to its
        // refreshable view. Position 0 is the first found story.
        android.widget.GridView grid = result.resultGridView.getRefreshableView();
        grid.performItemClick(null, 0, 0);
        return result;
    }

    @Test
    public void aFreeStoryOpensItsHubAndAPaidOneOffersItsLevelUnpaid() throws Exception {
        // "Good Morning" is free: the story's answer opens the lesson hub.
        BookSearchResultActivity free = searchAndTapFirst("Morning");
        // The free story starts the hub only after its info answer arrives, so the test waits for
        // the started intent.
        waitFor(() -> shadowOf(free).peekNextStartedActivity() != null);
        assertEquals(WatchTvActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());

        // "The Little Cat" costs coins and Lily's family has no membership: the unlock dialog asks first.
        BookSearchResultActivity paid = searchAndTapFirst("Cat");
        // The paid story shows the unlock dialog instead, and no screen is started while it is up.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogUnlockLevel);
        assertEquals(null, shadowOf(paid).getNextStartedActivity());

        // The dialog offers the story's level (201) at its good's price.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("英文绘本7本仅需12.9元", ((TextView) dialog.findViewById(R.id.level_unlock_describe_txt)).getText().toString());
        assertEquals("立即解锁201", ((TextView) dialog.findViewById(R.id.book_id_txt)).getText().toString());

        // WeChat pay orders the level's good; the WeChat stand-in answers unpaid.
        PackageInfo weChat = new PackageInfo();
        // Installing a package with this name makes the package manager report WeChat as present
        // for the pay button.
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        dialog.findViewById(R.id.weixin_pay_button).performClick();
        waitFor(() -> shadowOf(paid).peekNextStartedActivity() != null);
        // The pay request comes back as an intent to WXPayEntryActivity; launching it delivers the
        // answer, and the idle lets it finish.
        Intent answer = shadowOf(paid).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        launch(WXPayEntryActivity.class, answer);
        shadowOf(Looper.getMainLooper()).idle();
        // The first row of the server's orders table is the order this payment created. Its
        // orderid must match the prepay id carried in the answer.
        JsonObject order = server.table("orders").get(0).getAsJsonObject();
        assertEquals(order.get("orderid").getAsString(), answer.getStringExtra("_wxapi_payresp_prepayid"));
        assertEquals("level201", order.get("goodid").getAsString());
        // A delta of 0 requires the stored money to be exactly 12.9.
        assertEquals(12.9, order.get("money").getAsDouble(), 0);
        assertEquals("unpaid", order.get("status").getAsString());
        // The story stays locked, and the dialog stays up.
        assertEquals(0, RetrofitClient.getSync(RetrofitClient.getStoryApis().getStoryInfo(3003)).getSceneInfoModel().lock);
        assertTrue(dialog.isShowing());

        // A tap outside the dialog closes it.
        dialog.findViewById(R.id.outside_area_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recentKeywordSearchesAgain() throws Exception {
        // The search history is one string of keywords, each followed by a comma, so Cat fills the
        // first history slot.
        SharedPreferencesUtils.putString("book_lishi_key", "Cat,Duck,");
        BookSearchActivity search = launch(BookSearchActivity.class, null);
        TextView first = (TextView) search.findViewById(R.id.lishi_item1);
        assertEquals("Cat", first.getText().toString());

        // A history item searches again with its own text as the keyword.
        first.performClick();
        BookSearchResultActivity result = follow(search, BookSearchResultActivity.class);
        assertEquals("Cat", result.keyWord);
    }

    @Test
    public void newBooksPushOpensTheNewBookGrid() throws Exception {
        // Started by the push handlers with no list type, which is the new-books list.
        BookListActivity books = launch(BookListActivity.class, null);
        // The new-books list fills from the server, and its adapter shows every entry in it.
        waitFor(() -> books.bookList.size() > 0);
        assertEquals(books.bookList.size(), books.bookAdapter.getCount());
    }

    @Test
    public void wishBookFirstStepShowsTheServersCategoryGroups() throws Exception {
        // Started by the daily sign page's wish-book ad and by the push handlers, with no extras.
        AddWishBookStep1Activity wish = launch(AddWishBookStep1Activity.class, null);
        // The category groups load asynchronously, and the first group comes back as the class
        // named here.
        waitFor(() -> !wish.categoryGroups.isEmpty());
        assertEquals("Everyday English", wish.categoryGroups.get(0).name);
    }
}
