/*
 * Lists the signed-in user's fans, the children returned by FocusApi.getFocusedList, in a
 * pull-to-refresh list paged ten at a time. onViewCreated binds the views, reads the group id from
 * the arguments and calls setupList. setupList wires FansChildrenAdapter and FansRefreshListener
 * and requests page 1. FansListCallback receives each page with the isNew flag, and loadFans
 * measures the fans list to choose the next page number.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.AppParams;
import com.branelia.network.api.FocusApi;
import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class GroupAddFansFragment extends BaseFragment {

    @ResId(R.id.group_invitechildren_plv)
    PullToRefreshListView listView;

    // 粉丝列表
    FansChildrenAdapter adapter;
    ArrayList<HDChildrenModel> fans = new ArrayList<HDChildrenModel>();
    long groupId;

    public static GroupAddFansFragment newInstance(long groupId) {
        GroupAddFansFragment fragment = new GroupAddFansFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupList() {
        adapter = new FansChildrenAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new FansRefreshListener(this));
        // Opening the screen always fetches page 1.
        loadFans(true);
    }

    final void loadFans(boolean isNew) {
        // A refresh restarts at page 1; otherwise 30 fans already loaded give 30 / 10 + 1 + 0 =
        // page 4.
        int pageIndex = isNew ? 1
                : fans.size() / 10 + 1 + (fans.size() % 10 > 0 ? 1 : 0);
        showLoading(true);
        FocusApi.getFocusedList(AppParams.getInstance().getUserId(),
                pageIndex, 10, new FansListCallback(this, isNew));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_group_invitechildren, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before setupList, which uses listView.
        Injector.inject(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getLong("group_id");
        }
        setupList();
    }
}
