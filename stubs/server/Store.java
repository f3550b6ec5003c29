// Local server stand-in: the in-memory store, tables of JSON records seeded from seed.json, with
// ids, sessions, SMS codes and per-user marks (likes, favourites, follows).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    /** Flags that a view of a record gets for the current user: field path, id path, mark kind. */
    private static final class Flag {
        final String field;
        final String idPath;
        final String kind;

        Flag(String field, String idPath, String kind) {
            this.field = field;
            this.idPath = idPath;
            this.kind = kind;
        }
    }

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The images that the seed names under files/, served as plain colours. */
    final Set<String> seededImages = new HashSet<>();
    private final Map<String, List<Flag>> flags = new HashMap<>();
    private final Map<String, List<String[]>> joins = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long sequence = 100000;
    String base;

    void load(String base) throws IOException {
        this.base = base;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("server/seed.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        // ${year}: the current year, for records the app asks for by month only
        String year = new SimpleDateFormat("yyyy").format(new Date());
        // ${tenMinutesAgo}: ten minutes before the start, for the unpaid order whose 60 minutes to pay run from its creation
        String tenMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 10 * 60 * 1000));
        JsonObject seed = JsonParser.parseString(text.replace("${base}", base).replace("${year}", year)
                .replace("${tenMinutesAgo}", tenMinutesAgo)).getAsJsonObject();
        tables.clear();
        Matcher image = Pattern.compile("files/([\\w.-]+\\.(?:jpg|png))").matcher(text);
        while (image.find()) {
            seededImages.add(image.group(1));
        }
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            List<JsonObject> rows = table(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    JsonObject find(String table, String path, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, path))) {
                return row;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String path, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, path))) {
                result.add(row);
            }
        }
        return result;
    }

    JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    long nextId() {
        return ++sequence;
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- JSON paths "a.b.c" ----

    static JsonElement get(JsonObject row, String path) {
        JsonElement current = row;
        for (String part : path.split("\\.")) {
            if (current == null || !current.isJsonObject()) {
                return null;
            }
            current = current.getAsJsonObject().get(part);
        }
        return current == null || current.isJsonNull() ? null : current;
    }

    static String str(JsonObject row, String path) {
        JsonElement value = get(row, path);
        return value == null ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static long num(JsonObject row, String path) {
        JsonElement value = get(row, path);
        if (value == null || !value.isJsonPrimitive()) {
            return 0;
        }
        try {
            return value.getAsLong();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void set(JsonObject row, String path, JsonElement value) {
        String[] parts = path.split("\\.");
        JsonObject current = row;
        for (int i = 0; i < parts.length - 1; i++) {
            JsonElement next = current.get(parts[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                current.add(parts[i], next);
            }
            current = next.getAsJsonObject();
        }
        current.add(parts[parts.length - 1], value);
    }

    static void set(JsonObject row, String path, Number value) {
        set(row, path, new JsonPrimitive(value));
    }

    static void set(JsonObject row, String path, String value) {
        set(row, path, value == null ? null : new JsonPrimitive(value));
    }

    /** Adds delta to a counter, never below 0. */
    static void bump(JsonObject row, String path, int delta) {
        if (row != null && path != null) {
            set(row, path, Math.max(0, num(row, path) + delta));
        }
    }

    // ---- users, sessions and SMS codes ----

    String login(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("userId", userId);
        insert("sessions", session);
        return token;
    }

    Long userOf(String token) {
        JsonObject session = token == null ? null : find("sessions", "token", token);
        return session == null ? null : num(session, "userId");
    }

    JsonObject user(long userId) {
        return find("users", "userId", String.valueOf(userId));
    }

    /** A new 6-digit code for the phone; null while the last one is younger than 60 s. */
    String newSmsCode(String phone) {
        JsonObject last = find("smsCodes", "phone", phone);
        long time = System.currentTimeMillis();
        if (last != null && time - num(last, "time") < 60000) {
            return null;
        }
        if (last == null) {
            last = insert("smsCodes", new JsonObject());
            last.addProperty("phone", phone);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        last.addProperty("code", code);
        last.addProperty("time", time);
        // the SMS gateway of this replacement: the code goes to the console
        System.out.println("SMS " + phone + ": " + code);
        return code;
    }

    String smsCode(String phone) {
        return str(find("smsCodes", "phone", phone), "code");
    }

    /** True when the code is the one last sent to the phone; a code is good once. */
    boolean useSmsCode(String phone, String code) {
        JsonObject last = find("smsCodes", "phone", phone);
        if (last == null || code == null || !code.equals(str(last, "code"))) {
            return false;
        }
        last.remove("code");
        return true;
    }

    // ---- marks: likes, favourites, votes, follows, subscriptions ----

    boolean marked(Long userId, String kind, String id) {
        return userId != null && mark(userId, kind, id) != null;
    }

    private JsonObject mark(long userId, String kind, String id) {
        for (JsonObject row : table("marks")) {
            if (num(row, "userId") == userId && kind.equals(str(row, "kind")) && id.equals(str(row, "id"))) {
                return row;
            }
        }
        return null;
    }

    /** Sets or clears a mark; true when that changed anything. */
    boolean mark(long userId, String kind, String id, boolean on) {
        JsonObject row = mark(userId, kind, id);
        if (on == (row != null)) {
            return false;
        }
        if (on) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("kind", kind);
            row.addProperty("id", id);
            row.addProperty("time", now());
            insert("marks", row);
        } else {
            table("marks").remove(row);
        }
        return true;
    }

    /** Users who marked the id with kind, newest first. */
    List<String> markers(String kind, String id) {
        List<String> users = new ArrayList<>();
        for (JsonObject row : table("marks")) {
            if (kind.equals(str(row, "kind")) && id.equals(str(row, "id"))) {
                users.add(0, str(row, "userId"));
            }
        }
        return users;
    }

    /** Ids the user marked with kind, newest first. */
    List<String> markedIds(long userId, String kind) {
        List<String> ids = new ArrayList<>();
        for (JsonObject row : table("marks")) {
            if (num(row, "userId") == userId && kind.equals(str(row, "kind"))) {
                ids.add(0, str(row, "id"));
            }
        }
        return ids;
    }

    // ---- views ----

    void flag(String table, String field, String idPath, String kind) {
        List<Flag> list = flags.get(table);
        if (list == null) {
            list = new ArrayList<>();
            flags.put(table, list);
        }
        list.add(new Flag(field, idPath, kind));
    }

    /** Views of the table's records get the user whose id is at idPath under field. */
    void join(String table, String field, String idPath) {
        List<String[]> list = joins.get(table);
        if (list == null) {
            list = new ArrayList<>();
            joins.put(table, list);
        }
        list.add(new String[]{field, idPath});
    }

    /**
     * A user as others see it: followType 1 when the viewer follows the user, 2 when followed by
     * the user, 3 both; fans, follows and likes counted from the marks.
     */
    JsonObject userView(long userId, Long viewer) {
        JsonObject user = user(userId);
        if (user == null) {
            return null;
        }
        JsonObject copy = user.deepCopy();
        copy.remove("mobilePhone");
        String id = String.valueOf(userId);
        boolean follows = marked(viewer, "user.follow", id);
        boolean followed = viewer != null && marked(userId, "user.follow", String.valueOf(viewer));
        copy.addProperty("followType", (follows ? 1 : 0) + (followed ? 2 : 0));
        copy.addProperty("fansTotal", markers("user.follow", id).size());
        copy.addProperty("followTotal", markedIds(userId, "user.follow").size());
        int liked = 0;
        for (JsonObject feed : where("feeds", "userId", id)) {
            liked += num(feed, "feedSta.likeTotal");
        }
        copy.addProperty("likedTotal", liked);
        return copy;
    }

    /** A copy of the record with the current user's flags (1 or 0) and joined users filled in. */
    JsonObject view(String table, JsonObject row, Long userId) {
        JsonObject copy = row.deepCopy();
        List<String[]> joined = joins.get(table);
        if (joined != null) {
            for (String[] join : joined) {
                String id = str(copy, join[1]);
                JsonObject user = id == null ? null : userView(Long.parseLong(id), userId);
                if (user != null) {
                    set(copy, join[0], user);
                }
            }
        }
        List<Flag> list = flags.get(table);
        if (list != null) {
            for (Flag flag : list) {
                String id = str(copy, flag.idPath);
                if (id != null) {
                    set(copy, flag.field, marked(userId, flag.kind, id) ? 1 : 0);
                }
            }
        }
        return copy;
    }

    JsonArray views(String table, List<JsonObject> rows, Long userId) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(view(table, row, userId));
        }
        return array;
    }
}
