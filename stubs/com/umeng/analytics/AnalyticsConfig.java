// Stand-in for the Umeng analytics SDK's AnalyticsConfig: takes the app key and channel, sends nothing.
package com.umeng.analytics;

public class AnalyticsConfig {
    private AnalyticsConfig() {
    }

    public static void setAppkey(String appKey) {
    }

    public static void setChannel(String channel) {
    }
}
