// Local server stand-in: the collection side: relics with their filters, likes and viewing history,
// AR relics, the user's private museum, artists, their regions, news and artworks.
package server;

import static server.Store.bump;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class CollectionRoutes extends Routes {
    CollectionRoutes(Store store, Map<String, Handler> routes) {
        super(store, routes);
        store.flag("relics", "isLiked", "id", "relic.like");
        store.flag("artworks", "isFavorite", "id", "artwork.favorite");

        // relics
        list("relic/querylist", "relics").eq("dynasty", "dynasty").eq("material", "material").eq("usage", "usage")
                .eq("valueLevel", "valueLevel").eq("source", "museumId").eq("tag", "tags")
                .search("keyword", "title", "summary", "dynastyName");
        list("relic/queryquicklist", "relics").eq("dynasty", "dynasty").sortDesc("updateTime");
        on("relic/get", call -> {
            JsonObject relic = require("relics", "id", call.str("id"));
            bump(relic, "relicSta.viewTotal", 1);
            if (call.userId != null) {
                // viewing moves the relic to the top of the history
                store.mark(call.userId, "relic.view", call.str("id"), false);
                store.mark(call.userId, "relic.view", call.str("id"), true);
            }
            return object("item", store.view("relics", relic, call.userId));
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
                points += num(item, "quantity");
            }
            page.add("customizedTypeList", types);
            page.addProperty("pointTotal", points);
            page.addProperty("isFirstPage", call.num("pageIndex", 1) == 1);
            page.addProperty("isEnableClick", true);
            return page;
        });

        // artists (the list serves both the artist list and the master filter list)
        list("cmsartist/list", "artists").eq("region", "region").eq("level", "level").eq("category", "category")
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
            return object("cmsArtist", artist, "data", artist);
        });
        list("contemporary/news/query", "artistNews").eq("id", "artistId").sortDesc("publishTime").keys("data", "total");
        on("contemporary/news/detail", call -> object("data", require("artistNews", "id", call.str("id")), "total", 1));
        on("contemporary/artwork/get", call -> {
            JsonObject artwork = require("artworks", "id", call.str("id"));
            JsonArray comments = new JsonArray();
            for (JsonObject comment : store.where("comments", "masterId", call.str("id"))) {
                if ("18".equals(str(comment, "masterType")) && str(comment, "refCommentId") == null) {
                    comments.add(BlogRoutes.comment2(store, comment, call.userId));
                }
            }
            return object("data", store.view("artworks", artwork, call.userId), "list", comments, "total", comments.size());
        });
        toggle("user/favoriteartwork", "artwork.favorite", "artworks", "id", "id", "flag", "favoriteTotal");
    }
}
