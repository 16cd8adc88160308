package com.branelia.event;

import org.json.JSONObject;

/**
 * Push message handed to AutoUnregisterObserver: its type and its data object.
 */
public class PushPayload {
    public PushPayload() {
    }

    public int type;
    public JSONObject data;
}
