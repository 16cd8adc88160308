/*
 * Plays a list of ListenModel items passed in the radio_list extra through a PlayerController tied
 * to the seek bar. The listener classes built in bindListeners call the package-visible methods
 * and share modelList, currentIndex, currentModel, playMode and isPlaying with this activity.
 * playCurrent builds a fresh player for the item at currentIndex and marks it in the list.
 * resumePlaying and playNext toggle playback, and updateControls redraws the mode and play icons
 * from that shared state. onDestroy releases the player.
 */
package com.branelia.library;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.network.model.ListenModel;
import com.branelia.util.PlayerController;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class AllListenActivity extends BaseFragmentActivity{
    @ResId(R.id.back_layout)
    private RelativeLayout backLayout;
    @ResId(R.id.title)
    private TextView titleView;

    @ResId(R.id.name)
    private TextView nameView;
    @ResId(R.id.time)
    TextView timeView;
    @ResId(R.id.seekbar)
    private SeekBar seekBar;
    @ResId(R.id.play_mode)
    private ImageView playModeButton;
    @ResId(R.id.pre)
    private ImageView preButton;
    @ResId(R.id.play)
    private ImageView playButton;
    @ResId(R.id.next)
    private ImageView nextButton;
    @ResId(R.id.song_list)
    private ListView songListView;


    private ListenListAdapter listAdapter;
    PlayerController audioPlayer;
    ArrayList<ListenModel> modelList;
    ListenModel currentModel;
    /**
     * playMode 0 selects the list icon, 1 the random icon and any other value the single icon;
     * currentIndex starts at the first item.
     */
    int playMode, currentIndex = 0;
    boolean isPlaying;
    /**
     * Incremented by playNext and zeroed by resetPlayer.
     */
    private int playedCount;

    private void bindListeners() {
        backLayout.setOnClickListener(new AllListenCloseListener(this));
        preButton.setOnClickListener(new AllListenPrevListener(this));
        playButton.setOnClickListener(new AllListenPlayToggleListener(this));
        nextButton.setOnClickListener(new ListenNextClickListener(this));
        playModeButton.setOnClickListener(new PlayModeClickListener(this));
        listAdapter = new ListenListAdapter(this,this);
        songListView.setAdapter(listAdapter);
        songListView.setOnItemClickListener(new AllListenItemClickListener(this));
        seekBar.setOnSeekBarChangeListener(new AllListenSeekBarListener(this));
    }

    final void updateControls() {
        playModeButton.setImageResource(playMode == 0 ? R.drawable.mooer_mode_list :
                (playMode == 1 ? R.drawable.mooer_mode_random : R.drawable.mooer_model_single));

        // While playing, the button shows the pause icon; otherwise it shows the play icon.
        if (isPlaying) {
            playButton.setImageResource(R.drawable.mooer_pause);
        } else {
            playButton.setImageResource(R.drawable.mooer_play);
        }
    }
    /**
     * Releasing any previous player also nulls currentModel, so an out-of-range currentIndex
     * leaves nothing selected and no source set on the new player.
     */
    final void playCurrent() {
        if (audioPlayer != null) {
            resetPlayer();
        }
        audioPlayer = new PlayerController(seekBar);
        if (modelList != null && modelList.size() > currentIndex) {
            currentModel = modelList.get(currentIndex);
        }

        if (currentModel != null) {
            audioPlayer.setSource(currentModel.filepath);

            // Every item's playing flag and curPos are cleared before the chosen one is flagged,
            // so the list shows a single playing row.
            for (int i = 0; i < modelList.size(); i++) {
                modelList.get(i).isPlaying = false;
                modelList.get(i).curPos = 0;
            }
            currentModel.isPlaying = true;
            isPlaying = true;
            listAdapter.notifyDataSetChanged();
            updateControls();

            timeView.setText(currentModel.getLeftTime());
            nameView.setText(currentModel.filename);
            titleView.setText(currentModel.radoiname);
        }
    }
    /**
     * Needs audioPlayer and currentModel from an earlier playCurrent that found an item.
     */
    final void resumePlaying() {
        isPlaying = true;
        audioPlayer.play();
        currentModel.isPlaying = true;
        listAdapter.notifyDataSetChanged();
        updateControls();
    }
    private void resetPlayer() {
        playedCount = 0;
        isPlaying = false;
        audioPlayer.release();
        currentModel = null;
    }

    /**
     * Pauses the player and clears the playing flags; currentIndex is not changed here.
     */
    final void playNext() {
        playedCount++;

        isPlaying = false;
        audioPlayer.pause();
        currentModel.isPlaying = false;
        updateControls();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Draws from 0 to size minus 1 and draws again recursively while the result equals
     * currentIndex. With size 3 and currentIndex 1, a draw of 1 repeats, and 0 or 2 is returned.
     * modelList must be non-null and non-empty, since nextInt(0) throws.
     */
    public int getRandomIndex() {
        // a single-item list has no other index to pick
        if (modelList.size() == 1) {
            return currentIndex;
        }
        Random random = new Random();
        int randomIndex = random.nextInt(modelList.size());
        boolean indexEqual = false;
        for (int i = 0; i < modelList.size(); i++) {
            if (randomIndex == currentIndex) {
                indexEqual = true;
            }
        }
        if (!indexEqual) {
            return randomIndex;
        } else {
            return getRandomIndex();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alllisten);
        Injector.inject(this);
        Intent intent = getIntent();
        // Without extras, or with a null radio_list value, modelList stays null and playCurrent
        // selects nothing.
        if (intent.getExtras() != null) {
            Serializable s = intent.getSerializableExtra("radio_list");
            if (s != null) {
                modelList = (ArrayList<ListenModel>) s;
            }
        }
        bindListeners();
        playCurrent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
