/*
 * Sends OtherApis.sendMessage_v6 through RetrofitClient to an in-process HttpServer that records
 * the method, path, query, Content-Type and body of each request. The server always replies with
 * code 0. Before each test, URL_BASE is pointed at that server and the private apiMaps cache is
 * cleared by reflection, so the API interfaces are looked up again. Both tests call getSync
 * directly and then inspect what the server received. One builds a plain file part; the other
 * builds one with a QmCallback and checks that its progress reaches the file's full length.
 */
package com.branelia.network2.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.branelia.network2.response.BaseRsp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * A multipart upload route (OtherApis.sendMessage_v6) against a local server: the text part and
 * the file part built by RetrofitClient reach the server as multipart/form-data, beside the query
 * parameters, and the answer comes back parsed.
 */
@RunWith(RobolectricTestRunner.class)
public class LibsRetrofitMultipartTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String method, path, query, contentType, body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = exchange.getRequestURI().getQuery();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = exchange.getRequestBody()) {
                // Reads the whole request body so the multipart parts can be searched as text.
                is.transferTo(in);
            }
            body = in.toString(StandardCharsets.UTF_8);
            // A fixed reply with code 0, which is what makes isSuccess true.
            byte[] out = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        RetrofitClient.URL_BASE = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // apiMaps is private and static, so it is reached by reflection and cleared to drop
        // interfaces built before URL_BASE changed.
        Field apis = RetrofitClient.class.getDeclaredField("apiMaps");
        apis.setAccessible(true);
        ((Map<?, ?>) apis.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void multipartMessageReachesServer() throws Exception {
        File voice = File.createTempFile("voice", ".amr");
        Files.write(voice.toPath(), "AMR-BYTES".getBytes(StandardCharsets.UTF_8));

        // Per the assertions below, "34", 2 and "small" travel as the query parameters touserid,
        // type and smallcontent. "hello" travels as the multipart part named content, and the temp
        // file as the part named file.
        BaseRsp rsp = RetrofitClient.getSync(RetrofitClient.getOtherApis().sendMessage_v6("34", 2,
                RetrofitClient.getRequestBody("hello"), "small",
                RetrofitClient.getMultipartBodyPart("file", voice.getAbsolutePath())));

        assertNotNull(rsp);
        assertTrue(rsp.isSuccess());
        assertEquals("POST", method);
        assertEquals("/sendMessage_v6", path);
        assertTrue(query, query.contains("touserid=34") && query.contains("type=2") && query.contains("smallcontent=small"));
        assertTrue(query, query.contains("deviceid"));
        assertTrue(contentType, contentType.startsWith("multipart/form-data"));
        assertTrue(body, body.contains("name=\"content\"") && body.contains("hello"));
        // The file part's filename is the temp file's own name, and its bytes appear unchanged in
        // the body.
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + voice.getName() + "\"") && body.contains("AMR-BYTES"));
    }

    @Test
    public void uploadWithProgressSendsTheWholeFileAndReportsItAll() throws Exception {
        File video = File.createTempFile("work", ".mp4");
        Files.write(video.toPath(), "MP4-BYTES!".getBytes(StandardCharsets.UTF_8));
        // Index 0 holds the last current value reported and index 1 the last total.
        final int[] progress = {0, 0};
        // As UnpublishWorksFragment.uploadWork builds its part: with the call's callback for progress.
        QmCallback<BaseRsp> callback = new QmCallback<BaseRsp>() {
            @Override
            public void onSuccess(BaseRsp rsp) {
            }

            @Override
            public void onFailed(BaseRsp rsp, Throwable e) {
            }

            @Override
            public void onProgress(int current, int total) {
                progress[0] = current;
                progress[1] = total;
            }
        };

        BaseRsp rsp = RetrofitClient.getSync(RetrofitClient.getOtherApis().sendMessage_v6("34", 2,
                RetrofitClient.getRequestBody("hello"), "small",
                RetrofitClient.getMultipartBodyPart("file", video.getAbsolutePath(), callback)));

        assertNotNull(rsp);
        assertTrue(body, body.contains("MP4-BYTES!"));
        // Both the total and the final current equal the file's length, so the last report covers
        // the whole file.
        assertEquals(video.length(), progress[1]);
        assertEquals(video.length(), progress[0]);
    }
}
