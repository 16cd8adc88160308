/*
 * Tests that feed Getui-style pass-through broadcasts to GexinPushReceiver and check what follows:
 * the notification posted, the intent its tap starts, or a screen started at once. Two tests cover
 * the launcher and the daemon starting the push service. deliver sends the broadcast and idles the
 * main looper, so the receiver has run before any assertion reads the shadow NotificationManager.
 * Most tests call signIn from StandInTestBase first, because a push that arrives with no account
 * posts nothing. Shadow queues of started activities and services hand out each entry once, so
 * reading one empties it as it goes.
 */
package com.branelia.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.branelia.StandInTestBase;
import com.branelia.activity.WebPageActivity;
import com.branelia.library.HDLaunchActivity;
import com.branelia.library.HDTVConnectActivity;
import com.branelia.library.HomeMainActivity;
import com.branelia.library.PushDispatcherActivity;
import com.branelia.library.RankActivity;
import com.branelia.service.GexinDeamonService;
import com.branelia.service.GexinPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Push messages as the Getui host hands them to GexinPushReceiver: the notification it shows
 * opens the screen the message names, through HomeMainActivity; the push service and its daemon
 * started from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTvWebPushPushTest extends StandInTestBase {

    /** What the Getui SDK broadcasts for a pass-through message (action 10001, the payload bytes). */
    private static void deliver(String payload) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GexinPushReceiver.class);
        // Action 10001 marks a pass-through message, and the payload travels as the raw bytes of a
        // JSON string.
        intent.putExtra("action", 10001);
        intent.putExtra("payload", payload.getBytes());
        app.sendBroadcast(intent);
        // The broadcast is only queued on the paused main looper, so without this idle the
        // receiver would not yet have run when the assertions look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This holds every notification posted through the manager since the test began, which is
        // why a single delivery must give a size of exactly 1.
        return shadowOf(manager).getAllNotifications();
    }

    /** The intent a tap on the notification starts. */
    private static Intent tapTarget(Notification notification) {
        // This reads the intent inside the PendingIntent without firing it, so the test can
        // inspect the tap target without starting anything.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void rankPushOpensTheRankScreen() throws Exception {
        signIn("13800000001", "abc123");

        // The data field is a JSON string nested inside the JSON, here an empty object, so type
        // 601 has to be enough to choose the rank screen.
        deliver("{\"type\":601,\"title\":\"Rank\",\"text\":\"You moved up\",\"data\":\"{}\"}");

        assertEquals(1, notifications().size());
        Intent target = tapTarget(notifications().get(0));
        assertEquals(HomeMainActivity.class.getName(), target.getComponent().getClassName());
        // The notification itself opens HomeMainActivity, and the screen the message names rides
        // along as a parcelable extra.
        Intent named = target.getParcelableExtra("push_intent");
        assertEquals(RankActivity.class.getName(), named.getComponent().getClassName());
        // Page 2 and the title copied from the message's text arrive as extras on the inner
        // intent.
        assertEquals(2, named.getIntExtra("push_page", -1));
        assertEquals("You moved up", named.getStringExtra("push_title"));

        // A tap starts HomeMainActivity, which starts the named screen while it is created.
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class, target).create().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity removes each intent it returns, so this loop skips anything
        // HomeMainActivity starts before the rank screen. An intent with no component compares as
        // null and is skipped too.
        while (opened != null && !RankActivity.class.getName().equals(opened.getComponent() == null ? null : opened.getComponent().getClassName())) {
            opened = shadowOf(home).getNextStartedActivity();
        }
        // If the loop found no matching intent, opened is null and the test fails here.
        assertEquals(RankActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void urlPushGoesThroughThePushDispatcher() throws Exception {
        signIn("13800000001", "abc123");

        deliver("{\"type\":606,\"title\":\"News\",\"text\":\"Read it\",\"data\":\"{\\\"urlType\\\":\\\"guaeng://news/3\\\"}\"}");

        Intent named = tapTarget(notifications().get(0)).getParcelableExtra("push_intent");
        assertEquals(PushDispatcherActivity.class.getName(), named.getComponent().getClassName());
        // The URL arrives unchanged in the "url" extra.
        assertEquals("guaeng://news/3", named.getStringExtra("url"));
    }

    @Test
    public void forumPostPushOpensThePostWithItsOwnParameters() throws Exception {
        signIn("13800000001", "abc123");

        // The bbs_url carries an HTML-escaped &amp; between its two query parameters.
        deliver("{\"type\":203,\"title\":\"Forum\",\"text\":\"New reply\",\"data\":\"{\\\"bbs_url\\\":"
                + "\\\"http://forum.example/post.php?mod=view&amp;tid=5\\\"}\"}");

        Intent named = tapTarget(notifications().get(0)).getParcelableExtra("push_intent");
        assertEquals(WebPageActivity.class.getName(), named.getComponent().getClassName());
        // extra1 holds the whole page address that WebPageActivity loads.
        String url = named.getStringExtra("extra1");
        // The post's own parameters follow the account's, each after its "&".
        assertTrue(url, url.contains("&mod1=view&tid=5&avatorUrl="));
    }

    @Test
    public void tvReadAlongPushOpensTheTvScreenAtOnce() throws Exception {
        signIn("13800000001", "abc123");

        // Type 7 carries the ids in data. Only userid, sceneid, lessonid and subtitle are checked
        // below.
        deliver("{\"type\":7,\"title\":\"TV\",\"text\":\"Read along\",\"data\":\"{\\\"userid\\\":1002,"
                + "\\\"childrenid\\\":2001,\\\"sceneid\\\":3001,\\\"lessonid\\\":\\\"3001-1\\\","
                + "\\\"subtitle\\\":\\\"Good morning\\\",\\\"gramurl\\\":\\\"media/g.zip\\\"}\"}");

        // No screen is in front, so the TV screen is started from the receiver's context.
        Intent tv = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HDTVConnectActivity.class.getName(), tv.getComponent().getClassName());
        // userid 1002 lands in extra0, sceneid 3001 in extra2, lessonid in extra3 and the subtitle
        // in extra4.
        assertEquals(1002L, tv.getLongExtra("extra0", 0));
        assertEquals(3001L, tv.getLongExtra("extra2", 0));
        assertEquals("3001-1", tv.getStringExtra("extra3"));
        assertEquals("Good morning", tv.getStringExtra("extra4"));
        // This type starts the screen directly and posts no notification.
        assertTrue(notifications().isEmpty());
    }

    /** The classes of the services started since the test began. */
    private static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        // Each call removes one intent from the shadow's queue, so the loop empties it; a later
        // call sees only services started after this one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void launcherStartsThePushServiceAndItsDaemon() {
        launch(HDLaunchActivity.class, null);

        List<String> started = startedServices();
        // contains is used because the launcher may start other services too, and the order is not
        // checked.
        assertTrue(started.contains(GexinPushService.class.getName()));
        assertTrue(started.contains(GexinDeamonService.class.getName()));
    }

    @Test
    public void pushDaemonTurnsPushBackOn() {
        // Nothing has started push; the daemon's first check finds it not running.
        ServiceController<GexinDeamonService> daemon = Robolectric.buildService(GexinDeamonService.class).create();
        // The daemon's first check is posted to the main looper, so it runs only when the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one service starts, and it is the push service.
        assertEquals(Arrays.asList(GexinPushService.class.getName()), startedServices());
        daemon.destroy();
    }

    @Test
    public void pushIsIgnoredWithoutAnAccount() {
        // With no signIn in this test there is no account, so the push must post nothing.
        deliver("{\"type\":601,\"title\":\"Rank\",\"text\":\"You moved up\",\"data\":\"{}\"}");

        assertTrue(notifications().isEmpty());
    }

    @Test
    public void messagePushOnlyMarksTheFeedbackFlag() throws Exception {
        signIn("13800000001", "abc123");
        // The flag is static, so it is cleared first; the assertion below then proves this
        // delivery set it.
        GexinPushReceiver.setFk(false);

        deliver("{\"type\":501,\"title\":\"Feedback\",\"text\":\"Answered\",\"data\":\"{}\"}");

        assertTrue(GexinPushReceiver.isFk());
        // A 501 message only sets the flag and posts no notification.
        assertTrue(notifications().isEmpty());
    }
}
