/*
 * Plays a list of songs through the bound MooerService and shows the current song's title,
 * category, round cover, remaining time, progress bar and a scrolling caption list that follows
 * playback. onViewCreated reads the song list from the arguments, shows the first song and binds
 * the service. Once connected, the service starts this list unless it is already playing a non-TV
 * song. Player callbacks arrive through the two observers and update the playing flag, the text
 * and the seek bar. onProgressChanged maps a playback position to a caption row and scrolls to it,
 * except while the user is picking a line by hand. The views come from Injector.inject, and the
 * adapter from setupViews, so both must exist before showSong runs; service stays null until the
 * connection callback fires.
 */
package com.branelia.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.analytics.Analytics;
import com.branelia.event.BooleanObserver2;
import com.branelia.event.BooleanObserver20;
import com.branelia.event.NotifyManager;
import com.branelia.event.SongObserver;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.ListenModel;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerCaptionModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.BaseRequestCallback;
import com.branelia.network2.base.Callback;
import com.branelia.network2.base.Result;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.SongCaptions;
import com.branelia.service.MooerBinder;
import com.branelia.service.MooerService;
import com.branelia.service.SingleActionService;
import com.branelia.util.ToastHelper;
import com.branelia.widget.GifView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener only for playButton; onClick ignores every other view.
 */
public class PeSongPlayFragment extends BaseStudyFragment implements View.OnClickListener {
    /**
     * Read from the "extra2" argument; when it is null, the radio button shows a toast instead of
     * starting a listen action.
     */
    ListenModel listenModel;
    private View overlayView;
    private RelativeLayout overlayLayout;
    private ImageView overlayImage;
    ImageView overlayIndicator;
    /**
     * hideOverlay cancels and clears these animators, but it checks shrink, spin and bounce only
     * inside the branch where expandAnimator is non-null.
     */
    private ValueAnimator expandAnimator;
    private ValueAnimator shrinkAnimator;
    private ObjectAnimator spinAnimator;
    private ObjectAnimator bounceAnimator;

    @ResId(R.id.mainlayout)
    private RelativeLayout mainLayout;
    @ResId(R.id.category)
    private TextView categoryText;
    @ResId(R.id.title)
    private TextView titleText;
    @ResId(R.id.duration)
    private TextView durationText;
    @ResId(R.id.seekbar)
    SeekBar seekBar;
    @ResId(R.id.play)
    private ImageView playButton;
    /**
     * Holds zero or one song when built by newInstance, and is passed whole to the service
     * together with currentIndex.
     */
    ArrayList<MooerSongModel> songList;
    /**
     * loadCaptions compares its captured song against this field so that a late reply for an older
     * song does not replace the captions on screen.
     */
    MooerSongModel currentSong;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; calls made before the
     * connection reach a null reference.
     */
    MooerService service;
    @ResId(R.id.listen_radio)
    private ImageView listenRadio;
    // 放图片
    @ResId(R.id.song_cover_img)
    private GifView coverView;
    // 歌词
    @ResId(R.id.listview)
    ListView listView;
    // 选词制歌词 切换按钮
    @ResId(R.id.caption_mode)
    ImageView captionModeButton;
    // 选词制歌词 句子选择时间
    @ResId(R.id.select_time)
    TextView selectTimeText;
    //播放按钮
    @ResId(R.id.caption_play)
    private ImageView captionPlayButton;
    @ResId(R.id.anim_view)
    private ImageView animView;

    BaseAdapter adapter;
    /**
     * Chooses which caption text the adapter shows: title when true, etitle when false;
     * initialised from the "language_ch" preference with a default of true.
     */
    boolean isChinese;
    int currentIndex = 0;
    /**
     * Local mirror of the player state, driven by the observers and the service connection;
     * onResume resets it to false until the next update callback sets it again.
     */
    boolean isPlaying = false;
    boolean isCoverSpinning = false;
    // 所有歌词内容。集合的第一项和最后一项都是用于占位的空模型
    ArrayList<MooerCaptionModel> captionList = new ArrayList<>();
    /**
     * Set by any touch on the caption list and cleared by the play button; onDestroy reports
     * analytics only while it is false.
     */
    boolean hasInteracted = false;
    boolean isFromList = false;

