/*
 * Collects a shipping name, phone, street address and province/city for a lesson order and submits
 * them with the lesson id through WeikeApi.saveWeikeOrder. onCreate reads the lesson id and link
 * from the intent. initViews then pre-fills the form from the stored account, whose district
 * string holds name, phone and address joined by commas. loadCities parses the region list from
 * the bundled city.txt asset, or requests it over the network when that yields nothing. showPicker
 * turns the response into parallel province and city lists for a picker. submitForm checks the
 * phone and region and rebuilds the comma-joined string before sending.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.network.api.WeikeApi;
import com.branelia.network.model.HDApcModel;
import com.branelia.network2.bean.UserBean;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLocationResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.KeyboardUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.PhoneValidator;
import com.branelia.util.ViewUtils;
import com.branelia.widget.pickerview.OptionsPickerView;
import com.branelia.widget.pickerview.bean.ProvinceBean;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 课程订单-收货地址
 */
public class WeLessonAddressActivity extends BaseFragmentActivity {

    @ResId(R.id.titlebar_back)
    private ImageView backImage;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.welesson_edittext_name)
    private EditText nameEdit;
    @ResId(R.id.welesson_edittext_phone)
    private EditText phoneEdit;
    @ResId(R.id.welesson_edittext_address)
    private EditText addressEdit;
    @ResId(R.id.welesson_update)
    private ImageView updateButton;
    @ResId(R.id.welesson_edittext_city)
    private LinearLayout cityLayout;
    @ResId(R.id.welesson_edittext_city_txt)
    TextView cityText;

    /**
     * Stays null when the activity starts without extras, because onCreate reads it only when
     * extras exist.
     */
    private String lessonId;
    String linkUrl;
    
    /**
     * Comma-joined name, phone and address taken from the account; initViews splits it to fill the
     * three fields.
     */
    private String district;
    /**
     * Set by loadCities; showPicker reads its province and city lists, so it must be non-null
     * before showPicker runs.
     */
    HDLocationResponse locationResponse;
    private OptionsPickerView pickerView;
    /**
     * Starts true; submitForm does nothing while it is false.
     */
    private boolean submitEnabled = true;
    
    /**
     * Start empty and are replaced by the account values in initViews; submitForm refuses to send
     * while either is empty.
     */
    String province = "";
    String city = "";

    /**
     * Parallel lists: entry i of cityLists holds the city names belonging to entry i of provinces.
     */
    ArrayList<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
    ArrayList<ArrayList<String>> cityLists = new ArrayList<ArrayList<String>>();
    
    /**
     * Returns null when the asset is missing or empty, which is what makes loadCities fall back to
     * the network request.
     */
    private <T extends GyBaseResponse> T loadCityData(Class<T> clzz) {
        String content = readAsset("city.txt");
        GyLog.e(content == null ? "content == null" : content);
        if (!TextUtils.isEmpty(content)) {
            return GsonHelper.getGson().fromJson(content, clzz);
        }
        return null;
    }


    
    /**
     * Sizes one buffer from available() and reads it in a single call, decoding with the platform
     * default charset; any IOException is printed and null is returned.
     */
    private String readAsset(String name) {
        String content = null;
        try {
            InputStream is = getAssets().open(name);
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
    
    private void initViews() {
        UserBean model = AppParams.getInstance().getAccount();
        district = model.getDistrict();
        province = model.getProvince();
        city = model.getCity();

        backImage.setOnClickListener(new WeLessonAddressBackListener(this));
        titleText.setText("收货地址");

        // The saved region is shown only when both province and city are present.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
            cityText.setText(province + city);
        }
        cityLayout.setOnClickListener(new WeLessonAddressSubmitListener(this));
        updateButton.setOnClickListener(new WeLessonSubmitClickListener(this));

        // String.split drops trailing empty parts: "A,B,C" fills all three fields, while "A,,"
        // yields one item and fills only the name.
        String[] items = district.split(",");
        if (items.length > 0) {
            nameEdit.setText(items[0]);
        }
        if (items.length > 1) {
            phoneEdit.setText(items[1]);
        }
        if (items.length > 2) {
            addressEdit.setText(items[2]);
        }
    }

    public static void start(Context context, String welessonId, String linkUrl) {
        Intent intent = new Intent(context, WeLessonAddressActivity.class);
        intent.putExtra("welesson_id", welessonId);
        intent.putExtra("linkurl", linkUrl);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }
    
    private void submitAddress(String p, String c, String a){
        showLoading(true);
        WeikeApi.saveWeikeOrder(lessonId, p, c, a, new WeLessonSubmitCallback(this));
    }

    /**
     * Produces "name,phone,address," with a trailing comma; e.g. name "A", empty phone and address
     * "B" give "A,,B,". A non-empty phone shorter than 11 characters, or one PhoneValidator
     * rejects, shows an error toast and stops.
     */
    final void submitForm() {
        if(submitEnabled){
            StringBuilder al = new StringBuilder();
            String str = nameEdit.getText().toString();
            al.append(str == null ? "" : str).append(",");
    
            str = getPhone();
            if(TextUtils.isEmpty(getPhone())){
                str = "";
            }else{
                if (getPhone().length() < 11 || !PhoneValidator.isValidPhone(getPhone())) {
                    showToast(R.string.phone_error);
                    return;
                }
            }
            al.append(str).append(",");
    
            str = addressEdit.getText().toString();
            al.append(TextUtils.isEmpty(str) ? "" : str).append(",");
            if(TextUtils.isEmpty("")){
            }
            al.append("");
            
            // The keyboard is hidden before the region check, so its toast is not covered.
            KeyboardUtils.hide(this);
            if(TextUtils.isEmpty(province) 
                    || TextUtils.isEmpty(city)
                    || TextUtils.isEmpty(al.toString())){
                showToast("请完善信息");
                return;
            }
            submitAddress(province, city, al.toString());
        }
    }
    
    /**
     * Maps empty input to null, so callers test the result with TextUtils.isEmpty rather than
     * comparing to "".
     */
    private String  getPhone(){
        String phone = phoneEdit.getText().toString();
        if(TextUtils.isEmpty(phone)){
            phone = null;
        }
        return phone;
    }
    
    /**
     * Uses the asset data when it parses; otherwise it shows loading and hands the network reply
     * to HdLocationCallback.
     */
    final void loadCities(){
        locationResponse = loadCityData(HDLocationResponse.class);
        if(locationResponse == null){
            showLoading(true);
            RetrofitClient.getOtherApis().getAddressList().enqueue(new HdLocationCallback(this));
        }else{
            showPicker();
        }
    }
    
    final void showPicker(){
        pickerView = new OptionsPickerView(this);
        provinces.clear();
        cityLists.clear();
        
        // Province ids are their list indexes, which keeps provinces aligned with cityLists.
        for (int i = 0; i < locationResponse.hdLocationModel.provinces.size(); i++) {// 遍历省份
            ProvinceBean item = new ProvinceBean(i, locationResponse.hdLocationModel.provinces.get(i).name, "", "");

            provinces.add(item);
        }

        for (ProvinceBean p : provinces) {
            ArrayList<String> al = new ArrayList<String>();

            // Scans every city for each province and matches on the province name.
            for (int j = 0; j < locationResponse.hdLocationModel.citys.size(); j++) {
                HDApcModel city = locationResponse.hdLocationModel.citys.get(j);
                if (p.getName().equals(city.peLocationProvince.name)) {
                    al.add(city.name);
                }
            }
            // When the first two city names are equal, the list collapses to that one name, e.g.
            // ["X","X","Y"] becomes ["X"].
            if(al.size() > 1 && al.get(0).equals(al.get(1))){
                String str = al.get(0);
                al.clear();
                al.add(str);
            }
            cityLists.add(al);
        }

        /**
         * 设置选项的数据
         */
        pickerView.setPicker(provinces, cityLists, null, true);
        pickerView.setCyclic(false, false, false);// 设置是否循环滚动
        // Preselects the first province and its second city.
        pickerView.setSelectOptions(0, 1, 0);// 设置默认选中的
        pickerView.setOnoptionsSelectListener(new WeLessonRegionSelectListener(this));
        pickerView.setOnDismissListener(new WeLessonPickerDismissListener(this));
        pickerView.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welessonaddress);
        Injector.inject(this);

        Intent intent = getIntent();
        // Both extras are read only when the intent carries extras.
        if (intent.getExtras() != null) {
            lessonId = intent.getStringExtra("welesson_id");
            linkUrl = intent.getStringExtra("linkurl");
        }

        initViews();
    }
}
