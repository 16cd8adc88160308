/*
 * Holds the process-wide login state (a saved user, the current user and an account) and persists
 * it as one JSON string under the app_param preference key. getInstance builds the single instance
 * lazily and loads the stored JSON on first use, so SharedPreferencesUtils has to be initialized
 * before the first call. The login and logout methods rewrite the stored JSON, then reach the rest
 * of the app through NotifyManager observers, the upload queue and the push client id.
 */
package com.branelia;

import android.text.TextUtils;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.manager.SplashAdvertManager;
import com.branelia.network.api.PushClientApi;
import com.branelia.network.model.HDUserModel;
import com.branelia.network2.bean.UserBean;
import com.branelia.upload.UploadTaskManager;
import com.google.gson.annotations.Expose;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AppParams {
    @Expose(serialize = false)
    private static AppParams sInstance;

    private HDUserModel savedUser;
    private HDUserModel currentUser;
    private UserBean account;

    @Expose(serialize = false)
    private String deviceToken;

    private AppParams() {
    }

    /**
     * Synchronized so that two threads racing on first use cannot each create and load an
     * instance.
     */
    public static synchronized AppParams getInstance() {
        if (sInstance == null) {
            sInstance = new AppParams();
            sInstance.loadAppParams2();
        }
        return sInstance;
    }


    private void loadAppParams2() {
        String accountJson = SharedPreferencesUtils.getString("app_param", "");
        GyLog.d("AppParamsTag", "---------------------------loadAppParams():", accountJson);
        // Gson returns null for the empty default, so a first launch leaves all three fields null.
        AppParams appParams1 = GsonHelper.getGson().fromJson(accountJson, AppParams.class);
        GyLog.d("AppParamsTag", "---------------------------convert to params1:" + appParams1);
        GyLog.d("AppParamsTag", "---------------------------convert to params2:" + GsonHelper.toJson(appParams1));
        if (appParams1 != null) {
            this.savedUser = appParams1.savedUser;
            this.currentUser = appParams1.currentUser;
            this.account = appParams1.account;
        }

        GyLog.e("AppParamsTag", "---------------------------old user1:" + GsonHelper.toJson(currentUser));

        // Compatibility path for stored JSON whose layout does not map to currentUser, taken only
        // when the text is longer than 100 characters. Each top-level value that is a JSON object
        // with istourist equal to 0 is read as a user. A missing istourist counts as 1, so objects
        // without the flag are skipped. If several keys match, the last one iterated wins.
        if (appParams1 != null && appParams1.currentUser == null && accountJson.length() > 100) {

            GyLog.d("AppParamsTag", "--------------------------- 兼容处理...");
            try {
                JSONObject root = new JSONObject(accountJson);
                Iterator keys = root.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    Object value = root.opt(key);
                    GyLog.d("AppParamsTag", "---------------------------loadAppParams() parse key:" + key);
                    if (value != null) {
                        if (value instanceof JSONObject) {
                            JSONObject valueJson = (JSONObject) value;
                            if (valueJson != null && valueJson.optInt("istourist", 1) == 0) {
                                String valueStr = valueJson.toString();
                                GyLog.d("AppParamsTag", "---------------------------loadAppParams() valueStr:" + valueStr);
                                currentUser = GsonHelper.getGson().fromJson(valueStr, HDUserModel.class);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed string only leaves currentUser as it was after the first pass.
                e.printStackTrace();
            }
        }

        GyLog.e("AppParamsTag", "---------------------------old user2:" + GsonHelper.toJson(currentUser));

    }

    public void loginUser(HDUserModel hdUserModel) {
        // Captured before logout2 clears the user, so a first sign-in can be told apart from a
        // switch between users.
        HDUserModel old = getUser();
        // logout2 also clears the account and persists, so after this method the stored params
        // hold only the new user.
        AppParams.getInstance().logout2();
        AppParams.getInstance().setUser2(hdUserModel);
        AppParams.getInstance().saveAppParams2();
        UploadTaskManager.getInstance().resumeUpload();
        NotifyManager.notifyObservers(BooleanObserver4.class, true);
        NotifyManager.notifyObservers(BooleanObserver10.class, true);
        // Re-registers the push client with the stored device token after logout2 cleared it.
        PushClientApi.modifyClientId(AppParams.getInstance().getDeviceToken(), true);

        if (old == null) {
            // The ad list is requested only when nobody was signed in before this call.
            SplashAdvertManager.requestAdList();
        }
    }

    public void loginAccount(UserBean account) {

        UserBean old = getInstance().getAccount();
        // Clears the push client id early when a different account signs in. A null account skips
        // this check and goes straight to logout2.
        if (account != null && !account.getUserid().equals(getInstance().getAccountId())) {
            PushClientApi.modifyClientId("", true);
        }
        // Same sequence as loginUser, but it stores an account instead of a user. logout2 drops
        // currentUser, so afterwards only the account is set.
        AppParams.getInstance().logout2();
        AppParams.getInstance().setAccount(account);
        AppParams.getInstance().saveAppParams2();
        UploadTaskManager.getInstance().resumeUpload();
        NotifyManager.notifyObservers(BooleanObserver4.class, true);
        NotifyManager.notifyObservers(BooleanObserver10.class, true);

        PushClientApi.modifyClientId(AppParams.getInstance().getDeviceToken(), true);
        if (old == null) {
            SplashAdvertManager.requestAdList();
        }
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void saveAppParams2() {
        String json = GsonHelper.toJson(this);
        GyLog.d("AppParamsTag", "---------------------------saveAppParams():", json);
        SharedPreferencesUtils.putString("app_param", json);
    }

    public void setSavedUser(HDUserModel user) {
        this.savedUser = user;
    }

    public void setAccount(UserBean account) {
        this.account = account;
    }

    public void setUser2(HDUserModel user) {
        GyLog.d("AppParamsTag", "---------------------------setUser():", GsonHelper.toJson(user));
        this.currentUser = user;
    }

    public boolean hasAccount() {
        return account != null;
    }

    /**
     * 未登录状态(即游客)
     */
    public boolean isGuest() {
        // Guest means no current user, an empty token, or a user flagged by isVistor. Any one of
        // these is enough.
        if (currentUser == null ||
                TextUtils.isEmpty(currentUser.token) ||
                currentUser.isVistor()) {
            return true;
        } else {
            return false;
        }
    }


    public void logout2() {
        GyLog.d("AppParamsTag", "---------------------------logout():");
        if (currentUser != null) {
            // The saved user is dropped only when it has the same id as the user logging out. A
            // different saved user survives.
            if (savedUser != null && currentUser.userId.longValue() == savedUser.userId.longValue()) {
                this.savedUser = null;
            }
            this.currentUser = null;
        }
        // Runs even when no user was signed in, so the push id and the account are always cleared
        // and the empty state is persisted.
        PushClientApi.modifyClientId("", true);
        this.setAccount(null);
        saveAppParams2();
    }

    public void clearUser2() {
        GyLog.d("AppParamsTag", "---------------------------clearUser():");
        if (currentUser != null) {
            // When current and saved share an id, both are cleared. Otherwise the next line falls
            // back to the saved user: current 5 with saved 9 leaves current as 9.
            if (savedUser != null && currentUser.userId.longValue() == savedUser.userId.longValue()) {
                currentUser = null;
                savedUser = null;
            }
        }
        currentUser = savedUser;
        saveAppParams2();

        // The notification is posted to the application handler, so observers hear of the change
        // on that handler's thread after this method returns.
        BraneliaApp.getHandler().post(new ClearUserTask(this));
    }

    public String getAccountId() {
        // Returns an empty string rather than null when no account is set. getUserId returns the
        // same value.
        return account != null ? account.getId() : "";
    }

    public String getUserId() {
        return getAccountId();
    }

    public HDUserModel getSavedUser() {
        return savedUser;
    }

    public HDUserModel getUser() {
        return currentUser;
    }

    public String getDeviceToken() {
        // Lazily replaces null with an empty string, so callers always get a non-null token.
        if (deviceToken == null) {
            deviceToken = "";
        }
        return deviceToken;
    }

    public UserBean getAccount() {
        return account;
    }

}
