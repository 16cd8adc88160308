/*
 * Runs the forgotten-password form. After Injector fills the @ResId fields, initViews attaches
 * three listener objects of their own classes, each given this fragment. requestVerCode and
 * submitReset are package-private so such classes in this package can call them. Both check the
 * inputs with helpers that toast and return null at the first bad field. They then show loading
 * and enqueue a Retrofit call whose callback object also gets this fragment. The rules are a phone
 * of at least 11 characters that passes PhoneValidator, a non-empty code, and a password of at
 * least 6 characters.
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

import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.PhoneValidator;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class ResetFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView titlebarBack;

    @ResId(R.id.titlebar_title)
    private TextView titlebarTitle;

    @ResId(R.id.inputphone)
    private EditText phoneInput;

    @ResId(R.id.inputvercode)
    private EditText verCodeInput;

    @ResId(R.id.inputpassword)
    private EditText passwordInput;

    @ResId(R.id.reset)
    private ImageView resetButton;

    /**
     * Package-private, so classes in this package can reach this button without a getter.
     */
    @ResId(R.id.getvercode)
    TextView getVerCodeButton;

    long lastClickTime = 0;

    /**
     * Created along with the fragment object and bound to it, before onViewCreated runs.
     */
    Runnable delayTask = new VerifyCodeCountdownRunnable(this);

    boolean requesting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not applied against a container.
        return inflater.inflate(R.layout.fragment_reset_password, null);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Injection has to come first, since initViews uses the @ResId fields, which are null
        // until then.
        Injector.inject(this, contentView);
        initViews();
    }


    private void initViews() {
        titlebarTitle.setText(R.string.forgot_password_title);
        // Each listener is a separate object that holds a reference to this fragment instead of
        // the fragment handling clicks itself.
        titlebarBack.setOnClickListener(new ResetCloseClickListener(this));
        resetButton.setOnClickListener(new ResetSubmitClickListener(this));
        getVerCodeButton.setOnClickListener(new GetVerifyCodeClickListener(this));
    }

    /**
     * Exits quietly after the toast if the phone is invalid; otherwise the loading state stays on
     * until the callback ends it.
     */
    final void requestVerCode() {
        final String phone = getPhoneInput();
        if (TextUtils.isEmpty(phone))
            return;
        showLoading(true);
        GetVerifyCodeCallback verifyCodeCallback = new GetVerifyCodeCallback(this);
        RetrofitClient.getUserApis().sendVercode(getPhoneInput()).enqueue(verifyCodeCallback);
    }


    /**
     * For example, a 10-digit entry fails on length and shows phone_error, and PhoneValidator is
     * never called for it.
     */
    private String getPhoneInput() {
        String str = phoneInput.getText().toString();
        if (TextUtils.isEmpty(str)) {
            showToast(R.string.phone_cannot_be_empty);
            return null;
        }
        if (str.length() < 11 || !PhoneValidator.isValidPhone(str)) {
            showToast(R.string.phone_error);
            return null;
        }
        return str;
    }

    private String getVerCodeInput() {
        String str = verCodeInput.getText().toString();
        if (TextUtils.isEmpty(str)) {
            showToast(R.string.vercode_cannot_be_empty);
            return null;
        }
        return str;
    }

    private String getPasswordInput() {
        String str = passwordInput.getText().toString();
        if (TextUtils.isEmpty(str)) {
            showToast(R.string.pwd_cannot_be_empty);
            return null;
        }
        // A 5-character password such as "abc12" fails here, while "abc123" passes. No maximum is
        // enforced.
        if (str.length() < 6) {
            showToast(R.string.error_pwd_format);
            return null;
        }
        return str;
    }

    /**
     * Checks fields in the order phone, code, password and returns at the first failure, so a tap
     * shows at most one toast.
     */
    final void submitReset() {

        String phone = getPhoneInput();
        if (TextUtils.isEmpty(phone))
            return;

        String vercode = getVerCodeInput();
        if (TextUtils.isEmpty(vercode))
            return;

        String password = getPasswordInput();
        if (TextUtils.isEmpty(password))
            return;

        phone = getPhoneInput();
        vercode = getVerCodeInput();
        password = getPasswordInput();

        showLoading(true);
        ResetPasswordCallback callback = new ResetPasswordCallback(this);
        // Takes phone, password, vercode in that order, which is not the order they were checked
        // in.
        RetrofitClient.getUserApis().updateStuPassword(phone, password, vercode).enqueue(callback);
    }


}
