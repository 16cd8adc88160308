package com.branelia.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.branelia.event.IntegerObserver3;
import com.branelia.event.NotifyManager;
import com.branelia.util.WeChatShare;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A WeChat share through WeChatShare comes back through the WXEntryActivity WeChat starts, and its
 * outcome reaches the share observers.
 */
@RunWith(RobolectricTestRunner.class)
public class SdksWxShareTest {

    @Test
    public void shareOutcomeReachesObservers() throws Exception {
        final List<Integer> outcomes = new ArrayList<Integer>();
        IntegerObserver3 observer = new IntegerObserver3() {
            @Override
            public void notify(Integer data) {
                outcomes.add(data);
            }
        };
        NotifyManager.addObserver(observer);
        try {
            WeChatShare.getInstance().shareWebpage("http://share.example/page", "title", null, "", 1);

            Application app = RuntimeEnvironment.getApplication();
            // This takes the first activity started since the test began.
            Intent answer = shadowOf(app).getNextStartedActivity();
            assertNotNull("the WeChat stand-in started no WXEntryActivity (is it in the manifest?)", answer);
            // The class is resolved from the intent at run time, and asSubclass throws if it is
            // not an Activity.
            Class<? extends Activity> entry = Class.forName(answer.getComponent().getClassName()).asSubclass(Activity.class);
            // Creating the activity with that intent is what delivers the response to the share
            // observers.
            Robolectric.buildActivity(entry, answer).create();
            shadowOf(Looper.getMainLooper()).idle();

            // The list must hold exactly one element, so a second or missing report fails the
            // test.
            assertEquals(Arrays.asList(BaseResp.ErrCode.ERR_USER_CANCEL), outcomes);
        } finally {
            NotifyManager.removeObserver(observer);
        }
    }
}
