/*
 * Plays one recorded audio item with a play/pause toggle, a seek bar driven by PlayerController
 * and a waveform view fed by an Android Visualizer. onCreate reads the ListenModel and an
 * exit-notify flag from the intent. With a model, it fills the views and prepares the player on
 * the model's file path. Without one, it shows a toast, switches to the paused state and fetches
 * the list from the server. play creates the visualizer and player lazily, so it works after
 * either path. onDestroy releases both and can post GameExitEvent.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.model.GameExitEvent;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.ListenModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.PlayerController;
import com.branelia.util.ViewUtils;
import com.branelia.widget.waveview.MusicWaveView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ReflectUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ListenActivity extends BaseFragmentActivity {
    @ResId(R.id.music_waveview)
    MusicWaveView waveView;
    @ResId(R.id.listen_title)
    private TextView titleText;
    @ResId(R.id.listen_time)
    TextView timeText;
    @ResId(R.id.listen_on_off)
    ImageView playButton;
    @ResId(R.id.listen_seekbar)
    SeekBar seekBar;
    @ResId(R.id.back_layout)
    private RelativeLayout backLayout;
    /**
     * Stays null if construction fails in initVisualizer; play then tries to create it again.
     */
    Visualizer visualizer;
    ListenModel model;
    /**
     * Copied from the model in initViews; play does nothing while it is empty.
     */
    String filePath;
    ArrayList<ListenModel> playlist;
    PlayerController player;
    @ResId(R.id.all_listenbtn)
    private ImageView allListenButton;

    /**
     * Tracks what the toggle button shows. play, pause and onPause keep it in step with the icon
     * and the visibility of the wave view.
     */
    boolean playing = true;
    /**
     * Read from "extra0". When true, onDestroy posts GameExitEvent on the default EventBus.
     */
    private boolean notifyOnExit;
    /**
     * Incremented by every pause() call, including calls made while no player exists, but not by
     * onPause.
     */
    private int pauseCount;
    double savedProgress;

    final void initViews() {
        backLayout.setOnClickListener(new ListenFinishClickListener(this));
        if (model != null) {
            titleText.setText(model.filename);
            timeText.setText(model.getLeftTime());
            filePath = model.filepath;
        }
        allListenButton.setOnClickListener(new ListenListClickListener(this));
        playButton.setOnClickListener(new PlayToggleClickListener(this));
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener3(this));
    }

    /**
     * No "extra0" is set, so notifyOnExit stays false.
     */
    public static void start(Context context, ListenModel listenModel) {
        Intent intent = new Intent(context, ListenActivity.class);
        intent.putExtra("listen_model", listenModel);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.NONE);
    }

    /**
     * showAll is stored as "extra0", the key onCreate reads into notifyOnExit.
     */
    public static void start(Context context, ListenModel listenModel, boolean showAll) {
        Intent intent = new Intent(context, ListenActivity.class);
        intent.putExtra("listen_model", listenModel);
        intent.putExtra("extra0", showAll);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.NONE);
    }

    /**
     * Shows the loading indicator and requests the teacher list; ListenListCallback receives
     * showAll.
     */
    final void fetchFromServer(final boolean showAll) {
        showLoading(true);
        SceneApi.getAllTeacherList(new ListenListCallback(this, showAll));
    }

    /**
     * setSource runs only when this method creates the player; an existing player keeps its
     * earlier source.
     */
    final void play() {
        if (!TextUtils.isEmpty(filePath)) {
            if (visualizer == null) {
                initVisualizer();
            }

            if (player == null) {
                player = new PlayerController(seekBar);
                player.setSource(filePath);
            }

            playing = true;
            playButton.setImageResource(R.drawable.listen_stop);
            waveView.setVisibility(View.VISIBLE);
            player.play();
        }
    }

    /**
     * Does not depend on a player existing: the UI switches to paused and the counter grows even
     * when player is null.
     */
    final void pause() {
        playing = false;
        playButton.setImageResource(R.drawable.listen_play);
        waveView.setVisibility(View.INVISIBLE);
        if (player != null) {
            player.pause();
        }
        pauseCount++;
    }

    final void initVisualizer() {
        try {
            // Audio session 0 attaches the visualizer to the global output mix under the Android
            // API.
            visualizer = new Visualizer(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        visualizer.getEnabled();

        int maxRate = Visualizer.getMaxCaptureRate();
        // The capture rate is a quarter of the platform maximum; for example, a maximum of 20000
        // mHz gives 5000.
        int rate = maxRate / 4;
        // The flags request waveform data and no FFT data.
        visualizer.setDataCaptureListener(new VisualizerCaptureListener(this),
                rate, true, false);

        // Reads the private "mState" field by reflection. The capture size and enabling are
        // applied only when it equals 1.
        Object obj = ReflectUtils.getValue(visualizer, "mState");
        if (obj != null) {
            int state = (Integer) obj;
            GyLog.e("AAAAAAA",
                    "-------------------mVisualizer mState = " + state);
            if (state == 1) {
                // Sets the capture size to 256 before the visualizer is enabled.
                visualizer.setCaptureSize(256);
                visualizer.setEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_listen);
        Injector.inject(this);

        Intent intent = getIntent();
        // When the intent has no extras, model stays null and the else branch below runs.
        if (intent.getExtras() != null) {
            model = (ListenModel) intent.getSerializableExtra("listen_model");
            notifyOnExit = intent.getBooleanExtra("extra0", false);
        }

        if (model != null) {
            initViews();
            initVisualizer();
            player = new PlayerController(seekBar);
            player.setSource(filePath);
        } else {
            // Shows the toast, puts the UI into the paused state (the null player is skipped) and
            // fetches the list instead.
            showToast("该故事录制中，请你先选择其他故事收听");
            pause();
            fetchFromServer(false);
        }
    }

    @Override
    public void onDestroy() {
        // GameExitEvent is posted before the visualizer and player are released.
        if (notifyOnExit) {
            EventBus.getDefault().post(new GameExitEvent());
        }
        if (visualizer != null) {
            visualizer.release();
        }
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the player without touching pauseCount and resets the icon, so the next tap on
        // the toggle resumes playback.
        super.onPause();
        if (player != null) {
            player.pause();
        }
        waveView.setVisibility(View.INVISIBLE);
        playing = false;
        playButton.setImageResource(R.drawable.listen_play);
    }
}
