// Local server stand-in: the routing table (path -> handler) and the parameterised handlers that
// most endpoints are made of: list pages, details and mark toggles.
package server;

import static server.Store.bump;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

abstract class Routes {
    /** Answers one call with the value of the envelope's data, or a {@link Raw} body. */
    interface Handler {
        Object handle(Call call);
    }

    /** A failure answered as {returnCode: code, returnMessage: message}. */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonObject data;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, JsonObject data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A body sent as it is, without the envelope. */
    static final class Raw {
        final JsonElement body;

        Raw(JsonElement body) {
            this.body = body;
        }
    }

    static final int GONE = -10250000;
    static final int FORBIDDEN = -10250403;

    final Store store;
    private final Map<String, Handler> routes;

    Routes(Store store, Map<String, Handler> routes) {
        this.store = store;
        this.routes = routes;
    }

    /** Paths are given without "api/v1/"; other versions keep their "v2/". */
    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    ListRoute list(String path, String table) {
        ListRoute route = new ListRoute(table);
        on(path, route);
        return route;
    }

    DetailRoute detail(String path, String table, String param, String field) {
        DetailRoute route = new DetailRoute(table, param, field);
        on(path, route);
        return route;
    }

    /**
     * A mark that the call sets or clears: on is 1 in the switch parameter (or fixed when switchParam
     * is "on" / "off"); each change moves the record's counter by one.
     */
    void toggle(String path, String kind, String table, String idField, String idParam, String switchParam,
                String counter) {
        on(path, call -> {
            long userId = call.user();
            boolean on = "on".equals(switchParam) || !"off".equals(switchParam) && call.num(switchParam, 0) == 1;
            for (String id : call.str(idParam, "").split(",")) {
                if (!id.isEmpty() && store.mark(userId, kind, id, on) && table != null) {
                    bump(store.find(table, idField, id), counter, on ? 1 : -1);
                }
            }
            return null;
        });
    }

    /**
     * Subscribes the user to a record that costs its price in points (activity 1: free, 2: the
     * discount price), paid from the user's points; a record subscribed before costs nothing.
     */
    void subscribeWithPoints(long userId, String kind, JsonObject record, String id, String text) {
        if (store.marked(userId, kind, id)) {
            return;
        }
        long type = num(record, "activityType");
        long cost = type == 1 ? 0 : num(record, type == 2 ? "discountPrice" : "price");
        long balance = 0;
        for (JsonObject point : store.where("points", "userId", String.valueOf(userId))) {
            balance += num(point, "value");
        }
        if (balance < cost) {
            throw new Fail(FORBIDDEN, "积分不足");
        }
        if (cost > 0) {
            store.insert("points", object("userId", userId, "date", store.now().substring(0, 10),
                    "text", text + str(record, "title"), "value", -cost));
        }
        store.mark(userId, kind, id, true);
    }

    /** Newest first by the field; of two records with the same value, the one stored later comes first. */
    void sortNewest(List<JsonObject> rows, String table, String field) {
        List<JsonObject> stored = store.table(table);
        rows.sort(Comparator.comparing((JsonObject row) -> String.valueOf(str(row, field))).thenComparing(stored::indexOf).reversed());
    }

