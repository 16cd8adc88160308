/*
 * Shows a song's captions in a list that follows playback progress, with a language-mode button
 * and a play control. setCaptions surrounds the data with one blank entry at each end and rebuilds
 * the adapter and listeners. onProgressChanged maps a time to a caption and smoothly scrolls the
 * list to it. While the controls are shown, this automatic scrolling pauses. The listener objects
 * are each constructed with this fragment.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.network.model.MooerCaptionModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreSongCaptionsFragment extends BaseFragment {

    // ==================== Views ====================
    @ResId(R.id.listview)
    ListView captionList;

    @ResId(R.id.caption_mode)
    ImageView modeButton;

    @ResId(R.id.select_time)
    TextView timeView;

    @ResId(R.id.caption_play)
    private ImageView playButton;

    BaseAdapter adapter;

    // ==================== Data ====================
    boolean chineseMode;

    /**
     * Holds the caption data plus the blank first and last entries added by setCaptions, so data
     * item i sits at index i + 1.
     */
    ArrayList<MooerCaptionModel> captions = new ArrayList<MooerCaptionModel>();

    boolean touching = false;

    int[] downXY = new int[2];

    int[] lastXY = new int[2];

    private boolean controlsVisible = false;

    Runnable hideTask = new CaptionsHideRunnable(this);

    /**
     * Starts at -100, which matches no list index, so the first progress update always scrolls.
     */
    int currentCaptionIndex = -100;

    /**
     * Offset from the list top passed to each smooth scroll. At 0, the target row lands at the top
     * edge.
     */
    int scrollOffset = 0;

    private void setupViews() {
        // Controls start hidden, which also drops any pending hideTask.
        setControlsVisible(false);


        adapter = new CaptionsAdapter(this);
        captionList.setAdapter(adapter);
        captionList.setOnTouchListener(new CaptionsTouchListener(this));
        captionList.setOnScrollListener(new CaptionsScrollListener(this));

        playButton.setOnClickListener(new CaptionsClickListener(this));

        // The icon depends on chineseMode, which onCreate loads from preferences before this runs.
        modeButton.setImageResource(chineseMode ? R.drawable.mooer_song_lyrn_en : R.drawable.mooer_song_lyrn_enzh);
        modeButton.setOnClickListener(new CaptionsLanguageListener(this));
    }

    /**
     * Does nothing once the fragment is inactive. Removing hideTask cancels any earlier scheduled
     * hide so it cannot undo this call.
     */
    final void setControlsVisible(boolean visible) {
        if (!isFragmentActive()) {
            return;
        }
        controlsVisible = visible;
        timeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        playButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        getHandler().removeCallbacks(hideTask);
    }

    /**
     * The index is recorded before scrolling so the adapter, redrawn next, sees the new current
     * caption.
     */
    private void scrollToCaption(int index) {
        if (!isFragmentActive()) {
            return;
        }
        currentCaptionIndex = index;
        captionList.smoothScrollToPositionFromTop(currentCaptionIndex, scrollOffset);
        adapter.notifyDataSetChanged();
    }

    /**
     * Searches backward and returns the last caption whose etitle is set and whose start time is
     * at or before timeMs, or 0 if none matches. With starts at 0, 5000 and 9000 ms, a time of
     * 6000 ms picks the 5000 ms caption.
     */
    private int findCaptionIndex(int timeMs) {
        int index = 0;
        for (int i = captions.size() - 1; i >= 0; i--) {
            MooerCaptionModel caption = captions.get(i);
            if (caption.etitle != null && timeMs >= caption.getStartTime()) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void onProgressChanged(int timeMs) {
        int index = findCaptionIndex(timeMs);
        GyLog.d("MooerService", "onProgressChanged:" + timeMs + ", curCaptionIndex:" + currentCaptionIndex + ", newCaptionIndex:" + index);
        // Scrolls only when the caption changes, and only while the controls are hidden.
        if (currentCaptionIndex != index && !controlsVisible) {
            scrollToCaption(index);
        }
    }

    /**
     * Replaces all captions and reruns setupViews, so the views must already be injected.
     */
    public void setCaptions(ArrayList<MooerCaptionModel> data) {
        captions.clear();
        MooerCaptionModel holder1 = new MooerCaptionModel();
        MooerCaptionModel holder2 = new MooerCaptionModel();
        captions.add(holder1);
        captions.addAll(data);
        captions.add(holder2);

        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true when the preference was never saved.
        chineseMode = SharedPreferencesUtils.getBoolean("language_ch", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moore_song_captions, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        setupViews();
    }
}
