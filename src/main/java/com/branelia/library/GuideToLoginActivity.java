/*
 * Runs a guide screen where the user registers, logs in with phone and password, resets a
 * password, or starts ThirdPartActivity, and every tappable view goes through the single onClick.
 * The isRegisterMode flag decides which form updateViewMode shows. A tap on goRegistButton or
 * loginButton either submits the form on screen or switches to the other one. Each submit reads
 * its fields through getPhoneNumber, getVerifyCode and getPassword, which show a toast and return
 * null on bad input. It then shows the loading indicator and passes a callback built with this
 * activity to the matching API call.
 */
package com.branelia.library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.activity.WebPageActivity;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver15;
import com.branelia.event.NotifyManager;
import com.branelia.network.api.BindApi;
import com.branelia.network.api.LoginApi;
import com.branelia.network.api.TouristApi;
import com.branelia.network.api.UserSettingsApi;
import com.branelia.network.api.VercodeApi;
import com.branelia.thirdpart.ThirdPartActivity;
import com.branelia.util.PhoneValidator;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GuideToLoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    @ResId(R.id.pre_btn)
    private Button preButton;
    @ResId(R.id.jump_btn)
    private Button jumpButton;

    @ResId(R.id.edit_regist_layout)
    private LinearLayout editRegistLayout;

    @ResId(R.id.noaccount_show_img)
    private ImageView noAccountImage;

    @ResId(R.id.inputphone_reg)
    private EditText inputPhoneReg;
    @ResId(R.id.inputvercode_reg)
    private EditText inputVercodeReg;
    @ResId(R.id.getvercode)
    private TextView getVercodeText;
    @ResId(R.id.inputpassword_reg)
    private EditText inputPasswordReg;
    @ResId(R.id.reg_protocol_layout)
    private LinearLayout regProtocolLayout;
    @ResId(R.id.goprotocol)
    private TextView goProtocolText;

    @ResId(R.id.edit_login_layout)
    private LinearLayout editLoginLayout;

    @ResId(R.id.haveaccount_show_img)
    private ImageView haveAccountImage;

    @ResId(R.id.inputphone_login)
    private EditText inputPhoneLogin;
    @ResId(R.id.inputpassword_login)
    private EditText inputPasswordLogin;
    @ResId(R.id.forgot_pwd)
    private TextView forgotPwdText;

    @ResId(R.id.edit_reset_layout)
    private LinearLayout editResetLayout;

    @ResId(R.id.inputphone_reset)
    private EditText inputPhoneReset;
    @ResId(R.id.inputvercode_reset)
    private EditText inputVercodeReset;
    @ResId(R.id.inputpassword_reset)
    private EditText inputPasswordReset;
    @ResId(R.id.getvercode_reset)
    private TextView getVercodeResetText;

    @ResId(R.id.third_login_layout)
    private LinearLayout thirdLoginLayout;
    @ResId(R.id.qq_login)
    private Button qqLoginButton;

    /**
     * True shows the register form and false the login form; it starts true, so the screen opens
     * on registration, and only onClick changes it.
     */
    private boolean isRegisterMode = true;

    @ResId(R.id.weixin_login)
    private Button weixinLoginButton;// 微信登录
    @ResId(R.id.weibo_login)
    private Button weiboLoginButton;// 微博登录

    /**
     * Built with this activity; onCreate hands it to addAutoUnregisterObserver and onDestroy also
     * removes it from NotifyManager directly.
     */
    private BooleanObserver10 eventListener = new GuideToLoginListener(this);

    long lastActionTime = 0L;
    boolean isPendingAction = false;
    /**
     * Set on the first requestUserLevel call and never cleared in this class, so the tourist login
     * request goes out at most once per activity instance.
     */
    boolean isLevelRequested = false;

    @ResId(R.id.login_btn)
    private Button loginButton;
    @ResId(R.id.go_regist_btn)
    private Button goRegistButton;
    @ResId(R.id.pre_login_btn)
    private Button preLoginButton;
    @ResId(R.id.reset_btn)
    private Button resetButton;

    /**
     * Returns the field text as typed, or null after a toast; a 10-character entry fails the
     * length test before PhoneValidator is even called, so any accepted number has at least 11
     * characters.
     */
    private String getPhoneNumber(EditText phoneNumber) {
        String userPhone = phoneNumber.getText().toString();
        if (TextUtils.isEmpty(userPhone)) {
            showToast(R.string.phone_cannot_be_empty);
            return null;
        }
        if (userPhone.length() < 11 || !PhoneValidator.isValidPhone(userPhone)) {
            showToast(R.string.phone_error);
            return null;
        }

        return userPhone;
    }

    /**
     * Only emptiness is checked here; any non-empty code is passed on as entered.
     */
    private String getVerifyCode(EditText verifyCode) {
        String verifyCodeStr = verifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCodeStr)) {
            showToast(R.string.vercode_cannot_be_empty);
            return null;
        }

        return verifyCodeStr;
    }

    /**
     * Six characters is the minimum: a 5-character entry toasts error_pwd_format and returns null,
     * while a 6-character one is returned unchanged.
     */
    private String getPassword(EditText password) {
        String passwordStr = password.getText().toString();
        if (TextUtils.isEmpty(passwordStr)) {
            showToast(R.string.pwd_cannot_be_empty);
            return null;
        } else if (passwordStr.length() < 6) {
            showToast(R.string.error_pwd_format);
            return null;
        }

        return passwordStr;
    }

    /**
     * Applies the starting register layout through resetInputs, then points every clickable view
     * at this activity's onClick.
     */
    private void initViews() {
        resetInputs();

        preButton.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
        goRegistButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        forgotPwdText.setOnClickListener(this);
        preLoginButton.setOnClickListener(this);

        getVercodeResetText.setOnClickListener(this);
        getVercodeText.setOnClickListener(this);
        goProtocolText.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        weiboLoginButton.setOnClickListener(this);
        weixinLoginButton.setOnClickListener(this);
    }

    private void doLogin() {
        // The || short-circuits, so only the first bad field's toast appears; the branch is empty
        // because the helpers' toasts are the whole response to bad input.
        if (TextUtils.isEmpty(getPhoneNumber(inputPhoneLogin)) || TextUtils.isEmpty(getPassword(inputPasswordLogin))) {

        } else {
            // The fields are read again here; they just passed the checks, so these calls return
            // the same values without a toast.
            String phoneNumber = getPhoneNumber(inputPhoneLogin);
            String password = getPassword(inputPasswordLogin);

            // The callback receives the phone and password along with this activity.
            showLoading(true);
            LoginApi.bindLogin(2, 1, phoneNumber, password, null, null, new GuideToLoginRetainCallback(this,
                    phoneNumber, password));
        }
    }

    private void doRegister() {
        // Checks the phone, then the code, then the password, and stops at the first failure, so
        // one tap shows at most one toast.
        if (TextUtils.isEmpty(getPhoneNumber(inputPhoneReg)) || TextUtils.isEmpty(getVerifyCode(inputVercodeReg))
                || TextUtils.isEmpty(getPassword(inputPasswordReg))) {

        } else {
            String phoneNumber = getPhoneNumber(inputPhoneReg);
            String verifyCode = getVerifyCode(inputVercodeReg);
            String password = getPassword(inputPasswordReg);

            showLoading(true);
            // Registration goes through BindApi.bindLogin with the entered code, and the save
            // callback is given the phone and password.
            BindApi.bindLogin(1, phoneNumber, verifyCode, password, null, null, new GuideToLoginSaveCallback(this,
                    phoneNumber, password));
        }
    }

    private void doResetPassword() {
        if (TextUtils.isEmpty(getPhoneNumber(inputPhoneReset)) || TextUtils.isEmpty(getVerifyCode(inputVercodeReset))
                || TextUtils.isEmpty(getPassword(inputPasswordReset))) {
        } else {
            String phoneNumber = getPhoneNumber(inputPhoneReset);
            String verifyCode = getVerifyCode(inputVercodeReset);
            String password = getPassword(inputPasswordReset);

            showLoading(true);
            // The reset form has its own three fields, which resetInputs never clears.
            UserSettingsApi.updateStuPassword(phoneNumber, verifyCode, password, new GuideLoginCallback2(this));
        }
    }

    /**
     * type is passed straight to VercodeApi: onClick sends "2" for the reset form and "9" for
     * registration, and the callback receives the tapped code TextView.
     */
    private void sendVerifyCode(EditText phoneNumber, final TextView verifyCodeText, final String type) {
        if (!TextUtils.isEmpty(getPhoneNumber(phoneNumber))) {
            showLoading(true);
            VercodeApi.sendVercode(getPhoneNumber(phoneNumber), type, new VerifyCodeRequestCallback(this,
                    verifyCodeText));
        }
    }

    /**
     * Reapplies the layout for the current mode, then empties the register and login fields so a
     * switch starts from blank input; the reset fields keep their text.
     */
    private void resetInputs() {
        updateViewMode(isRegisterMode);

        inputPhoneReg.setText("");
        inputVercodeReg.setText("");
        inputPasswordReg.setText("");
        inputPhoneLogin.setText("");
        inputPasswordLogin.setText("");
    }

    /**
     * Sends the stored class level plus one and the stored sex, which defaults to the boy string;
     * with no saved level the request carries 1.
     */
    final void requestUserLevel() {
        if (isLevelRequested) {
            return;
        }
        isLevelRequested = true;
        // 请求服务端
        showLoading(true);
        TouristApi.touristLogin(SharedPreferencesUtils.getInt("app_user_class_level", 0) + 1,
                SharedPreferencesUtils.getString("app_user_sex", getString(R.string.boy)), new LoginResponseCallback(
                        this));
    }

    /**
     * In register mode the register form, protocol row and haveAccountImage show; in login mode
     * the login form, noAccountImage and third-party row show. Either way the reset form and
     * preLoginButton are hidden and loginButton is visible, which undoes any earlier
     * switchMode(false).
     */
    private void updateViewMode(boolean isRegisterMode) {
        editRegistLayout.setVisibility(isRegisterMode ? View.VISIBLE : View.GONE);
        noAccountImage.setVisibility(isRegisterMode ? View.GONE : View.VISIBLE);
        regProtocolLayout.setVisibility(isRegisterMode ? View.VISIBLE : View.GONE);

        editResetLayout.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);

        preLoginButton.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        editLoginLayout.setVisibility(isRegisterMode ? View.GONE : View.VISIBLE);
        haveAccountImage.setVisibility(isRegisterMode ? View.VISIBLE : View.GONE);
        thirdLoginLayout.setVisibility(!isRegisterMode ? View.VISIBLE : View.GONE);

    }

    /**
     * false swaps the login form, third-party row and loginButton for the reset form, resetButton
     * and preLoginButton, and true swaps them back; the register views are left untouched.
     */
    final void switchMode(boolean isMode) {
        editLoginLayout.setVisibility(isMode ? View.VISIBLE : View.GONE);
        thirdLoginLayout.setVisibility(isMode ? View.VISIBLE : View.GONE);
        loginButton.setVisibility(isMode ? View.VISIBLE : View.GONE);

        preLoginButton.setVisibility(isMode ? View.GONE : View.VISIBLE);
        editResetLayout.setVisibility(isMode ? View.GONE : View.VISIBLE);
        resetButton.setVisibility(isMode ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // preButton only closes this screen; jumpButton opens HomeMainActivity and notifies
        // BooleanObserver15 observers with true before closing.
        if (v == preButton) {
            finish();
        } else if (v == jumpButton) {
            startActivity(HomeMainActivity.class);
            NotifyManager.notifyObservers(BooleanObserver15.class, true);
            finish();
        } else if (v == goRegistButton) {
            // goRegistButton and loginButton each act in two steps: a tap while the other form is
            // shown flips isRegisterMode and clears input, and a tap while its own form is shown
            // submits it.
            if (isRegisterMode) {
                doRegister();
            } else {
                isRegisterMode = true;
                resetInputs();
            }

        } else if (v == loginButton) {
            if (!isRegisterMode) {
                doLogin();
            } else {
                isRegisterMode = false;
                resetInputs();
            }

        } else if (v == resetButton) {
            doResetPassword();
        } else if (v == forgotPwdText) {
            switchMode(false);
        } else if (v == preLoginButton) {
            switchMode(true);
        } else if (v == getVercodeResetText) {
            sendVerifyCode(inputPhoneReset, getVercodeResetText, "2");
        } else if (v == getVercodeText) {
            sendVerifyCode(inputPhoneReg, getVercodeText, "9");
        } else if (v == goProtocolText) {
            WebPageActivity.startPage(this, "", "http://www.vendor.example/newapp/agreement.html");
        } else if (v == qqLoginButton) {
            // The three third-party buttons differ only in the second argument, and all of them
            // pass 10000 as the third.
            ThirdPartActivity.start(this, 2, 10000);
        } else if (v == weiboLoginButton) {
            ThirdPartActivity.start(this, 4, 10000);
        } else if (v == weixinLoginButton) {
            ThirdPartActivity.start(this, 3, 10000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide2login);

        // initViews dereferences the @ResId fields, so it has to come after Injector.inject.
        Injector.inject(this);
        initViews();

        addAutoUnregisterObserver(eventListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal happens after super.onDestroy, on top of the auto-unregister set up in onCreate.
        NotifyManager.removeObserver(eventListener);
    }

}
