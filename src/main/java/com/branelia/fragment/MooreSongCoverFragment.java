/*
 * Shows a song's cover as a circular image and can spin it. The URL comes from the "extra0"
 * argument or from setCoverUrl. It is drawn only while the fragment is active, and drawn again
 * once the views are injected. updateRotation starts or clears the spin according to the rotating
 * flag, which onResume resets. A SongObserver built with this fragment is registered on view
 * creation.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.branelia.event.SongObserver;
import com.branelia.widget.GifView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class MooreSongCoverFragment extends BaseFragment {

    // ==================== Views ====================
    @ResId(R.id.song_cover_img)
    private GifView coverView;

    // ==================== Data ====================
    private String coverUrl;

    boolean rotating = false;


    private SongObserver eventObserver = new CoverSongListener(this);

    /**
     * Skipped while inactive, and onViewCreated draws the stored URL later.
     */
    private void loadCover() {
        if (!isFragmentActive()) {
            return;
        }
        coverView.displayCircleImage(coverUrl);
    }

    // ==================== Methods ====================

    public void setCoverUrl(String url) {
        // Stored first, so a URL set before the view exists is still drawn by onViewCreated.
        coverUrl = url;
        loadCover();
    }

    final void updateRotation() {
        if (rotating) {
            // Ten turns over 100 s around the view centre comes to one turn every 10 s. It repeats
            // forever at constant speed and keeps its last frame.
            RotateAnimation rotate = new RotateAnimation(0, 360 * 10,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(100 * 1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new LinearInterpolator());
            coverView.startAnimation(rotate);
        } else {
            coverView.clearAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            coverUrl = bundle.getString("extra0");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moore_song_cover, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the flag is cleared here. updateRotation must run before the shown animation
        // changes.
        rotating = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        loadCover();

        // Passed to addAutoUnregisterObserver, and this fragment never unregisters it itself.
        addAutoUnregisterObserver(eventObserver);
    }

}
