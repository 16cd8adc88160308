/*
 * Part of the stand-in for the app's server (see StandInServer): the command table. Each
 * command of com.branelia.network.api.* and route of com.branelia.network2.api.* maps to a
 * handler that computes its answer from the Store and the request, in the JSON keys the app's
 * response classes parse. A command not found by its full name is looked up without its
 * version suffix (_v3, _v4_2 ...).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.StandInServer.Upload;

import static server.Store.array;
import static server.Store.copy;
import static server.Store.num;
import static server.Store.str;

/**
 * The constructor fills one table of command names, and StandInServer looks a request's command up
 * with find and runs the handler it gets. Handlers read the request through Req and change Store
 * data by editing the row objects that db.find and db.where return, with no separate save step.
 * They answer with a JsonObject built mostly by body and page, and refuse by throwing Fail. The
 * helpers between the sections shape rows the way the app's screens parse them, and several
 * commands share them.
 */
final class Routes {

    /**
     * One command's work. The returned object is the answer's data. A Fail thrown anywhere inside,
     * including from helpers such as scene, group, needRole or pay, is how the command refuses.
     */
    interface Handler {
        JsonObject handle(Req r);
    }

    /**
     * One table entry. open is true for names registered through open and false for names
     * registered through on. Every alias named in the same call shares the handler.
     */
    static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    /**
     * Keyed by the exact command name. Because HashMap.put replaces, a name registered twice keeps
     * the later handler.
     */
    private final Map<String, Route> table = new HashMap<>();
    private final StandInServer server;
    private final Store db;
    /**
     * One generator serves session tokens, verification codes and payment nonces.
     */
    private final Random random = new Random();

    /**
     * The section methods differ only in which names they register, so their order matters only
     * where a name is registered twice. social() also rewrites every stored group message through
     * homework while the table is built. The Store must therefore already hold its scenes and
     * group messages when Routes is made. A stored type 6 message whose text names no stored scene
     * makes scene throw, and construction fails.
     */
    Routes(StandInServer server) {
        this.server = server;
        this.db = server.store;
        users();
        social();
        content();
        progress();
        songs();
        shop();
        misc();
    }

    /**
     * Counts names, not handlers: each alias in a comma list is its own entry.
     */
    int size() {
        return table.size();
    }

    /**
     * Tries the exact name first, then the name with a trailing _vN or _vN_M cut off. Example:
     * getRankList_v9 is not registered, so it falls back to getRankList. getCourseHomepage_v4_2 is
     * registered and found at once, while getCourseHomepage_v4_3 falls back to getCourseHomepage.
     * Only a suffix at the very end is cut. The result is null when neither name is in the table.
     */
    Route find(String command) {
        Route r = table.get(command);
        if (r == null) {
            r = table.get(command.replaceAll("_v\\d+(_\\d+)?$", ""));
        }
        return r;
    }

    /** Commands that need a valid session when they name a user. */
    private void on(String names, Handler h) {
        // Names are split on commas and trimmed, so a list may have spaces after its commas. Each
        // alias gets its own Route around the same handler.
        for (String n : names.split(",")) {
            table.put(n.trim(), new Route(false, h));
        }
    }

    /** Commands that work without (or despite) a session: sign-in, register, codes. */
    private void open(String names, Handler h) {
        for (String n : names.split(",")) {
            table.put(n.trim(), new Route(true, h));
        }
    }

    // ================================================================== shared shapes

