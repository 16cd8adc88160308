/*
 * Lets the user pick a story from a scene and publish it to a group as a homework message.
 * newInstance packs the scene and group id into the arguments. onViewCreated unpacks them, binds
 * the views and calls setupViews, which shows the publish button, titles the bar with the scene,
 * sets up a two-column grid and requests the scene's stories through SceneApi into
 * SceneListCallback. stories, story and content are package-visible fields. submitHomework reads
 * story and content and sends them through GroupApi, and HomeWorkSubmitCallback receives the
 * reply.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.GroupApi;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDStoryModel;
import com.branelia.network.model.SceneSortModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

public class GroupAddHomeWorkFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.titlebar_rightbtn)
    private TextView rightButton;
    @ResId(R.id.addhomework_pgv)
    private PullToRefreshGridView gridView;

    HomeWorkStoryAdapter adapter;
    @ResId(R.id.addhomework_edit)
    EditText contentEdit;

    private SceneSortModel scene;
    private long groupId;
    ArrayList<HDStoryModel> stories = new ArrayList<HDStoryModel>();

    HDStoryModel story;
    String content;

    public static GroupAddHomeWorkFragment newInstance(SceneSortModel scene,
            long groupId) {
        GroupAddHomeWorkFragment fragment = new GroupAddHomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_model", scene);
        bundle.putLong("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupViews() {
        // The shared title bar's right button is hidden by default in the layout's other uses; it
        // is made visible here and labelled as the publish action.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(getResources().getString(R.string.group_release));
        backButton.setOnClickListener(new HomeWorkCloseListener(this));
        // Without a scene the title keeps its layout default, and loadSceneStories returns before
        // showing the loading indicator, so the grid stays empty.
        if (scene != null) {
            titleText.setText(scene.title);
        }
        rightButton.setOnClickListener(new HomeWorkSubmitListener(this));
        adapter = new HomeWorkStoryAdapter(this, getActivity());
        // Pull-to-refresh is turned off, so the grid holds only the batch requested in setupViews.
        gridView.setMode(Mode.DISABLED);
        gridView.getRefreshableView().setNumColumns(2);
        gridView.getRefreshableView().setAdapter(adapter);
        loadSceneStories(scene);
    }

    private void loadSceneStories(SceneSortModel scene) {
        // A null scene means there is no sort id to query.
        if (scene == null)
            return;
        showLoading(true);
        // The scene's sort id is widened to long for the request.
        SceneApi.getSceneListBySortid((long) scene.sortid,
                (HttpCallback) new SceneListCallback(this));
    }

    /**
     * story must be non-null when this runs: its sceneId, as a string, is sent as the message body
     * with type 6, and content goes in the fourth argument.
     */
    final void submitHomework() {
        showLoading(true);
        GroupApi.sendGroupMessage(groupId, 6,
                String.valueOf(story.sceneId), content,
                new HomeWorkSubmitCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_addhomework, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before injection here; setupViews runs last because it needs both the
        // scene and the bound views.
        Bundle bundle = getArguments();
        if (bundle != null) {
            scene = (SceneSortModel) bundle.getSerializable("scene_model");
            groupId = bundle.getLong("group_id");
        }
        Injector.inject(this, view);
        setupViews();
    }
}