    static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            String key = (String) pairs[i];
            if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else if (value != null) {
                object.addProperty(key, value.toString());
            }
        }
        return object;
    }

    /** One page of the array (pageIndex from 1, pageSize 20 by default) as {listKey, totalKey}. */
    static JsonObject page(Call call, JsonArray all, String listKey, String totalKey) {
        int size = Math.max(1, call.num("pageSize", 20));
        int from = (Math.max(1, call.num("pageIndex", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add(listKey, page);
        if (totalKey != null) {
            result.addProperty(totalKey, all.size());
        }
        return result;
    }

    /** Records of a table, filtered from the call, each viewed for the user, paged or whole. */
    final class ListRoute implements Handler {
        private final String table;
        private final List<String[]> equal = new ArrayList<>();
        private final List<String[]> search = new ArrayList<>();
        private String mineField;
        private String markKind;
        private String markField;
        private String sortField;
        private boolean newest;
        private String listKey = "list";
        private String totalKey = "total";
        private String wrapKey;
        private boolean paged = true;

        ListRoute(String table) {
            this.table = table;
        }

        /** Keeps records whose field equals the parameter, when the call sends one (not 0). */
        ListRoute eq(String param, String field) {
            equal.add(new String[]{param, field});
            return this;
        }

        /** Keeps records where one of the fields contains the parameter's text. */
        ListRoute search(String param, String... fields) {
            for (String field : fields) {
                search.add(new String[]{param, field});
            }
            return this;
        }

        /** Only the signed-in user's records. */
        ListRoute mine(String field) {
            mineField = field;
            return this;
        }

        /** Only the records the signed-in user marked with kind (newest mark first). */
        ListRoute marked(String kind, String idField) {
            markKind = kind;
            markField = idField;
            return this;
        }

        /** Newest first by the field. */
        ListRoute sortDesc(String field) {
            sortField = field;
            return this;
        }

        /** Newest first by the time field; of records with the same time, the one stored later. */
        ListRoute newestFirst(String field) {
            newest = true;
            return sortDesc(field);
        }

        ListRoute keys(String listKey, String totalKey) {
            this.listKey = listKey;
            this.totalKey = totalKey;
            return this;
        }

        /** The page object is put under this key of data. */
        ListRoute wrap(String key) {
            wrapKey = key;
            return this;
        }

        ListRoute whole() {
            paged = false;
            return this;
        }

        List<JsonObject> rows(Call call) {
            List<JsonObject> rows = new ArrayList<>();
            if (markKind != null) {
                for (String id : store.markedIds(call.user(), markKind)) {
                    JsonObject row = store.find(table, markField, id);
                    if (row != null) {
                        rows.add(row);
                    }
                }
            } else {
                rows.addAll(store.table(table));
            }
            String mine = mineField == null ? null : String.valueOf(call.user());
            rows.removeIf(row -> !accepts(call, row, mine));
            if (sortField != null && newest) {
                sortNewest(rows, table, sortField);
            } else if (sortField != null) {
                rows.sort(Collections.reverseOrder(Comparator.comparing(row -> String.valueOf(str(row, sortField)))));
            }
            return rows;
        }

        private boolean accepts(Call call, JsonObject row, String mine) {
            if (mine != null && !mine.equals(str(row, mineField))) {
                return false;
            }
            for (String[] rule : equal) {
                String value = call.str(rule[0]);
                if (value != null && !"0".equals(value) && !value.equals(str(row, rule[1]))) {
                    return false;
                }
            }
            boolean searched = false;
            for (String[] rule : search) {
                String text = call.str(rule[0]);
                if (text == null) {
                    return true;
                }
                String value = str(row, rule[1]);
                searched |= value != null && value.contains(text);
            }
            return search.isEmpty() || searched;
        }

        @Override
        public Object handle(Call call) {
            JsonArray all = store.views(table, rows(call), call.userId);
            JsonObject result;
            if (paged) {
                result = page(call, all, listKey, totalKey);
            } else {
                result = object(listKey, all);
            }
            return wrapKey == null ? result : object(wrapKey, result);
        }
    }

    /** One record found by a parameter, viewed for the user, or the "gone" failure. */
    final class DetailRoute implements Handler {
        private final String table;
        private final String param;
        private final String field;
        private String wrapKey;

        DetailRoute(String table, String param, String field) {
            this.table = table;
            this.param = param;
            this.field = field;
        }

        DetailRoute wrap(String key) {
            wrapKey = key;
            return this;
        }

        @Override
        public Object handle(Call call) {
            JsonObject row = store.find(table, field, call.str(param));
            if (row == null) {
                throw new Fail(GONE, "内容不存在");
            }
            JsonObject view = store.view(table, row, call.userId);
            return wrapKey == null ? view : object(wrapKey, view);
        }
    }

    /**
     * A stored layout (a record of the table, the first one by default) with its references
     * filled in: {"$table": t} becomes the table's records, with "ids" (and "field", default "id")
     * only those, with "id" the one record.
     */
    JsonElement expand(JsonElement layout, Long userId) {
        if (layout == null || !layout.isJsonObject() && !layout.isJsonArray()) {
            return layout;
        }
        if (layout.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement element : layout.getAsJsonArray()) {
                array.add(expand(element, userId));
            }
            return array;
        }
        JsonObject object = layout.getAsJsonObject();
        String table = str(object, "$table");
        if (table == null) {
            JsonObject result = new JsonObject();
            for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                result.add(field.getKey(), expand(field.getValue(), userId));
            }
            return result;
        }
        String field = object.has("field") ? str(object, "field") : "id";
        if (object.has("id")) {
            JsonObject row = store.find(table, field, str(object, "id"));
            return row == null ? null : store.view(table, row, userId);
        }
        if (!object.has("ids")) {
            return store.views(table, store.table(table), userId);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : object.getAsJsonArray("ids")) {
            JsonObject row = store.find(table, field, id.getAsString());
            if (row != null) {
                rows.add(row);
            }
        }
        return store.views(table, rows, userId);
    }

    /** Serves the layout record whose "name" is the path. */
    void layout(String path) {
        on(path, call -> {
            JsonObject layout = require("layouts", "name", path).deepCopy();
            layout.remove("name");
            return expand(layout, call.userId);
        });
    }

    /** The record or the "gone" failure. */
    JsonObject require(String table, String field, String value) {
        JsonObject row = store.find(table, field, value);
        if (row == null) {
            throw new Fail(GONE, "内容不存在");
        }
        return row;
    }
}
