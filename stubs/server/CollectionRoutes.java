// Local server stand-in: the collection side: relics with their filters, details, likes and viewing
// history, the relic of the day, the dynasties, the collection guide, AR relics, the user's private
// museum, artists, their regions, news and artworks, and the courses with their chapters and
// subscriptions.
package server;

import static server.Store.bump;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers every collection route in the constructor, each as a handler on the shared route map
 * that reads and changes the Store's tables when it is called. Several handlers share helpers:
 * viewRelic backs both relic/get and relic/getdetail, so both bump the view count and write the
 * relic.view marks that user/relic/viewlist later reads back in reverse order. The relic list
 * narrows ListRoute's rows with filtered(), which checks each parameter named in RELIC_FILTERS in
 * turn. The detail and related-material routes build their lists from the feeds, goods and relics
 * tables when each request arrives.
 */
final class CollectionRoutes extends Routes {
    /** Filter parameters of the relic list and the relic fields they match. */
    private static final String[][] RELIC_FILTERS = {{"dynasty", "dynasty"}, {"material", "material"},
            {"usage", "usage"}, {"valueLevel", "valueLevel"}, {"source", "museumId"}, {"tag", "tags"},
            {"view3dFlag", "view3dFlag"}};

    CollectionRoutes(Store store, Map<String, Handler> routes) {
        super(store, routes);
        store.flag("relics", "isLiked", "id", "relic.like");
        store.flag("artworks", "isFavorite", "id", "artwork.favorite");
        store.flag("courses", "subscribed", "courseId", "course.subscribe");

        // relics
        ListRoute relics = new ListRoute("relics").search("keyword", "title", "summary", "dynastyName");
        on("relic/querylist", call -> {
            List<JsonObject> rows = relics.rows(call);
            rows.removeIf(relic -> !filtered(call, relic));
            return page(call, store.views("relics", rows, call.userId), "list", "total");
        });
        list("relic/queryquicklist", "relics").eq("dynasty", "dynasty").sortDesc("updateTime");
        on("relic/get", call -> object("item", viewRelic(call)));
        on("relic/getdetail", call -> {
            JsonObject item = viewRelic(call);
            // the tags name the relic's dynasty, material and level, each searchable by its key
            JsonArray tags = new JsonArray();
            String[][] keys = {{"dynasty", "dynastyName"}, {"material", "materialName"},
                    {"valueLevel", "valueLevelName"}};
            for (int i = 0; i < keys.length; i++) {
                if (str(item, keys[i][1]) != null) {
                    tags.add(object("content", str(item, keys[i][1]), "contentValue", num(item, keys[i][0]),
                            "searchKey", keys[i][0], "sequence", i + 1, "tagType", 1));
                }
            }
            item.add("tagList", tags);
            // the related articles are the posts whose text names the relic; a card opens its post
            JsonArray articles = new JsonArray();
            for (JsonObject feed : store.table("feeds")) {
                if (str(feed, "content").contains(str(item, "title"))) {
                    articles.add(object("itemId", num(feed, "feedId"), "itemTitle", str(feed, "title"),
                            "picUrls", feed.get("coverUrlsMeta"), "createTime", str(feed, "createTime"),
                            "viewCount", num(feed, "feedSta.viewTotal"), "commentCount", num(feed, "feedSta.commentTotal")));
                }
            }
            JsonArray goods = new JsonArray();
            for (JsonObject product : store.where("goods", "refRelicId", str(item, "id"))) {
                goods.add(store.view("goods", product, call.userId));
            }
            return object("item", item, "relateArticleList", articles, "refProductList", goods,
                    "relateMaterialList", related(str(item, "id")));
        });
        on("relic/getdailyrecommand", call -> {
            // one relic a day, in turn by the day of the year
            List<JsonObject> rows = store.table("relics");
            if (rows.isEmpty()) {
                throw new Fail(GONE, "内容不存在");
            }
            JsonObject relic = rows.get(LocalDate.now().getDayOfYear() % rows.size());
            return object("item", store.view("relics", relic, call.userId));
        });
        on("relic/relatematerial", call -> {
            JsonObject relic = require("relics", "id", call.str("id"));
            return page(call, related(str(relic, "id")), "list", "total");
        });
        on("relic/viewvr", call -> {
            bump(require("relics", "id", call.str("id")), "relicSta.vrViewTotal", 1);
            return null;
        });
        on("relic/getdynastyList", call -> {
            // the dynasties of the filter; the default one is that of the relic updated last
            JsonArray list = store.table("relicFilter").get(0).getAsJsonArray("dynastyList");
            JsonObject latest = null;
            for (JsonObject relic : store.table("relics")) {
                if (latest == null || str(relic, "updateTime").compareTo(str(latest, "updateTime")) > 0) {
                    latest = relic;
                }
            }
            return object("list", list, "defaultValue", latest == null ? null : str(latest, "dynasty"));
        });
        on("relic/navigationconfig/list", call -> {
            // each entry counts the relics its category (a material) or source (a museum) holds
            JsonObject groups = object("category", new JsonArray(), "historyRiver", new JsonArray(), "source", new JsonArray());
            for (JsonObject entry : store.table("relicGuide")) {
                JsonObject view = entry.deepCopy();
                String group = str(entry, "group");
                if (!"historyRiver".equals(group)) {
                    String field = "category".equals(group) ? "material" : "museumId";
                    view.addProperty("quantity", store.where("relics", field, str(entry, "redirectItemId")).size());
                }
                groups.getAsJsonArray(group).add(view);
            }
            return groups;
        });
        toggle("relic/like", "relic.like", "relics", "id", "id", "on", "relicSta.favoriteTotal");
        toggle("relic/unlike", "relic.like", "relics", "id", "id", "off", "relicSta.favoriteTotal");
        toggle("user/batchunlikerelic", "relic.like", "relics", "id", "id", "off", "relicSta.favoriteTotal");
        list("relic/mylist", "relics").marked("relic.like", "id").search("queryText", "title");
        on("user/relic/viewlist", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject mark : store.where("marks", "kind", "relic.view")) {
                JsonObject relic = store.find("relics", "id", str(mark, "id"));
                if (num(mark, "userId") == call.user() && relic != null) {
                    list.add(object("relic", store.view("relics", relic, call.userId), "viewTime", str(mark, "time"), "itemType", 1));
                }
            }
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newest.add(list.get(i));
            }
            return page(call, newest, "list", "total");
        });
        on("relic/getfilter", call -> store.table("relicFilter").get(0));
        on("arrelic/getbyoutid", call -> object("ArRelic", require("arRelics", "outId", call.str("id")).get("ArRelic")));

        // the user's private museum: the things the user made or won, newest first
        on("userprivatemuseum/query", call -> {
            long userId = call.user();
            ListRoute museum = new ListRoute("museumItems").mine("userId").eq("id", "customizedType").sortDesc("createTime");
            JsonObject page = (JsonObject) museum.handle(call);
            JsonArray types = new JsonArray();
            int points = 0;
            for (JsonObject item : store.where("museumItems", "userId", String.valueOf(userId))) {
                JsonObject type = object("value", num(item, "customizedType"));
                if (!types.contains(type.get("value"))) {
                    types.add(type.get("value"));
                }
                // the points of the hall asked for (its customizedType), of all halls with none
                if (call.num("id", 0) == 0 || call.num("id", 0) == num(item, "customizedType")) {
                    points += num(item, "quantity");
                }
            }
            page.add("customizedTypeList", types);
            page.addProperty("pointTotal", points);
            page.addProperty("isFirstPage", call.num("pageIndex", 1) == 1);
            page.addProperty("isEnableClick", true);
            return page;
        });

        // artists (the list serves both the artist list and the master filter list)
        list("cmsartist/list", "artists").eq("region", "region").eq("level", "level").eq("category", "category")
                .eq("skillParent", "skillParent").eq("skill", "skill")
                .search("title", "title", "artistTitle").search("queryText", "title", "artistTitle");
        on("cmsartist/Regionlist", call -> {
            Map<String, JsonObject> regions = new LinkedHashMap<>();
            for (JsonObject artist : store.table("artists")) {
                String region = str(artist, "region");
                JsonObject row = regions.get(region);
                if (row == null) {
                    row = object("region", region, "regionName", str(artist, "regionName"),
                            "regionNamePinyin", str(artist, "regionNamePinyin"), "quantity", 0);
                    regions.put(region, row);
                }
                bump(row, "quantity", 1);
            }
            JsonArray list = new JsonArray();
            regions.values().forEach(list::add);
            return object("list", list, "totalQuantity", store.table("artists").size());
        });
        on("contemporary/artist/get", call -> {
            JsonObject artist = store.view("artists", require("artists", "id", call.str("id")), call.userId);
            // the page shows the intro as text and lists the artist's artworks
            artist.addProperty("content", text(str(artist, "content")));
            artist.add("list", store.views("artworks", store.where("artworks", "artistId", call.str("id")), call.userId));
            return object("cmsArtist", artist, "data", artist);
        });
        list("contemporary/news/query", "artistNews").eq("id", "artistId").sortDesc("publishTime").keys("data", "total");
        on("contemporary/news/detail", call -> object("data", require("artistNews", "id", call.str("id")), "total", 1));
        on("contemporary/artwork/get", call -> {
            // an artwork's id, or an artist's (the rows of the master catalogue are artists): the artist's work
            JsonObject artwork = store.find("artworks", "id", call.str("id"));
            if (artwork == null) {
                artwork = require("artworks", "artistId", call.str("id"));
            }
            JsonArray comments = new JsonArray();
            for (JsonObject comment : store.where("comments", "masterId", str(artwork, "id"))) {
                if ("18".equals(str(comment, "masterType")) && str(comment, "refCommentId") == null) {
                    comments.add(BlogRoutes.comment2(store, comment, call.userId));
                }
            }
            return object("data", store.view("artworks", artwork, call.userId), "list", comments, "total", comments.size());
        });
        toggle("user/favoriteartwork", "artwork.favorite", "artworks", "id", "id", "flag", "favoriteTotal");

        // courses
        on("course/query", call -> {
            List<JsonObject> rows = new ArrayList<>(store.table("courses"));
            rows.sort(Comparator.comparing((JsonObject course) -> str(course, "publishTime")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject course : rows) {
                JsonObject view = store.view("courses", course, call.userId);
                view.addProperty("chapterCount", store.where("chapters", "courseId", str(course, "courseId")).size());
                list.add(view);
            }
            return page(call, list, "list", "total");
        });
        on("course/chapter/query", call -> {
            // sortType 0: in sequence, 1: the last chapter first
            JsonObject course = require("courses", "courseId", call.str("courseId"));
            List<JsonObject> chapters = store.where("chapters", "courseId", call.str("courseId"));
            Comparator<JsonObject> order = Comparator.comparingLong(chapter -> num(chapter, "sequence"));
            chapters.sort(call.num("sortType", 0) == 1 ? order.reversed() : order);
            JsonArray list = new JsonArray();
            for (JsonObject chapter : chapters) {
                JsonObject view = chapter.deepCopy();
                view.addProperty("courseChapterId", str(chapter, "id"));
                list.add(view);
            }
            JsonObject result = page(call, list, "list", "total");
            result.add("slimCourse", object("courseId", str(course, "courseId"), "title", str(course, "title"),
                    "price", num(course, "price"), "activityType", num(course, "activityType"),
                    "progressStatus", num(course, "progressStatus"), "tag", num(course, "tag"),
                    "chapterCount", chapters.size(), "chapterCurrentCount", chapters.size()));
            return result;
        });
        on("course/subscribe", call -> {
            JsonObject course = require("courses", "courseId", call.str("courseId"));
            subscribeWithPoints(call.user(), "course.subscribe", course, str(course, "courseId"), "订阅课程：");
            return null;
        });
    }

    /** The relic, counted as viewed: viewing moves it to the top of the user's history. */
    private JsonObject viewRelic(Call call) {
        JsonObject relic = require("relics", "id", call.str("id"));
        bump(relic, "relicSta.viewTotal", 1);
        if (call.userId != null) {
            store.mark(call.userId, "relic.view", call.str("id"), false);
            store.mark(call.userId, "relic.view", call.str("id"), true);
        }
        return store.view("relics", relic, call.userId);
    }

    /** A filter parameter may name several values, comma separated: the relic matches any of them. */
    private static boolean filtered(Call call, JsonObject relic) {
        for (String[] filter : RELIC_FILTERS) {
            String wanted = call.str(filter[0]);
            if (wanted == null || "0".equals(wanted)) {
                continue;
            }
            String value = str(relic, filter[1]);
            List<String> values = Arrays.asList(value == null ? new String[0] : value.split(","));
            boolean match = false;
            for (String one : wanted.split(",")) {
                match |= values.contains(one);
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }

    /** The text of a rich content (a JSON list of {type, content}): its texts (type 1), one a line. */
    private static String text(String content) {
        StringBuilder text = new StringBuilder();
        for (JsonElement meta : JsonParser.parseString(content).getAsJsonArray()) {
            if (num(meta.getAsJsonObject(), "type") == 1) {
                text.append(text.length() > 0 ? "\n" : "").append(str(meta.getAsJsonObject(), "content"));
            }
        }
        return text.toString();
    }

    /** The other relics, as the items the detail recommends. */
    private JsonArray related(String id) {
        JsonArray list = new JsonArray();
        for (JsonObject relic : store.table("relics")) {
            if (!str(relic, "id").equals(id)) {
                list.add(object("itemId", num(relic, "id"), "itemName", str(relic, "title"),
                        "itemPicUrl", str(relic, "firstPicUrls"), "itemType", "COLLECTION"));
            }
        }
        return list;
    }
}
