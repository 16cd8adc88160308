package com.branelia.network2.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.branelia.AppParams;
import com.branelia.network.model.SignInfoModel;
import com.branelia.network2.bean.UserBean;
import com.branelia.network2.response.BaseRsp;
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
 * A Retrofit route against a local server: the interceptor's common query parameters go out and
 * the answer comes back as a BaseRsp with its data.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRetrofitTest {

    private HttpServer server;
    private volatile URI requestUri;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestUri = exchange.getRequestURI();
            byte[] out = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"hasSign\":1,\"signDay\":5}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The client is built once from URL_BASE; start it afresh on the local server.
        RetrofitClient.URL_BASE = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        Field apis = RetrofitClient.class.getDeclaredField("apiMaps");
        apis.setAccessible(true);
        ((Map<?, ?>) apis.get(null)).clear();

        UserBean account = new UserBean();
        account.setId("12");
        account.setToken("tok-12");
        AppParams.getInstance().setAccount(account);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void routeSendsCommonParamsAndParsesBaseRsp() {
        BaseRsp<SignInfoModel> rsp = RetrofitClient.getSync(RetrofitClient.getUserApis().getSign());

        assertEquals("/getSign", requestUri.getPath());
        String query = requestUri.getQuery();
        assertTrue(query, query.contains("userid=12"));
        assertTrue(query, query.contains("token=tok-12"));
        assertTrue(query, query.contains("deviceid="));
        assertNotNull(rsp);
        assertTrue(rsp.isSuccess());
        assertEquals(1, rsp.getData().hasSign);
        assertEquals(5, rsp.getData().signDay);
    }
}
