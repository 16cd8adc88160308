/*
 * Shows one medal series as a carousel with a title, a position counter and an unlock button.
 * onCreate reads the MedalListModel from the arguments, and onViewCreated injects the views and
 * then fills them from that model, so the model must already be present when the view is created.
 * Listeners built with this fragment call back into shareMedal and unlockMedal. shareMedal builds
 * a share text from the series title, and unlockMedal sends the unlock request to
 * MedalExchangeCallback.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.MedalListModel;
import com.branelia.network.model.MedalModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.ShareUtils;
import com.branelia.widget.GyCarouselViewHorizontal;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class MedalListFragment extends BaseFragment {

    @ResId(R.id.backhome)
    private ImageView backButton;
    @ResId(R.id.title)
    private TextView  titleView;
    @ResId(R.id.right_btn)
    private ImageView rightButton;
    @ResId(R.id.carousel)
    GyCarouselViewHorizontal carousel;
    @ResId(R.id.btn_unlock)
    TextView        unlockButton;
    @ResId(R.id.index)
    TextView        indexView;
    MedalListModel  medalListModel;
    int             selectedIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_medallist, null);
    }

    private void initViews() {
        // Throws if no model arrived under "extra0" in onCreate.
        titleView.setText(medalListModel.title);
        backButton.setOnClickListener(new MedalListCloseListener(this));

        // The right button is hidden yet still gets a listener, so it acts only if made visible
        // again.
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setOnClickListener(new MedalListDetailClickListener(this));

        carousel.setOnItemChangeListener(new MedalListItemChangeListener(this));
        carousel.setOnItemClickListener(new MedalListItemClickListener(this));
        carousel.setData(medalListModel.medalModels);

        // The counter starts at the first item, for example "1/12".
        indexView.setText("1/" + medalListModel.totalCount);
        unlockButton.setText("" + medalListModel.lockMoney);
        unlockButton.setOnClickListener(new MedalListButtonListener(this));
        // Hidden once the owned count reaches the total: 5 of 5 hides it, while 3 of 5 shows it.
        unlockButton.setVisibility(medalListModel.getMyCount() >= medalListModel.totalCount ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Injector.inject(this, view);
        initViews();
    }



    final void shareMedal(MedalModel medal) {
        // The share listener is set only when the host is a BaseSocialActivity.
        if (getActivity() instanceof BaseSocialActivity) {
            ((BaseSocialActivity)getActivity()).setShareListener(new MedalListShareListener(this));
        }
        String shareContent = getResources().getString(R.string.share_medal_content);
        // String.replace swaps every "#" in the template for the series title.
        shareContent = shareContent.replace("#", medalListModel.title);

        ShareUtils.shareContent2(getParentActivity(), null, shareContent, medal.coverPath, null);
    }

    final void unlockMedal() {
        showLoading(true);
        // The price is sent as a string together with the medal id; the loading indicator stays
        // until the callback handles the response.
        RetrofitClient.getUserApis().unlockSienceMedal(String.valueOf(medalListModel.lockMoney), medalListModel.medalId).enqueue(new MedalExchangeCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Read in onCreate, so it runs before onViewCreated uses the model.
            medalListModel = (MedalListModel) args.getSerializable("extra0");
        }
    }


}