    static JsonObject body(Object... kv) {
        // Arguments alternate key and value, so kv needs an even length and a String at each even
        // index. A null value leaves its key out altogether, which is how optional fields drop out
        // of answers. JsonElement values go in as they are, numbers and booleans as JSON
        // primitives, and any other object as its toString text.
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    /** One page of rows (nowpage from 1, onepagecount rows; no count = all) under key. */
    static JsonObject page(Req r, String key, List<JsonObject> all) {
        // Example: 23 rows, onepagecount 10 and nowpage 3 give from 20, rows 20 to 22 and
        // totalpage 3. A nowpage past the end clamps from to the row count and gives an empty
        // page. A nowpage below 1 counts as 1. With no onepagecount (or 0), every row comes back
        // with totalpage 1. totalcount is always the full count.
        int size = r.i("onepagecount", 0);
        int nowpage = Math.max(1, r.i("nowpage", 1));
        List<JsonObject> slice = all;
        if (size > 0) {
            int from = Math.min(all.size(), (nowpage - 1) * size);
            slice = all.subList(from, Math.min(all.size(), from + size));
        }
        int pages = size > 0 ? (all.size() + size - 1) / size : 1;
        return body(key, array(slice), "totalcount", all.size(), "totalpage", pages);
    }

    /** A search answer also recommends the first few of everything there is. */
    static JsonObject recommend(JsonObject answer, List<JsonObject> all) {
        // recommendlist holds the first three rows of all, or fewer when there are fewer. It is
        // added to the answer object passed in, and that same object is returned.
        answer.add("recommendlist", array(all.subList(0, Math.min(3, all.size()))));
        return answer;
    }

    /**
     * A null or blank keyword returns rows itself, unfiltered. Otherwise the trimmed keyword is
     * matched, ignoring case, as a substring of any named field. The break stops a row that
     * matches several fields from being added twice. Order follows rows.
     */
    static List<JsonObject> keyword(List<JsonObject> rows, String kw, String... fields) {
        if (kw == null || kw.trim().isEmpty()) {
            return rows;
        }
        String k = kw.trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            for (String f : fields) {
                if (str(o, f).toLowerCase().contains(k)) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    /** A yyyyMMddHHmmss time as "yyyy-MM-dd HH:mm:ss", the form the Retrofit user screens split and show. */
    static String dashed(String t) {
        // Strings shorter than 14 characters, such as an empty end time or "0", come back
        // unchanged. Characters past the 14th are dropped.
        return t.length() < 14 ? t : t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " "
                + t.substring(8, 10) + ":" + t.substring(10, 12) + ":" + t.substring(12, 14);
    }

    /** HDUserModel (legacy baseinfo). */
    JsonObject userModel(JsonObject u) {
        // The keys passed to copy stay out of the answer, so the password and the other listed
        // private fields are not sent. id is the user id as text and userid the same id as a
        // number. studentname appears only when the user has a default child.
        JsonObject o = copy(u, "password", "openid", "inviterid", "ranklevel", "lastasktime", "clientid");
        o.addProperty("id", str(u, "userid"));
        o.addProperty("userid", num(u, "userid"));
        JsonObject c = db.defaultChild(u);
        if (c != null) {
            o.addProperty("studentname", str(c, "childrenname"));
        }
        o.add("signDay", new com.google.gson.JsonPrimitive(signDays(u)));
        o.addProperty("hasSign", signedToday(u) ? 1 : 0);
        // the legacy screens read "0" as no membership end
        o.addProperty("payendtime", str(u, "payendtime").isEmpty() ? "0" : str(u, "payendtime"));
        return o;
    }

    /** UserBean (Retrofit data); the token only for the user's own record. */
    JsonObject userBean(JsonObject u, JsonObject viewer) {
        // Name, photo, sex and birthday come from the default child when there is one, else from
        // the user row. The child's counters are 0 without a child. Follower, visitor, work and
        // fan counts are counted from their tables on every call. focused needs a viewer. The
        // token goes in only when the viewer's userid is this user's, and headurl and nickname
        // only when headurl is set.
        JsonObject c = db.defaultChild(u);
        String id = str(u, "userid");
        JsonObject o = body("id", id, "name", c != null ? str(c, "childrenname") : str(u, "name"),
                "photo", c != null ? str(c, "photo") : str(u, "photo"), "sex", c != null ? str(c, "sex") : str(u, "sex"),
                "birthday", c != null ? str(c, "birthday") : str(u, "birthday"), "province", str(u, "province"),
                "city", str(u, "city"), "address", str(u, "district"), "phone", str(u, "phone"),
                "invitecode", str(u, "invitecode"), "money", num(u, "money"), "lastlogintime", str(u, "lastlogintime"),
                "growcount", c != null ? num(c, "growcount") : 0, "goldmedal", c != null ? num(c, "num_gold") : 0,
                "silvermedal", c != null ? num(c, "num_silver") : 0, "bronzemedal", c != null ? num(c, "num_flower") : 0,
                "ispay", num(u, "ispay"), "viplevel", num(u, "viplevel"), "payendtime", dashed(str(u, "payendtime")),
                "visitorcount", db.where("visits", "touserid", id).size(),
                "fanscount", db.where("follows", "touserid", id).size(),
                "focusedcount", db.where("follows", "userid", id).size(),
                "pubcount", db.where("works", "user_id", id).size(), "logincount", num(u, "logincount"),
                "hasSign", signedToday(u) ? 1 : 0, "signDay", signDays(u), "showid", str(u, "showid"),
                "endurancecount", String.valueOf(endurance(c)),
                "focused", viewer != null && follows(viewer, id), "deviceid", str(u, "deviceid"));
        if (viewer != null && str(viewer, "userid").equals(id)) {
            o.addProperty("token", str(u, "token"));
        }
        if (!str(u, "headurl").isEmpty()) {
            o.addProperty("headurl", str(u, "headurl"));
            o.addProperty("nickname", str(u, "nickname"));
        }
        return o;
    }

    /** HDChildrenModel with counters and rank worked out. */
    JsonObject childModel(JsonObject c, JsonObject viewerChild) {
        // focus is 1 only when viewerChild has a childfollows row to this child. focuscount counts
        // the children this child follows, and focusedcount the children that follow it. viplevel
        // and payendtime come from the owning user, learncount from the scenes passed, and
        // military_rank from growcount through the Store's rank lookup.
        JsonObject o = copy(c, "ranklevel");
        String id = str(c, "childrenid");
        JsonObject owner = db.ownerOf(c);
        o.addProperty("name", str(c, "childrenname"));
        o.addProperty("focuscount", db.where("childfollows", "childrenid", id).size());
        o.addProperty("focusedcount", db.where("childfollows", "tochildrenid", id).size());
        o.addProperty("focus", viewerChild != null && !db.where("childfollows",
                f -> str(f, "childrenid").equals(str(viewerChild, "childrenid")) && str(f, "tochildrenid").equals(id)).isEmpty() ? 1 : 0);
        o.addProperty("pubcount", db.where("works", "childrenid", id).size());
        o.addProperty("learncount", passedScenes(c).size());
        o.addProperty("endurancecount", String.valueOf(endurance(c)));
        o.addProperty("viplevel", num(owner, "viplevel"));
        o.addProperty("payendtime", str(owner, "payendtime"));
        o.add("military_rank", db.rankFor(num(c, "growcount")));
        return o;
    }

    /**
     * Keeps the order of children, and every model is built with the same viewer child.
     */
    List<JsonObject> childModels(List<JsonObject> children, JsonObject viewerChild) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : children) {
            out.add(childModel(c, viewerChild));
        }
        return out;
    }

    /**
     * The sign-in answer: baseinfo for the user plus every child. The children are built with no
     * viewer child, so each child's focus is 0.
     */
    JsonObject loginBody(JsonObject u) {
        return body("baseinfo", userModel(u), "childrenlist", array(childModels(db.children(u), null)));
    }

    /**
     * The Retrofit user answer. military is the rank for the default child's growcount, or the
     * rank for 0 when the user has no child.
     */
    JsonObject userRsp(JsonObject u, JsonObject viewer) {
        JsonObject c = db.defaultChild(u);
        return body("data", userBean(u, viewer), "military", db.rankFor(c == null ? 0 : num(c, "growcount")));
    }

    /**
     * Both ids are compared as text through str, the form in which request values arrive.
     */
    boolean follows(JsonObject viewer, String touserid) {
        String me = str(viewer, "userid");
        return !db.where("follows", f -> str(f, "userid").equals(me) && str(f, "touserid").equals(touserid)).isEmpty();
    }

    // ================================================================== users, login, sign

    private JsonObject signIn(JsonObject u, Req r) {
        // Each sign-in makes a new token from a random long and the nanosecond clock, both in hex.
        // It stores the token on the user and in a new sessions row, leaving earlier rows as they
        // are. It raises logincount and records deviceid when one is sent. Setting r.user and
        // r.child here lets the calling handler build its answer as this user, for instance with
        // the token included.
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        u.addProperty("token", token);
        db.insert("sessions", body("userid", str(u, "userid"), "token", token, "createtime", Store.now()));
        Store.add(u, "logincount", 1);
        u.addProperty("lastlogintime", Store.now());
        if (!r.s("deviceid").isEmpty()) {
            u.addProperty("deviceid", r.s("deviceid"));
        }
        r.user = u;
        r.child = db.defaultChild(u);
        return u;
    }

    private JsonObject passwordLogin(Req r) {
        // The phone is trimmed, but the password is compared exactly. An unknown phone fails with
        // Fail(1, 3) and a wrong password with Fail(1, 4), so the two cases carry different codes.
        JsonObject u = db.find("users", "phone", r.s("phone").trim());
        if (u == null) {
            throw new Fail(1, 3, "This phone number is not registered");
        }
        if (!str(u, "password").equals(r.s("password"))) {
            throw new Fail(1, 4, "Wrong phone number or password");
        }
        return signIn(u, r);
    }

    /**
     * A code is good once. A match deletes every code stored for the phone, while a wrong code
     * leaves the code in place for another try.
     */
    private void checkVercode(String phone, String code) {
        JsonObject v = db.find("vercodes", "phone", phone);
        if (v == null || !str(v, "code").equals(code)) {
            throw new Fail(1, 5, "Wrong verification code");
        }
        db.remove("vercodes", o -> phone.equals(str(o, "phone")));
    }

    /**
     * Every new account gets one default child at once, so later calls to db.defaultChild find a
     * child for new users. showid keeps the last eight digits of the id: id 1234567890123 gives
     * 67890123. Visitors are named Visitor and other accounts by their phone, which is empty for
     * an openid account. sex defaults to 1 and the child copies the user's. New users start with
     * 20 coins and no membership.
     */
    private JsonObject newUser(String phone, String password, String openid, boolean tourist, Req r) {
        long id = db.newId();
        JsonObject u = body("userid", id, "phone", phone, "password", password, "name", tourist ? "Visitor" : phone,
                "sex", r.s("sex").isEmpty() ? "1" : r.s("sex"), "photo", "media/avatar_" + id + ".png", "money", 20,
                "ispay", 0, "viplevel", 0, "payendtime", "", "showid", String.valueOf(id % 100000000),
                "invitecode", "I" + id, "istourist", tourist ? 1 : 0, "province", "", "city", "", "district", "",
                "birthday", "0", "logincount", 0, "deviceid", r.s("deviceid"), "createtime", Store.now());
        if (!openid.isEmpty()) {
            u.addProperty("openid", openid);
        }
        db.insert("users", u);
        long cid = db.newId();
        db.insert("children", body("childrenid", cid, "userid", id, "childrenname", tourist ? "Visitor" : "Baby",
                "sex", u.get("sex").getAsString(), "birthday", "0", "photo", "media/child_" + cid + ".png", "isDefault", 1,
                "showid", String.valueOf(cid % 100000000), "classlevel", r.s("classlevel"), "growcount", 0,
                "num_gold", 0, "num_silver", 0, "num_flower", 0, "role", 0));
        return u;
    }

    /**
     * A visitor is reused by deviceid: the first tourist row with the same device signs in again.
     * With no deviceid there is nothing to match, so each call makes a new visitor and child.
     */
    private JsonObject tourist(Req r) {
        String device = r.s("deviceid");
        JsonObject u = device.isEmpty() ? null
                : db.where("users", o -> num(o, "istourist") == 1 && device.equals(str(o, "deviceid"))).stream().findFirst().orElse(null);
        if (u == null) {
            u = newUser("", "", "", true, r);
        }
        return signIn(u, r);
    }

    /**
     * The first sign-in with an openid creates an account bound to it, and later sign-ins find
     * that account. An empty openid fails before any lookup.
     */
    private JsonObject byOpenid(Req r, String openid) {
        if (openid.isEmpty()) {
            throw new Fail("Missing account id");
        }
        JsonObject u = db.find("users", "openid", openid);
        if (u == null) {
            u = newUser("", "", openid, false, r);
        }
        return signIn(u, r);
    }

    /**
     * The streak of consecutive signed days ending today, or ending yesterday when today is not
     * signed yet, so an unsigned morning does not break it. Example: signs only on the two days
     * before today. Today is missing, so d moves to yesterday, and the loop counts yesterday and
     * the day before, giving 2. Days are compared as LocalDate's yyyy-MM-dd text.
     */
    int signDays(JsonObject u) {
        Set<String> days = new HashSet<>();
        for (JsonObject s : db.where("signs", "userid", str(u, "userid"))) {
            days.add(str(s, "day"));
        }
        java.time.LocalDate d = java.time.LocalDate.now();
        if (!days.contains(d.toString())) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (days.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    boolean signedToday(JsonObject u) {
        String id = str(u, "userid");
        return !db.where("signs", s -> id.equals(str(s, "userid")) && Store.today().equals(str(s, "day"))).isEmpty();
    }

    /**
     * The reward is 5 coins plus one per streak day, capped at 10. Example: streak 2, not signed
     * today: todaymoney is 5 + min(2, 5) = 7 and tommorowmoney 5 + min(3, 5) = 8. After signing,
     * days is 3 and signed is true, so todaymoney stays 5 + min(2, 5) = 7 and tommorowmoney 8. The
     * minus one exists because, once signed, days already includes today.
     */
    JsonObject signInfo(JsonObject u) {
        int days = signDays(u);
        boolean signed = signedToday(u);
        int today = 5 + Math.min(signed ? days - 1 : days, 5);
        return body("todaymoney", today, "tommorowmoney", 5 + Math.min(signed ? days : days + 1, 5),
                "signDay", days, "hasSign", signed ? 1 : 0, "money", num(u, "money"));
    }

    private void users() {
        // Java evaluates arguments left to right, so passwordLogin runs before r.user is read. The
        // viewer is therefore the user just signed in, and userRsp includes the token.
        open("login", r -> userRsp(passwordLogin(r), r.user));
        open("bindLogin_v3", r -> {
            JsonObject u;
            // bindtype 1 or none is a phone sign-in. With a password it is a normal login; without
            // one, a verification code signs in the phone's account or creates it. Any other
            // bindtype signs in by openid.
            if ("1".equals(r.s("bindtype")) || r.s("bindtype").isEmpty()) {
                if (!r.s("password").isEmpty()) {
                    u = passwordLogin(r);
                } else {
                    checkVercode(r.s("phone"), r.s("vercode"));
                    u = db.find("users", "phone", r.s("phone"));
                    u = signIn(u != null ? u : newUser(r.s("phone"), "", "", false, r), r);
                }
            } else {
                u = byOpenid(r, r.s("openid"));
            }
            return loginBody(u);
        });
        // Shared by both register commands, and it answers in two shapes. With an openid but no
        // phone it is an openid sign-in and returns loginBody; otherwise it returns the new user
        // row itself. The length checks and the duplicate-phone check come before checkVercode, so
        // a refused request does not use up the code.
        Handler register = r -> {
            String phone = r.s("phone").trim();
            if (!r.s("openid").isEmpty() && phone.isEmpty()) {
                return loginBody(byOpenid(r, r.s("openid")));
            }
            if (phone.length() < 5 || r.s("password").length() < 6) {
                throw new Fail(1, 6, "Please enter a phone number and a password of at least 6 characters");
            }
            if (db.find("users", "phone", phone) != null) {
                throw new Fail(1, 7, "This phone number is already registered");
            }
            checkVercode(phone, r.s("vercode"));
            return signIn(newUser(phone, r.s("password"), r.s("openid"), false, r), r);
        };
        open("register", r -> {
            // The user is looked up again by the userid of the handler's result and answered with
            // itself as viewer, so the token is included.
            JsonObject u = db.user(str(register.handle(r), "userid"));
            return userRsp(u, u);
        });
        open("register_v3", r -> {
            JsonObject u = register.handle(r);
            // The baseinfo key tells the openid path's loginBody apart from a bare user row, which
            // is wrapped in loginBody here.
            return u.has("baseinfo") ? u : loginBody(db.user(str(u, "userid")));
        });
        open("touristMode", r -> userRsp(tourist(r), r.user));
        open("touristMode_v3", r -> loginBody(tourist(r)));
        // A request that already carries a session user gets that user back. Only without one is a
        // visitor found or made.
        open("touristCheck_v2", r -> {
            if (r.user != null) {
                return loginBody(r.user);
            }
            return loginBody(tourist(r));
        });
        open("sendVercode,sendVercode_v2", r -> {
            String phone = r.s("phone").trim();
            if (phone.length() < 5) {
                throw new Fail("Please enter a valid phone number");
            }
            // Four digits, zero-padded, so 42 becomes 0042. Any earlier code for the phone is
            // removed first, so only the newest one works. The code is printed on the server
            // console because no message is sent.
            String code = String.format("%04d", random.nextInt(10000));
            db.remove("vercodes", o -> phone.equals(str(o, "phone")));
            db.insert("vercodes", body("phone", phone, "code", code, "type", r.s("type"), "time", Store.now()));
            System.out.println("[stand-in server] verification code for " + phone + ": " + code);
            return body();
        });
        // A reset needs the phone's current code. It clears the stored token and removes every
        // sessions row of the user, so no stored session for the account remains.
        open("updateStuPassword", r -> {
            JsonObject u = db.find("users", "phone", r.s("phone").trim());
            if (u == null) {
                throw new Fail("This phone number is not registered");
            }
            if (r.s("password").length() < 6) {
                throw new Fail("The password needs at least 6 characters");
            }
            checkVercode(str(u, "phone"), r.s("vercode"));
            u.addProperty("password", r.s("password"));
            u.addProperty("token", "");
            db.remove("sessions", o -> str(o, "userid").equals(str(u, "userid")));
            return body();
        });
        // Moves a visitor's learning into the signed-in account. The old default child's growcount
        // is added to the current child, and its progress rows are given the current child's id.
        // Only a different account still marked as tourist is merged, and it is then marked
        // upgradedto. Medal counts and works stay with the old child.
        on("userUpgrade", r -> {
            JsonObject u = r.needUser();
            JsonObject old = db.user(r.s("olduserid"));
            if (old != null && old != u && num(old, "istourist") == 1) {
                JsonObject oldChild = db.defaultChild(old);
                if (oldChild != null && r.child != null) {
                    Store.add(r.child, "growcount", num(oldChild, "growcount"));
                    for (JsonObject p : db.where("progress", "childrenid", str(oldChild, "childrenid"))) {
                        p.addProperty("childrenid", num(r.child, "childrenid"));
                    }
                }
                old.addProperty("upgradedto", num(u, "userid"));
            }
            return userRsp(u, u);
        });
        // Without askid, the signed-in user is shown. Viewing someone else records a visit after
        // removing any earlier visit by the same viewer, so each visitor appears once, at the end
        // of the visits table; getVisitorList reverses that to newest first.
        on("getUserInfo", r -> {
            JsonObject me = r.user;
            JsonObject u = r.s("askid").isEmpty() ? r.needUser() : db.user(r.s("askid"));
            if (u == null) {
                throw new Fail("No such user");
            }
            if (me != null && u != me) {
                db.remove("visits", v -> str(v, "userid").equals(str(me, "userid")) && str(v, "touserid").equals(str(u, "userid")));
                db.insert("visits", body("userid", num(me, "userid"), "touserid", num(u, "userid"), "createtime", Store.now()));
            }
            return userRsp(u, me);
        });
        on("getUserInfo_v5", r -> {
            // An empty askid or "0" means the signed-in user. userModel keeps the token, so it is
            // removed unless the user shown is the requester's own record.
            JsonObject u = r.s("askid").isEmpty() || "0".equals(r.s("askid")) ? r.needUser() : db.user(r.s("askid"));
            if (u == null) {
                throw new Fail("No such user");
            }
            JsonObject stu = userModel(u);
            if (u != r.user) stu.remove("token");
            return body("stuinfo", stu, "childrenlist", array(childModels(db.children(u), r.child)), "nickname", str(u, "nickname"),
                    "headurl", str(u, "headurl"), "back", 0);
        });
        on("getUserInfo_v3", r -> {
            JsonObject u = r.needUser();
            JsonObject o = userModel(u);
            // logintype is 1 for an account without an openid and 2 for one with it.
            o.addProperty("logintype", str(u, "openid").isEmpty() ? 1 : 2);
            o.addProperty("schoolid", num(u, "schoolid"));
            return body("stuinfo", o);
        });
        // Only the first uploaded file is kept, and it becomes the default child's photo. sex and
        // birthday are written to both the child and the user, the name to the child only, and
        // address into the user's district field.
        on("setStuInfo", r -> {
            JsonObject u = r.needUser();
            JsonObject c = r.needChild();
            Upload photo = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (photo != null) {
                c.addProperty("photo", server.keep(photo, "avatar"));
            }
            for (String k : new String[]{"sex", "birthday"}) {
                if (!r.s(k).isEmpty()) {
                    // birthdays are kept as digits (yyyyMMdd), whatever separators were sent
                    String v = k.equals("birthday") ? r.s(k).replaceAll("\\D", "") : r.s(k);
                    c.addProperty(k, v);
                    u.addProperty(k, v);
                }
            }
            if (!r.s("name").isEmpty()) {
                c.addProperty("childrenname", r.s("name"));
            }
            for (String k : new String[]{"province", "city"}) {
                if (!r.s(k).isEmpty()) {
                    u.addProperty(k, r.s(k));
                }
            }
            if (!r.s("address").isEmpty()) {
                u.addProperty("district", r.s("address"));
            }
            return userRsp(u, u);
        });
        // Unlike setStuInfo, this touches only the child and keeps birthday as sent. An uploaded
        // file wins over an image or avatar parameter. The answer uses the child as its own
        // viewer.
        on("setChildrenInfo_v3", r -> {
            JsonObject c = r.needChild();
            if (!r.s("childrenname").isEmpty()) {
                c.addProperty("childrenname", r.s("childrenname"));
            }
            for (String k : new String[]{"sex", "birthday"}) {
                if (!r.s(k).isEmpty()) {
                    c.addProperty(k, r.s(k));
                }
            }
            String image = !r.s("image").isEmpty() ? r.s("image") : r.s("avatar");
            Upload up = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (up != null) {
                c.addProperty("photo", server.keep(up, "child"));
            } else if (!image.isEmpty()) {
                c.addProperty("photo", image);
            }
            return body("childreninfo", childModel(c, c));
        });
        // An upload wins over an image parameter. The answer's nickname and headurl are the user's
        // name and photo after the changes.
        on("updateUserInfo_v3", r -> {
            JsonObject u = r.needUser();
            for (String k : new String[]{"name", "province", "city", "district"}) {
                if (!r.s(k).isEmpty()) {
                    u.addProperty(k, r.s(k));
                }
            }
            Upload up = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (up != null) {
                u.addProperty("photo", server.keep(up, "avatar"));
            } else if (!r.s("image").isEmpty()) {
                u.addProperty("photo", r.s("image"));
            }
            return body("childrenlist", array(childModels(db.children(u), r.child)), "nickname", str(u, "name"),
                    "headurl", str(u, "photo"), "back", 0);
        });
        // A phone held by another account is refused before the code is checked, so the code stays
        // usable. Binding a phone also clears the visitor flag.
        on("bindPhone", r -> {
            JsonObject u = r.needUser();
            JsonObject other = db.find("users", "phone", r.s("phone"));
            if (other != null && other != u) {
                throw new Fail("This phone number is already bound to another account");
            }
            checkVercode(r.s("phone"), r.s("vercode"));
            u.addProperty("phone", r.s("phone"));
            u.addProperty("istourist", 0);
            return body();
        });
        on("hasBindWx", r -> {
            // Fail(1, 1) marks an account with no openid.
            if (str(r.needUser(), "openid").isEmpty()) {
                throw new Fail(1, 1, "No WeChat account is bound");
            }
            return body();
        });
        // Without a session this is an openid sign-in: an account is found or made for the openid.
        // With a session, it binds the openid unless another account already holds it.
        on("bindWx", r -> {
            if (r.user == null) {
                JsonObject u = byOpenid(r, r.s("openid"));
                return userRsp(u, u);
            }
            JsonObject other = db.find("users", "openid", r.s("openid"));
            if (other != null && other != r.user) {
                throw new Fail("This WeChat account is already bound to another account");
            }
            r.user.addProperty("openid", r.s("openid"));
            return userRsp(r.user, r.user);
        });
        on("bindGetuiClientid,modifyClientid,modifyStuClientid", r -> {
            r.needUser().addProperty("clientid", r.s("clientid"));
            return body();
        });
        on("updateStuAskTime", r -> {
            r.needUser().addProperty("lastasktime", Store.now());
            return body();
        });
        on("getSign", r -> body("data", signInfo(r.needUser())));
        on("getSign_v4", r -> body("info", signInfo(r.needUser())));
        // todaymoney is read before the sign row exists, so it is today's reward. Example: streak
        // 0 and not signed gives 5 + min(0, 5) = 5 coins. After the insert, the answer shows
        // streak 1 and tommorowmoney 6.
        on("doSign", r -> {
            JsonObject u = r.needUser();
            if (signedToday(u)) {
                throw new Fail("You have already signed in today");
            }
            int gain = num(signInfo(u), "todaymoney") > 0 ? (int) num(signInfo(u), "todaymoney") : 5;
            db.insert("signs", body("userid", num(u, "userid"), "day", Store.today(), "money", gain));
            Store.add(u, "money", gain);
            return body("data", signInfo(u));
        });
        // isupgrade is true only when the rank for the current growcount is above the stored
        // ranklevel. The new level is then stored, so asking again reports no upgrade. A lower
        // rank is stored as well.
        on("updateMilitaryRank", r -> {
            JsonObject c = r.needChild();
            JsonObject rank = db.rankFor(num(c, "growcount"));
            boolean up = num(rank, "level") > num(c, "ranklevel");
            c.addProperty("ranklevel", num(rank, "level"));
            rank.addProperty("isupgrade", up);
            rank.addProperty("message", up ? "New rank: " + str(rank, "title") : "");
            return body("military_rank", rank, "coverpath", str(rank, "coverpath"), "message", str(rank, "message"),
                    "militaryLevel", num(rank, "level"), "militaryTitle", str(rank, "title"), "militaryImg", str(rank, "coverpath"));
        });
        on("checkTvUser", r -> {
            if (db.user(r.s("askid")) == null) {
                throw new Fail("No such TV account");
            }
            return body();
        });
        // The code must belong to another user, and each user can enter one code only. The
        // inviter, not the invitee, gains the inviteguabi coins from settings.
        on("setInviteCode", r -> {
            JsonObject u = r.needUser();
            JsonObject inviter = db.find("users", "invitecode", r.s("invitecode").trim());
            if (inviter == null || inviter == u) {
                throw new Fail("Invalid invitation code");
            }
            if (!str(u, "inviterid").isEmpty()) {
                throw new Fail("An invitation code has already been entered");
            }
            u.addProperty("inviterid", num(inviter, "userid"));
            Store.add(inviter, "money", num(db.single("settings"), "inviteguabi"));
            return body("inviteinfo", inviteInfo(inviter));
        });
        on("getInviteInfoByShowid", r -> {
            // no code: the signed-in user's own invitation info
            JsonObject inviter = r.s("invitecode").trim().isEmpty() ? r.needUser()
                    : db.find("users", "invitecode", r.s("invitecode").trim());
            // A code that matches no invitecode is tried as a showid, so either can be typed.
            if (inviter == null) {
                inviter = db.find("users", "showid", r.s("invitecode").trim());
            }
            if (inviter == null) {
                throw new Fail("Invalid invitation code");
            }
            return body("inviteinfo", inviteInfo(inviter), "redShow", 0);
        });
        // Everyone whose inviterid is this user, as UserBeans seen by the requester, in table
        // order.
        on("getInviteList", r -> {
            String me = str(r.needUser(), "userid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : db.where("users", "inviterid", me)) {
                out.add(userBean(u, r.user));
            }
            return page(r, "list", out);
        });
    }

    /**
     * Name and photo come from the default child when there is one, else from the user.
     */
    JsonObject inviteInfo(JsonObject inviter) {
        JsonObject c = db.defaultChild(inviter);
        return body("invitecode", str(inviter, "invitecode"), "invitename", c != null ? str(c, "childrenname") : str(inviter, "name"),
                "inviteid", str(inviter, "userid"), "payendtime", str(inviter, "payendtime"),
                "photo", c != null ? str(c, "photo") : str(inviter, "photo"), "redShow", 0, "sex", str(inviter, "sex"),
                "type", 1, "viplevel", num(inviter, "viplevel"));
    }

    // ================================================================== follows, ranks, groups, messages

    List<JsonObject> rankRows(Predicate<JsonObject> include, String type, JsonObject viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : db.rows("children")) {
            JsonObject u = db.ownerOf(c);
            if (u == null || !include.test(c)) {
                continue;
            }
            long score;
            switch (type) {
                case "1": score = num(c, "num_gold") * 3 + num(c, "num_silver") * 2 + num(c, "num_flower"); break;
                case "2": score = db.where("works", "childrenid", str(c, "childrenid")).size(); break;
                case "3": score = learnSeconds(c); break;
                default: score = num(c, "growcount");
            }
            JsonObject o = body("userid", str(u, "userid"), "childrenid", num(c, "childrenid"), "name", str(c, "childrenname"),
                    "photo", str(c, "photo"), "sex", str(c, "sex"), "growcount", num(c, "growcount"),
                    "goldmedal", str(c, "num_gold"), "silvermedal", str(c, "num_silver"), "bronzemedal", str(c, "num_flower"),
                    "num_gold", num(c, "num_gold"), "num_silver", num(c, "num_silver"), "num_flower", num(c, "num_flower"),
                    "pubcount", String.valueOf(db.where("works", "childrenid", str(c, "childrenid")).size()),
                    "endurancecount", String.valueOf(endurance(c)), "money", str(u, "money"),
                    "viplevel", num(u, "viplevel"), "payendtime", str(u, "payendtime"),
                    "focus", viewer != null && follows(viewer, str(u, "userid")), "military_rank", db.rankFor(num(c, "growcount")),
                    "starnum", String.valueOf(num(c, "growcount")), "score", score,
                    "learncount", String.valueOf(db.where("progress", "childrenid", str(c, "childrenid")).stream().map(p -> str(p, "day")).distinct().count()),
                    "finishcount", String.valueOf(passedScenes(c).size()));
            rows.add(o);
        }
        // Highest score first. List.sort is stable, so children with equal scores keep their Store
        // order. Ranks are then numbered from 1.
        rows.sort(Store.byNum("score").reversed());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
        }
        return rows;
    }

    /**
     * The row for this child, or an empty object when there is no child or the child was not
     * ranked.
     */
    JsonObject mine(List<JsonObject> rows, JsonObject child) {
        for (JsonObject o : rows) {
            if (child != null && str(o, "childrenid").equals(str(child, "childrenid"))) {
                return o;
            }
        }
        return new JsonObject();
    }

    /**
     * Turns rows naming a user in field into UserBeans, leaving out rows whose user is gone.
     */
    List<JsonObject> userBeans(List<JsonObject> rows, String field, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject u = db.user(str(row, field));
            if (u != null) {
                out.add(userBean(u, viewer));
            }
        }
        return out;
    }

