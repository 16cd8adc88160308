/*
 * Edits the signed-in user's profile: avatar, name, sex, birthday and address. loadUserInfo copies
 * the stored account into fields, and setupViews draws them through showUserInfo. Edits arrive in
 * several ways. Child fragments are opened for name, sex and address, and they report back through
 * three observers registered with NotifyManager in onViewCreated and removed in onDestroy. A photo
 * chooser and a date picker report through their own listener classes. Leaving by the back or
 * finish button calls saveInfo, which uploads everything in one multipart setStuInfo request.
 */
package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.event.StringObserver1;
import com.branelia.event.StringObserver2;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.util.DateUtils;
import com.branelia.util.KeyboardUtils;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 编辑个人信息页面
 */
public class CompleteInfoFragment2 extends BaseFragment implements View.OnClickListener {

    @ResId(R.id.titlebar_back)
    private ImageView titleBack;
    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.name_layout)
    private LinearLayout nameLayout;//姓名

    @ResId(R.id.sex_layout)
    private LinearLayout sexLayout;//性别

    @ResId(R.id.sex_img)
    private ImageView sexImage;

    @ResId(R.id.sex_txt)
    private TextView sexText;

    @ResId(R.id.districtlayout)
    private LinearLayout districtLayout;//所在地区

    @ResId(R.id.district_unset_txt)
    TextView districtUnsetText;

    @ResId(R.id.finish_btn)
    private Button finishButton;

    private UserBean user;

    @ResId(R.id.header_layout)
    private LinearLayout headerLayout;//头像

    @ResId(R.id.avatar)
    private ImageView avatarImage;

    @ResId(R.id.inputname)
    TextView nameText;//姓名

    @ResId(R.id.selectbirthdaylayout)
    private LinearLayout birthdayLayout;//生日

    @ResId(R.id.birthday)
    TextView birthdayText;

    private String name = "";
    private String photo = "";
    String district = "";
    private String province = "";
    String city = "";
    private String savedName = "";
    private String savedPhoto = "";
    private String savedBirthday = "";
    /**
     * Defaults to the app_str1007 string, which showUserInfo maps to index 0 when no account is
     * loaded.
     */
    private String sex = StringUtils.getStringRes(R.string.app_str1007);
    /**
     * Stays null until updateAvatar receives a chosen image, and submitInfo passes it on either
     * way.
     */
    private String avatarPath = null;

    private void loadUserInfo() {
        user = AppParams.getInstance().getAccount();
        // With no account, every field keeps its default, and savedBirthday stays "".
        if (user != null) {
            name = user.getName();
            photo = user.getPhoto();
            province = user.getProvince();
            city = user.getCity();
            district = user.getDistrict();
            districtUnsetText.setVisibility(district == null || TextUtils.isEmpty(district) ? View.VISIBLE : View.GONE);
            savedName = user.getName();
            savedPhoto = user.getPhoto();
            savedBirthday = user.getBirthday();
            sex = user.getSex();
        }
    }

    /**
     * Index 0 sets the boy string and icon, and 1 sets the girl string and icon. Any other index
     * stores "" and shows the no-name text.
     */
    final void updateSex(int selected) {
        switch (selected) {
            case 0:
                sexImage.setImageResource(R.drawable.icon_sex_boy);
                sexText.setText(getResources().getString(R.string.boy));
                sex = getResources().getString(R.string.boy);
                break;
            case 1:
                sexImage.setImageResource(R.drawable.icon_sex_girl);
                sexText.setText(getResources().getString(R.string.girl));
                sex = getResources().getString(R.string.girl);
                break;
            default:
                sexText.setText(getResources().getString(R.string.parentmode_noname));
                sex = "";
                break;
        }
        // The icon is hidden only for -1, the index showUserInfo and the sex click use when the
        // sex string matches neither option.
        sexImage.setVisibility(selected == -1 ? View.GONE : View.VISIBLE);
    }

    final void updateAvatar(String path, String uid){
        // Both arguments must be non-null. uid is not otherwise used here.
        if(path != null && uid != null){
            ImageProxy.displayAvatar(avatarImage, path);
            avatarPath = path;
        }
    }

    /**
     * photo and savedPhoto are cleared, and strPhoto is only displayed, with a placeholder image
     * while it loads.
     */
    private void showUserInfo(String strName, String strPhoto, String strDistrict) {
        name = strName;
        photo = "";
        district = strDistrict;
        ImageProxy.displayAvatar(avatarImage, strPhoto, R.drawable.parentmode_avatar_boy_bg);
        savedPhoto = "";

        if (!TextUtils.isEmpty(strName)) {
            nameText.setText(strName);
        }
        // A value containing "-" or "/" is shown with "/" separators. Any other value of at least
        // 8 digits is read as yyyyMMdd, e.g. "20120305" is shown as "2012/03/05". Shorter values,
        // "0" (no birthday) and "" (no account) included, show today's date instead.
        if (savedBirthday.contains("-") || savedBirthday.contains("/") || savedBirthday.length() >= 8) {
            if(savedBirthday.contains("-") || savedBirthday.contains("/")){
                birthdayText.setText(savedBirthday.replace("-", "/"));
            }else
            this.birthdayText.setText(savedBirthday.substring(0, 4) + "/" + savedBirthday.substring(4, 6) + "/" + savedBirthday.substring(6, 8));

        } else {
            this.birthdayText.setText(DateUtils.formatNowWithPattern("yyyy/MM/dd"));
        }

        // Maps the stored sex string back to a picker index for updateSex.
        if (sex.equals(StringUtils.getStringRes(R.string.app_str1007))) {//男
            updateSex(0);
        } else if (sex.equals(StringUtils.getStringRes(R.string.app_str1008))) {
            updateSex(1);
        }else {
            updateSex(-1);
        }
    }

    private void submitInfo(String imgPath, String sex, String birthdayStr, String name, String province, String city, String district){
        showLoading(true);
        // The avatar goes as a multipart part named "image", built from avatarPath even when it is
        // null.
        MultipartBody.Part petImageBody = RetrofitClient.getMultipartBodyPart("image", imgPath);
        RequestBody sexstr = RetrofitClient.getRequestBody(sex);
        RetrofitClient.getUserApis().setStuInfo(petImageBody, sexstr, birthdayStr, name, province, city, district).enqueue(new UserInfoCallback2(this));
    }

    private void setupViews() {
        titleText.setText(R.string.complete_info);
        titleBack.setOnClickListener(this);
        districtLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // This reads the name, district, birthday and sex that loadUserInfo set, so loadUserInfo
        // must run first.
        showUserInfo(name, savedPhoto, district);
    }

    /**
     * An empty name is sent as "". The displayed birthday replaces savedBirthday only when it
     * differs from the account's stored birthday, which must be non-null here. Today's date, shown
     * for a "0" (no birthday) account, is not sent.
     */
    private void saveInfo() {
        String strName = nameText.getText().toString();
        if (TextUtils.isEmpty(strName))
            strName = "";
        String strBirthday = birthdayText.getText().toString();
        if (!TextUtils.isEmpty(strBirthday)) {
            UserBean user = AppParams.getInstance().getAccount();
            // The display shows "-" as "/", so a stored "2012-03-05" differs from the shown
            // "2012/03/05" and is resent in slash form.
            if (user != null && !user.getBirthday().equals(strBirthday)
                    && !("0".equals(user.getBirthday()) && strBirthday.equals(DateUtils.formatNowWithPattern("yyyy/MM/dd")))) {
                savedBirthday = strBirthday;
            }
        }
        // When the birthday is unchanged, the stored savedBirthday is sent as it was.
        submitInfo(avatarPath, sex, savedBirthday, strName, province, city, district);
    }

    /**
     * The observers are kept in fields so that onDestroy removes the same instances it added.
     */
    private BooleanObserver10 districtObserver = new CompleteInfoCallback(this);
    private StringObserver1 textObserver = new CompleteInfoTextListener(this);
    private StringObserver2 infoObserver = new CompleteInfoListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_completeinfo2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        NotifyManager.addObserver(districtObserver);
        NotifyManager.addObserver(textObserver);
        NotifyManager.addObserver(infoObserver);
        // The views are injected before loadUserInfo, because loadUserInfo sets the visibility of
        // districtUnsetText.
        loadUserInfo();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the fields from the stored account on each resume without redrawing the views.
        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotifyManager.removeObserver(districtObserver);
        NotifyManager.removeObserver(textObserver);
        NotifyManager.removeObserver(infoObserver);
        KeyboardUtils.hideKeyboard(getActivity());
    }

    private void showBirthdayPicker() {
        String birthdayStr = this.birthdayText.getText().toString();
        // Expects yyyy/MM/dd text. Removing the slashes from "2012/03/05" gives "20120305", so
        // year is 2012, the zero-based month is 2 and the day is 5.
        birthdayStr = birthdayStr.replaceAll("/", "");
        // 获取年月日
        int year = Integer.parseInt(birthdayStr.substring(0, 4));
        int monthOfYear = Integer.parseInt(birthdayStr.substring(4, 6)) - 1;
        int dayOfMonth = Integer.parseInt(birthdayStr.substring(6, 8));

        DatePickerDialog datePickerDialog = new DatePickerTitleDialog(this, getActivity(), new BirthdayDateSetListener2(this), year, monthOfYear, dayOfMonth);
        // 3153600000000 ms is 100 years of 365 days each, so the picker allows dates up to that
        // far ahead of now.
        long time = System.currentTimeMillis() + 3153600000000L;
        datePickerDialog.getDatePicker().setMaxDate(time);
        GyLog.d("System.currentTimeMillis()=" + System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Back and finish both save before closing. Finish acts only while the fragment is active.
        if (v == titleBack) {
            saveInfo();
            closeSelf(0);
        } else if (v == finishButton) {
            if (isFragmentActive()) {
                saveInfo();
                closeSelf(0);
            }
        } else if (v == districtLayout) {
            getParentActivity().addFragment(new DetailAddressFragment(), R.id.fragment_layout);
        } else if (v == headerLayout) {//头像
            getParentActivity().showUploadPhotoOptions(new PhotoSelectListener(this));
        } else if (v == birthdayLayout) {//选择生日
            showBirthdayPicker();
        } else if (v == nameLayout) {//姓名
            String name = nameText.getText().toString();
            if(name != null)
                getParentActivity().addFragment(new PersonalInfoNameChangeFragment(name), R.id.fragment_layout);
        } else if (v == sexLayout) {//性别
            // Converts the current sex string to the index the sex-change screen expects: boy 0,
            // girl 1, otherwise -1.
            int sex = -1;
            if(getResources().getString(R.string.boy).equals(this.sex))
                sex = 0;
            else if(getResources().getString(R.string.girl).equals(this.sex))
                sex = 1;
            getParentActivity().addFragment(new PersonalInfoSexChangeFragment(sex), R.id.fragment_layout);
        }
    }
}
