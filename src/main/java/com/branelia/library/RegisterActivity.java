/*
 * Registers a new account from a phone number, a verification code and a password. bindClicks sets
 * the title and wires the back, login, submit, protocol and verification-code buttons to their
 * listener classes. doRegister checks the three fields through getters that show a toast and
 * return null on bad input. It then sends RegisterApi.register with a RegisterCallback holding the
 * phone and password. onRegisterSuccess stores the user, posts the login event and opens
 * CompleteInfoFragment.
 */
package com.branelia.library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.event.EventBus;
import com.branelia.event.LoginObserver;
import com.branelia.fragment.CompleteInfoFragment;
import com.branelia.network.api.RegisterApi;
import com.branelia.network.model.HDUserModel;
import com.branelia.util.PhoneValidator;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 注册
 */
public class RegisterActivity extends BaseFragmentActivity {

    @ResId(R.id.titlebar_back)
    private ImageView titleBack;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.inputphone)
    private EditText phoneInput;
    @ResId(R.id.inputvercode)
    private EditText vercodeInput;
    @ResId(R.id.inputpassword)
    private EditText passwordInput;
    @ResId(R.id.gologin)
    private View loginButton;
    @ResId(R.id.registerbtn)
    private View registerButton;
    @ResId(R.id.goprotocol)
    private TextView protocolText;
    @ResId(R.id.getvercode)
    TextView sendVercodeText;

    long lastSendTime = 0;
    boolean isSending = false;

    private void bindClicks() {
        titleText.setText(R.string.register_title_by_phone);
        titleBack.setOnClickListener(new RegisterBackClickListener(this));
        loginButton.setOnClickListener(new RegisterLoginClickListener(this));
        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
        protocolText.setOnClickListener(new RegisterProtocolClickListener(this));
        sendVercodeText.setOnClickListener(new RegisterVercodeClickListener(this));
    }

    Runnable countdownTask = new RegisterCountdownTask(this);

    /**
     * Shows a toast and returns null when the field is empty, shorter than 11 characters or
     * rejected by PhoneValidator. Otherwise it returns the text.
     */
    final String getPhone() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            this.showToast(R.string.phone_cannot_be_empty);
            return null;
        } else if (phone.length() < 11 || !PhoneValidator.isValidPhone(phone)) {
            this.showToast(R.string.phone_error);
            return null;
        }
        return phone;
    }

    /**
     * Only emptiness is checked; any non-empty code is passed on.
     */
    private String getVercode() {
        String vercode = vercodeInput.getText().toString();
        if (TextUtils.isEmpty(vercode)) {
            this.showToast(R.string.vercode_cannot_be_empty);
            return null;
        }
        return vercode;
    }

    /**
     * Needs at least 6 characters, so "12345" shows error_pwd_format and returns null.
     */
    private String getPassword() {
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            this.showToast(R.string.pwd_cannot_be_empty);
            return null;
        } else if (password.length() < 6) {
            this.showToast(R.string.error_pwd_format);
            return null;
        }
        return password;
    }

    final void doRegister() {
        // The && chain stops at the first failing getter, so only one toast appears. Once all
        // three pass, each getter runs again to fetch its value; that text was just accepted, so
        // these second calls return it without a toast.
        if (!TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getVercode()) && !TextUtils.isEmpty(getPassword())) {
            String phone = getPhone();
            String vercode = getVercode();
            String password = getPassword();
            showLoading(true);
            RegisterApi.register(1, phone, vercode, password, null, null,
                    new RegisterCallback(this, phone, password));
        }
    }

    public void onRegisterSuccess(HDUserModel user) {
        // The user is stored before the login event is posted, so observers that read AppParams
        // see the new user.
        AppParams.getInstance().setUser2(user);
        EventBus.post(LoginObserver.class, true);

        // CompleteInfoFragment is placed into the fragment_layout container.
        addFragment(new CompleteInfoFragment(), R.id.fragment_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_register);
        Injector.inject(this);
        bindClicks();
    }
}
