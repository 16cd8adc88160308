package com.branelia.network.api;

/**
 * The student's push client id, registered through PushClientApi.
 */
public class StuClientApi extends BaseApi {

    public static void modifyStuClientid(String clientId, boolean check) {
        PushClientApi.modifyClientId(clientId, check);
    }
}
