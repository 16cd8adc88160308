// Stand-in for the Umeng social SDK's SocializeConfig: keeps the share platforms, the sign-in
// handlers by request code, the registered share listeners and the platform last chosen to share to.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
    private static final SocializeConfig config = new SocializeConfig();
    private static SHARE_MEDIA selectedPlatform;

    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();
    private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();

    public static SocializeConfig getSocializeConfig() {
        return config;
    }

    public static SHARE_MEDIA getSelectedPlatfrom() {
        return selectedPlatform;
    }

    public static void setSelectedPlatfrom(SHARE_MEDIA platform) {
        selectedPlatform = platform;
    }

    public void setPlatforms(SHARE_MEDIA... medias) {
        platforms.clear();
        platforms.addAll(Arrays.asList(medias));
    }

    public List<SHARE_MEDIA> getPlatforms() {
        return platforms;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    public Map<Integer, UMSsoHandler> getSsoHandlersMap() {
        return ssoHandlers;
    }

    public void registerListener(SnsPostListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(SnsPostListener listener) {
        listeners.remove(listener);
    }

    public List<SnsPostListener> getListeners() {
        return listeners;
    }

    public void cleanListeners() {
        listeners.clear();
    }
}