    /**
     * The sender's name, photo and sex come from the sending child. role is looked up by that
     * child's id, so a sender who has left the group shows role -1. The group fields are added
     * only when a group is given.
     */
    JsonObject groupMessage(JsonObject m, JsonObject g) {
        JsonObject from = db.child(str(m, "fromchildrenid"));
        JsonObject o = copy(m);
        if (num(m, "type") == 6) {
            // the story inside a homework message names its pictures as full addresses, as the rest of the answer does
            o.addProperty("content", db.gson.toJson(server.absolute(com.google.gson.JsonParser.parseString(str(m, "content")))));
        }
        // the chat places a row as its own, and opens the sender's space, by the sender's user id
        if (from != null) o.addProperty("fromchildrenid", num(db.ownerOf(from), "userid"));
        o.addProperty("fromname", str(from, "childrenname"));
        o.addProperty("fromphoto", str(from, "photo"));
        o.addProperty("sex", str(from, "sex"));
        if (g != null) {
            o.addProperty("groupname", str(g, "groupname"));
            o.addProperty("groupphoto", str(g, "groupphoto"));
            o.addProperty("groupcontent", str(g, "groupcontent"));
            o.addProperty("groupcreatetime", str(g, "groupcreatetime"));
            o.addProperty("role", memberRole(g, str(m, "fromchildrenid")));
        }
        return o;
    }

    /**
     * Roles as the handlers use them: 0 is a member, 1 a manager, 2 the creator, and -1 means not
     * a member. The first member entry with the id decides.
     */
    static int memberRole(JsonObject g, String childrenid) {
        for (JsonElement e : g.getAsJsonArray("members")) {
            if (str(e.getAsJsonObject(), "childrenid").equals(childrenid)) {
                return (int) num(e.getAsJsonObject(), "role");
            }
        }
        return -1;
    }

    /** A homework message (type 6) carries the story of the scene id it was sent with, as the app's chat reads it. */
    JsonObject homework(JsonObject m) {
        if (num(m, "type") == 6 && !str(m, "content").trim().startsWith("{")) {
            m.addProperty("content", db.gson.toJson(sceneOut(scene(str(m, "content").trim()), null)));
        }
        return m;
    }

    /** The scene id inside a homework message's story. */
    static String homeworkScene(JsonObject m) {
        return str(com.google.gson.JsonParser.parseString(str(m, "content")).getAsJsonObject(), "sceneid");
    }

    JsonObject group(Req r) {
        JsonObject g = db.find("groups", "groupid", r.s("groupid"));
        if (g == null) {
            throw new Fail("No such group");
        }
        return g;
    }

    /**
     * Example with min 1: a member with role 0 gets the managers-only refusal, and a non-member
     * (-1) gets the not-in-group one. The group is returned so calls can be chained.
     */
    JsonObject needRole(Req r, JsonObject g, int min) {
        int role = memberRole(g, str(r.needChild(), "childrenid"));
        if (role < min) {
            throw new Fail(role < 0 ? "You are not in this group" : "Only the group's managers can do this");
        }
        return g;
    }

    /**
     * A child already listed keeps its role, so nobody is added twice.
     */
    void addMember(JsonObject g, long childrenid, int role) {
        if (memberRole(g, String.valueOf(childrenid)) < 0) {
            g.getAsJsonArray("members").add(body("childrenid", childrenid, "role", role));
        }
    }

    /**
     * One-to-one messages are between users. The children id fields carry user ids, and names,
     * photos and sex come from each user's default child. A message the viewer sent always shows
     * as read. A linked work is attached when mixvideoId names one.
     */
    JsonObject chatMessage(JsonObject m, JsonObject viewer) {
        JsonObject from = db.user(str(m, "fromuserid"));
        JsonObject to = db.user(str(m, "touserid"));
        JsonObject fc = from == null ? null : db.defaultChild(from);
        JsonObject tc = to == null ? null : db.defaultChild(to);
        JsonObject o = copy(m);
        o.addProperty("childrenid", num(m, "fromuserid"));
        o.addProperty("fromchildrenid", str(m, "fromuserid"));
        o.addProperty("tochildrenid", str(m, "touserid"));
        o.addProperty("fromname", str(fc, "childrenname"));
        o.addProperty("fromphoto", str(fc, "photo"));
        o.addProperty("fromsex", str(fc, "sex"));
        o.addProperty("toname", str(tc, "childrenname"));
        o.addProperty("tophoto", str(tc, "photo"));
        o.addProperty("tosex", str(tc, "sex"));
        o.addProperty("name", str(fc, "childrenname"));
        o.addProperty("photo", str(fc, "photo"));
        o.addProperty("sex", str(fc, "sex"));
        o.addProperty("fromviplevel", num(from, "viplevel"));
        o.addProperty("toviplevel", num(to, "viplevel"));
        o.addProperty("isRead", viewer != null && str(viewer, "userid").equals(str(m, "fromuserid")) ? 1 : num(m, "isRead"));
        JsonObject work = db.find("works", "workid", str(m, "mixvideoId"));
        if (work != null) {
            o.add("worksModel", workModel(work, viewer));
        }
        return o;
    }

