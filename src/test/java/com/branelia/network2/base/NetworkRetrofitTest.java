package com.branelia.network2.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.branelia.StandInTestBase;
import com.branelia.network.model.SignInfoModel;
import com.branelia.network2.response.BaseRsp;
import com.branelia.network2.response.UserRsp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Retrofit route against a local server: after the app's own sign-in the interceptor's common
 * query parameters go out and the answer comes back as a BaseRsp with its data.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRetrofitTest extends StandInTestBase {

    private HttpServer capture;
    private volatile URI requestUri;

    @Before
    public void startCaptureServer() throws Exception {
        capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", exchange -> {
            requestUri = exchange.getRequestURI();
            byte[] out = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"hasSign\":1,\"signDay\":5}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        capture.start();
    }

    /** After signing in on the stand-in server, the routes go to the capturing server. */
    private void captureRoutes() throws Exception {
        // The client is built once from URL_BASE; start it afresh on the local server.
        RetrofitClient.URL_BASE = "http://127.0.0.1:" + capture.getAddress().getPort() + "/";
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        Field apis = RetrofitClient.class.getDeclaredField("apiMaps");
        apis.setAccessible(true);
        ((Map<?, ?>) apis.get(null)).clear();
    }

    @After
    public void stopCaptureServer() {
        capture.stop(0);
    }

    @Test
    public void routeSendsCommonParamsAndParsesBaseRsp() throws Exception {
        UserRsp account = signIn("13800000001", "abc123");
        captureRoutes();
        BaseRsp<SignInfoModel> rsp = RetrofitClient.getSync(RetrofitClient.getUserApis().getSign());

        assertEquals("/getSign", requestUri.getPath());
        String query = requestUri.getQuery();
        assertTrue(query, query.contains("userid=1001"));
        assertTrue(query, query.contains("token=" + account.getData().getToken()));
        assertTrue(query, query.contains("deviceid="));
        assertNotNull(rsp);
        assertTrue(rsp.isSuccess());
        assertEquals(1, rsp.getData().hasSign);
        assertEquals(5, rsp.getData().signDay);
    }
}
