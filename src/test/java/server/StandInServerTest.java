package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StandInServerTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed; the tests reach the server only through getBaseUrl, so they never need
        // to know which port it got.
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Retrofit style: GET base + route with query parameters. */
    private JsonObject get(String route, String... kv) throws Exception {
        StringBuilder q = new StringBuilder();
        // kv holds key and value pairs: even indexes are keys, odd ones values, and only values
        // are URL-encoded. For example ("login", "phone", "13800000001", "password", "abc123")
        // gives "login?phone=13800000001&password=abc123"; an odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + route + q).openConnection();
        return read(c);
    }

    /** Legacy style: POST base + command with a JSON body. */
    private JsonObject post(String command, JsonObject params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + command).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is the params object serialised as UTF-8 JSON; the try block closes the stream
        // before read asks for the response.
        try (OutputStream out = c.getOutputStream()) {
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static JsonObject read(HttpURLConnection c) throws Exception {
        // Every call must get HTTP 200; the failures these tests look for come back inside the
        // JSON body, as code or flag.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void loginChecksTheUserStore() throws Exception {
        JsonObject wrong = get("login", "phone", "13800000001", "password", "nope");
        // Routes in the GET style report failure through a non-zero code; the legacy command below
        // uses flag, where 1 means failure.
        assertNotEquals(0, wrong.get("code").getAsInt());

        JsonObject right = get("login", "phone", "13800000001", "password", "abc123");
        assertEquals(0, right.get("code").getAsInt());
        assertEquals("1001", right.getAsJsonObject("data").get("id").getAsString());

        JsonObject legacy = new JsonObject();
        legacy.addProperty("bindtype", "1");
        legacy.addProperty("phone", "13800000001");
        legacy.addProperty("password", "wrong");
        assertEquals(1, post("bindLogin_v3", legacy).get("flag").getAsInt());
    }

    @Test
    public void aSaveIsReturnedByALaterRead() throws Exception {
        // The login's id and token are what the collection commands take to tell whose collection
        // it is.
        JsonObject user = get("login", "phone", "13800000002", "password", "tom456").getAsJsonObject("data");
        JsonObject params = new JsonObject();
        params.addProperty("userid", user.get("id").getAsString());
        params.addProperty("token", user.get("token").getAsString());
        params.addProperty("sceneid", "3003");
        assertEquals(0, post("saveCollection_v4", params).get("flag").getAsInt());

        // The same params object is reused, so the list request carries the user, token and
        // sceneid plus paging: page 1, up to 10 per page.
        params.addProperty("nowpage", 1);
        params.addProperty("onepagecount", 10);
        JsonObject list = post("getCollectionList_v4", params);
        // The list holds exactly the one scene saved above, marked as collected.
        assertEquals(1, list.getAsJsonArray("scenelist").size());
        JsonObject scene = list.getAsJsonArray("scenelist").get(0).getAsJsonObject();
        assertEquals(3003, scene.get("sceneid").getAsInt());
        assertEquals(1, scene.get("isCollect").getAsInt());

        // A token other than the login's is answered with flag 1 and errorCode 2.
        params.addProperty("token", "stale");
        JsonObject expired = post("getCollectionList_v4", params);
        assertTrue(expired.get("flag").getAsInt() == 1 && expired.get("errorCode").getAsInt() == 2);
    }

    @Test
    public void sceneGamesAreBuiltToWhatEachGameNeeds() throws Exception {
        JsonObject games = get("getSceneGameList_v6", "sceneid", "3001", "status", "0");
        // word link: six labels against six pictures
        assertEquals(6, games.getAsJsonArray("xiaoxiaolelist").get(0).getAsJsonObject().getAsJsonArray("wordlist").size());
        // spelling lays letter tiles: "thank you" is left out
        for (com.google.gson.JsonElement card : games.getAsJsonArray("spelllist").get(0).getAsJsonObject().getAsJsonArray("cardlist")) {
            // The pattern allows letters only, so a card word with a space, like "thank you",
            // would fail here.
            assertTrue(card.getAsJsonObject().get("wordtitle").getAsString().matches("[A-Za-z]+"));
        }
        int logic = games.getAsJsonArray("linkuplist2").get(0).getAsJsonObject().getAsJsonArray("cardlist").size();
        // The logic game's card count is only bounded, 4 to 6, not fixed.
        assertTrue(logic >= 4 && logic <= 6);
        // a scene with two words has no word link and no logic game
        JsonObject few = get("getSceneGameList_v6", "sceneid", "3002", "status", "0");
        assertEquals(0, few.getAsJsonArray("xiaoxiaolelist").size());
        assertEquals(0, few.getAsJsonArray("linkuplist2").size());
        // the maze's game file is its grid
        String file = games.getAsJsonArray("mazelist").get(0).getAsJsonObject().get("gamefile").getAsString();
        // The game file's url is opened as it stands and read with the same helper, so it must be
        // served with status 200 as a JSON object.
        JsonObject map = read((HttpURLConnection) new URL(file).openConnection());
        // The grid has three rows, and the first row is five cells wide.
        assertEquals(3, map.getAsJsonArray("mapData").size());
        assertEquals(5, map.getAsJsonArray("mapData").get(0).getAsJsonArray().size());
    }

    @Test
    public void theSplashGetsOnlyItsOwnAdvertPage() throws Exception {
        JsonObject splash = get("getAdpage", "adtype", "1");
        // Asking for adtype 1 yields one page, and that page's own adtype is 1.
        assertEquals(1, splash.getAsJsonArray("contList").size());
        assertEquals("1", splash.getAsJsonArray("contList").get(0).getAsJsonObject().get("adtype").getAsString());
        // The image url starts with the server's base url, so this server serves the image too.
        assertTrue(splash.getAsJsonArray("contList").get(0).getAsJsonObject().get("adimg").getAsString().startsWith(server.getBaseUrl()));
    }
}
