/*
 * Shows two teacher images and greys each one out when the host activity reports listening as
 * locked or when a model is missing from the arguments. onViewCreated injects the views, reads
 * both models from the arguments and then calls initViews, which sets the initial images and click
 * listeners. onResume repeats the greying checks each time the fragment returns. It shares the
 * static sNoticeShown flag with every instance: onResume sets it and onDestroy clears it.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.ListenModel;
import com.branelia.network.model.MooerSongModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class ListenHomeFragment extends BaseStudyFragment {
    @ResId(R.id.listen_foreign_teacher)
    private ImageView foreignTeacherImage;
    @ResId(R.id.listen_teacher)
    private ImageView teacherImage;
    ListenModel     listenModel;
    MooerSongModel  mooerSongModel;

    /**
     * Static, so every instance sees the same value; it becomes true in onResume when
     * mooerSongModel is null and false again in onDestroy.
     */
    public static boolean   sNoticeShown = false;
    boolean                 needsTeacherReset = false;

    @Override
    public void initView() {
    }

    private void initViews() {
        // The host must be a WatchTvActivity, since the cast throws otherwise.
        if (!((WatchTvActivity)getActivity()).isListenUnlocked()) {
            teacherImage.setImageResource(R.drawable.listen_teacter_notclick);
        }

        if (mooerSongModel == null) {
            foreignTeacherImage.setImageResource(R.drawable.listen_outher_teatcher_notclick);
        }

        ((WatchTvActivity)getActivity()).showHintForTab(true, 0);

        teacherImage.setOnClickListener(new ListenSongClickListener(this));
        foreignTeacherImage.setOnClickListener(new WatchTvClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_listenhome, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Injector.inject(this, view);
        Bundle args = getArguments();
        if (args != null) {
            listenModel = (ListenModel) args.getSerializable("listen_model");
            // Without arguments both models stay null, so initViews greys the foreign-teacher
            // image.
            mooerSongModel = (MooerSongModel) args.getSerializable("moore_model");
        }
        // Runs after Injector.inject so that both ImageView fields are set before they are used.
        initViews();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        needsTeacherReset = false;
        sNoticeShown = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mooerSongModel == null) {
            // A null song model sets both flags, so the locked branch below always shows the pass
            // status and greys the teacher image.
            needsTeacherReset = true;
            sNoticeShown = true;
        }
        ((WatchTvActivity)getActivity()).setContentVisible(true);

        if (!((WatchTvActivity)getActivity()).isListenUnlocked()) {
            if (needsTeacherReset) {
                if (sNoticeShown)
                    ((WatchTvActivity)getActivity()).updatePassStatus(1);
                teacherImage.setImageResource(R.drawable.listen_teacter_notclick);
            }
        }
        else if (listenModel == null) {
            teacherImage.setImageResource(R.drawable.listen_teacter_notclick);
        }
    }
}