    /**
     * Registered in onViewCreated; a true flag shows the overlay, and a false flag means playback
     * failed, so the player is stopped.
     */
    private BooleanObserver2 songObserver = new BooleanObserver2<MooerBaseSongModel, Boolean>() {
        @Override
        public void notify(MooerBaseSongModel model, Boolean isStartPlay) {
            if (isStartPlay)
                showOverlay();
            else {// 播放出错，直接放弃这一首
                ToastHelper.showInfo("小安，这一首不能播放~");
                service.stopPlayer();
            }
        }
    };
    // 接收播放器的回调
    private SongObserver captionObserver = new SongObserver() {
        @Override
        public void prepared(MooerSongModel curSong) {
            isPrepared = true;
            hideOverlayViews();

            isPlaying = true;
            updatePlayButton();

        }

        @Override
        public void update(MooerSongModel curSong) {
            updateSongInfo(curSong);
        }

        @Override
        public void end(MooerSongModel curSong) {
            ToastHelper.showInfo("歌曲播放完毕");
            updateSongInfo(curSong);
        }
    };
    boolean isPrepared = false;
    boolean isServiceBound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // The binder from MooerService is expected to be a MooerBinder; any other type fails
            // this cast.
            service = ((MooerBinder) binder).getService();
            isServiceBound = true;
            // The Chinese caption language is pushed to the service once per connection, using the
            // preference value read in onViewCreated.
            if (isChinese)
                service.setCaptionLanguageToCN();
            try {
                // A non-TV song that is already playing is left running; in every other case this
                // fragment's list is queued, with currentIndex clamped into range (for example
                // index 3 with one song becomes 0).
                if (service.isPlaying() && !service.isCurSongTv()) {
                    isPlaying = true;
                } else {
                    isPlaying = false;
                    int index = currentIndex;
                    if (index < 0)
                        index = 0;
                    if (index >= songList.size())
                        index = songList.size() - 1;
                    service.playMooerSongListAsync(songList, index, false, isFromList);
                    updatePlayButton();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            isServiceBound = false;
            service = null;
        }
    };
    /**
     * Allows one caption request at a time; a loadCaptions call made while a request is pending is
     * dropped, not queued.
     */
    boolean isFetchingCaptions = false;
    int[] firstLocation = new int[2];
    int[] secondLocation = new int[2];
    /**
     * True while the select-time label and caption play button are shown; onProgressChanged skips
     * auto-scrolling in this state.
     */
    private boolean isManualSeek = false;
    /**
     * Posted 30 seconds after the last touch on the caption list, and leaves caption selection
     * mode only if that mode is still on.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (isManualSeek)
                setCaptionMode(false);
        }
    };
    /**
     * The value -100 matches no row, so no caption is highlighted at first and the first progress
     * update always scrolls.
     */
    int currentCaptionIndex = -100;
    int scrollOffset = 0;
    private boolean isOverlayShown = false;
    boolean isLoading = false;
    /**
     * After it is posted, it runs every 50 ms while isPlaying is true and hides animView on every
     * 256th tick, which is once every 12.8 seconds (256 × 50 ms). In the same way, tick 512 hides
     * it again.
     */
    private Runnable updateRunnable = new Runnable() {
        int tick = 0;

        @Override
        public void run() {
            tick++;
            if (tick % 256 == 0) {
                animView.setVisibility(View.GONE);
            } else {
                animView.setVisibility(View.VISIBLE);
            }
            if(isPlaying)
                getHandler().postDelayed(this, 50);
        }
    };

