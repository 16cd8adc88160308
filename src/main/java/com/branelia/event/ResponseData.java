/*
 * Carries a response's integer code and JSON payload as public fields.
 */
package com.branelia.event;

import org.json.JSONObject;

public class ResponseData {
    public ResponseData() {
    }

    public int code;
    public JSONObject data;
}
