/*
 * Shows and edits the signed-in account's profile: name, photo, sex, birthday, address, phone and
 * WeChat binding. Values are copied from the account in AppParams into string fields. loadUserInfo
 * and bindUserInfo fill the views, and edits are made in child fragments, a date picker or the
 * photo chooser. saveChanges compares the fields and the displayed text with a fresh read of the
 * account, and uploads them through setStuInfo only when something differs or a new photo was
 * picked. It runs when the back button is tapped and again when the view is destroyed, and a
 * WeChatBindEvent triggers a reload from the server.
 */
package com.branelia.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.bus.WeChatBindEvent;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.event.StringObserver1;
import com.branelia.event.StringObserver2;
import com.branelia.library.BindWeChatActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Address parts from the account, with district as a comma-separated string checked piece by
     * piece in loadUserInfo. This class only reloads them from the account and sends them as they
     * are.
     */
    private String district = "";
    private String province = "";
    private String city = "";

    @ResId(R.id.titlebar_back)
    private ImageView titlebarBack;
    @ResId(R.id.titlebar_title)
    private TextView titlebarTitle;
    @ResId(R.id.name_layout)
    private LinearLayout name_layout;
    @ResId(R.id.sex_layout)
    private LinearLayout sex_layout;
    @ResId(R.id.sex_img)
    private ImageView sex_img;
    @ResId(R.id.sex_txt)
    private TextView sex_txt;
    @ResId(R.id.districtlayout)
    private LinearLayout districtlayout;
    @ResId(R.id.district_unset_txt)
    private TextView district_unset_txt;
    @ResId(R.id.cancel_button)
    private Button cancel_button;

    /**
     * Last account read from AppParams. It is reread in onCreate, loadUserInfo and saveChanges, so
     * it reflects the account at the latest of those calls.
     */
    private UserBean user;


    @ResId(R.id.header_layout)
    private LinearLayout header_layout;
    @ResId(R.id.avatar)
    private ImageView avatar;

    @ResId(R.id.inputname)
    TextView inputname;

    @ResId(R.id.selectbirthdaylayout)
    private LinearLayout selectbirthdaylayout;
    @ResId(R.id.birthday)
    TextView birthday;

    @ResId(R.id.bind_phone_layout)
    private LinearLayout bind_phone_layout;
    @ResId(R.id.bind_phone_txt)
    private TextView bind_phone_txt;

    @ResId(R.id.bind_wechat_layout)
    private LinearLayout bind_wechat_layout;
    @ResId(R.id.wechat_info_layout)
    private LinearLayout wechat_info_layout;
    @ResId(R.id.bind_wechat_btn)
    private Button bind_wechat_btn;
    @ResId(R.id.wechat_avatar)
    private ImageView wechat_avatar;
    @ResId(R.id.wechat_name_txt)
    private TextView wechat_name_txt;

    /**
     * childname and photo mirror the stored name and photo. nikename, headpic and babysex hold the
     * working values that saveChanges compares and sends, with babysex holding the birthday, first
     * as stored and later as displayed.
     */
    private String childname="";
    private String photo="";

    private String nikename="";
    private String headpic="";
    private String babysex="";
    /**
     * Starts as the stored sex text. updateSexView later replaces it with the boy or girl string
     * resource, or with an empty string when unset.
     */
    private String sex=StringUtils.getStringRes(R.string.app_str1007);


    /**
     * Path of a newly picked photo, null until updateAvatar runs. Any non-empty value makes
     * saveChanges upload even when nothing else changed.
     */
    private String localPhoto=null;




    /**
     * These three observers are added to NotifyManager in onViewCreated and removed in
     * onDestroyView, and each one is given this fragment.
     */
    private StringObserver1 wechatBindListener = new NameChangeListener(this);

    private StringObserver2 userUpdateListener = new AgeChangeListener(this);

    private BooleanObserver10 authStateListener = new RefreshOnSuccessListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields before any view exists. loadUserInfo repeats the same reads once the
        // views are injected.
        user= AppParams.getInstance().getAccount();
        if(user!=null){
            childname = user.getName();
            photo = user.getPhoto();
            province=user.getProvince();
            city=user.getCity();
            district=user.getDistrict();


            nikename=user.getName();
            headpic=user.getPhoto();
            babysex=user.getBirthday();
            sex=user.getSex();

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        return  inflater.inflate(R.layout.fragment_personalinfo2,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before loadUserInfo, which writes to the injected views. The
        // EventBus registration is paired with unregister in onDestroyView, because registering
        // the same subscriber twice makes EventBus throw.
        Injector.inject(this,view);
        EventBus.getDefault().register(this);


        NotifyManager.addObserver(wechatBindListener);
        NotifyManager.addObserver(userUpdateListener);
        NotifyManager.addObserver(authStateListener);


        loadUserInfo();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Saves first, so leaving by any route, not only the back button, uploads pending edits.
        // Everything added in onViewCreated is removed here.
        saveChanges();
        NotifyManager.removeObserver(wechatBindListener);
        NotifyManager.removeObserver(userUpdateListener);
        NotifyManager.removeObserver(authStateListener);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(WeChatBindEvent event) {
        // Runs when a WeChatBindEvent is posted and reloads the account from the server rather
        // than from the cached copy.
        GyLog.d("PersonalInfoFragment", "从个人信息页绑定微信回来 :" + event);
        refreshUserInfo();
    }

    final void loadUserInfo(){

        // Reads the cached account again, so any update to it since onCreate shows up.
        user= AppParams.getInstance().getAccount();
        if(user!=null){
            childname = user.getName();
            photo = user.getPhoto();
            province=user.getProvince();
            city=user.getCity();
            district = user.getDistrict();
            // A district made only of commas counts as unset. For example, "," splits into no
            // non-empty pieces and shows 未设置, while "a," has a non-empty first piece and shows 修改.
            boolean hasAddress = !TextUtils.isEmpty(district);
            if (hasAddress) {
                String values[] = district.split(",");
                // 任一段非空即视为已设置地址
                hasAddress = false;
                for (String v : values) {
                    if (!TextUtils.isEmpty(v)) {
                        hasAddress = true;
                        break;
                    }
                }
            }
            district_unset_txt.setText(hasAddress?"修改":"未设置");

            nikename=user.getName();
            headpic=user.getPhoto();
            babysex=user.getBirthday();
            sex=user.getSex();


            // The sex field was just set from the account, so bindUserInfo picks the avatar
            // placeholder from the stored value before updateSexView replaces it.
            bindUserInfo(user);
        }



    }

    private void bindUserInfo(UserBean user) {
        if (user != null) {
            childname = user.getName();
            photo = user.getPhoto();
            district = user.getDistrict();
            if(TextUtils.isEmpty(user.getPhone())) {
                bind_phone_layout.setVisibility(View.GONE);//只有手机号码注册的,才显示绑定手机项;只有有手机的,才显示绑定微信项。
                bind_wechat_layout.setVisibility(View.GONE);
            }else{
                bind_phone_layout.setVisibility(View.VISIBLE);//只有手机号码注册的,才显示绑定手机项;只有有手机的,才显示绑定微信项。
                bind_wechat_layout.setVisibility(View.VISIBLE);
            }
            String weChatNickName = user.getWeChatNickName();
            String weChatAvatar = user.getWeChatAvatar();
            // The WeChat row's height follows its content: px_120 when only the bind button shows,
            // and px_197 when an avatar or nickname is shown. Either value being non-empty counts
            // as bound.
            ViewGroup.LayoutParams params = bind_wechat_layout.getLayoutParams();
            if(TextUtils.isEmpty(weChatNickName) && TextUtils.isEmpty(weChatAvatar)) {
                bind_wechat_btn.setVisibility(View.VISIBLE);
                wechat_info_layout.setVisibility(View.GONE);
                params.height = (int) getResources().getDimension(R.dimen.px_120);

            }else {
                bind_wechat_btn.setVisibility(View.GONE);
                wechat_info_layout.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(wechat_avatar, weChatAvatar, R.drawable.parentmode_avatar_boy_bg);
                wechat_name_txt.setText(weChatNickName);
                params.height = (int) getResources().getDimension(R.dimen.px_197);
            }
            bind_wechat_layout.setLayoutParams(params);
            bind_phone_txt.setText(user.getPhone());

            // Here sex still holds the stored value. "女" gets the girl placeholder, and any other
            // value, including empty, gets the boy one.
            boolean isGirl = "女".equals(sex);
            int res = R.drawable.parentmode_avatar_boy_bg;
            if (isGirl) {
                res = R.drawable.parentmode_avatar_girl_bg;
            }
            ImageProxy.displayAvatar(avatar, photo, res);

            // When called from loadUserInfo, childname and nikename both come from the account
            // name, so the check and the text agree.
            if (!TextUtils.isEmpty(childname)) {
                inputname.setText(nikename);
            }

            // Reads the field user, not the parameter; from loadUserInfo both are the same object.
            String birthdayString=this.user.getBirthday();

            // "2015-06-07" becomes "2015/06/07", and a compact "20150607" is split into
            // "2015/06/07". A compact value shorter than 8 characters, such as "0" (unset) or "",
            // shows today's date.
            if(birthdayString.contains("-") || birthdayString.contains("/") || birthdayString.length() >= 8) {
                if ((birthdayString.contains("-")) || (birthdayString.contains("/"))) {
                    birthday.setText(birthdayString.replace("-", "/"));
                } else {
                    birthday.setText(birthdayString.substring(0, 4)
                            + "/" + birthdayString.substring(4, 6)
                            + "/" + birthdayString.substring(6, 8));
                }
            }else{
                birthday.setText(DateUtils.formatNowWithPattern("yyyy/MM/dd"));
            }


            // Maps the stored text to 0 for app_str1007, 1 for app_str1008, or -1 for anything
            // else. updateSexView then overwrites the sex field with the matching display string.
            String sexResult=this.user.getSex();

            if(sexResult.equals(StringUtils.getStringRes(R.string.app_str1007))){
                updateSexView(0);
            }else if(sexResult.equals(StringUtils.getStringRes(R.string.app_str1008))){
                updateSexView(1);
            }else {
                updateSexView(-1);
            }



        }
    }

    /**
     * Sets the sex row's icon and text and the sex field that saveChanges sends. 0 gives boy, 1
     * gives girl, and any other value clears the field to empty and shows the placeholder text.
     */
    final void updateSexView(int sex) {
        switch (sex){
            case 0:
                sex_img.setImageResource(R.drawable.icon_sex_boy);
                sex_txt.setText(getResources().getString(R.string.boy));
                this.sex=getResources().getString(R.string.boy);
                break;
            case 1:
                sex_img.setImageResource(R.drawable.icon_sex_girl);
                sex_txt.setText(getResources().getString(R.string.girl));
                this.sex=getResources().getString(R.string.girl);
                break;
            default:
                sex_txt.setText(getResources().getString(R.string.parentmode_noname));
                this.sex="";
                break;
        }
        // The parameter shadows the field here, and only -1 hides the icon.
        sex_img.setVisibility(sex==-1?View.GONE:View.VISIBLE);
    }


    private void setupViews() {
        titlebarTitle.setText(R.string.personal_info);
        titlebarBack.setOnClickListener(this);

        UserBean user = AppParams.getInstance().getAccount();
        // Logout is offered only to accounts with a phone number, the same test bindUserInfo uses
        // for the binding rows.
        cancel_button.setVisibility((user != null && !TextUtils.isEmpty(user.getPhone())) ? View.VISIBLE : View.GONE);
        cancel_button.setOnClickListener(this);

        districtlayout.setOnClickListener(this);
        header_layout.setOnClickListener(this);
        selectbirthdaylayout.setOnClickListener(this);
        name_layout.setOnClickListener(this);
        sex_layout.setOnClickListener(this);
        bind_wechat_btn.setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        if (v == titlebarBack) {
            // Saves before closing, and onDestroyView also calls saveChanges as the view goes
            // away.
            saveChanges();
            if (isFragmentActive()) {
                closeSelf(0);
            }


        } else if (v == cancel_button) {
            KeyboardUtils.hideKeyboard(getActivity());
            showLogoutDialog();
        }  else if (v == districtlayout) {
            getParentActivity().addFragment(new DetailAddressFragment(), R.id.fragment_layout);

        } else if (v == header_layout) {

            getParentActivity().showUploadPhotoOptions(new PhotoSelectCallback(this));


        } else if (v == selectbirthdaylayout) {
            showBirthdayPicker();
        } else if (v == name_layout) {
            // Passes the displayed name rather than the stored one, so the edit screen starts from
            // what is shown.
            String name = inputname.getText().toString();
            if (name != null) {
                getParentActivity().addFragment(new PersonalInfoNameChangeFragment(name), R.id.fragment_layout);
            }
        } else if (v == sex_layout) {
            // Turns the sex field back into 0, 1 or -1 for the sex screen. After updateSexView the
            // field holds the boy or girl string, or is empty, which gives -1.
            int sex = -1;
            if(getResources().getString(R.string.boy).equals(this.sex)){
                sex=0;
            }else if(getResources().getString(R.string.girl).equals(this.sex)){
                sex=1;
            }

            getParentActivity().addFragment(new PersonalInfoSexChangeFragment(sex), R.id.fragment_layout);
        } else if(v == bind_wechat_btn) {
            BindWeChatActivity.start(getActivity(), false);
        }
    }

    private void showBirthdayPicker() {
        // Expects the birthday text in the yyyy/MM/dd form that bindUserInfo writes. For example,
        // "2015/06/07" becomes "20150607", which gives year 2015, month index 5 and day 7.
        String birth = birthday.getText().toString().replaceAll("/", "");

        int year = Integer.parseInt(birth.substring(0, 4));
        // DatePicker months are zero-based, so June (06) becomes 5.
        int monthOfYear = Integer.parseInt(birth.substring(4, 6)) - 1;
        int dayOfMonth = Integer.parseInt(birth.substring(6, 8));

        DatePickerDialog birthdayPickerDialog = new BirthdayPickerDialog(PersonalInfoFragment.this, getActivity(),
                new BirthdayDateSetListener(PersonalInfoFragment.this), year, monthOfYear, dayOfMonth);
        DatePicker picker = birthdayPickerDialog.getDatePicker();
        // The upper limit is the current time plus 100 years of 365 days, in milliseconds. The
        // long literal keeps the product from overflowing int.
        picker.setMaxDate(System.currentTimeMillis()+(100L*365*24*60*60*1000));
        GyLog.d("System.currentTimeMillis()=" + System.currentTimeMillis());
        birthdayPickerDialog.show();
    }

    /**
     * 刷新用户信息(绑定微信回来后刷新信息)
     */
    private void refreshUserInfo() {
        showLoading(true);
        // enqueue returns at once, and UserInfoCallback receives the server's answer later.
        RetrofitClient.getUserApis().getUserInfo("")
                .enqueue(new UserInfoCallback(PersonalInfoFragment.this));
    }

    private void saveChanges() {//修改个人信息

        // Compares against a fresh read of the cached account; with no account, nothing is checked
        // or sent.
        user= AppParams.getInstance().getAccount();
        if(user!=null){
            String childname = inputname.getText().toString();
            // An empty name blocks the whole save with a toast, even if other fields changed.
            if(TextUtils.isEmpty(childname)){
                showToast(R.string.input_children_name_);
            }else {
                // nikename takes the typed name only when it differs from the stored one;
                // otherwise it keeps the value loaded from the account.
                if (!user.getName().equals(childname)) {
                    nikename = childname;
                }

                String birthday_ = birthday.getText().toString();
                // babysex takes the displayed date unless that date is empty, equals the stored
                // value exactly, or is today's placeholder for a stored "0". For a stored
                // "20150607", the display "2015/06/07" differs exactly, so babysex becomes
                // "2015/06/07".
                if (!TextUtils.isEmpty(birthday_) && !user.getBirthday().equals(birthday_)
                        && !("0".equals(user.getBirthday())
                        && birthday_.equals(DateUtils.formatNowWithPattern("yyyy/MM/dd")))) {
                    babysex=birthday_;
                }
                // "2015/06/07" stripped to "20150607" matches a stored "20150607". When the stored
                // value is "0", the field shows today's date as a placeholder, which is not sent.
                if(!TextUtils.isEmpty(localPhoto) || !sex.equals(user.getSex()) || !babysex.replace("/", "").equals(user.getBirthday()) || !nikename.equals(user.getName())
                        || !province.equals(user.getProvince()) || !city.equals(user.getCity())
                        || !district.equals(user.getDistrict())) {
                    // Any single difference sends all seven values, with localPhoto still null
                    // unless a new photo was picked.
                    saveStudentInfo(localPhoto, sex, babysex, nikename, province, city, district);
                }
            }

        }

    }

    private void saveStudentInfo(String photo, String stusex, String birthday, String name,
                                 String province, String city, String district) {

        // The photo path goes as a multipart part named image and sex as a request body, while the
        // other values are passed as plain strings.
        MultipartBody.Part filePart = RetrofitClient.getMultipartBodyPart("image", photo);
        RequestBody sex = RetrofitClient.getRequestBody(stusex);

        RetrofitClient.getUserApis().setStuInfo(filePart, sex,
                birthday, name, province, city, district)
                .enqueue(new UserSaveCallback(PersonalInfoFragment.this));
    }


    /**
     * Both paths must be non-null. Only the first is displayed and kept in localPhoto, so the next
     * saveChanges uploads it, while originalPhoto is only checked.
     */
    final void updateAvatar(String photofilePath, String originalPhoto) {
        if(photofilePath == null || originalPhoto==null) {
                return;
        }
        ImageProxy.displayAvatar(avatar, photofilePath);
        localPhoto = photofilePath;

    }

    /**
     * Builds a two-button dialog titled with the logout string. LogoutClickListener and
     * DialogDismissClickListener each receive this fragment.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.logout);
        builder.setPositiveButton(getString(R.string.confirm), new LogoutClickListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new DialogDismissClickListener(this));
        builder.create().show();
    }




}