    /**
     * Wraps the optional song in a list of at most one entry, so the loop only copies the sheet
     * title into that song's category; note that this changes the song object the caller passed
     * in. The keys written here are read back in onViewCreated.
     */
    public static PeSongPlayFragment newInstance(boolean isFromList, MooerSheetModel sheet, MooerSongModel song, ListenModel listen) {
        ArrayList<MooerSongModel> songList = new ArrayList<>();
        if (song != null) {
            songList.add(song);
            if (sheet != null) {
                for (MooerSongModel tempSong : songList) {
                    tempSong.category = sheet.title;
                }
            }
        }
        PeSongPlayFragment fragment = new PeSongPlayFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra0", songList);
        args.putBoolean("extra1", isFromList);
        args.putSerializable("extra2", listen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null song, or one that is not a MooerSongModel, is treated as stopped. Otherwise progress
     * becomes a whole percent; for example curPos 30000 of durationMs 120000 gives 25.
     */
    void updateSongInfo(MooerBaseSongModel curSong) {
        if (curSong != null && curSong instanceof MooerSongModel) {
            if (!isPlaying) {
                isPlaying = true;
                updatePlayButton();
            }
            MooerSongModel mSong = (MooerSongModel) curSong;
            titleText.setText(mSong.title);
            // A duration of zero or less disables seeking and blanks the time label, which also
            // avoids dividing by zero.
            if (mSong.durationMs > 0) {
                durationText.setText(mSong.getLeftTime());
                seekBar.setEnabled(true);
                seekBar.setProgress(mSong.curPos * 100 / mSong.durationMs);
            } else {
                seekBar.setEnabled(false);
                durationText.setText("");
            }
        } else {
            isPlaying = false;
            updatePlayButton();
        }
    }

    /**
     * Captions already attached to the song are used directly; otherwise they are fetched by song
     * id, and the list stays as it was until the reply arrives.
     */
    void showSong(MooerSongModel song) {
        currentSong = song;
        if (song != null) {

            if (TextUtils.isEmpty(currentSong.category)) {
                categoryText.setVisibility(View.GONE);
                titleText.setText(currentSong.title);
            } else {
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText(currentSong.category);
                titleText.setText(currentSong.title);
            }

            coverView.displayCircleImage(currentSong.coverPath);
            if (song.captionModels != null && song.captionModels.size() > 0) {
                setCaptions(song.captionModels);
                adapter.notifyDataSetChanged();
            } else {
                loadCaptions();
            }
        }
    }

    /**
     * Leaving or entering selection mode always cancels a pending hideRunnable, so an old
     * 30-second timer cannot close a newer session.
     */
    void setCaptionMode(boolean captionMode) {
        isManualSeek = captionMode;
        selectTimeText.setVisibility(captionMode ? View.VISIBLE : View.GONE);
        captionPlayButton.setVisibility(captionMode ? View.VISIBLE : View.GONE);
        getHandler().removeCallbacks(hideRunnable);
    }

    /**
     * One cycle turns the cover ten times over 100 seconds (36 degrees a second) around its
     * centre; it repeats forever until clearAnimation.
     */
    final void updateCoverAnimation() {
        if (isCoverSpinning) {
            RotateAnimation spin = new RotateAnimation(0, 360 * 10, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(100000);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setFillAfter(true);
            spin.setInterpolator(new LinearInterpolator());
            coverView.startAnimation(spin);
        } else {
            coverView.clearAnimation();
        }
    }

    /**
     * Runs from onViewCreated and again from every setCaptions call, so each run replaces the
     * adapter and every listener and also switches caption selection mode off.
     */
    private void setupViews() {
        setCaptionMode(false);
        adapter = new CaptionAdapter();
        listView.setAdapter(adapter);
        listenRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenModel != null) {
                    SingleActionService.doListen(listenModel);
                } else {
                    ToastHelper.showInfo(getActivity().getString(R.string.noexist_other_radio));
                }
            }
        });