    private void social() {
        // Self and unknown ids are refused, and a repeated follow adds no second row.
        on("addFocus", r -> {
            JsonObject u = r.needUser();
            String to = r.s("touserid");
            if (db.user(to) == null || to.equals(str(u, "userid"))) {
                throw new Fail("No such user");
            }
            if (!follows(u, to)) {
                db.insert("follows", body("userid", num(u, "userid"), "touserid", Long.parseLong(to), "createtime", Store.now()));
            }
            return body();
        });
        on("removeFocus", r -> {
            String me = str(r.needUser(), "userid");
            db.remove("follows", f -> str(f, "userid").equals(me) && str(f, "touserid").equals(r.s("touserid")));
            return body();
        });
        on("getFocusList", r -> {
            // currentid lets one user's list be shown to another; without it, the list is the
            // requester's own. The same holds for the fans and visitor lists below.
            String who = r.s("currentid").isEmpty() ? str(r.needUser(), "userid") : r.s("currentid");
            return page(r, "list", userBeans(db.where("follows", "userid", who), "touserid", r.user));
        });
        on("getFunsList", r -> {
            String who = r.s("currentid").isEmpty() ? str(r.needUser(), "userid") : r.s("currentid");
            return page(r, "list", userBeans(db.where("follows", "touserid", who), "userid", r.user));
        });
        on("getVisitorList", r -> {
            String who = r.s("currentid").isEmpty() ? str(r.needUser(), "userid") : r.s("currentid");
            List<JsonObject> visits = db.where("visits", "touserid", who);
            // Visits are kept in insertion order, so reversing lists the newest first.
            Collections.reverse(visits);
            return page(r, "list", userBeans(visits, "userid", r.user));
        });
        on("addFocusByChildrenid_v3", r -> {
            JsonObject c = r.needChild();
            if (db.child(r.s("tochildrenid")) == null) {
                throw new Fail("No such child");
            }
            String me = str(c, "childrenid");
            // The followed child must exist, and a repeated follow adds no second row.
            if (db.where("childfollows", f -> str(f, "childrenid").equals(me) && str(f, "tochildrenid").equals(r.s("tochildrenid"))).isEmpty()) {
                db.insert("childfollows", body("childrenid", num(c, "childrenid"), "tochildrenid", r.l("tochildrenid", 0), "createtime", Store.now()));
            }
            return body();
        });
        on("removeFocusByChildrenid_v3", r -> {
            String me = str(r.needChild(), "childrenid");
            db.remove("childfollows", f -> str(f, "childrenid").equals(me) && str(f, "tochildrenid").equals(r.s("tochildrenid")));
            return body();
        });
        // One handler serves three lists, chosen by the command's prefix: getVisited lists
        // visitors, getFocused lists followers, and anything else lists the children followed. An
        // empty or "0" tochildrenid means the requester's own child.
        Handler childList = r -> {
            String who = r.s("tochildrenid").isEmpty() || "0".equals(r.s("tochildrenid")) ? str(r.needChild(), "childrenid") : r.s("tochildrenid");
            // the app's lists (class invite, visitors) send a user's id here: that user's default child
            JsonObject owner = db.user(who);
            if (owner != null) who = str(db.defaultChild(owner), "childrenid");
            String cmd = r.command;
            List<JsonObject> out = new ArrayList<>();
            if (cmd.startsWith("getVisited")) {
                for (JsonObject v : db.where("childvisits", "tochildrenid", who)) {
                    JsonObject c = db.child(str(v, "childrenid"));
                    if (c != null) {
                        JsonObject m = childModel(c, r.child);
                        m.addProperty("visittime", str(v, "createtime"));
                        out.add(m);
                    }
                }
                return page(r, "visitedlist", out);
            }
            boolean focused = cmd.startsWith("getFocused");
            for (JsonObject f : db.where("childfollows", focused ? "tochildrenid" : "childrenid", who)) {
                JsonObject c = db.child(str(f, focused ? "childrenid" : "tochildrenid"));
                if (c != null) {
                    out.add(childModel(c, r.child));
                }
            }
            return page(r, focused ? "focusedlist" : "focuslist", out);
        };
        on("getFocusListByChildrenid_v3,getFocusedListByChildrenid_v3,getVisitedListByChildrenid_v3", childList);
        // Every search records a visit, without the de-duplication getUserInfo does, so repeated
        // searches list the visitor again.
        on("searchChildrenByShowid_v3", r -> {
            JsonObject c = db.find("children", "showid", r.s("showid"));
            if (c == null) {
                throw new Fail("No child with this id");
            }
            if (r.child != null && c != r.child) {
                db.insert("childvisits", body("childrenid", num(r.child, "childrenid"), "tochildrenid", num(c, "childrenid"), "createtime", Store.now()));
            }
            return body("childreninfo", childModel(c, r.child));
        });
        // All children are ranked. myrank is the requester's own row, or empty.
        on("getRankList", r -> {
            List<JsonObject> rows = rankRows(c -> true, r.s("type"), r.user);
            JsonObject out = page(r, "ranks", rows);
            out.add("myrank", mine(rows, r.child));
            return out;
        });
        on("getRankList_v3", r -> {
            List<JsonObject> rows = rankRows(c -> true, r.s("type"), r.user);
            // monday is the Monday of the current ISO week, and sunday is six days later. They
            // only label the answer; rankRows counts all values, not just the week's.
            java.time.LocalDate monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY);
            // the week's ends as yyyyMMdd, the form the rank screens show and send back
            return body("childrenlist", array(rows), "myrank", mine(rows, r.child), "monday", monday.toString().replace("-", ""),
                    "sunday", monday.plusDays(6).toString().replace("-", ""));
        });
        // Up to six children by growcount (type 4 falls to the default score). The requester's own
        // children and the children of users already followed are left out.
        on("getRecommendUserList", r -> {
            String me = r.user == null ? "" : str(r.user, "userid");
            List<JsonObject> rows = rankRows(c -> !str(c, "userid").equals(me) && (r.user == null || !follows(r.user, str(c, "userid"))), "4", r.user);
            return body("ranks", array(rows.subList(0, Math.min(6, rows.size()))), "myrank", new JsonObject());
        });
        Handler grow = r -> {
            // days come as yyyyMMdd; with neither a day nor a week, today
            String today = Store.today().replace("-", "");
            // day, when sent, sets both ends. Otherwise monday and sunday are used, each falling
            // back to today. Plain string comparison works because both sides are fixed-width
            // yyyyMMdd digits.
            String from = r.s("day").isEmpty() ? r.s("monday").isEmpty() ? today : r.s("monday") : r.s("day");
            String to = r.s("day").isEmpty() ? r.s("sunday").isEmpty() ? today : r.s("sunday") : r.s("day");
            Map<String, Long> gained = new HashMap<>();
            for (JsonObject p : db.rows("progress")) {
                String day = str(p, "day").replace("-", "");
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    gained.merge(str(p, "childrenid"), num(p, "grow"), Long::sum);
                }
            }
            String me = r.child == null ? "" : str(r.child, "childrenid");
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> fresh = new ArrayList<>();
            for (JsonObject c : db.rows("children")) {
                String id = str(c, "childrenid");
                boolean focus = !db.where("childfollows", f -> str(f, "childrenid").equals(me) && str(f, "tochildrenid").equals(id)).isEmpty();
                JsonObject o = body("childrenid", num(c, "childrenid"), "name", str(c, "childrenname"), "photo", str(c, "photo"),
                        "sex", str(c, "sex"), "viplevel", num(db.ownerOf(c), "viplevel"), "growcount", gained.getOrDefault(id, 0L),
                        "isFocus", focus);
                // Followed children and the requester's own child go in childlist; everyone else
                // goes in newfriendlist, of which only the top five are sent. Both lists are
                // sorted by growth within the range.
                if (focus || id.equals(me)) {
                    list.add(o);
                } else {
                    fresh.add(o);
                }
            }
            list.sort(Store.byNum("growcount").reversed());
            fresh.sort(Store.byNum("growcount").reversed());
            return body("childlist", array(list), "newfriendlist", array(fresh.subList(0, Math.min(5, fresh.size()))));
        };
        on("getGrowDayCountList_v4,getGrowWeekCountList_v4", grow);
        // Each child's best score for the scene, and for the lesson when one is given, best first.
        // Ties come in HashMap order.
        on("getTopLessonList_v4", r -> {
            Map<String, Double> best = new HashMap<>();
            for (JsonObject p : db.where("progress", o -> "score".equals(str(o, "kind")) && str(o, "sceneid").equals(r.s("sceneid"))
                    && (r.s("lessonid").isEmpty() || str(o, "lessonid").equals(r.s("lessonid"))))) {
                best.merge(str(p, "childrenid"), Store.dbl(p, "score"), Math::max);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Double> e : best.entrySet()) {
                JsonObject c = db.child(e.getKey());
                if (c != null) {
                    JsonObject m = childModel(c, r.child);
                    m.addProperty("score", e.getValue());
                    out.add(m);
                }
            }
            out.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
            return page(r, "data", out);
        });

        // ---- groups
        for (JsonObject m : db.rows("groupmessages")) homework(m);
        // The creator joins with role 2, the only role setGroupManager_v3 accepts. A group with no
        // photo gets a media path named by its id.
        on("createGroupByChildrenid_v3", r -> {
            JsonObject c = r.needChild();
            if (r.s("name").trim().isEmpty()) {
                throw new Fail("Please give the group a name");
            }
            long id = db.newId();
            JsonObject g = body("groupid", id, "groupname", r.s("name"), "groupcontent", r.s("content"),
                    "groupphoto", r.s("photo").isEmpty() ? "media/group_" + id + ".png" : r.s("photo"),
                    "groupcreatetime", Store.now(), "members", new JsonArray());
            addMember(g, num(c, "childrenid"), 2);
            db.insert("groups", g);
            return body("groupid", id);
        });
        on("modifyGroupInfo_v3", r -> {
            // Managers and the creator may edit. Empty fields keep their value.
            JsonObject g = needRole(r, group(r), 1);
            if (!r.s("name").isEmpty()) g.addProperty("groupname", r.s("name"));
            if (!r.s("content").isEmpty()) g.addProperty("groupcontent", r.s("content"));
            if (!r.s("photo").isEmpty()) g.addProperty("groupphoto", r.s("photo"));
            return body();
        });
        // One row for each group the child belongs to. It holds the group's last stored message,
        // or, for a group without messages, a row with just the group id and creation time.
        // syscount counts pending requests (status 0) this child may act on.
        on("getAllGroupMessageList_v3", r -> {
            String me = str(r.needChild(), "childrenid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : db.rows("groups")) {
                if (memberRole(g, me) < 0) {
                    continue;
                }
                List<JsonObject> msgs = db.where("groupmessages", "groupid", str(g, "groupid"));
                JsonObject last = msgs.isEmpty() ? body("groupid", num(g, "groupid"), "createtime", str(g, "groupcreatetime"))
                        : msgs.get(msgs.size() - 1);
                out.add(groupMessage(last, g));
            }
            JsonObject body = page(r, "grouplist", out);
            body.addProperty("syscount", db.where("groupsys", s -> num(s, "status") == 0 && canDeal(s, me)).size());
            return body;
        });
        on("getSearchGroupList_v3", r -> {
            List<JsonObject> out = new ArrayList<>();
            // Matched against the name, the description and the group id as text. Each result is
            // shaped like a message row carrying only the group's details.
            for (JsonObject g : keyword(db.rows("groups"), r.s("keyword"), "groupname", "groupcontent", "groupid")) {
                out.add(groupMessage(body("groupid", num(g, "groupid"), "createtime", str(g, "groupcreatetime")), g));
            }
            return page(r, "grouplist", out);
        });
        on("sendGroupMessage_v3", r -> {
            // Any member may post, and type defaults to 1. homework turns a type 6 scene id into
            // story JSON before the row is stored.
            JsonObject g = needRole(r, group(r), 0);
            long id = db.newId();
            db.insert("groupmessages", homework(body("messageid", id, "groupid", num(g, "groupid"), "fromchildrenid", num(r.child, "childrenid"),
                    "type", r.i("type", 1), "content", r.s("content"), "smallcontent", r.s("smallcontent"), "createtime", Store.now())));
            return body("messageid", id);
        });
        on("getOneGroupMessageList_v3", r -> {
            JsonObject g = group(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : db.where("groupmessages", "groupid", str(g, "groupid"))) {
                out.add(groupMessage(m, g));
            }
            // Messages are stored oldest first, so reversing pages from the newest. childrenrole
            // is -1 without a child or for a non-member.
            Collections.reverse(out);
            JsonObject body = page(r, "messagelist", out);
            body.add("childrenrole", body("role", r.child == null ? -1 : memberRole(g, str(r.child, "childrenid"))));
            return body;
        });
        // For every homework message (type 6): the members who have passed its scene, out of all
        // current members. Members whose child row is gone are left out of both counts.
        on("getGroupHomeworkList_v3", r -> {
            JsonObject g = group(r);
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> members = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("members")) {
                JsonObject c = db.child(str(e.getAsJsonObject(), "childrenid"));
                if (c != null) members.add(c);
            }
            for (JsonObject m : db.where("groupmessages", o -> str(o, "groupid").equals(str(g, "groupid")) && num(o, "type") == 6)) {
                JsonObject o = groupMessage(m, g);
                List<JsonObject> done = new ArrayList<>();
                for (JsonObject c : members) {
                    if (passedScenes(c).contains(homeworkScene(m))) done.add(childModel(c, r.child));
                }
                o.addProperty("totalcount", members.size());
                o.addProperty("finishcount", done.size());
                o.add("childrenlist", array(done));
                out.add(o);
            }
            JsonObject body = page(r, "homeworklist", out);
            body.add("childrenrole", body("role", r.child == null ? -1 : memberRole(g, str(r.child, "childrenid"))));
            return body;
        });
        on("removeGroupHomework_v3", r -> {
            JsonObject m = db.find("groupmessages", "messageid", r.s("messageid"));
            // Needs a manager of the message's group. The row is removed by identity, so exactly
            // this message goes.
            if (m == null) throw new Fail("No such homework");
            needRole(r, db.find("groups", "groupid", str(m, "groupid")), 1);
            db.remove("groupmessages", o -> o == m);
            return body();
        });
        on("getGroupChildrenList_v3", r -> {
            JsonObject g = group(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("members")) {
                JsonObject c = db.child(str(e.getAsJsonObject(), "childrenid"));
                if (c != null) {
                    JsonObject m = childModel(c, r.child);
                    m.addProperty("role", num(e.getAsJsonObject(), "role"));
                    out.add(m);
                }
            }
            return body("childrenlist", array(out), "childrenrole", body("role", r.child == null ? -1 : memberRole(g, str(r.child, "childrenid"))));
        });
        on("applyIntoGroup_v3", r -> {
            JsonObject g = group(r);
            JsonObject c = r.needChild();
            // An application is a groupsys row of type 1 with status 0, pending until a manager
            // deals with it.
            if (memberRole(g, str(c, "childrenid")) >= 0) throw new Fail("You are already in this group");
            db.insert("groupsys", body("sysid", db.newId(), "groupid", num(g, "groupid"), "childrenid", num(c, "childrenid"),
                    "type", 1, "content", r.s("content"), "status", 0, "createtime", Store.now()));
            return body();
        });
        on("inviteIntoGroup_v3", r -> {
            JsonObject g = needRole(r, group(r), 0);
            // A positive tochildrenid names the invitee directly; otherwise showid is looked up.
            // Any member may invite, and the invitation (type 2) waits for the invitee.
            JsonObject to = r.l("tochildrenid", 0) > 0 ? db.child(r.s("tochildrenid")) : db.find("children", "showid", r.s("showid"));
            if (to == null) throw new Fail("No such child");
            db.insert("groupsys", body("sysid", db.newId(), "groupid", num(g, "groupid"), "childrenid", num(to, "childrenid"),
                    "fromchildrenid", num(r.child, "childrenid"), "type", 2, "content", "", "status", 0, "createtime", Store.now()));
            return body();
        });
        on("getGroupSysList_v3", r -> {
            String me = str(r.needChild(), "childrenid");
            List<JsonObject> out = new ArrayList<>();
            // The requests this child may decide: invitations addressed to it, and applications to
            // groups it manages.
            for (JsonObject s : db.where("groupsys", s -> canDeal(s, me))) {
                JsonObject g = db.find("groups", "groupid", str(s, "groupid"));
                JsonObject c = db.child(str(s, "childrenid"));
                JsonObject o = copy(s);
                o.addProperty("groupname", str(g, "groupname"));
                o.addProperty("groupphoto", str(g, "groupphoto"));
                o.addProperty("groupcontent", str(g, "groupcontent"));
                o.addProperty("childrenname", str(c, "childrenname"));
                o.addProperty("childrenphoto", str(c, "photo"));
                o.addProperty("sex", str(c, "sex"));
                out.add(o);
            }
            return page(r, "syslist", out);
        });
        // status defaults to 1, which accepts and adds the child as a plain member (role 0). Any
        // other status is stored and nobody joins. canDeal keeps each request for the one who may
        // answer it.
        Handler deal = r -> {
            JsonObject s = db.find("groupsys", "sysid", r.s("sysid"));
            String me = str(r.needChild(), "childrenid");
            if (s == null || !canDeal(s, me)) throw new Fail("No such request");
            s.addProperty("status", r.i("status", 1));
            if (r.i("status", 1) == 1) {
                addMember(db.find("groups", "groupid", str(s, "groupid")), num(s, "childrenid"), 0);
            }
            return body();
        };
        on("dealApplyIntoGroup_v3,dealInviteIntoGroup_v3", deal);
        on("quitFromGroup_v3", r -> {
            JsonObject g = group(r);
            String me = str(r.needChild(), "childrenid");
            // Removes only the requester's own child from the member list.
            removeMembers(g, Collections.singleton(me));
            return body();
        });
        on("removeFromGroup_v3", r -> {
            JsonObject g = needRole(r, group(r), 1);
            // Managers remove the listed children, given comma separated. Ids that are not members
            // are ignored.
            removeMembers(g, new HashSet<>(Arrays.asList(r.s("tochildrenids").split(","))));
            return body();
        });
        on("setGroupManager_v3", r -> {
            // Only the creator (role 2) names managers. Listed members below 2 become 1, and an
            // entry already at 2 is not lowered.
            JsonObject g = needRole(r, group(r), 2);
            Set<String> ids = new HashSet<>(Arrays.asList(r.s("tochildrenids").split(",")));
            for (JsonElement e : g.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                if (ids.contains(str(m, "childrenid")) && num(m, "role") < 2) m.addProperty("role", 1);
            }
            return body();
        });
        on("clearGroupMessage_v3", r -> {
            // Managers remove every message of the group, homework included.
            JsonObject g = needRole(r, group(r), 1);
            db.remove("groupmessages", m -> str(m, "groupid").equals(str(g, "groupid")));
            return body();
        });

        // ---- one-to-one messages
        on("sendMessage", r -> {
            // The receiver must exist. An uploaded file replaces the text with its kept path, and
            // smallcontent falls back to the content. Messages start unread.
            JsonObject u = r.needUser();
            if (db.user(r.s("touserid")) == null) throw new Fail("No such user");
            String content = r.s("content");
            Upload up = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (up != null) content = server.keep(up, "msg");
            long id = db.newId();
            db.insert("messages", body("messageid", id, "fromuserid", num(u, "userid"), "touserid", r.l("touserid", 0),
                    "type", r.i("type", 1), "content", content, "smallcontent", r.s("smallcontent").isEmpty() ? content : r.s("smallcontent"),
                    "createtime", Store.now(), "isRead", 0));
            return body("data", id);
        });
        // The conversation in both directions. Each received message is marked read only after its
        // row is built, so this answer still shows it as unread and the next answer shows it as
        // read. Newest first.
        on("getOne2OneMessageList", r -> {
            String me = str(r.needUser(), "userid");
            String other = r.s("touserid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : db.where("messages", m -> (str(m, "fromuserid").equals(me) && str(m, "touserid").equals(other))
                    || (str(m, "fromuserid").equals(other) && str(m, "touserid").equals(me)))) {
                out.add(chatMessage(m, r.user));
                if (str(m, "touserid").equals(me)) m.addProperty("isRead", 1);
            }
            Collections.reverse(out);
            return page(r, "messagelist", out);
        });
        on("getOne2AllMessageList", r -> {
            // Merges messages sent to the user with comments and praises on the user's works,
            // sorted by createtime text, newest first. praisecount counts type 2 comments and
            // criticcount all the others.
            String me = str(r.needUser(), "userid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : db.where("messages", "touserid", me)) out.add(chatMessage(m, r.user));
            int critics = 0, praises = 0;
            for (JsonObject c : db.rows("comments")) {
                JsonObject w = db.find("works", "workid", str(c, "mixid"));
                if (w != null && str(w, "user_id").equals(me)) {
                    out.add(commentModel(c, r.user));
                    if (num(c, "type") == 2) praises++; else critics++;
                }
            }
            out.sort(Comparator.comparing((JsonObject o) -> str(o, "createtime")).reversed());
            JsonObject body = page(r, "messagelist", out);
            body.addProperty("criticcount", critics);
            body.addProperty("praisecount", praises);
            return body;
        });
    }

    /**
     * An invitation (type 2) is for the invited child. An application is for a manager or the
     * creator of the group, and a group that no longer exists allows nobody.
     */
    boolean canDeal(JsonObject s, String me) {
        if (num(s, "type") == 2) {
            return str(s, "childrenid").equals(me);
        }
        JsonObject g = db.find("groups", "groupid", str(s, "groupid"));
        return g != null && memberRole(g, me) >= 1;
    }

    /**
     * Walks backwards, so removing index i does not shift the entries still to be checked.
     */
    static void removeMembers(JsonObject g, Set<String> ids) {
        JsonArray members = g.getAsJsonArray("members");
        for (int i = members.size() - 1; i >= 0; i--) {
            if (ids.contains(str(members.get(i).getAsJsonObject(), "childrenid"))) members.remove(i);
        }
    }

    // ================================================================== content: levels, sorts, scenes

    JsonObject scene(String sceneid) {
        JsonObject s = db.find("scenes", "sceneid", sceneid);
        if (s == null) throw new Fail("No such story");
        return s;
    }

    /**
     * The scenes the child has a pass row for, once each, in the order first passed. Empty without
     * a child.
     */
    Set<String> passedScenes(JsonObject child) {
        Set<String> out = new LinkedHashSet<>();
        if (child != null) {
            for (JsonObject p : db.where("progress", o -> str(o, "childrenid").equals(str(child, "childrenid")) && "pass".equals(str(o, "kind")))) {
                out.add(str(p, "sceneid"));
            }
        }
        return out;
    }

    /**
     * All seconds recorded in the child's progress rows, whatever their kind; 0 without a child.
     */
    long learnSeconds(JsonObject child) {
        long n = 0;
        if (child != null) {
            for (JsonObject p : db.where("progress", o -> str(o, "childrenid").equals(str(child, "childrenid")))) n += num(p, "seconds");
        }
        return n;
    }

    /** Endurance: minutes learned, less what was exchanged for coins. */
    long endurance(JsonObject child) {
        return learnSeconds(child) / 60 - num(child, "enduranceused");
    }

    /**
     * Open when the scene costs nothing, when the child's owner has any VIP level, or when the
     * child bought it (an unlocks row).
     */
    boolean unlocked(JsonObject s, JsonObject child) {
        if (num(s, "money") == 0) return true;
        JsonObject owner = db.ownerOf(child);
        if (owner != null && num(owner, "viplevel") > 0) return true;
        return child != null && !db.where("unlocks", o -> str(o, "childrenid").equals(str(child, "childrenid"))
                && str(o, "sceneid").equals(str(s, "sceneid"))).isEmpty();
    }

    /** A story row for lists: no nested lines, with this child's progress laid over it. */
    JsonObject sceneOut(JsonObject s, JsonObject child) {
        // Leaves out the scene's nested lists (the keys passed to copy), so list answers stay
        // small.
        JsonObject o = copy(s, "subtitles", "words", "lessons", "jigsaws", "chooses", "medalcards", "thinks", "trees", "mazes", "circlemaps");
        String id = str(s, "sceneid");
        o.addProperty("pcsceneid", num(s, "sceneid"));
        o.addProperty("hasEnglishSubtitle", 1);
        o.addProperty("totalnum", s.has("lessons") ? s.getAsJsonArray("lessons").size() : 0);
        JsonObject sort = db.find("sorts", "sortid", str(s, "sortid"));
        o.addProperty("sort_title", str(sort, "title"));
        JsonObject type = db.find("types", "typeid", str(s, "typeid"));
        o.addProperty("type_title", str(type, "title"));
        boolean open = unlocked(s, child);
        o.addProperty("isunlock", open ? 1 : 0);
        // lock follows isunlock: 1 means open, as in levelMap.
        o.addProperty("lock", open ? 1 : 0);
        if (!open) levelGood(o, str(s, "llevelid"));
        double best = 0;
        Set<String> lessonsDone = new HashSet<>();
        Set<String> passTypes = new HashSet<>();
        if (child != null) {
            for (JsonObject p : db.where("progress", p -> str(p, "childrenid").equals(str(child, "childrenid")) && str(p, "sceneid").equals(id))) {
                if ("score".equals(str(p, "kind"))) {
                    best = Math.max(best, Store.dbl(p, "score"));
                    lessonsDone.add(str(p, "lessonid"));
                }
                if ("pass".equals(str(p, "kind"))) passTypes.add(str(p, "type"));
            }
        }
        // score is the child's best lesson score for the scene, and finishnum the number of
        // distinct lessons scored. Any pass row makes the scene finished, and pass_status counts
        // distinct pass types.
        o.addProperty("score", best);
        o.addProperty("finishnum", lessonsDone.size());
        o.addProperty("finish_status", passTypes.isEmpty() ? 0 : 1);
        o.addProperty("finishstatus", passTypes.isEmpty() ? 0 : 1);
        o.addProperty("pass_status", passTypes.size());
        // lesson scores run 0-10, as the app shows them; medal 1 is gold, 2 silver, 3 copper
        o.addProperty("medal", best >= 9 ? 1 : best >= 7.5 ? 2 : best > 0 ? 3 : 0);
        o.addProperty("isCollect", child != null && !db.where("collections", c -> str(c, "childrenid").equals(str(child, "childrenid"))
                && str(c, "sceneid").equals(id)).isEmpty() ? 1 : 0);
        o.addProperty("iscollect", num(o, "isCollect"));
        // hotnum adds one for every progress row on the scene, from any child.
        o.addProperty("hotnum", num(s, "hotnum") + db.where("progress", "sceneid", id).size());
        return o;
    }

    List<JsonObject> scenesOut(List<JsonObject> scenes, JsonObject child) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : scenes) out.add(sceneOut(s, child));
        return out;
    }

    /** status 1 asks for unpublished stories too. */
    List<JsonObject> published(Req r, List<JsonObject> scenes) {
        // status 1 returns the same list; otherwise a new list without unpublished scenes.
        if ("1".equals(r.s("status"))) return scenes;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : scenes) if (num(s, "unpublished") == 0) out.add(s);
        return out;
    }

    JsonObject sceneList(Req r, List<JsonObject> scenes) {
        List<JsonObject> rows = scenesOut(published(r, scenes), r.child);
        int finished = 0;
        // finishcount counts the finished scenes, and hzpic picks the picture named by that count.
        for (JsonObject o : rows) if (num(o, "finish_status") == 1) finished++;
        return body("scenelist", array(rows), "finishcount", finished, "totalcount", rows.size(),
                "hzpic", "media/hz_" + finished + ".png", "nomp3", "media/no_level.mp3");
    }

    JsonObject sortOut(JsonObject sort, Req r) {
        JsonObject o = copy(sort);
        // Only published scenes count unless status 1 asks for all, so scenecount and scenelist
        // always agree.
        List<JsonObject> scenes = published(r, db.where("scenes", "sortid", str(sort, "sortid")));
        o.addProperty("scenecount", scenes.size());
        o.addProperty("newsortid", str(sort, "sortid"));
        o.add("scenelist", array(scenesOut(scenes, r.child)));
        return o;
    }

    /** A locked scene or level point offers its level's good (the unlock dialog's price) beside its llevelid. */
    void levelGood(JsonObject o, String llevelid) {
        // With no levelgoods row for the level, no good key is added.
        JsonObject g = db.find("levelgoods", "llevelid", llevelid);
        if (g != null) o.add("good", copy(g));
    }

    /** The level map: each big level with its small levels; a level opens when the one before is passed. */
    JsonArray levelMap(JsonObject child) {
        Set<String> passed = passedScenes(child);
        JsonArray out = new JsonArray();
        boolean previousPassed = true;
        for (JsonObject b : db.rows("blevels")) {
            JsonObject o = copy(b);
            JsonArray points = new JsonArray();
            for (JsonObject l : db.where("llevels", "Blevelid", str(b, "Blevelid"))) {
                JsonObject p = copy(l);
                List<JsonObject> scenes = db.where("scenes", "llevelid", str(l, "llevelid"));
                boolean pass = !scenes.isEmpty();
                for (JsonObject s : scenes) pass &= passed.contains(str(s, "sceneid"));
                p.addProperty("pass", pass ? 1 : 0);
                p.addProperty("lock", previousPassed || pass ? 1 : 0);
                if (num(p, "lock") == 0) levelGood(p, str(l, "llevelid"));
                previousPassed = pass;
                points.add(p);
            }
            o.add("llevellist", points);
            out.add(o);
        }
        return out;
    }

    /**
     * Counts the child's progress rows by kind: pass rows as watchCount, time rows as listenCount,
     * game rows as quizCount, voice rows as speakCount and word rows as wordCount. dayCount and
     * dayWordCount count today's rows, nailiCount the whole minutes learned, and totalCount every
     * row.
     */
    JsonObject growCount(JsonObject child) {
        Map<String, Integer> n = new HashMap<>();
        String today = Store.today();
        int day = 0, dayWords = 0;
        if (child != null) {
            for (JsonObject p : db.where("progress", "childrenid", str(child, "childrenid"))) {
                n.merge(str(p, "kind"), 1, Integer::sum);
                if (today.equals(str(p, "day"))) {
                    day++;
                    if ("word".equals(str(p, "kind"))) dayWords++;
                }
            }
        }
        int total = n.values().stream().mapToInt(Integer::intValue).sum();
        return body("dayCount", day, "nailiCount", (int) (learnSeconds(child) / 60), "watchCount", n.getOrDefault("pass", 0),
                "listenCount", n.getOrDefault("time", 0), "quizCount", n.getOrDefault("game", 0), "speakCount", n.getOrDefault("voice", 0),
                "totalCount", total, "wordCount", n.getOrDefault("word", 0), "dayWordCount", dayWords);
    }

    /**
     * Invitation coins are worked out, not summed from history: 3 invitees with an inviteguabi of
     * 10 give 30. Without a user, both values are 0.
     */
    JsonObject inviteCount(JsonObject user) {
        int n = user == null ? 0 : db.where("users", "inviterid", str(user, "userid")).size();
        return body("invitecount", n, "inviteguabi", n * num(db.single("settings"), "inviteguabi"));
    }

    JsonArray libraryClasses(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : db.rows("types")) {
            JsonObject o = copy(t);
            // totalcount is sent as text and counts published scenes only, unless status 1 asks
            // for all.
            o.addProperty("totalcount", String.valueOf(published(r, db.where("scenes", "typeid", str(t, "typeid"))).size()));
            o.add("bannerlist", array(db.where("banners", "typeid", str(t, "typeid"))));
            out.add(o);
        }
        return out;
    }

    /**
     * Gathers every word of the scenes in order and makes one question per word. Its answers are
     * the word itself and the next two, wrapping around, so the right answer is always first.
     * Example with five words: question 4 offers words 4, 0 and 1. With fewer than three words
     * there are fewer answers.
     */
    List<JsonObject> questions(List<JsonObject> scenes) {
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject s : scenes) {
            if (s.has("words")) for (JsonElement w : s.getAsJsonArray("words")) words.add(w.getAsJsonObject());
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            JsonObject w = words.get(i);
            JsonObject q = copy(w);
            q.add("picture", body("id", str(w, "wordid"), "filepath", "media/word_" + str(w, "wordid") + ".png"));
            q.add("grammar", grammar(str(w, "wordid"), str(w, "english")));
            JsonArray answers = new JsonArray();
            for (int k = 0; k < Math.min(3, words.size()); k++) {
                JsonObject a = words.get((i + k) % words.size());
                answers.add(body("id", str(a, "wordid"), "chinese", str(a, "chinese"), "english", str(a, "english"),
                        "grammar", grammar(str(a, "wordid"), str(a, "english"))));
            }
            q.add("answers", answers);
            out.add(q);
        }
        return out;
    }

    /** The speech recogniser's grammar file for a phrase (served under media/): it accepts just that phrase. */
    static String gramName(String text) {
        // The text is lower-cased, each run of characters other than letters, digits and
        // apostrophes becomes one underscore, and underscores are trimmed from the ends. Example:
        // "Hello, World!" becomes hello_world.gram.
        return text.toLowerCase().replaceAll("[^a-z0-9']+", "_").replaceAll("^_+|_+$", "") + ".gram";
    }

    static String gramText(String name) {
        // The grammar name drops apostrophes, and the rule turns underscores back into spaces.
        // Example: don't.gram gives grammar dont and the rule don't.
        String stem = name.replaceAll("\\.gram$", "");
        return "#JSGF V1.0;\ngrammar " + stem.replace("'", "") + ";\npublic <answer> = " + stem.replace('_', ' ') + ";\n";
    }

    static JsonObject grammar(String id, String text) {
        String name = gramName(text);
        // filesize is the UTF-8 byte length of the text gramText makes for this name, so the two
        // must change together.
        return body("id", id, "filename", name, "filepath", "media/" + name, "fileformat", "gram",
                "filesize", gramText(name).getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
    }

    /**
     * Builds every game list for one scene from its words, subtitles and stored game lists. A game
     * with too few words comes out as an empty list rather than being left out of the answer.
     */
    JsonObject games(Req r, JsonObject s) {
        String child = r.child == null ? "" : str(r.child, "childrenid");
        JsonArray jig = new JsonArray();
        if (s.has("jigsaws")) {
            for (JsonElement e : s.getAsJsonArray("jigsaws")) {
                JsonObject j = copy(e.getAsJsonObject());
                int have = 0;
                for (JsonElement ce : j.getAsJsonArray("cardlist")) {
                    JsonObject card = ce.getAsJsonObject();
                    // isHave marks the cards this child holds in jigsawcards, and hascount and
                    // totalcount count them.
                    boolean got = !db.where("jigsawcards", o -> str(o, "childrenid").equals(child)
                            && str(o, "jigsawcardId").equals(str(card, "jigsawcardId"))).isEmpty();
                    card.addProperty("isHave", got ? 1 : 0);
                    have += got ? 1 : 0;
                }
                j.addProperty("hascount", have);
                j.addProperty("totalcount", j.getAsJsonArray("cardlist").size());
                jig.add(j);
            }
        }
        JsonArray cards = new JsonArray();
        JsonArray spell = new JsonArray();
        List<JsonObject> words = new ArrayList<>();
        if (s.has("words")) {
            for (JsonElement e : s.getAsJsonArray("words")) {
                JsonObject w = e.getAsJsonObject();
                words.add(w);
                JsonObject card = body("wordid", str(w, "wordid"), "wordtitle", str(w, "english"), "coverpath", "media/word_" + str(w, "wordid") + ".png");
                cards.add(card);
                // the spell game lays a letter tile for each character: letters only
                if (str(w, "english").matches("[A-Za-z]+")) spell.add(card.deepCopy());
            }
        }
        String id = str(s, "sceneid");
        // word link: six pictures against six word labels, so one game per six words
        JsonArray links = new JsonArray();
        // Example: fourteen words make two games, words 0 to 5 and 6 to 11, with ids x plus the
        // scene id and the same followed by -2. The last two words are left out.
        for (int from = 0; from + 6 <= words.size(); from += 6) {
            JsonArray xiao = new JsonArray();
            for (JsonObject w : words.subList(from, from + 6)) {
                xiao.add(body("word", str(w, "english"), "filepath", "media/word_" + str(w, "wordid") + ".png", "finishTag", 0));
            }
            links.add(body("gameid", "x" + id + (from == 0 ? "" : "-" + (from / 6 + 1)), "title", str(s, "title"), "wordlist", xiao));
        }
        // logic: four to six picture cards, with one add-time tool of 30 s the player owns
        JsonArray logic = new JsonArray();
        // Fewer than four words give no logic game, and more than six use only the first six.
        if (cards.size() >= 4) {
            JsonArray six = new JsonArray();
            for (int i = 0; i < Math.min(6, cards.size()); i++) six.add(cards.get(i).deepCopy());
            logic.add(body("linkupid", "g" + id, "gameid", "g" + id, "linkuptitle", str(s, "title"), "content", str(s, "content"),
                    "gametype", 2, "playtime", 90, "level", 0, "tooldelay", 30, "tooldelaystatus", 1, "cardlist", six));
        }
        // listen and choose the picture: each word against up to three others
        JsonArray rounds = new JsonArray();
        // reading / listening: a line of the story with the word left out, and two other words
        JsonArray reads = new JsonArray();
        for (int i = 0; i < words.size(); i++) {
            JsonObject w = words.get(i);
            JsonArray choices = new JsonArray();
            // Each listen round offers the word and up to three following words, wrapping around,
            // so the right picture comes first.
            for (int k = 0; k < Math.min(4, words.size()); k++) {
                JsonObject c = words.get((i + k) % words.size());
                choices.add(body("word", str(c, "english"), "filepath", "media/word_" + str(c, "wordid") + ".png"));
            }
            rounds.add(body("id", str(w, "wordid"), "title", str(w, "english"), "choicelist", choices));
            String line = null;
            // Pattern.quote keeps the word's characters literal, and \b with (?i) finds it as a
            // whole word in any case. The first subtitle that holds it gives the question line,
            // with only the first match blanked.
            java.util.regex.Pattern p = java.util.regex.Pattern.compile("(?i)\\b" + java.util.regex.Pattern.quote(str(w, "english")) + "\\b");
            if (s.has("subtitles")) {
                for (JsonElement se : s.getAsJsonArray("subtitles")) {
                    java.util.regex.Matcher m = p.matcher(str(se.getAsJsonObject(), "englishword"));
                    if (m.find()) {
                        line = m.replaceFirst("___");
                        break;
                    }
                }
            }
            // A read question needs a line and at least three words. Its wrong answers are the
            // next two words, wrapping around.
            if (line != null && words.size() >= 3) {
                reads.add(body("question", line, "trueAS", str(w, "english"), "errorAS1", str(words.get((i + 1) % words.size()), "english"),
                        "errorAS2", str(words.get((i + 2) % words.size()), "english")));
            }
        }
        JsonArray chooses = new JsonArray();
        if (s.has("chooses")) for (JsonElement e : s.getAsJsonArray("chooses")) chooses.add(body("chooseid", str(e.getAsJsonObject(), "chooseid"), "title", str(e.getAsJsonObject(), "title")));
        JsonArray mazes = new JsonArray();
        if (s.has("mazes")) for (JsonElement e : s.getAsJsonArray("mazes")) mazes.add(copy(e.getAsJsonObject(), "map"));
        // readchooselist gets its own copy of the read questions, so the two lists are separate
        // objects in the answer.
        return body("gamelist", jig, "chooselist", chooses, "xiaoxiaolelist", links,
                "linkuplist", cards.size() == 0 ? new JsonArray() : array(List.of(body("linkupid", "l" + id, "gameid", "l" + id,
                        "linkuptitle", str(s, "title"), "cardlist", cards, "gametype", 1, "playtime", 60))),
                "spelllist", spell.size() == 0 ? new JsonArray() : array(List.of(body("spellid", "s" + id, "linkuptitle", str(s, "title"),
                        "gametype", 8, "cardlist", spell))),
                "listenchooselist", rounds.size() == 0 ? new JsonArray() : array(List.of(body("gameid", "lc" + id, "lclist", rounds))),
                "listennewchooselist", reads.size() == 0 ? new JsonArray() : array(List.of(body("gameid", "ln" + id, "readlist", reads))),
                "readchooselist", reads.size() == 0 ? new JsonArray() : array(List.of(body("gameid", "rc" + id, "readlist", reads.deepCopy()))),
                "thinklist", list(s, "thinks"), "linkuplist2", logic, "treelist", list(s, "trees"), "mazelist", mazes,
                "circlemaplist", list(s, "circlemaps"));
    }

    /** A copy of a scene's own list under key, or an empty list. */
    static JsonArray list(JsonObject s, String key) {
        return s.has(key) ? s.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** The grid of the maze whose game file is name (served as media/NAME.json), or null. */
    JsonObject mazeMap(String name) {
        for (JsonObject s : db.rows("scenes")) {
            if (!s.has("mazes")) continue;
            for (JsonElement e : s.getAsJsonArray("mazes")) {
                if (str(e.getAsJsonObject(), "gamefile").endsWith("/" + name)) return e.getAsJsonObject().getAsJsonObject("map");
            }
        }
        return null;
    }

    private void content() {
        // The home map answer: the level map with its lock state, the child's counters and the
        // user's invitation coins.
        on("getNewHomepageMapList", r -> body("data", levelMap(r.child), "focusStatus", 0,
                "focusContent", str(db.single("settings"), "focusContent"), "focusRemarks", "", "groupCount", growCount(r.child),
                "inviteinfo", inviteCount(r.user), "groupPurchase", "", "fishStatus", 0, "redShow", 0));
        on("getNewHomepageMapTwoList", r -> sceneList(r, db.where("scenes", "llevelid", r.s("llevelid"))));
        // One row for each small level of the map, with its pass flag and the paths of its medal
        // pictures.
        on("getNewXunZhangMapList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement b : levelMap(r.child)) {
                for (JsonElement p : b.getAsJsonObject().getAsJsonArray("llevellist")) {
                    JsonObject l = p.getAsJsonObject();
                    list.add(body("llevelid", str(l, "llevelid"), "typeid", str(b.getAsJsonObject(), "typeid"), "pass", num(l, "pass"),
                            "url", "media/medal_level_" + str(l, "llevelid") + ".png", "nopic", "media/medal_level_no.png", "nomp3", "media/no_level.mp3"));
                }
            }
            return body("passlist", list);
        });
        on("getNewScenesortList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sort : db.rows("sorts")) out.add(sortOut(sort, r));
            return page(r, "list", out);
        });
        on("getScenesortListByTypeid_v5", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sort : db.where("sorts", "typeid", r.s("typeid"))) out.add(sortOut(sort, r));
            return body("sortlist", array(out));
        });
        on("getSceneListByTypeid_v5", r -> sceneList(r, db.where("scenes", "typeid", r.s("typeid"))));
        // Sorted by hotnum, which includes progress rows, so scenes that are played more rise.
        on("getHotScenes_v3", r -> {
            List<JsonObject> scenes = r.s("sortid").isEmpty() ? db.rows("scenes") : db.where("scenes", "sortid", r.s("sortid"));
            JsonObject body = sceneList(r, scenes);
            List<JsonObject> rows = new ArrayList<>();
            body.getAsJsonArray("scenelist").forEach(e -> rows.add(e.getAsJsonObject()));
            rows.sort(Store.byNum("hotnum").reversed());
            body.add("scenelist", array(rows));
            return body;
        });
        on("getSceneListBySortid_v3", r -> {
            JsonObject sort = db.find("sorts", "sortid", r.s("sortid"));
            if (sort == null) throw new Fail("No such series");
            List<JsonObject> rows = scenesOut(published(r, db.where("scenes", "sortid", r.s("sortid"))), r.child);
            // stagelist is always an empty list here.
            return body("scenelist", array(rows), "sortinfo", copy(sort), "totalcount", rows.size(), "stagelist", new JsonArray());
        });
        on("getNewScenelist_v4", r -> {
            List<JsonObject> rows = published(r, db.rows("scenes"));
            // The newest six scenes by createtime text.
            rows.sort(java.util.Comparator.comparing((JsonObject o) -> str(o, "createtime")).reversed());
            return body("data", array(scenesOut(rows.subList(0, Math.min(6, rows.size())), r.child)));
        });
        // recommendlist comes from all published scenes, not from the hits.
        on("getSearchSceneList", r -> recommend(page(r, "list", scenesOut(published(r, keyword(db.rows("scenes"), r.s("keyword"), "title", "content")), r.child)),
                scenesOut(published(r, db.rows("scenes")), r.child)));
        on("getCourseHomepage_v4_2", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject t : db.rows("types")) {
                JsonObject o = copy(t);
                JsonArray sorts = new JsonArray();
                for (JsonObject sort : db.where("sorts", "typeid", str(t, "typeid"))) {
                    JsonObject so = copy(sort);
                    so.addProperty("scenecount", published(r, db.where("scenes", "sortid", str(sort, "sortid"))).size());
                    sorts.add(so);
                }
                o.add("list", sorts);
                o.add("bannerlist", array(db.where("banners", "typeid", str(t, "typeid"))));
                data.add(o);
            }
            List<JsonObject> sorts = db.rows("sorts");
            // recommendSort is the last sort row, or an empty object when there are no sorts.
            JsonObject rec = sorts.isEmpty() ? new JsonObject() : copy(sorts.get(sorts.size() - 1));
            return body("data", data, "teacherinfo", db.single("teacher"), "mallUrl", "media/mall.html",
                    "recommendSort", rec, "redShow", 0, "groupPurchase", "");
        });
        on("getCourseHomepage_v5_2", r -> body("data", libraryClasses(r), "groupCount", growCount(r.child),
                "inviteinfo", inviteCount(r.user), "focusContent", str(db.single("settings"), "focusContent"), "redShow", 0,
                "groupPurchase", "", "focusStatus", 0, "focusRemarks", ""));
        on("getCourseHomepage", r -> {
            List<JsonObject> rows = new ArrayList<>();
            libraryClasses(r).forEach(e -> rows.add(e.getAsJsonObject()));
            return page(r, "list", rows);
        });
        // The scene must carry subtitles, words and lessons lists. Each subtitle line gets its
        // grammar file path. From this child's voice rows for that line, it also gets the
        // recording and score; when several rows match, the last one stored wins.
        on("getStoryInfo", r -> {
            JsonObject s = scene(r.s("sceneid"));
            JsonObject info = sceneOut(s, r.child);
            String child = r.child == null ? "" : str(r.child, "childrenid");
            JsonArray subs = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("subtitles")) {
                JsonObject line = copy(e.getAsJsonObject());
                line.addProperty("zimuId", str(line, "zimuid"));
                line.addProperty("gramurl", "media/" + gramName(str(line, "englishword")));
                // Every line of a story is one the child reads along (the speak tab records it).
                line.addProperty("followstatus", 1);
                for (JsonObject v : db.where("progress", p -> "voice".equals(str(p, "kind")) && str(p, "childrenid").equals(child)
                        && str(p, "sceneid").equals(str(s, "sceneid")) && str(p, "lineNum").equals(str(line, "linenum")))) {
                    line.addProperty("voiceUrl", str(v, "voice"));
                    line.addProperty("voiceScore", Store.dbl(v, "score"));
                }
                subs.add(line);
            }
            JsonArray keys = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("words")) {
                JsonObject w = e.getAsJsonObject();
                // The first subtitle containing the word, ignoring case, gives linenum, or 0 when
                // none does. This is a plain substring test, so cat also matches category.
                int line = 0;
                for (JsonElement se : s.getAsJsonArray("subtitles")) {
                    if (str(se.getAsJsonObject(), "englishword").toLowerCase().contains(str(w, "english").toLowerCase())) {
                        line = (int) num(se.getAsJsonObject(), "linenum");
                        break;
                    }
                }
                keys.add(body("keyword", str(w, "english"), "linenum", line, "isphrase", str(w, "english").contains(" ") ? 1 : 0, "success", false));
            }
            JsonArray lessons = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("lessons")) {
                JsonObject l = copy(e.getAsJsonObject());
                l.addProperty("sceneid", num(s, "sceneid"));
                l.addProperty("scenetitle", str(s, "title"));
                double best = 0;
                // A lesson's score is the child's best, and any score above 0 marks the lesson
                // finished.
                for (JsonObject p : db.where("progress", p -> "score".equals(str(p, "kind")) && str(p, "childrenid").equals(child)
                        && str(p, "lessonid").equals(str(l, "lessonid")))) {
                    best = Math.max(best, Store.dbl(p, "score"));
                }
                l.addProperty("score", best);
                l.addProperty("finishstatus", best > 0 ? 1 : 0);
                lessons.add(l);
            }
            // The scene's audio, sent as a radio entry. filesize is fixed at 1024.
            JsonObject radio = body("radoiname", str(s, "title"), "fileid", "a" + str(s, "sceneid"), "filename", str(s, "title") + ".mp3",
                    "filesize", 1024, "filepath", "media/scene_" + str(s, "sceneid") + ".mp3", "duration", num(s, "duration"));
            JsonObject reply = body("sceneinfo", info, "storyinfo", info.deepCopy(), "subtitlelist", subs, "keywordlist", keys,
                    "lessonlist", lessons, "radoi", radio, "linemoney", "1");
            // the scene's song, for the listen tab; its captions are asked for apart
            JsonObject song = s.has("songid") ? db.find("songs", "songid", str(s, "songid")) : null;
            // Added only when the scene names a song that exists, and without its captions.
            if (song != null) reply.add("peSong", songOut(song, false));
            return reply;
        });
        on("getSceneWords", r -> page(r, "list", questions(List.of(scene(r.s("sceneid"))))));
        on("getTiaowaWords", r -> {
            List<JsonObject> scenes = new ArrayList<>();
            Set<String> passed = passedScenes(r.child);
            // Words come from the scenes the child has passed, or from all scenes before any pass.
            // question holds the first ten and wordlist all of them.
            for (JsonObject s : db.rows("scenes")) if (passed.isEmpty() || passed.contains(str(s, "sceneid"))) scenes.add(s);
            List<JsonObject> q = questions(scenes);
            return body("question", array(q.subList(0, Math.min(10, q.size()))), "wordlist", array(q));
        });
        on("getTiaowaMap", r -> page(r, "list", db.rows("frogmaps")));
        on("getTiaowaLevelWords", r -> {
            List<JsonObject> out = new ArrayList<>();
            // glid is matched against llevelid.
            for (JsonObject q : questions(db.where("scenes", "llevelid", r.s("glid")))) {
                out.add(body("word_id", str(q, "wordid"), "word_ch", str(q, "chinese"), "word_key", str(q, "english"),
                        "word_asr", "media/" + gramName(str(q, "english")), "photo", "media/word_" + str(q, "wordid") + ".png"));
            }
            return page(r, "list", out);
        });
        on("getWordsTranslation", r -> {
            Map<String, JsonObject> dict = new HashMap<>();
            // The dictionary is keyed by lower-cased English. A word that appears in several
            // scenes keeps its last question.
            for (JsonObject q : questions(db.rows("scenes"))) dict.put(str(q, "english").toLowerCase(), q);
            JsonArray out = new JsonArray();
            for (String w : r.s("words").split("[,;\\s]+")) {
                if (w.isEmpty()) continue;
                // Request words are split on commas, semicolons and whitespace. Before lookup,
                // characters other than letters, apostrophes, spaces and hyphens are stripped, so
                // "Cat!" finds cat. An unknown word still gets a row, with empty fields.
                JsonObject q = dict.get(w.toLowerCase().replaceAll("[^a-z' -]", ""));
                out.add(body("wordKey", w, "wordCh", q == null ? "" : str(q, "chinese"), "wordInfo", q == null ? "" : str(q, "example"),
                        "wordVolume", q == null ? "" : "media/word_" + str(q, "wordid") + ".mp3", "wordExtra", ""));
            }
            return body("wordslist", out);
        });
        on("getSceneGameList", r -> games(r, scene(r.s("sceneid"))));
        on("getChooseGameDetail", r -> {
            // Returns the first choose game with the id, searched across all scenes.
            for (JsonObject s : db.rows("scenes")) {
                if (!s.has("chooses")) continue;
                for (JsonElement e : s.getAsJsonArray("chooses")) {
                    if (str(e.getAsJsonObject(), "chooseid").equals(r.s("chooseid"))) {
                        return body("data", e.getAsJsonObject().get("stems").deepCopy(), "chooseId", r.s("chooseid"));
                    }
                }
            }
            throw new Fail("No such game");
        });
        on("saveStuJigsaw_v3", r -> {
            JsonObject c = r.needChild();
            // The jigsawcardId parameter is taken first, then jigsawcardid.
            db.insert("jigsawcards", body("childrenid", num(c, "childrenid"), "sceneid", r.l("sceneid", 0),
                    "jigsawcardId", r.s("jigsawcardId").isEmpty() ? r.s("jigsawcardid") : r.s("jigsawcardId"), "getway", r.s("getway"), "createtime", Store.now()));
            return body();
        });
        on("buyJigsaw_v3", r -> {
            // The price is the money the request sends; pay refuses a negative amount or too few
            // coins.
            pay(r, r.i("money", 0));
            db.insert("unlocks", body("childrenid", num(r.child, "childrenid"), "jigsawId", r.s("jigsawId"), "sceneid", r.l("sceneid", 0)));
            return body();
        });
        on("buySceneById_v3", r -> {
            JsonObject s = scene(r.s("sceneid"));
            // needChild comes before the unlock check, so a request without a child fails first.
            // An open scene (free, VIP or already bought) costs nothing again.
            r.needChild();
            if (unlocked(s, r.child)) return body();
            pay(r, (int) num(s, "money"));
            db.insert("unlocks", body("childrenid", num(r.child, "childrenid"), "sceneid", num(s, "sceneid")));
            return body();
        });
        // Shared by save and remove commands. The row is always removed first, so saving twice
        // keeps a single row, and only save or collect commands add it back. An unknown scene
        // fails before anything changes.
        Handler collect = r -> {
            JsonObject c = r.needChild();
            scene(r.s("sceneid"));
            String me = str(c, "childrenid");
            db.remove("collections", o -> str(o, "childrenid").equals(me) && str(o, "sceneid").equals(r.s("sceneid")));
            if (r.command.startsWith("save") || r.command.startsWith("collect")) {
                db.insert("collections", body("childrenid", num(c, "childrenid"), "sceneid", r.l("sceneid", 0), "createtime", Store.now()));
            }
            return body();
        };
        on("saveCollection_v4,removeCollection_v4,collectStory,removeStory", collect);
        Handler collected = r -> {
            List<JsonObject> scenes = new ArrayList<>();
            JsonObject c = r.needChild();
            List<JsonObject> rows = db.where("collections", "childrenid", str(c, "childrenid"));
            // Newest first. getCollectList answers under list, and the other command under
            // scenelist.
            Collections.reverse(rows);
            for (JsonObject o : rows) {
                JsonObject s = db.find("scenes", "sceneid", str(o, "sceneid"));
                if (s != null) scenes.add(sceneOut(s, c));
            }
            return r.command.equals("getCollectList") ? page(r, "list", scenes) : page(r, "scenelist", scenes);
        };
        on("getCollectionList_v4,getCollectList", collected);
        on("saveWishStory_v4", r -> {
            db.insert("wishes", body("childrenid", num(r.needChild(), "childrenid"), "sceneid", r.l("sceneid", 0), "createtime", Store.now()));
            return body();
        });
    }

    /**
     * Needs a session user. Zero is allowed, and Fail(1, 9) means too few coins. The coins are
     * taken only after both checks pass.
     */
    void pay(Req r, int money) {
        JsonObject u = r.needUser();
        if (money < 0) throw new Fail("Wrong amount");
        if (num(u, "money") < money) throw new Fail(1, 9, "Not enough coins");
        Store.add(u, "money", -money);
    }

    // ================================================================== progress, records, works, medals

    JsonObject record(Req r, String kind, long grow) {
        JsonObject c = r.needChild();
        JsonObject p = body("id", db.newId(), "childrenid", num(c, "childrenid"), "kind", kind, "sceneid", r.s("sceneid"),
                "lessonid", r.s("lessonid"), "score", r.s("score"), "day", Store.today(), "createtime", Store.now(), "grow", grow);
        for (String k : new String[]{"type", "subtitle", "lineNum", "wordscore", "word", "sentencescore", "level"}) {
            if (!r.s(k).isEmpty()) p.addProperty(k, r.s(k));
        }
        if (!r.s("seconds").isEmpty()) p.addProperty("seconds", r.l("seconds", 0));
        Upload up = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (up != null) p.addProperty("voice", server.keep(up, kind));
        Store.add(c, "growcount", grow);
        return db.insert("progress", p);
    }

    /**
     * Stars from a 0 to 10 score: 9 and up gives 3, from 7 up to 9 gives 2, above 0 gives 1, and
     * anything else 0. Example: 8.5 gives 2.
     */
    static long starsFor(double score) {
        return score >= 9 ? 3 : score >= 7 ? 2 : score > 0 ? 1 : 0;
    }

    /**
     * A score below 8, or a scene without medal cards, gives nothing. Otherwise the first card of
     * the scene the child lacks is awarded, one per call. The result is null once all cards are
     * held.
     */
    JsonObject medalCard(Req r, String sceneid, double score) {
        JsonObject s = db.find("scenes", "sceneid", sceneid);
        if (s == null || !s.has("medalcards") || score < 8) return null;
        String child = str(r.child, "childrenid");
        for (JsonElement e : s.getAsJsonArray("medalcards")) {
            JsonObject card = e.getAsJsonObject();
            if (db.where("medalcards", o -> str(o, "childrenid").equals(child) && str(o, "medalcardId").equals(str(card, "medalcardId"))).isEmpty()) {
                db.insert("medalcards", body("childrenid", num(r.child, "childrenid"), "medalcardId", str(card, "medalcardId"), "createtime", Store.now()));
                JsonObject out = copy(card);
                out.addProperty("isHave", 1);
                return out;
            }
        }
        return null;
    }

    /**
     * Comments of type 2 are praises and make up praisecount; every other type counts as a
     * comment. hasPraise is 1 when the viewer has praised this work.
     */
    JsonObject workModel(JsonObject w, JsonObject viewer) {
        JsonObject o = copy(w, "childrenid");
        o.addProperty("mixvideoId", str(w, "workid"));
        JsonObject c = db.child(str(w, "childrenid"));
        JsonObject u = db.user(str(w, "user_id"));
        o.addProperty("name", str(c, "childrenname"));
        o.addProperty("photo", str(c, "photo"));
        o.addProperty("sex", str(c, "sex"));
        o.addProperty("viplevel", num(u, "viplevel"));
        o.addProperty("pubcount", db.where("works", "user_id", str(w, "user_id")).size());
        String id = str(w, "workid");
        o.addProperty("praisecount", db.where("comments", c2 -> str(c2, "mixid").equals(id) && num(c2, "type") == 2).size());
        o.addProperty("commentcount", db.where("comments", c2 -> str(c2, "mixid").equals(id) && num(c2, "type") != 2).size());
        o.addProperty("hasPraise", viewer != null && !db.where("comments", c2 -> str(c2, "mixid").equals(id) && num(c2, "type") == 2
                && str(c2, "userid").equals(str(viewer, "userid"))).isEmpty() ? 1 : 0);
        return o;
    }

    /**
     * As in chatMessage, childrenid and fromchildrenid carry the commenter's user id. Names and
     * photos come from that user's default child.
     */
    JsonObject commentModel(JsonObject cm, JsonObject viewer) {
        JsonObject u = db.user(str(cm, "userid"));
        JsonObject c = u == null ? null : db.defaultChild(u);
        JsonObject w = db.find("works", "workid", str(cm, "mixid"));
        JsonObject o = body("messageid", num(cm, "messageid"), "type", num(cm, "type"), "status", num(cm, "commenttype"),
                "childrenid", num(u, "userid"), "fromname", str(c, "childrenname"), "fromphoto", str(c, "photo"),
                "fromsex", str(c, "sex"), "fromviplevel", num(u, "viplevel"), "name", str(c, "childrenname"), "photo", str(c, "photo"),
                "sex", str(c, "sex"), "viplevel", num(u, "viplevel"), "createtime", str(cm, "createtime"),
                "smallcontent", str(cm, "comment"), "content", str(cm, "comment"), "fromchildrenid", str(u, "userid"),
                "mixvideoId", str(cm, "mixid"), "scenetitle", str(w, "scenetitle"),
                "lessontitle", str(w, "lessontitle"));
        if (w != null) o.add("worksModel", workModel(w, viewer));
        return o;
    }

    /**
     * lessontitle is the title of the last lesson in the scene with the id. An unknown scene gives
     * a cover path named by the work id, and a missing videoUrl gets a path named by the work id
     * too. The work's score can win a medal card.
     */
    JsonObject newWork(Req r, String videoUrl) {
        JsonObject c = r.needChild();
        JsonObject s = db.find("scenes", "sceneid", r.s("sceneid"));
        String lessonTitle = "";
        if (s != null) {
            for (JsonElement e : s.getAsJsonArray("lessons")) {
                if (str(e.getAsJsonObject(), "lessonid").equals(r.s("lessonid"))) lessonTitle = str(e.getAsJsonObject(), "title");
            }
        }
        long id = db.newId();
        JsonObject w = body("workid", id, "user_id", str(r.user, "userid"), "childrenid", num(c, "childrenid"), "sceneid", r.l("sceneid", 0),
                "lessonid", r.s("lessonid"), "coverpath", s == null ? "media/work_" + id + ".png" : str(s, "coverpath"),
                "videoUrl", videoUrl == null ? "media/work_" + id + ".mp4" : videoUrl, "createtime", Store.now(),
                "scenetitle", str(s, "title"), "lessontitle", lessonTitle, "score", Store.dbl(r.p, "score"));
        db.insert("works", w);
        JsonObject medal = medalCard(r, r.s("sceneid"), num(w, "score"));
        return body("videoPath", str(w, "videoUrl"), "mixvideoId", String.valueOf(id), "medalObj", medal == null ? new JsonObject() : medal);
    }

    private void progress() {
        // The stars serve both as the growth recorded and as the medal counter raised: 3 raises
        // gold, 2 silver and 1 flower. 0 stars raise no counter and set speakStatus to 0.
        on("setStuScore", r -> {
            double score = Store.dbl(r.p, "score");
            long stars = starsFor(score);
            record(r, "score", stars);
            if (stars == 3) Store.add(r.child, "num_gold", 1);
            else if (stars == 2) Store.add(r.child, "num_silver", 1);
            else if (stars == 1) Store.add(r.child, "num_flower", 1);
            JsonObject medal = medalCard(r, r.s("sceneid"), score);
            return body("medalinfo", medal == null ? new JsonObject() : medal, "speakStatus", stars > 0 ? 1 : 0,
                    "growCount", stars, "fudaiObject", new JsonObject());
        });
        on("addGrowcount", r -> {
            // At least one star, even for a missing score or a score of 0.
            long stars = r.s("score").isEmpty() ? 1 : Math.max(1, starsFor(Store.dbl(r.p, "score")));
            record(r, "grow", stars);
            return body("growCount", stars, "totalCount", num(r.child, "growcount"));
        });
        on("updateScenePassStatus", r -> {
            JsonObject s = scene(r.s("sceneid"));
            JsonObject c = r.needChild();
            // The first pass of a scene gives 2 growth, and later passes give 0. A medal is won
            // only on that first pass, and only when the number of scenes passed equals its
            // passcount; for example, the third scene passed wins a medal with passcount 3.
            // nextTypeID is the typeid of the type after this scene's type in table order, or 0
            // for the last type.
            boolean first = !passedScenes(c).contains(str(s, "sceneid"));
            record(r, "pass", first ? 2 : 0);
            int total = passedScenes(c).size();
            JsonArray medals = new JsonArray();
            for (JsonObject m : db.where("medals", m -> num(m, "passcount") > 0 && num(m, "passcount") == total && first)) {
                db.insert("medalwins", body("childrenid", num(c, "childrenid"), "id", str(m, "id"), "createtime", Store.now()));
                JsonObject o = copy(m);
                o.addProperty("getflag", "1");
                medals.add(o);
            }
            List<JsonObject> types = db.rows("types");
            int next = 0;
            for (int i = 0; i < types.size(); i++) {
                if (str(types.get(i), "typeid").equals(str(s, "typeid")) && i + 1 < types.size()) next = (int) num(types.get(i + 1), "typeid");
            }
            return body("totalCount", total, "finishLastGame", 1, "hzpic", "media/hz_" + total + ".png", "medals", medals, "nextTypeID", next);
        });
        on("saveStuVoice", r -> {
            record(r, "voice", 0);
            return body();
        });
        on("saveStuWordVoice", r -> {
            record(r, "word", 0);
            return body();
        });
        on("saveStuLearnTime_v6", r -> {
            // the seconds watched count as learn time, the endurance exchangeMoney_v4 spends
            record(r, "time", 0);
            return body();
        });
        on("saveStuWord", r -> {
            JsonObject u = r.needUser();
            record(r, "word", 0).addProperty("wordid", r.s("wordid"));
            // Coins sent with the word are added, and a negative amount counts as 0.
            Store.add(u, "money", Math.max(0, r.i("money", 0)));
            return body();
        });
        on("useGameTool_v4", r -> {
            record(r, "game", 0).addProperty("tooltype", r.s("tooltype"));
            return body();
        });
        on("bugGameTool_v4", r -> {
            JsonObject tool = db.find("gametools", "tooltype", r.s("tooltype"));
            // A tool not listed in gametools costs 10 coins.
            pay(r, tool == null ? 10 : (int) num(tool, "price"));
            return body();
        });
        on("openFudai_v5", r -> {
            record(r, "fudai", 0).addProperty("fudaiid", r.s("fudaiid"));
            return body();
        });
        Handler day = r -> {
            // the app asks with yyyyMMdd; the data keep yyyy-MM-dd
            String d = r.s("day").replace("-", "");
            List<JsonObject> out = new ArrayList<>();
            // Lists the score and pass rows of the requester's child on that day, with days
            // compared without dashes. Without a child the list is empty.
            for (JsonObject p : db.where("progress", p -> r.child != null && str(p, "childrenid").equals(str(r.child, "childrenid"))
                    && str(p, "day").replace("-", "").equals(d) && ("score".equals(str(p, "kind")) || "pass".equals(str(p, "kind"))))) {
                JsonObject s = db.find("scenes", "sceneid", str(p, "sceneid"));
                out.add(body("title", str(s, "title"), "lessonid", str(p, "lessonid"), "lessonlogid", num(p, "id"), "sceneid", num(s, "sceneid"),
                        "scenetitle", str(s, "title"), "coverpath", str(s, "coverpath"), "score", Store.dbl(p, "score"),
                        "version", num(s, "version"), "finishstatus", "1", "finishtime", str(p, "createtime"), "duration", str(s, "duration"), "content", str(s, "content")));
            }
            return body("lessonlist", array(out));
        };
        on("getDayRecordList,getRecordListByDate_v3", day);
        Handler month = r -> {
            // the app asks with yyyyMM and reads months and days back as yyyyMM and yyyyMMdd
            String m = r.s("month").replace("-", "");
            int words = 0, sentences = 0;
            long seconds = 0;
            // minmonth is the earliest month with any progress, and it is never later than the
            // month asked for. The TreeMap keeps days in ascending order. Time is summed in
            // seconds and sent in whole minutes, and endurancecount repeats those same minutes.
            String min = m;
            Map<String, JsonObject> days = new java.util.TreeMap<>();
            if (r.child != null) {
                for (JsonObject p : db.where("progress", "childrenid", str(r.child, "childrenid"))) {
                    String d = str(p, "day").replace("-", "");
                    if (d.length() >= 6 && d.substring(0, 6).compareTo(min) < 0) min = d.substring(0, 6);
                    if (!d.startsWith(m)) continue;
                    JsonObject day1 = days.computeIfAbsent(d, k -> body("day", k, "timecount", 0, "wordcount", 0, "sentencecount", 0, "lessoncount", 0));
                    if ("word".equals(str(p, "kind"))) {
                        words++;
                        Store.add(day1, "wordcount", 1);
                    }
                    if ("voice".equals(str(p, "kind"))) {
                        sentences++;
                        Store.add(day1, "sentencecount", 1);
                    }
                    if ("score".equals(str(p, "kind")) || "pass".equals(str(p, "kind"))) Store.add(day1, "lessoncount", 1);
                    Store.add(day1, "timecount", num(p, "seconds"));
                    seconds += num(p, "seconds");
                }
            }
            // Counts the child's works whose createtime, with dashes removed, starts with the
            // month.
            int works = r.child == null ? 0 : db.where("works", w -> str(w, "childrenid").equals(str(r.child, "childrenid")) && str(w, "createtime").replace("-", "").startsWith(m)).size();
            return body("month", m, "minmonth", min, "wordcount", words, "sentencecount", sentences, "timecount", seconds / 60,
                    "endurancecount", seconds / 60, "mixvideocount", works, "datelist", array(new ArrayList<>(days.values())),
                    "totalcount", body("wordcount", words, "sentencecount", sentences, "timecount", seconds / 60, "endurancecount", seconds / 60));
        };
        on("getMonthRecordList,getDateRecordList_v3", month);

        // ---- works (mixed videos) and their comments
        on("syntheticVideo", r -> {
            // Records a work progress row worth 1 growth, then makes the work with a video path
            // named by its id.
            record(r, "work", 1);
            return newWork(r, null);
        });
        on("uploadMixVideo", r -> {
            // An upload keeps the file as the video. No progress row and no growth are recorded.
            Upload up = r.files.isEmpty() ? null : r.files.values().iterator().next();
            return newWork(r, up == null ? null : server.keep(up, "work"));
        });
        on("getMixvideoList", r -> {
            String who = r.s("askid").isEmpty() ? str(r.needUser(), "userid") : r.s("askid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : db.where("works", "user_id", who)) out.add(workModel(w, r.user));
            Collections.reverse(out);
            return page(r, "list", out);
        });
        on("getWorksList_v3", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : db.where("works", "user_id", str(r.needUser(), "userid"))) out.add(workModel(w, r.user));
            Collections.reverse(out);
            return page(r, "mixvideolist", out);
        });
        on("getMixvideoDetail", r -> {
            JsonObject w = db.find("works", "workid", r.s("mixid"));
            if (w == null) throw new Fail("This work was deleted");
            return body("data", workModel(w, r.user));
        });
        on("deleteMixvideo", r -> {
            String me = str(r.needUser(), "userid");
            // Only the owner's work is deleted, and its comments and praises are removed with it.
            if (db.remove("works", w -> str(w, "workid").equals(r.s("mixid")) && str(w, "user_id").equals(me)) == 0) {
                throw new Fail("No such work");
            }
            db.remove("comments", c -> str(c, "mixid").equals(r.s("mixid")));
            return body();
        });
        on("addMixvideoComment", r -> {
            JsonObject u = r.needUser();
            if (db.find("works", "workid", r.s("mixid")) == null) throw new Fail("No such work");
            String comment = r.s("comment");
            Upload up = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (up != null) comment = server.keep(up, "comment");
            // Comments are type 1. An upload replaces the text with the kept file's path.
            db.insert("comments", body("messageid", db.newId(), "mixid", r.s("mixid"), "userid", num(u, "userid"), "type", 1,
                    "commenttype", r.i("commenttype", 1), "comment", comment, "createtime", Store.now()));
            return body();
        });
        on("addMixvideoPraise", r -> {
            JsonObject u = r.needUser();
            if (db.find("works", "workid", r.s("mixid")) == null) throw new Fail("No such work");
            String me = str(u, "userid");
            // One praise per user per work.
            if (db.where("comments", c -> str(c, "mixid").equals(r.s("mixid")) && num(c, "type") == 2 && str(c, "userid").equals(me)).isEmpty()) {
                db.insert("comments", body("messageid", db.newId(), "mixid", r.s("mixid"), "userid", num(u, "userid"), "type", 2,
                        "comment", "", "createtime", Store.now()));
            }
            return body();
        });
        Handler comments = r -> {
            // mixid or mixvideoId picks one work; with neither, every comment is listed. The _v6
            // commands answer praises or comments under their own key and an empty list under the
            // other key. The remaining commands list only comments. All lists are newest first.
            String mix = r.s("mixid").isEmpty() ? r.s("mixvideoId") : r.s("mixid");
            List<JsonObject> praise = new ArrayList<>();
            List<JsonObject> critic = new ArrayList<>();
            for (JsonObject c : db.rows("comments")) {
                if (!mix.isEmpty() && !str(c, "mixid").equals(mix)) continue;
                (num(c, "type") == 2 ? praise : critic).add(commentModel(c, r.user));
            }
            Collections.reverse(praise);
            Collections.reverse(critic);
            if (r.command.endsWith("_v6")) {
                boolean praises = r.command.contains("Praise");
                JsonObject body = page(r, praises ? "praiselist" : "commentlist", praises ? praise : critic);
                body.add(praises ? "commentlist" : "praiselist", new JsonArray());
                return body;
            }
            return page(r, "list", critic);
        };
        on("getMixvideoCommentList,getMixvideoCommentList_v6,getMixvideoPraiseList_v6,getAllCommentList", comments);

        // ---- medals
        Handler medals = r -> {
            String child = r.child == null ? "" : str(r.child, "childrenid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : db.rows("medals")) {
                boolean won = !db.where("medalwins", w -> str(w, "childrenid").equals(child) && str(w, "id").equals(str(m, "id"))).isEmpty();
                if ("register".equals(str(m, "medal_type")) && r.child != null) won = true;
                if ("invite".equals(str(m, "medal_type"))) won = r.user != null && !db.where("users", "inviterid", str(r.user, "userid")).isEmpty();
                if (r.command.equals("getShowMedals")) {
                    if ("register".equals(str(m, "medal_type")) && !"true".equals(r.s("showRegisterMedal"))) continue;
                    if ("invite".equals(str(m, "medal_type")) && !"true".equals(r.s("showInvitorMedal"))) continue;
                    if (!won) continue;
                } else if (!r.s("type").isEmpty() && !"0".equals(r.s("type")) && !str(m, "typeid").equals(r.s("type"))) {
                    continue;
                }
                JsonObject o = copy(m, "passcount");
                o.addProperty("getflag", won ? "1" : "0");
                out.add(o);
            }
            return page(r, "list", out);
        };
        on("getShowMedals,getNewMedalList", medals);
        // For each science medal: which of its cards the child holds, and a lockmoney of 0 once
        // the child has unlocked it.
        on("getMedalListByChildrenid", r -> {
            String child = r.child == null ? "" : str(r.child, "childrenid");
            JsonArray out = new JsonArray();
            for (JsonObject m : db.rows("sciencemedals")) {
                JsonObject o = copy(m);
                int mine = 0;
                for (JsonElement e : o.getAsJsonArray("cardlist")) {
                    JsonObject card = e.getAsJsonObject();
                    boolean have = !db.where("medalcards", w -> str(w, "childrenid").equals(child) && str(w, "medalcardId").equals(str(card, "medalcardId"))).isEmpty();
                    card.addProperty("isHave", have ? 1 : 0);
                    mine += have ? 1 : 0;
                }
                boolean unlocked = !db.where("medalunlocks", w -> str(w, "childrenid").equals(child) && str(w, "medalid").equals(str(m, "medalid"))).isEmpty();
                o.addProperty("lockmoney", unlocked ? 0 : num(m, "lockmoney"));
                o.addProperty("mycount", mine);
                o.addProperty("totalcount", o.getAsJsonArray("cardlist").size());
                out.add(o);
            }
            return body("medallist", out);
        });
        on("unlockSienceMedal", r -> {
            JsonObject m = db.find("sciencemedals", "medalid", r.s("medalid"));
            if (m == null) throw new Fail("No such medal");
            // The medal's stored lockmoney is charged.
            pay(r, (int) num(m, "lockmoney"));
            db.insert("medalunlocks", body("childrenid", num(r.needChild(), "childrenid"), "medalid", r.s("medalid")));
            return body();
        });
    }

    // ================================================================== songs and radio

    JsonObject songOut(JsonObject s, boolean withCaptions) {
        // zimulist (the captions) is sent only when asked for, and id repeats songid.
        JsonObject o = withCaptions ? copy(s) : copy(s, "zimulist");
        o.addProperty("id", str(s, "songid"));
        return o;
    }

    /**
     * Songs no longer in the songs table are skipped. isadd is 1 when the requester has added the
     * sheet.
     */
    JsonObject sheetOut(JsonObject sheet, Req r) {
        JsonObject o = copy(sheet, "songids", "group");
        JsonArray songs = new JsonArray();
        for (JsonElement id : sheet.getAsJsonArray("songids")) {
            JsonObject s = db.find("songs", "songid", id.getAsString());
            if (s != null) songs.add(songOut(s, false));
        }
        o.add("songlist", songs);
        String me = r.user == null ? "" : str(r.user, "userid");
        o.addProperty("isadd", db.where("usersheets", u -> str(u, "userid").equals(me) && str(u, "sheetid").equals(str(sheet, "sheetid"))).isEmpty() ? 0 : 1);
        return o;
    }

    private void songs() {
        Handler groups = r -> {
            // The TreeMap orders groups by number, and count is the number of sheets in each
            // group.
            Map<Long, List<JsonObject>> byGroup = new java.util.TreeMap<>();
            for (JsonObject s : db.rows("sheets")) byGroup.computeIfAbsent(num(s, "group"), k -> new ArrayList<>()).add(sheetOut(s, r));
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Long, List<JsonObject>> e : byGroup.entrySet()) {
                out.add(body("group", e.getKey(), "list", array(e.getValue()), "count", e.getValue().size()));
            }
            return page(r, "list", out);
        };
        on("getAllSongSheetList,getSongSheetList", groups);
        on("getUserSongSheetList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : db.where("usersheets", "userid", str(r.needUser(), "userid"))) {
                JsonObject s = db.find("sheets", "sheetid", str(u, "sheetid"));
                if (s != null) out.add(sheetOut(s, r));
            }
            return page(r, "list", out);
        });
        on("addUserSongSheet", r -> {
            String me = str(r.needUser(), "userid");
            // Each id is checked and added in turn, so ids before an unknown one are already added
            // when it fails. An id already added is replaced, not doubled.
            for (String id : r.s("sheetids").split(",")) {
                if (db.find("sheets", "sheetid", id) == null) throw new Fail("No such song list");
                db.remove("usersheets", u -> str(u, "userid").equals(me) && str(u, "sheetid").equals(id));
                db.insert("usersheets", body("userid", me, "sheetid", id));
            }
            return body();
        });
        on("removeUserSongSheet", r -> {
            String me = str(r.needUser(), "userid");
            Set<String> ids = new HashSet<>(Arrays.asList(r.s("sheetids").split(",")));
            db.remove("usersheets", u -> str(u, "userid").equals(me) && ids.contains(str(u, "sheetid")));
            return body();
        });
        on("getSheetSongList", r -> {
            JsonObject s = db.find("sheets", "sheetid", r.s("sheetid"));
            if (s == null) throw new Fail("No such song list");
            return body("data", sheetOut(s, r));
        });
        on("getSearchSongSheetList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : keyword(db.rows("sheets"), r.s("keyword"), "title", "author", "content")) out.add(sheetOut(s, r));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject s : db.rows("sheets")) all.add(sheetOut(s, r));
            return recommend(page(r, "list", out), all);
        });
        on("getSearchSongList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : keyword(db.rows("songs"), r.s("keyword"), "title", "author", "content")) out.add(songOut(s, false));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject s : db.rows("songs")) all.add(songOut(s, false));
            return recommend(page(r, "list", out), all);
        });
        on("getSongZimuList", r -> {
            JsonObject s = db.find("songs", "songid", r.s("songid"));
            if (s == null) throw new Fail("No such song");
            List<JsonObject> lines = new ArrayList<>();
            s.getAsJsonArray("zimulist").forEach(e -> lines.add(e.getAsJsonObject()));
            return page(r, "list", lines);
        });
        on("getSongZimuList_v4", r -> {
            JsonObject s = db.find("songs", "songid", r.s("songid"));
            if (s == null) throw new Fail("No such song");
            return body("zimulist", s.get("zimulist").deepCopy());
        });
        on("getSongHotwordList,getHotwordList", r -> {
            // Seed counts come from hotwords, plus one for every stored search of the same
            // keyword. The ids are given in HashMap order before sorting by count, so they do not
            // follow the rank.
            Map<String, Integer> counts = new HashMap<>();
            for (JsonObject h : db.rows("hotwords")) counts.put(str(h, "name"), (int) num(h, "count"));
            for (JsonObject s : db.rows("searches")) counts.merge(str(s, "keyword"), 1, Integer::sum);
            List<JsonObject> out = new ArrayList<>();
            int i = 1;
            for (Map.Entry<String, Integer> e : counts.entrySet()) out.add(body("id", String.valueOf(i++), "name", e.getKey(), "count", String.valueOf(e.getValue())));
            out.sort(Store.byNum("count").reversed());
            return page(r, "list", out);
        });
        Handler radios = r -> {
            // getListenList adds each radio's songs, while getRadioList sends the radios alone.
            boolean listen = r.command.startsWith("getListenList");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject radio : db.rows("radios")) {
                JsonObject o = copy(radio, "musicids");
                if (listen) o.add("musiclist", music(radio));
                out.add(o);
            }
            return page(r, "list", out);
        };
        on("getRadioList,getListenList", radios);
        on("getRadioMusicList", r -> {
            JsonObject radio = db.find("radios", "radioid", r.s("radioid"));
            if (radio == null) throw new Fail("No such radio");
            List<JsonObject> out = new ArrayList<>();
            music(radio).forEach(e -> out.add(e.getAsJsonObject()));
            return page(r, "list", out);
        });
        on("getListenMusicList", r -> {
            // This command names the radio with the radoiid parameter, as the shop commands below
            // do.
            JsonObject radio = db.find("radios", "radioid", r.s("radoiid"));
            if (radio == null) throw new Fail("No such radio");
            JsonObject o = copy(radio, "musicids");
            o.add("musiclist", music(radio));
            return body("data", o);
        });
        on("getAlltecherList_v5", r -> body("radoifiletecher", array(db.rows("teacherfiles"))));
        on("buyRadoiByMoney_v4", r -> {
            // radoiid, else songid, names what is unlocked, and the price is the money sent.
            String radio = r.s("radoiid").isEmpty() ? r.s("songid") : r.s("radoiid");
            pay(r, r.i("money", 0));
            db.insert("unlocks", body("childrenid", num(r.needChild(), "childrenid"), "radoiid", radio));
            return body();
        });
        on("buyRadoiByCode_v4", r -> {
            JsonObject code = db.find("radiocodes", "code", r.s("code").trim());
            // A code works once.
            if (code == null || num(code, "used") == 1) throw new Fail("Invalid code");
            code.addProperty("used", 1);
            db.insert("unlocks", body("childrenid", num(r.needChild(), "childrenid"), "radoiid", str(code, "radoiid")));
            return body("data", body("radoiid", str(code, "radoiid")));
        });
    }

    /**
     * Looks songs up by musicids, skipping ids with no song.
     */
    JsonArray music(JsonObject radio) {
        JsonArray out = new JsonArray();
        for (JsonElement id : radio.getAsJsonArray("musicids")) {
            JsonObject s = db.find("songs", "songid", id.getAsString());
            if (s != null) {
                out.add(body("id", str(s, "songid"), "title", str(s, "title"), "coverPath", str(s, "coverpath"),
                        "category", str(s, "category"), "filesize", num(s, "filesize"),
                        "filepath", str(s, "filepath"), "duration", num(s, "duration")));
            }
        }
        return out;
    }

    // ================================================================== shop, orders, coins

    JsonObject good(String goodid) {
        for (JsonObject g : db.rows("goodgroups")) {
            for (JsonElement e : g.getAsJsonArray("shoplist")) {
                if (str(e.getAsJsonObject(), "goodid").equals(goodid)) return e.getAsJsonObject();
            }
        }
        JsonObject level = db.find("levelgoods", "goodid", goodid);
        if (level != null) return level;
        // a paid live lesson (weike) is bought by its own id
        JsonObject lesson = db.find("weike", "id", goodid);
        if (lesson != null) return body("goodid", goodid, "price", Store.dbl(lesson, "price"));
        throw new Fail("No such goods");
    }

    /**
     * Every order starts unpaid, priced from the good, with the address fields as sent.
     */
    JsonObject order(Req r, String way) {
        JsonObject u = r.needUser();
        JsonObject g = good(r.s("goodid"));
        long id = db.newId();
        JsonObject o = body("orderid", "SO" + id, "userid", num(u, "userid"), "goodid", str(g, "goodid"), "money", Store.dbl(g, "price"),
                "way", way, "status", "unpaid", "province", r.s("province"), "city", r.s("city"), "district", r.s("district"),
                "createtime", Store.now());
        return db.insert("orders", o);
    }

    /** Coins one VIP day costs in addVipByMoney. */
    static final int COINS_PER_VIP_DAY = 10;

    private void shop() {
        on("getShopgoods", r -> page(r, "list", db.rows("goodgroups")));
        on("getShopTvgoods_v5", r -> {
            JsonArray ads = new JsonArray();
            for (JsonObject g : db.rows("goodgroups")) {
                JsonArray list = g.getAsJsonArray("shoplist");
                if (list.size() > 0) ads.add(list.get(0).deepCopy());
            }
            JsonObject u = r.user;
            return body("goods", array(db.rows("goodgroups")), "adlist", ads, "books", array(db.rows("books")),
                    "address", body("province", str(u, "province"), "city", str(u, "city"), "district", str(u, "district")));
        });
        on("createWxOrder", r -> {
            // prepayid carries the order id. sign is the hex hashCode of the order row's JSON
            // text, and timestamp is in seconds.
            JsonObject o = order(r, "wx");
            return body("data", body("appid", "standin", "noncestr", Long.toHexString(random.nextLong()), "package", "Sign=WXPay",
                    "partnerid", "standin", "prepayid", str(o, "orderid"), "sign", Integer.toHexString(o.toString().hashCode()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        });
        on("createAliOrder", r -> {
            JsonObject o = order(r, "ali");
            return body("data", body("orderid", str(o, "orderid"), "notify_url", "media/notify.html",
                    "sign", Integer.toHexString(o.toString().hashCode()), "sign_type", "RSA"));
        });
        on("cancelBuy", r -> {
            // the user's unpaid orders are cancelled
            String me = str(r.needUser(), "userid");
            // Every unpaid order of the user is cancelled, not only one.
            for (JsonObject o : db.where("orders", o -> str(o, "userid").equals(me) && str(o, "status").equals("unpaid"))) {
                o.addProperty("status", "cancelled");
            }
            return body();
        });
        on("createWxQrcodeOrder,createAliQrcodeOrder", r -> body("data", "media/qrcode_" + str(order(r, "qrcode"), "orderid") + ".png"));
        on("exchangeGift", r -> {
            JsonObject u = r.needUser();
            JsonObject gift = db.find("giftcodes", "giftcode", r.s("giftcode").trim());
            if (gift == null) throw new Fail("Invalid gift code");
            String me = str(u, "userid");
            if (!db.where("giftuses", g -> str(g, "userid").equals(me) && str(g, "giftcode").equals(str(gift, "giftcode"))).isEmpty()) {
                throw new Fail("This gift code has already been used");
            }
            db.insert("giftuses", body("userid", me, "giftcode", str(gift, "giftcode"), "createtime", Store.now()));
            if (num(gift, "type") == 1) Store.add(u, "money", num(gift, "num"));
            return body("type", num(gift, "type"), "num", num(gift, "num"), "message", str(gift, "message"));
        });
        on("addGuabi", r -> {
            JsonObject u = r.needUser();
            int money = r.i("money", 0);
            // A positive amount is added freely; a negative one only when the user holds that many
            // coins. Every change is logged in coinlog.
            if (money < 0 && num(u, "money") < -money) throw new Fail("Not enough coins");
            Store.add(u, "money", money);
            db.insert("coinlog", body("userid", num(u, "userid"), "type", r.s("type"), "money", money, "createtime", Store.now()));
            return body();
        });
        on("exchangeMoney_v4", r -> {
            JsonObject c = r.needChild();
            int count = r.i("exchangecount", 0);
            // One minute of endurance buys one coin. Example: with 12 minutes left, exchanging 5
            // adds 5 to enduranceused and 5 coins to the user.
            if (count <= 0 || endurance(c) < count) throw new Fail("Not enough endurance to exchange");
            Store.add(c, "enduranceused", count);
            Store.add(r.user, "money", count);
            db.insert("exchanges", body("id", String.valueOf(db.newId()), "userid", num(r.user, "userid"), "exchangemoney", String.valueOf(count),
                    "totalmoney", str(r.user, "money"), "createtime", Store.now()));
            return body();
        });
        on("addVipByMoney", r -> {
            // Coins for VIP days (GuabiConvertVIPActivity), COINS_PER_VIP_DAY a day; a remainder stays with the user.
            int days = r.i("money", 0) / COINS_PER_VIP_DAY;
            if (days <= 0) throw new Fail("Too few coins for one VIP day");
            pay(r, days * COINS_PER_VIP_DAY);
            // payendtime is stored as yyyyMMddHHmmss digits ("" none); the days run on from a later end date.
            JsonObject u = r.user;
            java.time.format.DateTimeFormatter digits = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd");
            java.time.LocalDate from = java.time.LocalDate.now();
            String end = str(u, "payendtime");
            // The days count from the later of today and the stored end date. Example: an end ten
            // days away plus 3 days ends thirteen days from now.
            if (end.length() >= 8 && java.time.LocalDate.parse(end.substring(0, 8), digits).isAfter(from)) {
                from = java.time.LocalDate.parse(end.substring(0, 8), digits);
            }
            // The new end is the last second of the final day.
            u.addProperty("payendtime", from.plusDays(days).format(digits) + "235959");
            // Any membership raises viplevel to at least 1, and a higher level is kept.
            u.addProperty("viplevel", Math.max(1, num(u, "viplevel")));
            JsonObject out = userRsp(u, u);
            out.addProperty("money", num(u, "money"));
            out.addProperty("vipdays", days);
            return out;
        });
        on("getExchangeMoneyList_v4", r -> {
            List<JsonObject> out = db.where("exchanges", "userid", str(r.needUser(), "userid"));
            Collections.reverse(out);
            return page(r, "data", out);
        });
        on("getWeikeList_v4", r -> {
            // status 1: still to be bought (a paid lesson without a paid order); else the address form opens
            String me = r.user == null ? "" : str(r.user, "userid");
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject l : db.rows("weike")) {
                // bought means this user has a paid order for the lesson's id.
                boolean bought = !db.where("orders", o -> str(o, "userid").equals(me) && str(o, "goodid").equals(str(l, "id"))
                        && "paid".equals(str(o, "status"))).isEmpty();
                JsonObject o = copy(l);
                o.addProperty("status", Store.dbl(l, "price") > 0 && !bought ? 1 : 0);
                lessons.add(o);
            }
            JsonObject body = page(r, "lessonlist", lessons);
            body.add("bannerlist", array(db.where("banners", "typeid", "weike")));
            return body;
        });
        on("saveWeikeOrderInfo_v4", r -> {
            JsonObject lesson = db.find("weike", "id", r.s("lessonid"));
            if (lesson == null) throw new Fail("No such lesson");
            // Stores the address form for the lesson; no payment is taken here.
            db.insert("weikeorders", body("userid", num(r.needUser(), "userid"), "lessonid", r.s("lessonid"), "province", r.s("province"),
                    "city", r.s("city"), "district", r.s("district"), "createtime", Store.now()));
            return body();
        });
        on("getMyWeikeList_v4", r -> {
            List<JsonObject> out = new ArrayList<>();
            // The user's lessons in the order their forms were saved, each carrying that form's
            // time.
            for (JsonObject o : db.where("weikeorders", "userid", str(r.needUser(), "userid"))) {
                JsonObject l = db.find("weike", "id", str(o, "lessonid"));
                if (l != null) {
                    JsonObject x = copy(l);
                    x.addProperty("createtime", str(o, "createtime"));
                    out.add(x);
                }
            }
            return page(r, "lessonlist", out);
        });
    }

    // ================================================================== announcements, adverts, feedback, TV, places

    private void misc() {
        // Stored single rows are sent as deep copies, not as the stored objects, here and in the
        // commands below.
        on("getAnnouncementInfo_v5", r -> body("announce", db.single("announce").deepCopy()));
        on("getAdpage", r -> {
            // With no adtype, every advert is sent.
            List<JsonObject> ads = r.s("adtype").isEmpty() ? db.rows("adverts") : db.where("adverts", "adtype", r.s("adtype"));
            return body("contList", array(ads));
        });
        on("getSignAds_v4", r -> db.single("signads").deepCopy());
        on("getBanner_v4", r -> body("data", array(db.where("banners", "typeid", "sign"))));
        on("getWelcome", r -> db.single("welcome").deepCopy());
        open("checkUpdate", r -> body("version", db.single("version").deepCopy()));
        on("getSharepage", r -> body("contList", array(db.rows("sharepages"))));
        on("getTongquContentList", r -> page(r, "data", db.rows("tongqu")));
        // Answers with no data.
        on("getFrogEvents_v3", r -> body());
        on("saveProStatistics_v2", r -> {
            db.insert("statistics", body("prolist", r.s("prolist"), "deviceid", r.s("deviceid"), "createtime", Store.now()));
            return body();
        });
        on("saveStuComment", r -> {
            // Feedback starts unanswered: status 0 and an empty reply.
            JsonObject u = r.needUser();
            if (r.s("comment").trim().isEmpty()) throw new Fail("Please write something");
            db.insert("feedback", body("commentid", db.newId(), "userid", num(u, "userid"), "comment", r.s("comment"), "createtime", Store.now(),
                    "status", 0, "role", 0, "reply", "", "replaytime", "0", "photo", str(db.defaultChild(u), "photo"), "sysphoto", "media/service.png"));
            return body();
        });
        on("getCommentList", r -> {
            List<JsonObject> out = db.where("feedback", "userid", str(r.needUser(), "userid"));
            Collections.reverse(out);
            JsonObject body = page(r, "commentlist", out);
            body.addProperty("message", str(db.single("settings"), "feedbackMessage"));
            return body;
        });
        // Registered with open, like checkUpdate, so it is listed among the commands that work
        // without a session.
        open("peLocationList", r -> body("data", db.single("locations").deepCopy()));
        on("queryDistrictSchoolList_v3", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : db.rows("schools")) {
                // An empty districtcode lists every school.
                if (r.s("districtcode").isEmpty() || str(s, "districtcode").equals(r.s("districtcode"))) {
                    out.add(body("schoolid", num(s, "schoolid"), "schoolname", str(s, "schoolname")));
                }
            }
            return body("schoollist", array(out));
        });
        // TV and phone linking: binds are kept, calls are queued as events for the other side.
        on("bindTv,bindTvByScan", r -> {
            // One TV per user: a new bind replaces the old one.
            JsonObject u = r.needUser();
            if (db.user(r.s("tvuserid")) == null) throw new Fail("No such TV account");
            db.remove("tvbinds", b -> str(b, "userid").equals(str(u, "userid")));
            db.insert("tvbinds", body("userid", num(u, "userid"), "tvuserid", r.l("tvuserid", 0), "createtime", Store.now()));
            return body();
        });
        // Queues the call as a tvcalls event holding every request parameter except token, plus
        // the first uploaded file. The command name tells what kind of call it is.
        Handler call = r -> {
            JsonObject u = r.needUser();
            JsonObject ev = body("id", db.newId(), "command", r.command, "fromuserid", num(u, "userid"), "createtime", Store.now());
            r.p.forEach((k, v) -> {
                if (!k.equals("token")) ev.addProperty(k, v);
            });
            Upload up = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (up != null) ev.addProperty("file", server.keep(up, "tv"));
            db.insert("tvcalls", ev);
            return body();
        };
        on("phoneCallTv,phoneCallTv_v6,tvCallPhone,phoneCallTvRecordResult,phoneCallTvRecordWordResult,tvCallPhoneRecord,"
                + "tvCallPhoneRecordWord,sendTVSoundRecord", call);
    }
}
