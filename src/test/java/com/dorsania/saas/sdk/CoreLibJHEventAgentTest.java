/*
 * Sets a key and a channel on the agent after leaving a 42-second run time in the config, then
 * makes one custom event and two page-end calls. It then reads every stored payload from the
 * SQLite file in insertion order and checks each row's type and fields, and the key and channel
 * that all rows carry.
 */
package com.dorsania.saas.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsania.saas.base.JHConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Analytics calls land in the local event store: the agent's session start, the end of a session
 * left unreported by a dead process, custom events, and page events only for pages that started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreLibJHEventAgentTest {

    @Test
    public void eventsAreStoredWithAppKeyAndChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A session of 42 s whose end was never reported.
        JHConfig.getInstance(app).setRuntime(42);
        // This time is expected back as the end row's jhd_opTime, next to the 42 as jhd_interval.
        JHConfig.getInstance(app).setRecoredtime("2026-01-02 03:04:05");
        JHEventAgent.setAppKey(app, "key1");
        JHEventAgent.setChannelId(app, "ch1");

        JHEventAgent.onEvent(app, "ev1", Collections.singletonMap("k", "v"));
        JHEventAgent.onPageStart(app, "p1");
        JHEventAgent.onPageEnd(app, "p1");
        // No page start came before this end, so it must add no row; that is why four rows are
        // expected and not five.
        JHEventAgent.onPageEnd(app, "never_started");

        List<JSONObject> rows = new ArrayList<>();
        // The file is read straight after the calls, so the test needs every row written by the
        // time each call has returned.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("jh_events.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // Ordering by _id gives insertion order, which the index-based checks below rely on.
        Cursor c = db.rawQuery("SELECT payload FROM events ORDER BY _id", null);
        while (c.moveToNext()) {
            rows.add(new JSONObject(c.getString(0)));
        }
        c.close();
        db.close();

        assertEquals(4, rows.size());
        assertEquals("in", rows.get(0).getString("jhd_opType"));
        assertEquals("end", rows.get(1).getString("jhd_opType"));
        assertEquals("42", rows.get(1).getString("jhd_interval"));
        assertEquals("2026-01-02 03:04:05", rows.get(1).getString("jhd_opTime"));
        assertEquals("action", rows.get(2).getString("jhd_opType"));
        assertEquals("ev1", rows.get(2).getString("jhd_eventId"));
        assertEquals("v", rows.get(2).getJSONObject("jhd_map").getString("k"));
        assertEquals("page", rows.get(3).getString("jhd_opType"));
        assertEquals("p1", rows.get(3).getString("jhd_eventId"));
        for (JSONObject row : rows) {
            assertEquals("key1", row.getString("jhd_datatype"));
            assertEquals("ch1", row.getString("jhd_pb"));
            // Only the presence of a user key is checked, since the test does not fix its value.
            assertFalse(row.getString("jhd_userkey").isEmpty());
        }
        // Reported once: the next agent start finds nothing left over.
        assertEquals(0, JHConfig.getRuntime());
    }
}