        // Returns false, so the list still handles its own scrolling. Each touch restarts the
        // 30-second hide timer.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hasInteracted = true;
                getHandler().removeCallbacks(hideRunnable);
                getHandler().postDelayed(hideRunnable, 30000);
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Triggers when the last visible row is within five of the end, counting the two
                // padding rows; with 12 rows, for example, that means last position 7 or later. If
                // the service accepts a next recommended song, the overlay is shown.
                if (absListView.getLastVisiblePosition() >= captionList.size() - 5) {
                    if (service.playNextRecommendSongAsync()) {
                        showOverlay();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        captionPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bounds check skips the -100 sentinel, so pressing play with no line selected
                // only leaves selection mode.
                if (currentCaptionIndex >= 0 && currentCaptionIndex < captionList.size()) {
                    setPlayTime(captionList.get(currentCaptionIndex).getStartTime());
                }
                setCaptionMode(false);
            }
        });
        captionModeButton.setImageResource(isChinese ? R.drawable.mooer_song_lyrn_en : R.drawable.mooer_song_lyrn_enzh);
        captionModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChinese = !isChinese;
                captionModeButton.setImageResource(isChinese ? R.drawable.mooer_song_lyrn_en : R.drawable.mooer_song_lyrn_enzh);
                adapter.notifyDataSetChanged();
                setCaptionMode(false);
                // Saved under the same key that onViewCreated reads, so the choice carries over to
                // the next screen.
                SharedPreferencesUtils.putBoolean("language_ch", Boolean.valueOf(isChinese));
            }
        });
    }

    private void initViews() {
        playButton.setOnClickListener(this);
        // 进度条
        seekBar.setEnabled(false);
        // Seeking happens only when the finger lifts, using the bar's progress as a percent, which
        // matches the scale updateSongInfo writes.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    service.seekToPercent(seekBar.getProgress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Casting the background to AnimationDrawable relies on music_icon_anim being a
        // frame-animation drawable.
        animView.setBackgroundResource(R.drawable.music_icon_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) animView.getBackground();
        animationDrawable.start();

        updatePlayButton();
    }

    /**
     * The adapter is redrawn after scrolling so that the new row gets the white highlight and the
     * old row loses it.
     */
    final void scrollToCaption(int index) {
        currentCaptionIndex = index;
        listView.smoothScrollToPositionFromTop(currentCaptionIndex, scrollOffset);// 第二个参数是偏移
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans from the end and returns the last row that has a non-null etitle and a start time at
     * or before the position, or 0 when none matches. For example, with rows 1–3 starting at 0,
     * 5000 and 9000, position 7000 returns 2.
     */
    private int findCaptionIndex(int progress) {
        int index = 0;
        for (int i = captionList.size() - 1; i >= 0; i--) {
            MooerCaptionModel model = captionList.get(i);
            if (model.etitle != null && progress >= model.getStartTime()) {
                index = i;
                break;
            }
        }
        return index;
    }

    final void updatePlayButton() {
        playButton.setImageResource(isPlaying ? R.drawable.mooer_pause : R.drawable.mooer_play);
    }

    // 服务器端没有为歌曲返回的歌词，则根据歌曲ID去查询
    private void loadCaptions() {
        if (!isFetchingCaptions) {
            final MooerSongModel song = currentSong;
            isFetchingCaptions = true;
            RetrofitClient.getOtherApis()
                    .getSongZimuList_v6(currentSong.songId)
                    .enqueue(new Callback<SongCaptions>() {
                        @Override
                        public void onRequestCallback(Result<SongCaptions> data) {
                            isFetchingCaptions = false;
                            if (data != null && data.isSuccess() && data.data != null && data.data.list != null && data.data.list.size() > 0) {
                                song.captionModels = data.data.list;
                                if (song == currentSong) {
                                    setCaptions(song.captionModels);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Removes overlayView from mainLayout only when it was marked as shown, but always hides the
     * individual overlay views afterwards.
     */
    private void hideOverlay() {
        if (isOverlayShown) {
            if(expandAnimator != null) {
                expandAnimator.cancel();
                expandAnimator = null;
                if(shrinkAnimator != null) {
                    shrinkAnimator.cancel();
                    shrinkAnimator = null;
                    getHandler().removeCallbacks(updateRunnable);
                    if(spinAnimator != null) {
                        spinAnimator.cancel();
                        spinAnimator = null;
                    }
                    if(bounceAnimator != null) {
                        bounceAnimator.cancel();
                        bounceAnimator = null;
                    }
                }
            }
            mainLayout.removeView(overlayView);
            isOverlayShown = false;
        }
        hideOverlayViews();
    }

    /**
     * Marks the overlay as shown, reports a growth count for the current scene's id and tells the
     * BooleanObserver20 observers true; it does not add any view itself.
     */
    final void showOverlay() {
        isOverlayShown = true;
        long resId = LessonCacheManager.getInstance().getCurScene().getSceneId();
        RetrofitClient.getStoryApis().addGrowcount(resId, "02", "", 0f).enqueue(new BaseRequestCallback<Result>() {
            @Override
            public void onRequestCallback(Result data) {
                isLoading = false;
            }
        });
        NotifyManager.notifyObservers(BooleanObserver20.class,true );
    }

    /**
     * Does nothing while overlayView is null; otherwise it hides the overlay and its three child
     * views.
     */
    private void hideOverlayViews() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            overlayImage.setVisibility(View.GONE);
            overlayIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

    }

    /**
     * pos is a percent, the same scale the seek bar uses.
     */
    public void seekTo(int pos) {
        try {
            service.seekToPercent(pos);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * After padding, the real caption k sits at row k + 1, and the rows shown and scrolled to use
     * these padded indices. Each call also reruns setupViews.
     */
    public void setCaptions(ArrayList<MooerCaptionModel> list) {
        captionList.clear();
        MooerCaptionModel empty = new MooerCaptionModel();
        MooerCaptionModel empty2 = new MooerCaptionModel();
        captionList.add(empty);
        captionList.addAll(list);
        captionList.add(empty2);
        setupViews();
    }

    class CaptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return captionList.size();
        }

        @Override
        public Object getItem(int i) {
            return captionList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Uses the usual ViewHolder pattern: a recycled row reuses its tagged TextView instead of
         * looking it up again.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.pesong_play_caption_item, null);
                holder.captionText = (TextView) view.findViewById(R.id.item_text);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            MooerCaptionModel mooerSongModel = captionList.get(i);

            String text = isChinese ? mooerSongModel.title : mooerSongModel.etitle;
            holder.captionText.setText(text);
            // Rows with empty text keep whatever colour the recycled view already had, which does
            // not show because they have no text.
            if (!TextUtils.isEmpty(text)) {
                int colorRes;
                if (i == currentCaptionIndex)
                    colorRes = R.color.white;
                else
                    colorRes = R.color.mask_black_white;
                holder.captionText.setTextColor(getActivity().getResources().getColor(colorRes));
            }

            return view;
        }

        class ViewHolder {
            TextView captionText;
        }
    }

    /**
     * startTime is a caption start value, in the same units as the positions passed to
     * onProgressChanged and findCaptionIndex.
     */
    public void setPlayTime(int startTime) {
        try {
            service.seekTo(startTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the playback position. It scrolls only when the matching row changes and the
     * user is not choosing a line by hand.
     */
    public void onProgressChanged(int pos) {
        int newCaptionIndex = findCaptionIndex(pos);
        GyLog.d("MooerService", "onProgressChanged:" + pos + ", curCaptionIndex:" + currentCaptionIndex + ", newCaptionIndex:" + newCaptionIndex);
        if (currentCaptionIndex != newCaptionIndex && !isManualSeek) {
            scrollToCaption(newCaptionIndex);
        }
    }

    /**
     * isPlaying is not flipped here; the player callbacks update it after the service acts.
     * Pressing play also clears the interaction flag and removes any overlay.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view == playButton) {
                hasInteracted = false;
                if (isPlaying) {
                    service.stopPlayer();
                } else {
                    service.playCurrentAsync();
                    hideOverlay();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pesongplay, null);
    }

    /**
     * Stops the player and unbinds only when bound. The analytics branch runs only when
     * hasInteracted is false, so "wz" is always "0" there. start3 runs on every destroy.
     */
    @Override
    public void onDestroy() {
        if (service != null && service.isPlaying())
            service.stopPlayer();
        if (serviceConnection != null && isServiceBound) {
            getActivity().unbindService(serviceConnection);
        }
        if (!hasInteracted && songList != null && songList.size() > 0 && songList.get(0) != null) {
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(LessonCacheManager.getInstance().getCurScene().sceneId));
            map.put("vid", songList.get(0).songId);
            map.put("in", isFromList ? "1" : "0");
            map.put("wz", hasInteracted ? "1" : "0");
            Analytics.getInstance().onEvent("hb_ac6", map);
        }
        hasInteracted = false;
        MooerService.start3(getActivity());
        super.onDestroy();

    }

    /**
     * Calls start3 only while this fragment believes a song is playing.
     */
    @Override
    public void onPause() {
        if (isPlaying)
            MooerService.start3(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        isPlaying = false;
    }

    /**
     * The order matters: views are injected first, then the preference and arguments are read, and
     * setupViews creates the adapter that showSong needs. The service is started before it is
     * bound, so it is not tied to this binding alone. With no songs, the host activity, which must
     * be a WatchTvActivity, switches to tab 1 instead.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this);
        isChinese = SharedPreferencesUtils.getBoolean("language_ch", true);
        Bundle args = getArguments();
        if (args != null) {
            songList = (ArrayList<MooerSongModel>) args.getSerializable("extra0");
            isFromList = args.getBoolean("extra1", false);
            listenModel = (ListenModel) args.getSerializable("extra2");
        }

        if (songList != null && songList.size() > 0) {
            if (currentIndex < 0 || currentIndex >= songList.size()) {
                currentIndex = 0;
            }
            initViews();
            setupViews();
            showSong(songList.get(currentIndex));
            Intent intent = new Intent(getActivity(), MooerService.class);
            getActivity().startService(intent);
            getActivity().bindService(intent, serviceConnection, Activity.BIND_AUTO_CREATE);
            addAutoUnregisterObserver(captionObserver);
            addAutoUnregisterObserver(songObserver);
        } else
            ((WatchTvActivity) getActivity()).switchTab(1);
    }

}
