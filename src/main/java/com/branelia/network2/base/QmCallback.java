/*
 * Base Retrofit callback that turns network failures and server error states into toasts or a
 * re-login prompt before handing the result to the subclass's onFailed or onSuccess. onResponse
 * treats a missing body as a failure and routes it through onFailure, so onFailed then gets a null
 * bean and a NullPointerException. A body that reports an error still reaches onSuccess after its
 * message is shown. Overriding showMsgToast to return false silences the toasts and also skips the
 * re-login dialog.
 */
package com.branelia.network2.base;

import okhttp3.Request;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.branelia.AppParams;
import com.branelia.BraneliaApp;
import com.branelia.model.MessageEvent;
import com.branelia.library.LoginActivity;
import com.branelia.network2.bean.BaseResponeState;
import com.branelia.util.AppActivityManager;
import com.branelia.util.DialogFactory;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ToastUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调类，自行封装了onSuccess,onFailed
 */
public abstract class QmCallback<T> implements Callback<T> {

    /**
     * 通过反射取得匿名内部类所属的外部对象
     */
    private static Object getOuterClassObject(Object o) {
        // Reads the synthetic this$0 field that an inner or anonymous class holds for its
        // enclosing instance. A top-level or static nested subclass has none, so the lookup
        // throws, the exception is swallowed and null comes back.
        try {
            Field declaredField = o.getClass().getDeclaredField("this$0");
            if (declaredField != null) {
                declaredField.setAccessible(true);
                return declaredField.get(o);
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * 外部的Activity已结束或Fragment已脱离时返回true
     */
    private static boolean isContainerDestoryed(Object o) {
        // True only for a finished BaseFragmentActivity or a BaseFragment with no view or no
        // activity. Any other outer object, or none, counts as alive.
        Object outerClassObject = getOuterClassObject(o);
        if (outerClassObject != null) {
            if (outerClassObject instanceof BaseFragmentActivity) {
                if (((BaseFragmentActivity) outerClassObject).isActivityFinished()) {
                    return true;
                }
            } else if (outerClassObject instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) outerClassObject;
                if (fragment.getView() == null || fragment.getActivity() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param bean 返回的是具体类型的实体
     */
    public abstract void onSuccess(T bean);

    public abstract void onFailed(T bean, Throwable e);

    /**
     * Called from QmProgressRequestBody with the bytes sent so far and the upload's total; the
     * default ignores it.
     */
    public void onProgress(int currentLength, int totalLength) {

    }

    public boolean showMsgToast() {
        return true;
    }

    @Override
    public void onFailure(Call<T> request, Throwable t) {
        Request r = request.request();
        GyLog.e("OkHttp", "onFailure():" + r);
        GyLog.e("OkHttp", "onFailure():" + r.url());
        GyLog.e("OkHttp", "onFailure():" + t);
        if (showMsgToast()) {
            ToastUtils.showToast(BraneliaApp.getInstance(), R.string.network_error);
        }
        onFailed(null, t);
    }

    @Override
    public void onResponse(Call<T> request, Response<T> response) {
        final T apiResponse = response.body();
        String result = response.toString();
        onString(result);

        if (apiResponse == null) {
            GyLog.e("OkHttp", "response.body() is null!");
            onFailure(request, new NullPointerException());
        } else {
            if (showMsgToast()) {
                String errorMsg = null;
                int rspCode = -1;
                // Only a BaseResponeState whose isSuccess is false yields a message. With an empty
                // message nothing is shown, whatever rspCode holds.
                if (apiResponse instanceof BaseResponeState && !((BaseResponeState) apiResponse).isSuccess()) {
                    errorMsg = ((BaseResponeState) apiResponse).getErrorMsg();
                    rspCode = ((BaseResponeState) apiResponse).getRspCode();
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    // 登录失效，提示后重新登录
                    if (rspCode == 20000) {
                        // The account is cleared and login started only from the dismiss listener,
                        // so the user reads the message first. With no resumed activity nothing is
                        // shown and the account stays.
                        final BaseFragmentActivity activity = AppActivityManager.getInstance().getResumedActivity();

                        if (activity != null && !showLoginDialog) {
                            // showLoginDialog is a field of this callback, so it keeps this
                            // instance from stacking a second dialog. Every other QmCallback
                            // starts with its own flag set to false.
                            showLoginDialog = true;
                            EventBus.getDefault().post(new MessageEvent());
                            Dialog dialog = DialogFactory.showAlertDialog(activity, activity.getString(R.string.hint), errorMsg, activity.getString(R.string.confirm), null);
                            dialog.setOwnerActivity(activity);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    showLoginDialog = false;
                                    AppParams.getInstance().setAccount(null);
                                    LoginActivity.start(activity, true);
                                }
                            });
                        }
                    } else {
                        ToastUtils.showToast(BraneliaApp.getInstance(), errorMsg);
                    }
                }
            }
            // Reached for error states too, so onSuccess has to check the bean's own success
            // state.
            onSuccess(apiResponse);
        }
    }

    /**
     * 去掉"Response"字样后按JSON格式打印返回结果
     */
    public void onString(String result) {
        if (result != null) {
            if (result.contains("Response")) {
                result = result.replace("Response", "");
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                GyLog.d("HTTP result :"+jsonObject.toString(1));
            } catch (JSONException e) {
                // Not printed either: the exception's message holds the text, and with it the
                // request URL and its session token.
            }

        }
    }

    boolean showLoginDialog = false;

}
