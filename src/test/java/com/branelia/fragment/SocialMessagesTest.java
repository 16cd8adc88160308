package com.branelia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belbebex.guaeng.R;
import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.library.MassageCenterActivity;
import com.branelia.network.NetworkInitializer;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.UserRsp;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The message center's message list on the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialMessagesTest {

    private StandInServer server;

    @Before
    public void pointAppAtStandInServer() throws Exception {
        new okhttp3.OkHttpClient();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        server = StandInServer.start(0);
        SharedPreferencesUtils.putString("SP_SERVER_URL", server.getBaseUrl());
        AppConfig.serverUrl = SharedPreferencesUtils.getString("SP_SERVER_URL", AppConfig.serverUrl);
        NetworkInitializer.init(RuntimeEnvironment.getApplication());
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        Field apis = RetrofitClient.class.getDeclaredField("apiMaps");
        apis.setAccessible(true);
        ((Map<?, ?>) apis.get(null)).clear();
        UserRsp rsp = RetrofitClient.getSync(RetrofitClient.getUserApis().login("13800000001", "abc123"));
        assertNotNull(rsp);
        AppParams.getInstance().loginAccount(rsp.getData());
        // the legacy commands (GroupApi) carry the user id and token of the stored legacy user
        com.branelia.network.model.HDUserModel legacy = new com.branelia.network.model.HDUserModel();
        legacy.userId = Long.parseLong(rsp.getData().getId());
        legacy.token = rsp.getData().getToken();
        AppParams.getInstance().setUser2(legacy);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void messageCenterCommentTabListsMessagesSentToMe() throws Exception {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MassageCenterActivity.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MassageCenterActivity.class.getName(), intent.getComponent().getClassName());
        MassageCenterActivity center = Robolectric.buildActivity(MassageCenterActivity.class, intent).setup().get();

        center.findViewById(R.id.comment_layout).performClick();
        waitFor(() -> center.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof CommentListFragment);
        CommentListFragment list = (CommentListFragment) center.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        waitFor(() -> list.commentAdapter != null && !list.commentAdapter.getMessages().isEmpty());

        boolean found = false;
        for (com.branelia.network.model.ChildMessageModel m : list.commentAdapter.getMessages()) {
            found |= "Hi Lily, nice work!".equals(m.content);
        }
        assertTrue(found);
    }
}
