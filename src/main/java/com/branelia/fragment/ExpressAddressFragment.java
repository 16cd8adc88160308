/*
 * Edits the shipping details used for a goods order: name, phone, street address, optional mail,
 * plus a province and city picked from a list. The text fields are stored as one comma-joined
 * string in the account's district field. initViews splits that string back into the inputs, and
 * submit validates the inputs and rebuilds it. The province and city list comes from the bundled
 * asset "city.txt", or from the network when that asset cannot be parsed. showPicker turns that
 * list into two picker columns, and picker and dismiss listeners handle the result.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.network.model.HDApcModel;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLocationResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.util.KeyboardUtils;
import com.branelia.util.PhoneValidator;
import com.branelia.widget.pickerview.OptionsPickerView;
import com.branelia.widget.pickerview.bean.ProvinceBean;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ExpressAddressFragment extends BaseFragment {

    @ResId(R.id.inputname)
    private EditText nameInput;

    @ResId(R.id.inputphone)
    private EditText phoneInput;

    @ResId(R.id.inputaddress)
    private EditText addressInput;

    @ResId(R.id.selectcitylayout)
    private View cityLayout;

    @ResId(R.id.city)
    EditText cityInput;

    @ResId(R.id.inputmail)
    private EditText mailInput;

    @ResId(R.id.commit)
    private View commitButton;

    @ResId(R.id.titlebar_back)
    private ImageView backIcon;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    /**
     * Comma-joined "name,phone,address,mail" string taken from the account; it must be non-null,
     * because initViews splits it.
     */
    private String savedDistrict;

    HDGoodModel goodModel;

    HDLocationResponse locationResponse;

    private OptionsPickerView pickerView;

    /**
     * Both are overwritten from the account in onCreate and may become null; every check on them
     * uses TextUtils.isEmpty, which treats null as empty.
     */
    String province = "";
    String city = "";
    public boolean loadingAddress = false;

    ArrayList<ProvinceBean> provinces = new ArrayList<>();
    ArrayList<ArrayList<String>> citys = new ArrayList<>();

    public static ExpressAddressFragment newInstance(HDGoodModel goodModel) {
        ExpressAddressFragment fragment = new ExpressAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra0", goodModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_express_address, null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserBean userBean = AppParams.getInstance().getAccount();
        savedDistrict = userBean.getDistrict();
        province = userBean.getProvince();
        city = userBean.getCity();

        // The HDGoodModel from newInstance; submit reads its goodId.
        goodModel = (HDGoodModel) getArguments().getSerializable("extra0");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a picker that is still showing, so its window does not outlive the fragment's
        // view.
        if(pickerView != null && pickerView.isShowing()){
            pickerView.dismiss();
        }
    }

    /**
     * Returns null when the asset is missing or empty, and loadAddressData treats that as the
     * signal to fetch the list from the network.
     */
    private <T extends GyBaseResponse> T parseJson(Class<T> clzz) {
        String data = readAssetText("city.txt");
        GyLog.e(data == null ? "content == null" : data);
        if (!TextUtils.isEmpty(data)) {
            T locationResponse = GsonHelper.getGson().fromJson(data, clzz);
            return locationResponse;
        }
        return null;
    }

    private String readAssetText(String filename) {
        String content = null;
        InputStream is;
        try {
            is = getActivity().getAssets().open(filename);
            // The buffer size comes from available(), and a single read fills it; the bytes are
            // decoded with the platform default charset. Any IOException leaves content null.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            content = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    private void initViews() {
        titleText.setText(R.string.detailaddress);
        backIcon.setOnClickListener(new ExpressAddressCloseListener(this));

        if (!TextUtils.isEmpty(this.city) && !TextUtils.isEmpty(this.province)) {
            // Province and city are shown joined with no separator.
            cityInput.setText(this.province + this.city);
        }

        cityLayout.setOnClickListener(new ExpressAddressInputClickListener(this));
        commitButton.setOnClickListener(new ExpressAddressClickListener(this));

        // split drops trailing empty strings, so "Li,138...,Road 1," gives three parts and the
        // mail field stays blank.
        String[] districts = savedDistrict.split(",");
        if (districts.length > 0) {
            nameInput.setText(districts[0]);
        }
        if (districts.length > 1) {
            phoneInput.setText(districts[1]);
        }
        if (districts.length > 2) {
            addressInput.setText(districts[2]);
        }
        if (districts.length > 3) {
            mailInput.setText(districts[3]);
        }
    }


    private void submitInfo(String goodId, String province, String city, String district) {

        showLoading(true);
        UserBean userBean = AppParams.getInstance().getAccount();

        // The account's sex, birthday and name are sent unchanged with the request, so the save
        // call only changes province, city and district.
        okhttp3.RequestBody requestBody = RetrofitClient.getRequestBody(userBean.getSex());

        RetrofitClient.getUserApis()
                .setStuInfo(null, requestBody, userBean.getBirthday(), userBean.getName(), province, city, district)
                .enqueue(new ExpressAddressSaveCallback(this));

    }

    final void submit() {
        StringBuilder buffer = new StringBuilder();

        String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.name_empty);
            nameInput.requestFocus();
            return;
        }
        // The fields are appended in the order that initViews splits them back: name, phone,
        // address, mail.
        buffer.append(name).append(",");

        String phoneStr = getPhone();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast(R.string.phone_empty);
            phoneInput.requestFocus();
            return;
        }
        // A phone number passes only if it has exactly 11 characters and PhoneValidator accepts
        // it.
        if (getPhone().length() != 11 || !PhoneValidator.isValidPhone(getPhone())) {
            showToast(R.string.phone_error);
            phoneInput.requestFocus();
            return;
        }
        buffer.append(phoneStr).append(",");

        String detail = addressInput.getText().toString();
        if (TextUtils.isEmpty(detail)) {
            showToast(R.string.district_empty);
            addressInput.requestFocus();
            return;
        }
        buffer.append(detail).append(",");

        String mail = mailInput.getText().toString();
        // An empty mail still leaves the trailing comma, so a district string always has three
        // commas.
        buffer.append(TextUtils.isEmpty(mail) ? "" : mail);

        // The province and city come from the picker, not from a text field, so they are checked
        // after the text inputs.
        if (TextUtils.isEmpty(this.province) || TextUtils.isEmpty(this.city)) {
            showToast(R.string.city_empty);
            return;
        }

        KeyboardUtils.hideKeyboard(getActivity());
        // The district parameter receives the comma-joined contact string built above.
        submitInfo(goodModel.goodId, this.province, this.city, buffer.toString());
    }

    private String getPhone() {
        String string = phoneInput.getText().toString();
        return TextUtils.isEmpty(string) ? null : string;
    }

    final void loadAddressData() {
        locationResponse = this.parseJson(HDLocationResponse.class);
        // If the locally cached address data cannot be read, it is fetched from the network
        // instead.
        if (locationResponse == null) { // 如果不能获取已经请求好的本地地址信息数据,则从网络获取
            showLoading(true);
            RetrofitClient.getOtherApis().getAddressList().enqueue(new ExpressAddressLocationCallback(this));
        } else {
            showPicker();
        }
    }

    final void showPicker(){
        pickerView = new OptionsPickerView(getActivity());
        provinces.clear();
        citys.clear();
        for (int i = 0; i < this.locationResponse.hdLocationModel.provinces.size(); i++) {
            // Each ProvinceBean takes its list position as its id, so picker index i matches
            // province i.
            provinces.add(new ProvinceBean(i, this.locationResponse.hdLocationModel.provinces.get(i).name, "", ""));
        }

        for (ProvinceBean p : provinces) {
            ArrayList<String> pcitys = new ArrayList<>();

            for (int i = 0; i < this.locationResponse.hdLocationModel.citys.size(); i++) {
                HDApcModel city = this.locationResponse.hdLocationModel.citys.get(i);
                // Cities are grouped by comparing their province's name with each province name,
                // which makes the pass provinces × cities.
                if (p.getName().equals(city.peLocationProvince.name)) {
                    pcitys.add(city.name);
                }
            }

            // Collapses a list to its first entry when its first two names are equal:
            // ["X","X","Y"] becomes ["X"].
            if (pcitys.size() > 1 && pcitys.get(0).equals(pcitys.get(1))) {
                String s = pcitys.get(0);
                pcitys.clear();
                pcitys.add(s);
            }

            citys.add(pcitys);
        }

        pickerView.setPicker(provinces, citys, null, true);
        pickerView.setCyclic(false, false, false);
        // Preselects the first province and its second city.
        pickerView.setSelectOptions(0, 1, 0);
        pickerView.setOnoptionsSelectListener(new ExpressAddressPickerListener(this));
        pickerView.setOnDismissListener(new ExpressAddressDismissListener(this));
        pickerView.show();
    }
}
