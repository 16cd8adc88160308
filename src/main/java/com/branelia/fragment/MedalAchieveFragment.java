/*
 * Shows the achievement medal wall as a six-column grid. onViewCreated binds the views, builds the
 * grid and adapter, and then starts an asynchronous request for the medal list. The result goes to
 * MedalAchieveCallback, which receives this fragment, and clicks on cells go to
 * MedalAchieveItemClickListener. onDestroyView releases the bindings made in onViewCreated.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branelia.network.model.NewMedalModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.widget.DialogMedalDetail;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;

import java.util.ArrayList;

public class MedalAchieveFragment extends BaseFragment {

    @BindView(R.id.rv_medal_wall_fragment)
    RecyclerView            mRvMedalWall;
    Unbinder                unbinder;
    DialogMedalDetail       medalDetailDialog;
    ArrayList<NewMedalModel>    medals;

    boolean loaded = false;


    private void setupRecycler() {
        // Six columns; each row holds six medal cells.
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 6);
        mRvMedalWall.setLayoutManager(gridManager);
        adapter = new MedalAchieveFragment$MedalAdapter(this, getActivity());
        mRvMedalWall.setAdapter(adapter);
        adapter.setItemClickListener(new MedalAchieveItemClickListener(this));
    }

    private void loadMedals() {
        showLoading(true);
        // The request is enqueued, so the response arrives after this method returns; the loading
        // indicator is shown first.
        RetrofitClient.getStoryApis().getNewXunZhangMapList_v6().enqueue(new MedalAchieveCallback(this));
    }
    MedalAchieveFragment$MedalAdapter              adapter;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_medal_wall, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onViewCreated, so a view that never reached it would fail
        // here.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before setupRecycler, which uses the bound mRvMedalWall.
        unbinder = ButterKnife.bind(this, view);

        setupRecycler();
        loadMedals();
    }
}
