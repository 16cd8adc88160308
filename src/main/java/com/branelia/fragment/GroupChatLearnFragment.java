/*
 * Lists a group's homework entries ten per page in a pull-to-refresh list and lets entries be
 * added or removed. onViewCreated registers a GroupDataObserver, binds the views, reads the group
 * id and calls setupViews. setupViews wires the add button, adapter and refresh listener and loads
 * page 1. Pages arrive in GroupChatLearnResponseCallback with the isNew flag. removeLearn deletes
 * one entry by id and reports through GroupChatLearnActionCallback. The size of learnList decides
 * the next page number.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.event.GroupDataObserver;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupChatLearnModel;
import com.branelia.network.model.RoleModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class GroupChatLearnFragment extends BaseFragment {

    public static GroupChatLearnFragment newInstance(long groupId) {
        GroupChatLearnFragment fragment = new GroupChatLearnFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupViews() {
        addHomeworkButton.setOnClickListener(new AddHomeworkClickListener(
                this));
        adapter = new GroupChatLearnAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshListener(this));
        // Opening the screen requests page 1.
        loadLearnList(true);
    }

    final void loadLearnList(boolean isNew) {
        // A refresh uses page 1; otherwise 5 entries held give 5 / 10 + 1 + 1 = page 2.
        int pageIndex = isNew ? 1
                : learnList.size() / 10 + 1 + (learnList.size() % 10 > 0 ? 1
                        : 0);
        showLoading(true);
        GroupApi.getGroupHomeworkList(pageIndex, 10, groupId,
                new GroupChatLearnResponseCallback(this, isNew));
    }

    final void removeLearn(long learnId) {
        showLoading(true);
        // Only the entry's own id is sent; groupId is not part of the removal request.
        GroupApi.removeGroupHomework(learnId, new GroupChatLearnActionCallback(
                this));
    }

    long groupId;
    @ResId(R.id.group_chatlearn_lv)
    PullToRefreshListView listView;
    @ResId(R.id.group_chatlearn_addhomework)
    ImageView addHomeworkButton;
    GroupChatLearnAdapter adapter;
    ArrayList<GroupChatLearnModel> learnList = new ArrayList<GroupChatLearnModel>();
    RoleModel role;

    /**
     * Built with this fragment and registered in onViewCreated before the views are bound.
     */
    private GroupDataObserver observer = new GroupChatLearnDataListener(
            this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_learn, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addAutoUnregisterObserver(observer);
        // Binding precedes setupViews, which uses addHomeworkButton and listView.
        Injector.inject(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getLong("group_id");
        }
        setupViews();
    }

}
