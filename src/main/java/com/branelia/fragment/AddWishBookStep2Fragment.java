/*
 * Shows the stories of one scene category in a two-column grid and submits a chosen story as a
 * wish. newInstance stores the category in the arguments, and onCreate reads it back.
 * onViewCreated injects the views, wires the title bar and adapter, and then requests the
 * category's scene list. Clicks and network replies are handled by separate listener and callback
 * classes that receive this fragment and reach its package-private fields, stories, storyAdapter
 * and selectedStory. saveWishStory needs selectedStory set beforehand.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.AdvertApi;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDStoryModel;
import com.branelia.network.model.SceneCategoryModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

public class AddWishBookStep2Fragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.titlebar_rightbtn)
    private TextView rightButton;

    @ResId(R.id.addhomework_pgv)
    private PullToRefreshGridView storyGrid;

    private SceneCategoryModel category;
    ArrayList<HDStoryModel> stories = new ArrayList<>();
    AddWishBookAdapter storyAdapter;
    HDStoryModel selectedStory;

    public static AddWishBookStep2Fragment newInstance(SceneCategoryModel category){
        AddWishBookStep2Fragment f = new AddWishBookStep2Fragment();
        Bundle bundle = new Bundle();
        // The "extra0" key must match the one read in onCreate.
        bundle.putSerializable("extra0", category);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, category stays null: the title is left unset and no stories are
        // loaded.
        if(args != null){
            category = (SceneCategoryModel) args.getSerializable("extra0");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_wish_book_step2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @ResId fields are filled only here, so setupViews must come after this call.
        Injector.inject(this, view);
        setupViews();
        loadStoriesByCategory(category);
    }

    private void setupViews(){

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(getResources().getString(R.string.commit));

        // The back and commit buttons both hand this fragment to their listeners.
        backButton.setOnClickListener(new WishBookStep2CloseListener(this));
        if(category != null){
            titleText.setText(category.title);
        }

        rightButton.setOnClickListener(new AddWishBookSubmitClickListener(this));

        storyAdapter = new AddWishBookAdapter(this, getActivity());
        // Pull-to-refresh is turned off, so the grid gets its content from the single load in
        // onViewCreated.
        storyGrid.setMode(PullToRefreshBase.Mode.DISABLED);
        storyGrid.getRefreshableView().setNumColumns(2);
        storyGrid.getRefreshableView().setAdapter(storyAdapter);
    }


    /**
     * Saves selectedStory's scene through AdvertApi.saveWishStory.
     * selectedStory must be set before this is called.
     */
    final void saveWishStory(){
        showLoading(true);
        AdvertApi.saveWishStory(selectedStory.sceneId, new PublishWishCallback(this));
    }

    private void loadStoriesByCategory(SceneCategoryModel category){
        if(category == null)
            return;
        // The loading indicator is shown before the scene list is requested with the category's
        // sortId.
        showLoading(true);
        SceneApi.getSceneListBySortid(category.sortId, new SceneListCallback2(this));
    }

}
