/*
 * Builds an empty BaseSocialActivity subclass and attaches a listener that records share start and
 * completion as strings. It then calls ShareUtils.shareContent2 the way the screens do and
 * requires exactly two events, start for SMS and then completion for SMS with the given title and
 * content, in that order.
 */
package com.cyrerex.lib.ui;

import static org.junit.Assert.assertEquals;

import com.branelia.util.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A share started the way the screens start it (ShareUtils on a BaseSocialActivity) reaches the
 * activity's ShareListener through the share service.
 */
@RunWith(RobolectricTestRunner.class)
public class SdksSocialShareTest {

    /**
     * An empty concrete subclass lets Robolectric build a BaseSocialActivity.
     */
    public static class HostActivity extends BaseSocialActivity {
    }

    @Test
    public void shareReachesListener() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        final List<String> events = new ArrayList<String>();
        activity.setShareListener(new BaseSocialActivity.ShareListener() {
            @Override
            public void onShareComplete(SHARE_MEDIA platform, String shareTitle, String shareContent) {
                events.add("complete " + platform + " " + shareTitle + " " + shareContent);
            }

            @Override
            public void onShareStart(SHARE_MEDIA platform) {
                events.add("start " + platform);
            }
        });

        ShareUtils.shareContent2(activity, "title", "content", null, "http://share.example/page");

        List<String> expected = new ArrayList<String>();
        expected.add("start SMS");
        expected.add("complete SMS title content");
        // Nothing idles the looper before this check, so both events must already have reached the
        // listener by the time shareContent2 returns.
        assertEquals(expected, events);
    }
}
