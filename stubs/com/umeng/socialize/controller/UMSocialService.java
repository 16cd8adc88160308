// Stand-in for the Umeng social SDK's UMSocialService. There is no share board or platform app here:
// openShare reports its outcome to the code's listeners at once (onStart, then onComplete) for the
// platform "chosen" on the board, by default the first one set with setPlatforms, with status
// ST_NOT_SHARED: nothing was sent. Sign-in (doOauthVerify) answers onCancel and getPlatformInfo a
// status other than 200: a sign-in that did not complete. Only a test's own call to
// setShareAnswerForTest gives another share answer.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UMSocialService {
    public static final int ST_SUCCESS = 200;
    public static final int ST_NOT_SHARED = 40000;
    public static final int ST_NO_OAUTH = -101;

    private static SHARE_MEDIA answerPlatform;
    private static int answerStatus = ST_NOT_SHARED;

    private final String descriptor;
    private SocializeConfig config = SocializeConfig.getSocializeConfig();
    private final List<BaseShareContent> shareMedia = new ArrayList<BaseShareContent>();

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    /** For tests only: the platform chosen on the share board (null: the first one set) and the status. */
    public static void setShareAnswerForTest(SHARE_MEDIA platform, int status) {
        answerPlatform = platform;
        answerStatus = status;
    }

    public SocializeConfig getConfig() {
        if (config == null) {
            config = SocializeConfig.getSocializeConfig();
        }
        return config;
    }

    public void setConfig(SocializeConfig config) {
        this.config = config;
    }

    public void registerListener(SnsPostListener listener) {
        getConfig().registerListener(listener);
    }

    public void unregisterListener(SnsPostListener listener) {
        getConfig().unregisterListener(listener);
    }

    public void setShareMedia(BaseShareContent media) {
        for (int i = 0; i < shareMedia.size(); i++) {
            if (shareMedia.get(i).getClass() == media.getClass()) {
                shareMedia.set(i, media);
                return;
            }
        }
        shareMedia.add(media);
    }

    public void openShare(Activity activity, SnsPostListener listener) {
        SHARE_MEDIA platform = answerPlatform;
        if (platform == null) {
            List<SHARE_MEDIA> platforms = getConfig().getPlatforms();
            platform = platforms.isEmpty() ? SHARE_MEDIA.WEIXIN : platforms.get(0);
        }
        SocializeConfig.setSelectedPlatfrom(platform);

        Set<SnsPostListener> listeners = new LinkedHashSet<SnsPostListener>();
        if (listener != null) {
            listeners.add(listener);
        }
        listeners.addAll(getConfig().getListeners());
        for (SnsPostListener l : listeners) {
            l.onStart();
        }
        SocializeEntity entity = new SocializeEntity(descriptor);
        for (SnsPostListener l : listeners) {
            l.onComplete(platform, answerStatus, entity);
        }
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
        listener.onStart();
        listener.onComplete(ST_NO_OAUTH, null);
    }
}
