/*
 * Base class for the response types here: it maps a status code, a message and an error code, and
 * derives a success test, display text and a relogin check from them. All three read flag, and
 * isSuccess also toasts on failure, so calling it repeatedly on one failed response toasts
 * repeatedly.
 */
package com.branelia.network.response;

import android.text.TextUtils;

import com.branelia.BraneliaApp;
import com.branelia.network.NetworkInitializer;
import com.branelia.network.model.GyBaseModel;
import com.branelia.network2.bean.BaseResponeState;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.utils.ToastUtils;

public class GyBaseResponse extends GyBaseModel implements BaseResponeState
{
    @SerializedName(alternate = "code", value = "flag")
    public int flag; // 0 表示成功

    @SerializedName(alternate = "msg", value = "errorMsg")
    public String errorMsg;

    @SerializedName("errorCode")
    public int errorCode;


    /**
     * Empty hook; no subclass shown here overrides it.
     */
    public void processData()
    {

    }

    @Override
    public String getErrorMsg() {
        return getMessage();
    }

    @Override
    public boolean isSuccess()
    {
        boolean flag = this.flag == 0;
        // flag 1 with errorCode 2 returns false without a toast; any other failure posts one toast
        // through the app handler.
        if (!flag && !needRelogin())
        {
            BraneliaApp.getHandler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    ToastUtils.showToast(BraneliaApp.getInstance(), getMessage());
                }
            });
        }

        return flag;
    }

    public boolean isSuccessWithoutToast()
    {
        boolean flag = this.flag == 0;

        return flag;
    }

    public String getMessage()
    {
        String errorStr = "";
        if (flag == 0)
        {
            return errorMsg;
        }

        // The lookup keys on flag as text, so flag 3 looks up "3"; only if that yields nothing is
        // errorMsg used, and if errorMsg is also empty, the resource string with errorCode
        // appended.
        errorStr = NetworkInitializer.errorMessageMap.get(String.valueOf(flag));
        if (TextUtils.isEmpty(errorStr))
        {
            if (TextUtils.isEmpty(errorMsg))
                errorStr = StringUtils.getStringRes(R.string.app_str1091) + errorCode;
            else
                errorStr = errorMsg;
        }

        return errorStr;
    }


    @Override
    public int getRspCode() {
        return flag;
    }

    public boolean needRelogin()
    {
        boolean flagRelogin = false;

        if (flag == 1)
        {
        	if (errorCode == 2){ //tokenId 过期
        		flagRelogin = true;
        	}
        }

        return flagRelogin;
    }
}
