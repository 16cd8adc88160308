/*
 * Edits the account's contact details and region. The account's district field holds four
 * comma-separated parts, name, phone, address and mail. setupViews splits them into the edit
 * fields, and onSave joins them back. Province and city come from a two-level picker. Its data is
 * parsed from the bundled city.txt asset, or requested from the server when the asset gives
 * nothing. Saving posts setStuInfo with the account's own sex, birthday and name, so only the
 * region and address change.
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

import okhttp3.RequestBody;

import com.branelia.AppParams;
import com.branelia.network.model.HDApcModel;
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

/**
 * 详细地址页面
 */
public class DetailAddressFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView titleBack;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.titlebar_rightbtn)
    private TextView saveButton;

    @ResId(R.id.inputname)
    private EditText nameEdit;//姓名

    @ResId(R.id.inputphone)
    private EditText phoneEdit;//手机号

    @ResId(R.id.inputaddress)
    private EditText addressEdit;//详细地址

    @ResId(R.id.inputmail)
    private EditText mailEdit;//邮箱

    @ResId(R.id.selectcitylayout)
    private View cityLayout;//选择城市

    @ResId(R.id.city)
    EditText cityEdit;

    private String district;
    HDLocationResponse locationResponse;
    private OptionsPickerView cityPicker;

    private boolean isEditing = true;
    String province = "";
    String city = "";
    ArrayList<ProvinceBean> provinces = new ArrayList<>();
    ArrayList<ArrayList<String>> cities = new ArrayList<>();

    /**
     * Returns null when the asset is missing or empty. Otherwise Gson parses the text into clazz.
     */
    private <T extends GyBaseResponse> T parseCityData(Class<T> clazz){
        String content = readAssetText("city.txt");
        T response = null;
        GyLog.e(content == null ? "content == null" : content);
        if(!TextUtils.isEmpty(content))
            response = GsonHelper.getGson().fromJson(content, clazz);
        return response;
    }

    /**
     * Reads available() bytes in a single read and decodes them with the platform default charset.
     * An IOException yields null.
     */
    private String readAssetText(String name){
        String content = null;
        try {
            InputStream is = getActivity().getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();
            content = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    private void setupViews() {
        titleText.setText(R.string.detailaddress);
        titleBack.setOnClickListener(new DetailAddressCloseClickListener(this));
        saveButton.setText(R.string.save);
        // The city field shows province and city run together, and only when both are set.
        if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province))
            cityEdit.setText(province + city);
        saveButton.setVisibility(View.VISIBLE);

        cityLayout.setOnClickListener(new AddressFocusClickListener(this));

        saveButton.setOnClickListener(new AddressSubmitClickListener(this));

        // "Li,123,Road 1,x@y" fills all four fields. String.split drops trailing empty strings, so
        // "Li,,," fills only the name. A comma typed inside a part shifts the parts after it.
        String[] values = district.split("\\,");
        if (values.length > 0) {
            nameEdit.setText(values[0]);
        }
        if (values.length > 1) {
            phoneEdit.setText(values[1]);
        }
        if (values.length > 2) {
            addressEdit.setText(values[2]);
        }
        if (values.length > 3) {
            mailEdit.setText(values[3]);
        }
    }

    private void submitAddress(String province, String city, String address){
        showLoading(true);
        UserBean user = AppParams.getInstance().getAccount();
        // getAccount() is dereferenced here without a null check. The account's sex, birthday and
        // name are resent unchanged, and no image part is sent.
        RequestBody sex = RetrofitClient.getRequestBody(user.getSex());
        RetrofitClient.getUserApis().setStuInfo(null, sex, user.getBirthday(), user.getName(), province, city, address).enqueue(new UserInfoCallback3(this));
    }

    /**
     * Builds "name,phone,address,mail" with empty parts kept, so only a name "Li" gives "Li,,,".
     * An empty phone is accepted. A non-empty phone under 11 characters, or one PhoneValidator
     * rejects, shows a toast and nothing is sent.
     */
    final void onSave(){
        if (isEditing) {
            StringBuilder builder = new StringBuilder();
            String name = nameEdit.getText().toString();
            builder.append(name == null ? "" : name).append(",");
            String phone = getPhone();
            if(TextUtils.isEmpty(getPhone())){
                phone = "";
            }else if(getPhone().length() < 11 || !PhoneValidator.isValidPhone(getPhone())){
                showToast(R.string.phone_error);
                return;
            }
            builder.append(phone).append(",");

            String address = addressEdit.getText().toString();
            builder.append(TextUtils.isEmpty(address) ? "" : address).append(",");

            String mail = mailEdit.getText().toString();
            builder.append(TextUtils.isEmpty(mail) ? "" : mail);

            KeyboardUtils.hideKeyboard(getActivity());
            submitAddress(province, city, builder.toString());
        } else {
            saveButton.setText(R.string.save);
        }
    }
    /**
     * Returns null for an empty phone field, which onSave turns into "".
     */
    private String getPhone() {
        String phone = null;
        phone = phoneEdit.getText().toString();
        if(TextUtils.isEmpty(phone))
            phone = null;
        return phone;
    }

    final void showCityPicker() {

        // The asset is parsed again on every open. When that gives null, LocationCallback receives
        // the server's list instead.
        locationResponse = parseCityData(HDLocationResponse.class);

        if (locationResponse == null) {
            showLoading(true);
            RetrofitClient.getOtherApis().getAddressList().enqueue(new LocationCallback(this));
        } else {
            buildCityPicker();
        }
    }

    final void buildCityPicker() {

        cityPicker = new OptionsPickerView(getActivity());
        provinces.clear();
        cities.clear();
        // Each province's list index becomes its ProvinceBean id.
        for (int i = 0; i < locationResponse.hdLocationModel.provinces.size(); i++) {
            provinces.add(new ProvinceBean(i, locationResponse.hdLocationModel.provinces.get(i).name, "", ""));
        }

        // cities is index-aligned with provinces: entry i holds the names of cities whose province
        // name equals province i's name.
        for (ProvinceBean cil : provinces) {
            ArrayList<String> cityNames = new ArrayList<>();
            for (int i = 0; i < locationResponse.hdLocationModel.citys.size(); i++) {
                HDApcModel apcModel = locationResponse.hdLocationModel.citys.get(i);
                if (cil.getName().equals(apcModel.peLocationProvince.name)) {
                    cityNames.add(apcModel.name);
                }
            }

            // 前两个城市名相同时只保留一个
            if(cityNames.size() > 1 && cityNames.get(0).equals(cityNames.get(1))){
                String cityName = cityNames.get(0);
                cityNames.clear();
                cityNames.add(cityName);
            }

            cities.add(cityNames);
        }

        // The null third level makes this a two-level picker.
        cityPicker.setPicker(provinces, cities, null, true);
        // 设置是否循环滚动
        cityPicker.setCyclic(false, false, false);
        // 设置默认选中的三级项目
        cityPicker.setSelectOptions(0, 1, 0);
        // 监听确定选择按钮
        cityPicker.setOnoptionsSelectListener(new AddressOptionsSelectListener(this));
        cityPicker.setOnDismissListener(new AddressPickerDismissListener(this));

        cityPicker.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserBean user = AppParams.getInstance().getAccount();
        // A signed-in account is required here, because getAccount() is used without a check.
        province = user.getProvince();
        city = user.getCity();
        district = user.getDistrict();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detailaddress, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An open picker is dismissed when the view is torn down.
        if (cityPicker != null && cityPicker.isShowing()) {
            cityPicker.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @ResId fields are filled here, before setupViews uses them.
        Injector.inject(this, view);
        setupViews();
    }
}
