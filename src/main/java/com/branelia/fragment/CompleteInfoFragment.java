/*
 * Lets the user complete their profile with a name, an avatar and a province and city. The
 * constructor takes the starting values from the stored user. submit sends the current name input,
 * together with the other fields, through an asynchronous update call. Choosing a place first
 * loads location data, from a cache when present and otherwise from the network, then builds a
 * two-level picker whose city lists are grouped by province name. Province and city are
 * package-visible and the avatar is set through updateAvatar, so whatever was last stored in these
 * fields is what gets submitted.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.network.api.CompleteInfoApi;
import com.branelia.network.api.LocationApi;
import com.branelia.network.model.HDApcModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.HDLocationResponse;
import com.branelia.widget.pickerview.OptionsPickerView;
import com.branelia.widget.pickerview.bean.ProvinceBean;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 填写个人资料页面
 */
public class CompleteInfoFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleView;
    @ResId(R.id.titlebar_rightbtn)
    private TextView rightButton;

    @ResId(R.id.avatar)
    private ImageView avatarView;

    @ResId(R.id.inputname)
    private EditText nameInput;

    @ResId(R.id.selectcitylayout)
    private LinearLayout cityLayout;
    @ResId(R.id.city)
    TextView cityView;

    @ResId(R.id.btnSubmit)
    private View submitButton;

    HDLocationResponse locationResponse;
    private OptionsPickerView cityPicker;
    private String name = "";
    private String avatarUrl = "";

    String province = ""; // 省
    String city = ""; // 市

    private String district = "";

    ArrayList<ProvinceBean> provinces = new ArrayList<>();
    ArrayList<ArrayList<String>> cityOptions = new ArrayList<>();

    /**
     * Runs when the fragment object is built, before any view exists. It needs a stored user,
     * because every field is read from it directly.
     */
    public CompleteInfoFragment() {
        //完善资料页面：默认使用之前已保存的个人信息。
        HDUserModel userModel = AppParams.getInstance().getUser();
        name = userModel.studentName;

        // The avatar starts empty rather than coming from the stored user, so only an avatar set
        // later through updateAvatar is submitted.
        avatarUrl = "";

        province = userModel.province;
        city = userModel.city;
        district = userModel.district;
    }

    private void initViews() {
        titleView.setText(R.string.complete_info);

        rightButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new CompleteInfoBackClickListener(this));

        avatarView.setVisibility(View.GONE);
        avatarView.setOnClickListener(new CompleteInfoAvatarClickListener(this));

        cityLayout.setOnClickListener(new CompleteInfoCityClickListener(this));

        submitButton.setOnClickListener(new CompleteInfoSubmitClickListener(this));
    }

    final void updateAvatar(String originUrl, String avatarUrl) {
        // Ignores the update unless both URLs are present. The first URL is displayed, and the
        // second is kept for submission.
        if (originUrl == null || avatarUrl == null) return;

        ImageProxy.displayAvatar(avatarView, originUrl);
        this.avatarUrl = avatarUrl;
    }

    private void submitInfo(String name, String avatarUrl, String province, String city, String district) {
        showLoading(true);
        CompleteInfoApi.updateUserInfo(name, avatarUrl, province, city, district, new CompleteInfoSubmitCallback(this));
    }

    final void submit() {
        String userName = nameInput.getText().toString();
        userName = TextUtils.isEmpty(userName) ? "" : userName;
        // Sends the typed name, not the name preloaded in the constructor. District is still the
        // stored value, because nothing in this class changes it.
        submitInfo(userName, avatarUrl, province, city, district); //头像，昵称和【市区】
    }

    final void loadLocations() {
        // A cached response opens the picker at once. Otherwise a request goes out with a loading
        // indicator, and the picker is not shown from this method.
        locationResponse = LocationApi.getCachedResponse("location", HDLocationResponse.class);
        if (locationResponse == null) {
            showLoading(true);
            LocationApi.requestLocation(new CompleteInfoLocationCallback(this));
        } else {
            showCityPicker();
        }
    }

    final void showCityPicker() {
        //条件选择器
        cityPicker = new OptionsPickerView(getActivity());

        //选项1
        provinces.clear();
        cityOptions.clear();
        // Each province bean uses its index in the response as its id, so option positions line up
        // with the provinces list.
        for (int i = 0; i < locationResponse.hdLocationModel.provinces.size(); i++) {
            provinces.add(new ProvinceBean(i, locationResponse.hdLocationModel.provinces.get(i).name, "", ""));
        }

        //选项2
        for (ProvinceBean bean : provinces) {
            ArrayList<String> citys = new ArrayList<String>();
            for (int i = 0; i < locationResponse.hdLocationModel.citys.size(); i++) {
                HDApcModel city = locationResponse.hdLocationModel.citys.get(i);
                // Cities are matched to provinces by name, not by id. Every province scans the
                // full city list, so the work grows with provinces times cities.
                if (bean.getName().equals(city.peLocationProvince.name)) {
                    citys.add(city.name);
                }
            }

            if (citys.size() > 1) {
                // When the first two names are equal, the whole list is cut to that one entry. For
                // example, [A, A, B] becomes [A].
                if (citys.get(0).equals(citys.get(1))) {
                    //前两项重复时只保留第一项
                    String first = citys.get(0);
                    citys.clear();
                    citys.add(first);
                }
            }

            // Added even when empty, which keeps cityOptions index-aligned with provinces.
            cityOptions.add(citys);
        }

        //省市联动效果
        cityPicker.setPicker(provinces, cityOptions, null, true);
        cityPicker.setCyclic(false, false, false);
        //设置默认选中的项目
        cityPicker.setSelectOptions(0, 1, 0);
        //监听确定选择按钮
        cityPicker.setOnoptionsSelectListener(new CompleteInfoCitySelectListener(this));

        //弹窗关闭事件
        cityPicker.setOnDismissListener(new CompleteInfoPickerDismissListener(this));

        cityPicker.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complete_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        initViews();
    }
}
