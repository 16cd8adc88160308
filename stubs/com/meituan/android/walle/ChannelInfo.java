// Stand-in for the Walle channel reader library (com.meituan.android.walle), which no registry
// here serves: the channel and extra values written into the APK signing block.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        return "ChannelInfo{channel=" + channel + ", extraInfo=" + extraInfo + "}";
    }
}
