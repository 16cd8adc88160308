/*
 * Part of the stand-in for the app's server (see StandInServer): the data it answers from.
 * Loads every JSON file of stubs/server/data (or the directory named by -Dstandin.data, or the
 * classpath folder server/data) into named tables and keeps all later changes in memory.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    static final String[] FILES = {"users.json", "content.json", "songs.json", "social.json", "shop.json"};

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, JsonElement> tables = new LinkedHashMap<>();
    private long nextId = 900000;

    /** Reads the data directory; falls back to the classpath copy. */
    public static Store load() throws IOException {
        Store store = new Store();
        File dir = new File(System.getProperty("standin.data", "stubs/server/data"));
        for (String name : FILES) {
            File f = new File(dir, name);
            String text;
            if (f.isFile()) {
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = Store.class.getResourceAsStream("/server/data/" + name)) {
                    if (in == null) {
                        throw new IOException("stand-in server data file not found: " + f.getAbsolutePath());
                    }
                    text = new String(StandInServer.readAll(in), StandardCharsets.UTF_8);
                }
            }
            store.merge(JsonParser.parseString(text).getAsJsonObject());
        }
        return store;
    }

    void merge(JsonObject file) {
        for (Map.Entry<String, JsonElement> en : file.entrySet()) {
            tables.put(en.getKey(), en.getValue());
        }
    }

    synchronized long newId() {
        return ++nextId;
    }

    // ------------------------------------------------------------------ tables

    JsonArray table(String name) {
        JsonElement e = tables.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            tables.put(name, e);
        }
        return e.getAsJsonArray();
    }

    JsonObject single(String name) {
        JsonElement e = tables.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(name)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    List<JsonObject> where(String name, String field, String value) {
        return where(name, o -> value.equals(str(o, field)));
    }

    JsonObject find(String name, String field, String value) {
        for (JsonObject o : rows(name)) {
            if (value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    JsonObject insert(String name, JsonObject row) {
        table(name).add(row);
        return row;
    }

    int remove(String name, Predicate<JsonObject> test) {
        JsonArray t = table(name);
        int removed = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            if (test.test(t.get(i).getAsJsonObject())) {
                t.remove(i);
                removed++;
            }
        }
        return removed;
    }

    // ------------------------------------------------------------------ users and children

    JsonObject user(String userid) {
        return find("users", "userid", userid);
    }

    List<JsonObject> children(JsonObject user) {
        return where("children", "userid", str(user, "userid"));
    }

    JsonObject defaultChild(JsonObject user) {
        List<JsonObject> list = children(user);
        for (JsonObject c : list) {
            if (num(c, "isDefault") == 1) {
                return c;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    JsonObject child(String childrenid) {
        return find("children", "childrenid", childrenid);
    }

    JsonObject ownerOf(JsonObject child) {
        return child == null ? null : user(str(child, "userid"));
    }

    /** The military rank a grow count reaches, from the ranks table (highest threshold met). */
    JsonObject rankFor(long growcount) {
        JsonObject best = null;
        JsonObject next = null;
        for (JsonObject r : rows("ranks")) {
            if (num(r, "growcount") <= growcount) {
                best = r;
            } else if (next == null) {
                next = r;
            }
        }
        JsonObject out = best == null ? new JsonObject() : best.deepCopy();
        out.addProperty("nextmoney", next == null ? 0 : num(next, "growcount") - growcount);
        return out;
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        try {
            return (long) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        return parse(str(o, key));
    }

    static double dbl(Map<String, String> params, String key) {
        return parse(params.getOrDefault(key, ""));
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void add(JsonObject o, String key, long delta) {
        o.addProperty(key, num(o, key) + delta);
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String d : drop) {
            c.remove(d);
        }
        return c;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** A time in the "yyyyMMddHHmmss" digits the app's screens parse (DateUtils, TimeFormatUtils). */
    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static Comparator<JsonObject> byNum(String key) {
        return Comparator.comparingLong(o -> num(o, key));
    }
}
