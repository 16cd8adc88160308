/*
 * Drives the app's legacy BaseApi commands against an in-process HttpServer that records the path
 * and parameters of the last request and replies with whatever JSON the test has put in answer.
 * Each test first signs in through the server StandInTestBase provides, either with signIn or
 * through the guide page's login panel. It then calls captureLegacyCommands, so only the commands
 * after that reach the capturing server. The assertions cover the request path, the common
 * parameters and the parsed reply. They also cover how a flag-1 reply with errorCode 2 differs
 * from other error codes: the stored user is dropped and a sign-in dialog is shown.
 */
package com.branelia.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.branelia.AppParams;
import com.branelia.StandInTestBase;
import com.branelia.library.GuideToLoginActivity;
import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.SignInfoResponse;
import com.branelia.network2.response.UserRsp;
import com.branelia.service.MooerService;
import com.cyrerex.lib.http.HttpCallback;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Legacy commands against a local server: after the app's own sign-in the request carries the
 * command and the common parameters, the answer comes back parsed; a server-side expired session
 * drops the user the legacy sign-in stored.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkApiTest extends StandInTestBase {

    private HttpServer capture;
    /**
     * Must be set before a command goes out, since the handler reads it when the request arrives.
     */
    private volatile String answer;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String requestPath;
    private volatile Map<String, String> requestParams;

    @Before
    public void startCaptureServer() throws Exception {
        // Port 0 lets the system pick a free port, which captureLegacyCommands later reads back
        // with getAddress().getPort().
        capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", exchange -> {
            requestPath = exchange.getRequestURI().getPath();
            // The Content-Type is passed along, but parseParams tells JSON from form bodies only
            // by the body's first character.
            requestParams = parseParams(readAll(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length given here must match the bytes written next.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        capture.start();
    }

    /** After signing in on the stand-in server, the legacy commands go to the capturing server. */
    private void captureLegacyCommands() {
        // Only the legacy base URL changes, so this must come after signing in, which has to reach
        // the other server.
        BaseApi.baseUrl = "http://127.0.0.1:" + capture.getAddress().getPort() + "/";
    }

    /** The legacy sign-in (GuideToLoginActivity's login panel), which stores the legacy user. */
    private void signInOnTheGuidePage() throws Exception {
        // launch comes from StandInTestBase and returns the activity once it is running.
        GuideToLoginActivity activity = launch(GuideToLoginActivity.class, null);
        // The button is clicked once before the fields are filled and again after, which submits
        // the phone number and password.
        activity.findViewById(R.id.login_btn).performClick();
        ((EditText) activity.findViewById(R.id.inputphone_login)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.inputpassword_login)).setText("tom456");
        activity.findViewById(R.id.login_btn).performClick();
        // The sign-in is done once AppParams holds a user.
        waitFor(() -> AppParams.getInstance().getUser() != null);
    }

    @After
    public void stopCaptureServer() {
        // A delay of 0 stops the server at once.
        capture.stop(0);
    }

    @Test
    public void legacyCommandSendsCommonParamsAndParsesAnswer() throws Exception {
        // The returned account supplies the token the command is expected to carry.
        UserRsp account = signIn("13800000001", "abc123");
        captureLegacyCommands();
        answer = "{\"flag\":0,\"info\":{\"hasSign\":1,\"signDay\":3}}";
        // A one-element array lets the anonymous callback hand back the response, the throwable,
        // or the marker "failed".
        final Object[] result = new Object[1];
        SignApi.getSignInfo(new HttpCallback<SignInfoResponse>() {
            @Override
            public void onSuccess(SignInfoResponse response) {
                result[0] = response;
            }

            @Override
            public void onFailed(SignInfoResponse response, Throwable t) {
                result[0] = t != null ? t : "failed";
            }
        });
        // The callback arrives through the main looper, so the loop idles it every 20 ms and gives
        // up after 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("/getSign_v4", requestPath);
        // 1001 is the user id of the signed-in account.
        assertEquals("1001", requestParams.get("userid"));
        assertEquals(account.getData().getToken(), requestParams.get("token"));
        assertTrue(requestParams.containsKey("deviceid"));
        assertTrue(requestParams.containsKey("terminaltype"));
        assertTrue("callback got " + result[0], result[0] instanceof SignInfoResponse);
        SignInfoResponse response = (SignInfoResponse) result[0];
        // The answer's flag 0 is what makes the response count as a success.
        assertTrue(response.isSuccessWithoutToast());
        assertEquals(1, response.signInfo.hasSign);
        assertEquals(3, response.signInfo.signDay);
    }

    @Test
    public void expiredSessionDropsStoredUser() throws Exception {
        // The guide-page sign-in stores an HDUserModel in AppParams, which is the user this test
        // expects to be dropped.
        signInOnTheGuidePage();
        String token = AppParams.getInstance().getUser().token;
        captureLegacyCommands();
        // errorCode 2 is the expired-session case; the next test's errorCode 3 leaves the user in
        // place.
        answer = "{\"flag\":1,\"errorCode\":2,\"errorMsg\":\"expired\"}";
        UserApi.checkRelogin();

        assertEquals("/getUserInfo_v3", requestPath);
        assertEquals(token, requestParams.get("token"));
        assertNull(AppParams.getInstance().getUser());
    }

    @Test
    public void otherFailureKeepsStoredUser() throws Exception {
        signInOnTheGuidePage();
        captureLegacyCommands();
        answer = "{\"flag\":1,\"errorCode\":3,\"errorMsg\":\"busy\"}";
        HDUserModel user = AppParams.getInstance().getUser();
        UserApi.checkRelogin();

        assertNotNull(requestPath);
        // assertSame requires the very same object, not merely an equal one that has been
        // reloaded.
        assertSame(user, AppParams.getInstance().getUser());
    }

    @Test
    public void expiredSessionDuringASongDownloadAsksToSignInAgain() throws Exception {
        signIn("13800000001", "abc123");
        // The screen binds the song service, as the system would connect it.
        MooerService service = Robolectric.buildService(MooerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MooerService.class), service.onBind(new Intent()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MooreLibraryDetailActivity.class);
        intent.putExtra("sheet_id", "sh1");
        MooreLibraryDetailActivity detail = launch(MooreLibraryDetailActivity.class, intent);
        // A non-empty title means the sheet info has arrived from the first server, so only later
        // requests are redirected.
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
        // The song list comes in; its captions are answered with an expired session.
        captureLegacyCommands();
        answer = "{\"flag\":1,\"errorCode\":2,\"errorMsg\":\"expired\"}";

        // The download asks for the song captions, which get the expired-session answer.
        detail.findViewById(R.id.down_load).performClick();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The last request recorded must be the caption list.
        assertEquals("/getSongZimuList_v4", requestPath);
        // OK closes it, as the user would.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void reloginAnswerWithNoScreenInFrontLeavesTheNextOneItsDialog() throws Exception {
        signIn("13800000001", "abc123");
        captureLegacyCommands();
        answer = "{\"flag\":1,\"errorCode\":2,\"errorMsg\":\"expired\"}";
        // Captions are asked for while no screen is in front, then again with one.
        RadioApi.getSongCaptionList("s1");
        launch(GuideToLoginActivity.class, null);
        RadioApi.getSongCaptionList("s1");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // Reading stops once read returns -1 at the end of the stream.
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A JSON body or a form body, as the two HTTP paths send them. */
    private static Map<String, String> parseParams(String body, String contentType) {
        Map<String, String> params = new HashMap<>();
        try {
            // A body that starts with "{" is read as JSON; anything else is read as a form body of
            // key=value pairs joined by &.
            if (body.trim().startsWith("{")) {
                JSONObject json = new JSONObject(body);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Values are turned into strings, so a numeric userid 1001 compares equal to
                    // "1001".
                    params.put(key, String.valueOf(json.get(key)));
                }
            } else {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    // A pair with no '=' or with an empty name is skipped.
                    if (eq > 0) {
                        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        } catch (Exception e) {
            // The body becomes the exception message, so a parse failure shows what was received.
            throw new RuntimeException(body, e);
        }
        return params;
    }
}
