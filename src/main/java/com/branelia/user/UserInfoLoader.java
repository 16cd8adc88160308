/*
 * Starts an asynchronous user info request whose result UserInfoCallback applies.
 */
package com.branelia.user;

import com.branelia.network2.base.RetrofitClient;

public class UserInfoLoader extends UserInfoBase {

    public static void loadUserInfo() {
        RetrofitClient
                .getUserApis()
                .getUserInfo("")
                .enqueue(new UserInfoCallback());
    }
}
