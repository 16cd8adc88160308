/*
 * Shows a six-column medal wall whose contents depend on an integer honorType. newInstance stores
 * that type in the arguments, and onViewCreated reads it back before it builds the grid and
 * requests the medals. The adapter reads honorType to choose the cell background. The request
 * passes honorType to the server and delivers the result to MedalListCallback, and cell clicks go
 * to MedalFestivalItemClickListener.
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

import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.MedalBean;
import com.branelia.widget.DialogMedalDetail;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;

import java.util.ArrayList;

public class MedalFestivalOrHonorFragment extends BaseFragment {

    @BindView(R.id.rv_medal_wall_fragment)
    RecyclerView            mRvMedalWall;
    Unbinder                unbinder;
    DialogMedalDetail       medalDetailDialog;
    ArrayList<MedalBean> medals;

    boolean loaded = false;
    int     honorType = 0;

    public static MedalFestivalOrHonorFragment newInstance(int honorType) {
        MedalFestivalOrHonorFragment fragment = new MedalFestivalOrHonorFragment();
        Bundle args = new Bundle();
        // Stored under "extra0", the key onViewCreated reads back.
        args.putInt("extra0", honorType);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecycler() {
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 6);
        mRvMedalWall.setLayoutManager(gridManager);
        adapter = new MedalFestivalOrHonorFragment$MedalAdapter(this, getActivity());
        mRvMedalWall.setAdapter(adapter);
        adapter.setItemClickListener(new MedalFestivalItemClickListener(this));
    }

    private void loadMedals() {
        showLoading(true);
        // honorType selects which medal list the server returns; the response is delivered later
        // to MedalListCallback.
        RetrofitClient.getStoryApis().getNewMedalList(honorType).enqueue(new MedalListCallback(this));
    }
    MedalFestivalOrHonorFragment$MedalAdapter              adapter;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_medal_wall, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onViewCreated.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            // Read before setupRecycler and loadMedals so that both the request and the cell
            // backgrounds use it; missing arguments leave it at 0.
            honorType = args.getInt("extra0");
        }

        setupRecycler();
        loadMedals();
    }
}
