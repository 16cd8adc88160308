// Stand-in for the WeChat open SDK's WXAPIFactory. The IWXAPI it makes plays the WeChat app: each
// request is answered at once by starting the app's own entry activity (WXEntryActivity, or
// WXPayEntryActivity for a payment) with the answer in its intent, as WeChat does. By default a
// sign-in does not complete, a share is not sent and a payment is not made (ERR_USER_CANCEL).
// Only a test's own call to setAnswerForTest gives another answer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.Map;

public class WXAPIFactory {

    private static final Map<Integer, Integer> answers = new HashMap<Integer, Integer>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * The checkSignature flag is ignored in this stub; in the WeChat SDK it makes the API check
     * the WeChat app's signature before talking to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context, appId);
    }

    /** For tests only: the errCode the stand-in answers to requests of this ConstantsAPI type. */
    public static void setAnswerForTest(int commandType, int errCode) {
        answers.put(commandType, errCode);
    }

    static int answerFor(int commandType) {
        Integer answer = answers.get(commandType);
        return answer != null ? answer : BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        /**
         * Always true in this stub, unlike the WeChat SDK, whose isWXAppInstalled reports whether
         * the WeChat app is on the device.
         */
        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            String entry = "WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                resp = new SendAuth.Resp();
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
            } else if (req instanceof PayReq) {
                PayResp payResp = new PayResp();
                payResp.prepayId = ((PayReq) req).prepayId;
                resp = payResp;
                entry = "WXPayEntryActivity";
            } else {
                return false;
            }
            resp.errCode = answerFor(req.getType());
            resp.transaction = req.transaction;

            String entryClass = findEntryActivity(entry);
            if (entryClass == null) {
                return false;
            }
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            extras.putString("_wxapi_appid", appId);
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), entryClass);
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        }

        /** The activity named <package>.wxapi.<entry>, else the one declared in any *.wxapi package. */
        private String findEntryActivity(String entry) {
            String pkg = context.getPackageName();
            String found = null;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        if (activity.name.equals(pkg + ".wxapi." + entry)) {
                            return activity.name;
                        }
                        if (found == null && activity.name.endsWith(".wxapi." + entry)) {
                            found = activity.name;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return found;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey("_wxapi_command_type")) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt("_wxapi_command_type")) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
