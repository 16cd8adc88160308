/*
 * Phone-and-password login screen with QQ, WeChat and Weibo entry points, plus reset-password and
 * register fragments. onClick routes each tapped view. The login button validates the phone and
 * then the password, shows a toast and stops at the first failure, and otherwise posts the login
 * request. onLoginSuccess stores the account, notifies BooleanObserver10 observers, opens home or
 * parent mode according to "extra0", and finishes. EventBus registration in onCreate is matched in
 * onDestroy, and a LoginSuccessEvent finishes the screen after 500 ms.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.model.LoginSuccessEvent;
import com.branelia.fragment.RegisterFragment;
import com.branelia.fragment.ResetFragment;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.thirdpart.ThirdPartActivity;
import com.branelia.util.AppActivityManager;
import com.branelia.util.KeyboardUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.PhoneValidator;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.input_phone)
    EditText mInputPhone;
    @BindView(R.id.inputPassword)
    EditText minputPassword;
    @BindView(R.id.login_btn)
    ImageView mLoginBtn;
    @BindView(R.id.login_qq)
    ImageView mLoginQq;
    @BindView(R.id.login_wechat)
    ImageView mLoginWechat;
    @BindView(R.id.login_weibo)
    ImageView mLoginWeibo;
    @BindView(R.id.go_reset_password)
    TextView mGoResetPassword;
    @BindView(R.id.go_regist_btn)
    View goRegistBtn;


    private Unbinder unbinder;
    /**
     * Read from "extra0" in onCreate; it defaults to false, which leads to ParentModeActivity
     * after login.
     */
    private boolean goHomeAfterLogin = false;

    private void initViews() {
        mTitle.setText(R.string.login_title_by_phone);
        mBack.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mLoginQq.setOnClickListener(this);
        mLoginWeibo.setOnClickListener(this);
        mLoginWechat.setOnClickListener(this);
        mGoResetPassword.setOnClickListener(this);
        goRegistBtn.setOnClickListener(this);

        // The QQ login button is hidden in the HD app.
        if(AppEnvironment.isHdApp()){
            mLoginQq.setVisibility(View.GONE);
        }


    }

    /***
     *
     * @param goHomeAfterLogin 登录成功后是否跳到HomeMainActivity 如果为false将跳到Parent控制页面
     */
    public static void start(Context targetActivity, boolean goHomeAfterLogin) {
        Intent intent = new Intent(targetActivity, LoginActivity.class);
        intent.putExtra("extra0", goHomeAfterLogin);
        ViewUtils.startActivityWithAnimation(targetActivity, intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * Returns null after a toast when the text is empty, shorter than 11 characters or rejected by
     * PhoneValidator. For example, "12345" fails the length check before the validator runs.
     */
    private String getValidPhone() {
        String phone = mInputPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_cannot_be_empty);
            return null;
        }
        if (phone.length() < 11 || !PhoneValidator.isValidPhone(phone)) {
            showToast(R.string.phone_error);
            return null;
        }
        return phone;
    }

    /**
     * Returns null after a toast when the password is empty or shorter than 6 characters. For
     * example, "abc12" has 5 characters and gets the format toast.
     */
    private String getValidPassword() {
        String password = minputPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.pwd_cannot_be_empty);
            return null;
        }
        if (password.length() < 6) {
            showToast(R.string.error_pwd_format);
            return null;
        }
        return password;
    }


    /**
     * 手机登陆
     */

    private void doLogin() {
        // The phone is checked first, so password errors appear only once the phone passes.
        String phone = getValidPhone();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        String password = getValidPassword();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        phone = getValidPhone();
        password = getValidPassword();
        // The loading indicator is shown before the request; LoginCallback2 receives the response.
        showLoading(true);
        RetrofitClient.getUserApis().login(phone, password).enqueue(new LoginCallback2(this));

    }

    /**
     * The account is stored before observers are notified, so observers that read AppParams see
     * the new account.
     */
    public void onLoginSuccess(UserBean userBean) {
        GyLog.d("LoginActivity","onLoginSuccess ------------------------------------ ");
        AppParams.getInstance().loginAccount(userBean);
        NotifyManager.notifyObservers(BooleanObserver10.class, true);
        if(goHomeAfterLogin)
            startActivity(HomeMainActivity.class);
        else
            ParentModeActivity.start(this);
        finish();
    }


    @Override
    public void onBackPressed() {

        // Without a stored account every activity is finished; otherwise the keyboard is hidden
        // and only this screen finishes. super.onBackPressed runs in both cases.
        if(AppParams.getInstance().getAccount()==null) {
            //退出整个app
            AppActivityManager.getInstance().finishAllActivities();
        }else {
            //返回上一个activity
            KeyboardUtils.hideKeyboard(this);
            finish();

        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            // The back arrow follows the same account-based rule as the back key.
            if(AppParams.getInstance().getAccount()==null) {
                //退出整个app
                AppActivityManager.getInstance().finishAllActivities();
            }else {
                //返回上一个activity
                KeyboardUtils.hideKeyboard(this);
                finish();

            }

        } else if (v == mLoginQq) {
            // The QQ, Weibo and WeChat buttons start ThirdPartActivity with codes 2, 4 and 3
            // respectively, all with 10000 as the third argument.
            ThirdPartActivity.start(this, 2, 10000);
        } else if (v == mLoginWeibo) {
            ThirdPartActivity.start(this, 4, 10000);
        } else if (v == mLoginWechat) {
            ThirdPartActivity.start(this, 3, 10000);
        } else if (v == mGoResetPassword) {
            // The reset and register screens are added as fragments into R.id.fragment_layout
            // above the login form.
            addFragment(new ResetFragment(), R.id.fragment_layout);
        } else if (v == goRegistBtn) {
            addFragment(new RegisterFragment(), R.id.fragment_layout);
        } else if (v == mLoginBtn) {
            doLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        // The registration lets onEvent receive LoginSuccessEvent, and onDestroy undoes it so the
        // bus drops this activity.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            goHomeAfterLogin = getIntent().getBooleanExtra("extra0", false);
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // FinishActivityRunnable3 is posted to run 500 ms after the event arrives.
        getHandler().postDelayed(new FinishActivityRunnable3(this), 500);

    }

}
