/*
 * Shows a horizontal list of lessons for a speaking screen. SpeakPartFragment supplies the data
 * through setLessons, and item taps go to LessonItemClickListener. The current scene and scene
 * response are read from LessonCacheManager when the fragment object is constructed, not when it
 * is shown.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.widget.HorizontalListView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class LessonListFragment extends BaseFragment {

    @ResId(R.id.listview)
    private HorizontalListView lessonListView;

    private LessonListAdapter lessonAdapter;

    ArrayList<HDLessonInfoModel> lessons = new ArrayList<HDLessonInfoModel>();

    /**
     * These are snapshots taken at construction; later changes in LessonCacheManager are not
     * reflected.
     */
    HDSceneInfoModel curScene = LessonCacheManager.getInstance().getCurScene();
    HDSceneInfoResponse sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();

    SpeakPartFragment speakPartFragment;

    private void setupList() {
        lessonAdapter = new LessonListAdapter(this);
        lessonListView.setAdapter(lessonAdapter);
        lessonListView.setOnItemClickListener(new LessonItemClickListener(this));
    }

    /**
     * May be called before the view exists: the data is stored and the adapter, once built, picks
     * it up; dataList must be non-null for addAll.
     */
    public void setLessons(SpeakPartFragment fragment, ArrayList<HDLessonInfoModel> dataList) {
        speakPartFragment = fragment;
        lessons.clear();
        lessons.addAll(dataList);
        // Before onViewCreated there is no adapter yet, so the notify step is skipped.
        if (lessonAdapter != null) {
            lessonAdapter.notifyDataSetChanged();
        }
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);

        // The root is made neither clickable nor long-clickable, so it does not consume taps
        // itself.
        view.setClickable(false);
        view.setLongClickable(false);

        // setupList must run after Injector.inject, or lessonListView is still null.
        setupList();
    }
}
