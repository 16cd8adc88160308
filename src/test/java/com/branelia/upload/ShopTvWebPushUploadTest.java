package com.branelia.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branelia.AppParams;
import com.branelia.BraneliaApp;
import com.branelia.StandInTestBase;
import com.branelia.db.UploadTaskDbManager;
import com.branelia.network2.base.RetrofitClient;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Scores kept for upload reach the stand-in server through the upload queue.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTvWebPushUploadTest extends StandInTestBase {

    /** A fresh upload queue, as in a new process: the last test's worker is stopped. */
    @Before
    public void freshUploadQueue() throws Exception {
        Field field = UploadTaskManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        UploadTaskManager old = (UploadTaskManager) field.get(null);
        if (old != null) {
            // The running flag is cleared before resumeUpload, so whatever the old worker checks
            // after it resumes already reads false.
            Field running = UploadTaskManager.class.getDeclaredField("running");
            running.setAccessible(true);
            running.set(old, false);
            old.resumeUpload();
            // Clearing the static instance makes the next getInstance build a new manager.
            field.set(null, null);
        }
    }

    private int goldMedals() {
        String me = AppParams.getInstance().getAccountId();
        // getSync blocks until the server answers, so each call reads the current count.
        return RetrofitClient.getSync(RetrofitClient.getUserApis().getUserInfo(me)).getData().getGoldmedal();
    }

    @Test
    public void queuedScoreUploadsToTheServer() throws Exception {
        signIn("13800000001", "abc123");
        int before = goldMedals();

        UploadTaskManager.getInstance().addTask(new UploadScoreTask(3001L, "3001-1", 95f, "95"));

        UploadTaskDbManager store = new UploadTaskDbManager(BraneliaApp.getInstance());
        // This polls up to 200 times at 25 ms apart, 5 s in all, and stops as soon as the count
        // moves.
        for (int i = 0; i < 200 && goldMedals() == before; i++) {
            Thread.sleep(25);
        }
        assertEquals(before + 1, goldMedals());
        assertEquals(0, store.getTaskCount());
    }

    @Test
    public void uploadWaitsForTheNetworkAndResumesWhenItComesBack() throws Exception {
        signIn("13800000001", "abc123");
        int before = goldMedals();
        // The port is saved before stopping so the server can come back on the same address that
        // the queued task still targets.
        int port = server.getPort();
        server.stop();

        UploadTaskManager.getInstance().addTask(new UploadScoreTask(3001L, "3001-1", 92f, "92"));
        UploadTaskDbManager store = new UploadTaskDbManager(BraneliaApp.getInstance());
        // Each failed try puts the task back; after the last retry the queue pauses with it kept.
        Thread.sleep(1500);
        // The failed task is still in the store after the retries.
        assertEquals(1, store.getTaskCount());

        server.listen(port);
        // The system's connectivity broadcast, sent to whoever listens for it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the queued broadcast to receivers on the main looper, which is what
        // resumes the paused queue.
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 200 && goldMedals() == before; i++) {
            Thread.sleep(25);
        }
        assertEquals(before + 1, goldMedals());
        assertEquals(0, store.getTaskCount());
    }

    @Test
    public void scoreTaskFailsWhenTheServerIsGone() throws Exception {
        signIn("13800000001", "abc123");
        server.stop();

        // dealTask runs the upload on the test thread without the queue and reports failure as
        // false.
        assertFalse(new UploadScoreTask(3001L, "3001-1", 95f, "95").dealTask());
    }

    @Test
    public void watchTimeUploadAddsToTheEndurance() throws Exception {
        signIn("13800000001", "abc123");
        String me = AppParams.getInstance().getAccountId();
        // The endurance count comes back as a string, so it is parsed before comparing.
        int before = Integer.parseInt(RetrofitClient.getSync(RetrofitClient.getUserApis().getUserInfo(me)).getData().getEndurancecount());

        // As WatchFragment queues it when the video closes: a minute watched is a minute more to exchange.
        assertTrue(new UploadWatchTimeTask(3001L, 60).dealTask());
        // Sixty seconds watched adds exactly 1 to the count.
        assertEquals(before + 1, Integer.parseInt(RetrofitClient.getSync(RetrofitClient.getUserApis().getUserInfo(me)).getData().getEndurancecount()));
    }
}
