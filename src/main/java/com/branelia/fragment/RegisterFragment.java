/*
 * Runs phone-number registration for a new account. The view is inflated, Injector fills the
 * @ResId fields, and initViews points each clickable view at the one onClick dispatcher. Sending a
 * code and submitting both check the fields through the get*Input helpers, which show a toast and
 * return null at the first bad value. They then show a loading state and enqueue a Retrofit call
 * whose callback object is given this fragment. enqueue returns at once, so the result is handled
 * later in that callback. On success, onRegisterSuccess stores the account, notifies listeners and
 * leaves this screen.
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
import com.branelia.activity.WebPageActivity;
import com.branelia.analytics.Analytics;
import com.branelia.model.LoginSuccessEvent;
import com.branelia.event.NotifyManager;
import com.branelia.event.RegisterObserver;
import com.branelia.library.BindWeChatActivity;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.util.KeyboardUtils;
import com.branelia.util.PhoneValidator;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {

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

    @ResId(R.id.gologin)
    private View goLoginView;

    @ResId(R.id.registerbtn)
    private TextView registerButton;

    @ResId(R.id.goprotocol)
    private TextView protocolText;

    /**
     * Package-private, unlike the other injected views, so classes in this package can reach this
     * button directly.
     */
    @ResId(R.id.getvercode)
    TextView getVerCodeButton;

    long lastClickTime = 0;

    /**
     * Built when the fragment object is constructed, before any view exists, and bound to this
     * fragment.
     */
    Runnable delayTask = new CountdownRunnable(this);

    boolean requesting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root view's layout_ attributes from the XML are not resolved
        // against any container.
        return inflater.inflate(R.layout.fragment_register, null);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Must run before initViews, because the @ResId fields stay null until Injector assigns
        // them from contentView.
        Injector.inject(this, contentView);
        initViews();
    }


    private void initViews() {
        titlebarTitle.setText(R.string.register_title_by_phone);
        titlebarBack.setOnClickListener(this);
        goLoginView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        getVerCodeButton.setOnClickListener(this);
        // The login link gets a listener but is then hidden, so its onClick branch only runs if
        // the view is made visible again.
        goLoginView.setVisibility(View.GONE);
    }


    /**
     * Returns the trimmed-free raw text or null, and null means a toast was already shown. A
     * 10-character entry fails the length test and shows phone_error without calling
     * PhoneValidator, because || short-circuits.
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

    /**
     * Needs at least 6 characters: "abc12" is rejected with error_pwd_format, while "abc123"
     * passes. No upper bound or character rule is checked.
     */
    private String getPasswordInput() {
        String str = passwordInput.getText().toString();
        if (TextUtils.isEmpty(str)) {
            showToast(R.string.pwd_cannot_be_empty);
            return null;
        }
        if (str.length() < 6) {
            showToast(R.string.error_pwd_format);
            return null;
        }
        return str;
    }

    private void requestVerCode() {
        // Logged on every tap before validation, so taps with an empty or bad phone are counted
        // too.
        Analytics.getInstance().onEvent("gr_ac2");
        String phone = getPhoneInput();
        if (TextUtils.isEmpty(phone))
            return;
        showLoading(true);
        SendCodeCallback sentCodeCallback = new SendCodeCallback(this);
        RetrofitClient.getUserApis().sendVercode(getPhoneInput()).enqueue(sentCodeCallback);
    }

    /**
     * Checks phone, then code, then password and stops at the first failure, so one tap shows at
     * most one toast.
     */
    private void submitRegister() {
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
        RegisterCallback register = new RegisterCallback(this);
        // The arguments go in the order phone, password, vercode, which is not the validation
        // order, and must match the API method's parameter order.
        RetrofitClient.getUserApis().register(phone, password, vercode).enqueue(register);
    }

    /**
     * Stores the account in AppParams before notifying observers and posting LoginSuccessEvent, so
     * any listener that reads AppParams then already finds the new account. The next screen is
     * started before closeSelf, while getActivity still returns the host.
     */
    public void onRegisterSuccess(final UserBean bean) {
        AppParams.getInstance().loginAccount(bean);
        AppParams.getInstance().setAccount(bean);
        NotifyManager.notifyObservers(RegisterObserver.class, true);
        Analytics.getInstance().onEvent("gr_ac4");
        BindWeChatActivity.start(getActivity(), true);
        closeSelf(0);
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    @Override
    public void onClick(View view) {
        // Matches by view identity against the injected fields, and taps on views with no branch
        // do nothing.
        if (view == titlebarBack) {
            // The keyboard is hidden only on back, where focus may still sit in one of the inputs.
            KeyboardUtils.hideSoftInput(getActivity());
            closeSelf(0);
        } else if (view == goLoginView) {
            closeSelf(0);
        } else if (view == protocolText) {
            WebPageActivity.startPage(getActivity(), "", "http://www.vendor.example/newguagua/agreementHY.html");
        } else if (view == registerButton) {
            submitRegister();
        } else if (view == getVerCodeButton) {
            requestVerCode();
        }
    }
}
