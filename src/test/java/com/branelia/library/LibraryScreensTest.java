package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.NetworkInitializer;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.UserRsp;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The story library (picture-book library, all stories, book search) run against the stand-in
 * server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

    private StandInServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    private <A extends android.app.Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> controller = intent == null
                ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Starts the screen the given activity started last, as the system would. */
    private <A extends android.app.Activity> A follow(android.app.Activity from, Class<A> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    @Before
    public void pointAppAtStandInServer() throws Exception {
        // Retrofit hands its answers to the main thread only when it sees Android's VM name.
        new okhttp3.OkHttpClient();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        server = StandInServer.start(0);
        SharedPreferencesUtils.putString("SP_SERVER_URL", server.getBaseUrl());
        AppConfig.serverUrl = SharedPreferencesUtils.getString("SP_SERVER_URL", AppConfig.serverUrl);
        NetworkInitializer.init(RuntimeEnvironment.getApplication());
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        Field apis = RetrofitClient.class.getDeclaredField("apiMaps");
        apis.setAccessible(true);
        ((Map<?, ?>) apis.get(null)).clear();
        Field params = AppParams.class.getDeclaredField("sInstance");
        params.setAccessible(true);
        params.set(null, null);
        AppParams.getInstance().setAccount(null);
        LibiaryCacheManager.getInstance().setClassResponse(null);
        UserRsp rsp = RetrofitClient.getSync(RetrofitClient.getUserApis().login("13800000001", "abc123"));
        assertNotNull(rsp);
        AppParams.getInstance().loginAccount(rsp.getData());
    }

    @After
    public void stopServer() throws Exception {
        Field client = RetrofitClient.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        okhttp3.OkHttpClient http = (okhttp3.OkHttpClient) client.get(null);
        for (int i = 0; http != null && i < 100 && http.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by its own code
            }
        }
        if (http != null) {
            http.dispatcher().cancelAll();
        }
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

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

        tabs(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.libiary_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, activity.currentIndex);
        assertEquals(2, SharedPreferencesUtils.getInt("category_id", 0));
    }

    @Test
    public void libraryOpensOnTheRememberedClass() throws Exception {
        SharedPreferencesUtils.putInt("category_id", 2);
        LibiaryActivity activity = launch(LibiaryActivity.class, null);
        waitFor(() -> activity.classModels.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.libiary_viewpager)).getCurrentItem());
    }

    @Test
    public void firstVisitHintHidesOnTapAndStaysHidden() throws Exception {
        SharedPreferencesUtils.putInt("library_hint", 0);
        LibiaryActivity activity = launch(LibiaryActivity.class, null);
        View hint = activity.findViewById(R.id.hint_layout);
        assertEquals(View.VISIBLE, hint.getVisibility());

        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());

        LibiaryActivity again = launch(LibiaryActivity.class, null);
        assertEquals(View.GONE, again.findViewById(R.id.hint_layout).getVisibility());
    }

    @Test
    public void allStoriesListShowsTheServerSeries() throws Exception {
        LibiaryAllStoryActivity activity = launch(LibiaryAllStoryActivity.class, null);
        waitFor(() -> !activity.loading && activity.stories.size() > 0);
        assertEquals(activity.stories.size(), activity.adapter.getCount());
    }

    @Test
    public void bookSearchFindsStoriesByKeyword() throws Exception {
        // As LibiaryAllStoryActivity's search button opens it.
        BookSearchActivity search = launch(BookSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.seatch_edit)).setText("Cat");
        search.findViewById(R.id.search_btn).performClick();
        BookSearchResultActivity result = follow(search, BookSearchResultActivity.class);

        waitFor(() -> !result.loading && result.sceneList.size() > 0);
        assertEquals("Cat", result.keyWord);
        assertEquals("The Little Cat", result.sceneList.get(0).title);
        assertEquals(result.sceneList.size(), result.resultAdapter.getCount());
    }

    @Test
    public void recentKeywordSearchesAgain() throws Exception {
        SharedPreferencesUtils.putString("book_lishi_key", "Cat,Duck,");
        BookSearchActivity search = launch(BookSearchActivity.class, null);
        TextView first = (TextView) search.findViewById(R.id.lishi_item1);
        assertEquals("Cat", first.getText().toString());

        first.performClick();
        BookSearchResultActivity result = follow(search, BookSearchResultActivity.class);
        assertEquals("Cat", result.keyWord);
    }

    @Test
    public void newBooksPushOpensTheNewBookGrid() throws Exception {
        // Started by the push handlers with no list type, which is the new-books list.
        BookListActivity books = launch(BookListActivity.class, null);
        waitFor(() -> books.bookList.size() > 0);
        assertEquals(books.bookList.size(), books.bookAdapter.getCount());
    }
}
