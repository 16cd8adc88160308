package com.cyrerex.lib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branelia.network.response.VersionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A body handed to the app's response handler reaches the callback: parsed into the type a raw
 * callback subclass handles (as the app's named callbacks are written), or as onFailed(null, null)
 * when it can't be parsed and nothing is cached.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLibHttpCallbackTest {

    /** Shaped like the app's named callbacks: raw HttpCallback, typed handler method. */
    static class VersionCallback extends HttpCallback {
        Object result;
        boolean failed;

        public void handleVersion(VersionResponse response) {
            result = response;
        }

        @Override
        public void onSuccess(Object response) {
            handleVersion((VersionResponse) response);
        }

        @Override
        public void onFailed(Object response, Throwable error) {
            failed = true;
            result = response;
        }
    }

    private static void await(VersionCallback callback) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (callback.result == null && !callback.failed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void rawCallbackGetsBodyParsedIntoItsHandlerType() throws Exception {
        VersionCallback callback = new VersionCallback();
        new GyJsonHttpResponseHandler(callback, null, 1).onSuccess(200, null,
                "{\"flag\":0,\"version\":{\"versioncode\":7,\"versionname\":\"1.7\"}}");
        await(callback);

        assertTrue("got " + callback.result, callback.result instanceof VersionResponse);
        assertEquals(7, ((VersionResponse) callback.result).versionInfos.versionCode);
        assertEquals("1.7", ((VersionResponse) callback.result).versionInfos.versionname);
    }

    @Test
    public void unparsableBodyWithoutCacheGoesToOnFailed() throws Exception {
        VersionCallback callback = new VersionCallback();
        new GyJsonHttpResponseHandler(callback, null, 2).onSuccess(200, null, "<html>busy</html>");
        await(callback);

        assertTrue(callback.failed);
        assertNull(callback.result);
    }
}
