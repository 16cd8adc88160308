/*
 * Shows the signed-in user's followed children in a pull-to-refresh list, ten per page, fetched
 * through FocusApi.getFocusList. newInstance stores the group id in the arguments. onViewCreated
 * binds the views, reads that id and calls setupList, which attaches the adapter and refresh
 * listener and loads the first page. Each page goes to GroupAddAttentionListCallback along with
 * the isNew flag, and loadChildren reads the size of the shared children list to choose the next
 * page.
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

public class GroupAddAttentionFragment extends BaseFragment {

    @ResId(R.id.group_invitechildren_plv)
    PullToRefreshListView listView;

    // 关注列表中，我关注的小孩
    AttentionChildrenAdapter adapter;
    ArrayList<HDChildrenModel> children = new ArrayList<HDChildrenModel>();
    long groupId;

    /**
     * Passing the id through setArguments lets Android restore it when it re-creates the fragment,
     * so nothing depends on constructor parameters.
     */
    public static GroupAddAttentionFragment newInstance(long groupId) {
        GroupAddAttentionFragment fragment = new GroupAddAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupList() {
        adapter = new AttentionChildrenAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new GroupAddAttentionRefreshListener(
                this));
        // The first load asks for page 1.
        loadChildren(true);
    }

    final void loadChildren(boolean isNew) {
        // A follow-up page is derived from the count already held: 20 children give 20 / 10 + 1 +
        // 0 = page 3, and an empty list gives page 1.
        int pageIndex = isNew ? 1
                : children.size() / 10 + 1
                        + (children.size() % 10 > 0 ? 1 : 0);
        showLoading(true);
        FocusApi.getFocusList(AppParams.getInstance().getUserId(), pageIndex,
                10, new GroupAttentionListCallback(this, isNew));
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
        // Injection runs before setupList, which dereferences listView, one of the @ResId fields.
        Injector.inject(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getLong("group_id");
        }
        setupList();
    }

}
