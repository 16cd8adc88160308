/*
 * Tests that drive MooerService directly, with no client binding. setUp starts a StandInServer on
 * a free port, gives every ShadowMediaPlayer source a 62-second length, creates the service and
 * loads three songs whose files live on that server. Each test then calls playCurrentSong, next or
 * previous, fires the shadow player's completion callback or hands in a start command, and reads
 * back the index, the playing state and the player. tearDown destroys the service before stopping
 * the server, so nothing is still playing from it when it goes away.
 */
package com.branelia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.branelia.event.BooleanObserver2;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerSongModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import server.StandInServer;

/**
 * The song player service's own rules: list order, wrap-around, random picks, what follows a song,
 * and the pause command that other screens send through start3.
 */
@RunWith(RobolectricTestRunner.class)
public class SongsPlayerServiceTest {

    private StandInServer server;
    private MooerService service;
    private final ArrayList<MooerSongModel> songs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The songs' files are the stand-in server's, which the service also caches as it plays.
        server = StandInServer.start(0);
        // ShadowMediaPlayer needs media info for any data source it is given. Here each one lasts
        // 62000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(62000, 0));
        service = Robolectric.buildService(MooerService.class).create().get();
        for (int i = 1; i <= 3; i++) {
            MooerSongModel song = new MooerSongModel();
            song.songId = "s" + i;
            // The songs are s1 to s3, each pointing at its own file under /media on the server's
            // chosen port.
            song.filePath = "http://127.0.0.1:" + server.getPort() + "/media/song_s" + i + ".mp3";
            songs.add(song);
        }
        // setUp leaves the current index at 0, as the completion and single-mode tests rely on.
        service.setSongs(2, songs);
    }

    @After
    public void tearDown() throws Exception {
        // The service was only created through its controller, so onDestroy is called here by hand
        // to release the player.
        service.onDestroy();
        server.stop();
    }

    @Test
    public void playingStartsTheMediaPlayerOnTheSongsFile() throws Exception {
        service.setCurIndex(1);
        service.playCurrentSong();

        assertTrue(service.isPlaying());
        assertTrue(service.mediaPlayer.isPlaying());
        // DataSource.toDataSource builds the same key the shadow records for a URL, so the two
        // compare equal.
        assertEquals(DataSource.toDataSource(songs.get(1).filePath), shadowOf(service.mediaPlayer).getDataSource());
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() throws Exception {
        // From the last index 2, next wraps to 0, and previous from 0 wraps back to 2.
        service.setCurIndex(2);
        service.next();
        assertEquals(0, service.getCurIndex());
        service.previous();
        assertEquals(2, service.getCurIndex());
        assertSame(songs.get(2), service.getCurSong());
    }

    @Test
    public void randomModeNeverRepeatsTheCurrentSong() throws Exception {
        service.setPlayMode(PlayMode.Random.ordinal());
        // With three songs, twenty steps give many chances to catch a repeat of the current index.
        for (int i = 0; i < 20; i++) {
            int before = service.getCurIndex();
            service.next();
            assertNotEquals(before, service.getCurIndex());
        }
    }

    @Test
    public void aFinishedSongIsFollowedByTheNextInListMode() throws Exception {
        service.playCurrentSong();
        MediaPlayer first = service.mediaPlayer;

        // This fires the same callback the player would fire at the end of the song.
        shadowOf(first).invokeCompletionListener();

        assertEquals(1, service.getCurIndex());
        assertTrue(service.isPlaying());
        // The finished song's saved position is reset to 0.
        assertEquals(0, songs.get(0).curPos);
    }

    @Test
    public void singleOneModeStopsAfterTheSongAndSaysSo() throws Exception {
        // A one-element array lets the anonymous observer hand its argument back to the test.
        final Object[] told = {null};
        BooleanObserver2 observer = new BooleanObserver2<MooerBaseSongModel, Boolean>() {
            @Override
            public void notify(MooerBaseSongModel model, Boolean played) {
                told[0] = played;
            }
        };
        NotifyManager.addObserver(observer);
        try {
            service.setPlayMode(PlayMode.SingleOne.ordinal());
            service.playCurrentSong();

            shadowOf(service.mediaPlayer).invokeCompletionListener();

            assertFalse(service.isPlaying());
            // In SingleOne mode the player is released and cleared rather than moved on, and the
            // index stays at 0.
            assertNull(service.mediaPlayer);
            assertEquals(0, service.getCurIndex());
            assertEquals(Boolean.TRUE, told[0]);
        } finally {
            // The observer is removed in finally because the registry is reached through static
            // calls, so it would otherwise still receive events in later tests.
            NotifyManager.removeObserver(observer);
        }
    }

    @Test
    public void startCommandThreePausesPlayback() throws Exception {
        service.playCurrentSong();
        MediaPlayer player = service.mediaPlayer;

        // What the lesson screens do before they play their own sound.
        MooerService.start3(RuntimeEnvironment.getApplication());
        // start3 only asks for the service to be started. Robolectric records that intent instead
        // of delivering it, so the test passes it to onStartCommand itself.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service.onStartCommand(sent, 0, 1);

        assertFalse(service.isPlaying());
        // The player captured before the command is checked as well, which shows it was paused
        // rather than swapped for a new one.
        assertFalse(player.isPlaying());
    }
}
