// Local server stand-in: the shop side: brands, goods with their SKUs, categories, product news,
// series specials, auctions, creations and their albums, crowdfunding, coupons, favourites and the viewing history.
package server;

import static server.Store.bump;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GoodsRoutes extends Routes {
    GoodsRoutes(Store store, Map<String, Handler> routes) {
        super(store, routes);
        store.flag("brands", "isFavorite", "merchantId", "brand.favorite");
        store.flag("goods", "isFavorite", "id", "goods.favorite");
        store.flag("goods", "liteMerchant.isFavorite", "merchantId", "brand.favorite");
        store.flag("productNews", "isFavorite", "id", "productnews.favorite");
        store.flag("creations", "favorite", "creationId", "creation.favorite");
        store.join("creations", "userInfo", "userId");
        store.flag("crowdfunding", "isFavorite", "crowdFundingId", "crowdfunding.favorite");

        // brands
        on("merchant/detail", call -> object("merchant", store.view("brands", require("brands", "merchantId", call.str("id")), call.userId)));
        toggle("user/favoriteproductbrand", "brand.favorite", "brands", "merchantId", "id", "flag", "sta.favoritedTotal");

        // goods
        list("merchant/productlist", "goods").eq("id", "merchantId");
        list("product/recommendlist", "goods").sortDesc("salesVolume");
        list("product/search", "goods").search("queryText", "productName", "caption", "tags");
        list("product/listbygroupid", "goods").eq("id", "groupId");
        list("product/userfavorite", "goods").marked("goods.favorite", "id");
        toggle("user/favoriteproduct", "goods.favorite", "goods", "id", "id", "flag", "sta.favoritedTotal");
        on("product/detail", call -> {
            JsonObject goods = require("goods", "id", call.str("id"));
            if (call.userId != null) {
                // viewing moves the goods to the top of the history
                store.mark(call.userId, "goods.view", call.str("id"), false);
                store.mark(call.userId, "goods.view", call.str("id"), true);
            }
            JsonObject info = store.view("goods", goods, call.userId);
            info.add("list", comments(call).getAsJsonArray("list"));
            return object("productInfo", info, "list", coupons(call.str("id"), call.userId));
        });
        on("product/viewlist", call -> {
            JsonArray list = new JsonArray();
            for (String id : store.markedIds(call.user(), "goods.view")) {
                JsonObject goods = store.find("goods", "id", id);
                JsonObject mark = markOf(call.userId, "goods.view", id);
                if (goods != null) {
                    list.add(object("product", store.view("goods", goods, call.userId), "viewTime", str(mark, "time"), "itemType", 2));
                }
            }
            return page(call, list, "list", "total");
        });
        on("user/clearviewproduct", call -> {
            long userId = call.user();
            store.table("marks").removeIf(mark -> num(mark, "userId") == userId && "goods.view".equals(str(mark, "kind")));
            return null;
        });
        list("product/refrelic/query", "goods").eq("id", "refRelicId");
        on("activityitem/get", call -> {
            // the custom goods' activity item: its template, found by the activity and the item
            for (JsonObject template : store.where("templates", "activityDetailId", call.str("itemId"))) {
                if (String.valueOf(call.str("activityId")).equals(str(template, "activityId"))) {
                    return object("data", store.view("templates", template, call.userId));
                }
            }
            throw new Fail(GONE, "活动不存在");
        });
        on("product/skulist", call -> skus("skus", "productId", require("goods", "id", call.str("id")), call.userId));
        on("product/querycomment", call -> {
            JsonObject goods = require("goods", "id", call.str("id"));
            JsonObject result = comments(call);
            result.add("sta", goods.get("sta"));
            return result;
        });

        // categories
        on("v2/product/newcategorylist", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject category : store.where("categories", "parentId", "0")) {
                list.add(object("text", str(category, "categoryName"), "value", num(category, "categoryId")));
            }
            return object("list", list);
        });
        // the sub-categories of the category id; id 0 (or none) gives the top level
        on("navicategory/get", call -> object("list", store.views("categories",
                store.where("categories", "parentId", call.str("id", "0")), call.userId)));
        on("product/listbynavicategory", call -> {
            // the goods of the category or of one of its sub-categories
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject goods : store.table("goods")) {
                JsonObject category = store.find("categories", "categoryId", str(goods, "categoryId"));
                if (call.str("id") == null || call.str("id").equals(str(goods, "categoryId"))
                        || category != null && call.str("id").equals(str(category, "parentId"))) {
                    rows.add(goods);
                }
            }
            return page(call, store.views("goods", rows, call.userId), "list", "total");
        });

        // product news, specials, auctions, creations
        on("productnews/get", call -> store.view("productNews", require("productNews", "id", call.str("id")), call.userId));
        ListRoute favorites = new ListRoute("productNews").marked("productnews.favorite", "id");
        on("v2/productnews/userfavorite", call -> {
            // a favourite as the favourites list reads it: its subtitle, and favoriteType 1 (an article; 2 is a special)
            JsonArray rows = store.views("productNews", favorites.rows(call), call.userId);
            for (JsonElement row : rows) {
                row.getAsJsonObject().addProperty("subtitle", str(row.getAsJsonObject(), "subTitle"));
                row.getAsJsonObject().addProperty("favoriteType", 1);
            }
            return page(call, rows, "list", "total");
        });
        toggle("user/favoriteproductnews", "productnews.favorite", "productNews", "id", "id", "flag", "favoriteTotal");
        list("omsmaketinggroup/query", "specials").search("queryText", "title", "summary");
        on("omsmaketinggroup/getdetail", call -> object("message", require("specials", "id", call.str("id"))));
        list("auction/query", "auctions").keys("data", "total");
        on("v2/cmsartwork/custom/query", call -> {
            // the heritage channel: its banners and a page of the heritage crafts, each with its goods
            JsonArray crafts = new JsonArray();
            for (JsonObject craft : store.table("customArtworks")) {
                JsonObject view = store.view("customArtworks", craft, call.userId);
                JsonArray goods = new JsonArray();
                JsonElement ids = craft.get("productIds");
                for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                    JsonObject product = store.find("goods", "id", id.getAsString());
                    if (product != null) {
                        goods.add(store.view("goods", product, call.userId));
                    }
                }
                view.add("productList", goods);
                crafts.add(view);
            }
            JsonObject result = page(call, crafts, "customList", "total");
            result.add("carouselList", store.views("carousels", store.where("carousels", "carouselType", "3"), call.userId));
            return result;
        });
        on("auction/detail", call -> {
            JsonObject auction = require("auctions", "id", call.str("id"));
            return object("data", auction, "media", auction.get("mediaList"));
        });
        on("creation/get", call -> object("creation", store.view("creations", require("creations", "creationId", call.str("id")), call.userId)));
        list("creation/list", "creations").sortDesc("publishTime");
        on("creation/album", call -> {
            // the albums that hold the creation, each with its creations
            JsonElement creationId = require("creations", "creationId", call.str("id")).get("creationId");
            JsonArray list = new JsonArray();
            for (JsonObject album : store.table("albums")) {
                if (album.getAsJsonArray("creationIds").contains(creationId)) {
                    JsonObject view = album.deepCopy();
                    JsonArray creations = new JsonArray();
                    for (JsonElement id : album.getAsJsonArray("creationIds")) {
                        creations.add(store.view("creations", require("creations", "creationId", id.getAsString()), call.userId));
                    }
                    view.add("creationList", creations);
                    list.add(view);
                }
            }
            return object("list", list);
        });
        toggle("creation/favorite", "creation.favorite", "creations", "creationId", "id", "status", "creationSta.favoriteTotal");
        on("creation/delete", call -> {
            JsonObject creation = require("creations", "creationId", call.str("id"));
            if (num(creation, "userId") != call.user()) {
                throw new Fail(FORBIDDEN, "只能删除自己的作品");
            }
            store.table("creations").remove(creation);
            return null;
        });

        // crowdfunding
        list("crowdfunding/query", "crowdfunding").eq("id", "brandId");
        list("crowdfunding/querybybrand", "crowdfunding").eq("id", "brandId");
        detail("crowdfunding/detail", "crowdfunding", "id", "crowdFundingId");
        list("crowdfunding/record", "crowdfundingRecords").eq("id", "crowdFundingId").sortDesc("createTime");
        list("crowdfunding/userfavorite", "crowdfunding").marked("crowdfunding.favorite", "crowdFundingId");
        on("crowdfunding/userparticipate", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : store.where("orders", "userId", String.valueOf(call.user()))) {
                JsonObject project = store.find("crowdfunding", "crowdFundingId", str(order, "crowdFundingId"));
                if (project != null) {
                    JsonObject view = store.view("crowdfunding", project, call.userId);
                    view.addProperty("orderId", str(order, "orderId"));
                    // the row reads orderStatus as the project's state (众筹中/成功/失败), which the project keeps,
                    // and names the reward backed
                    JsonObject award = store.find("awards", "skuId", str(order, "crowdFundingAwardId"));
                    view.addProperty("awardTitle", award == null ? null : str(award, "awardTitle"));
                    list.add(view);
                }
            }
            return page(call, list, "list", "total");
        });
        toggle("crowdfunding/favorite", "crowdfunding.favorite", "crowdfunding", "crowdFundingId", "id", "flag", "favoriteCount");
        on("crowdfunding/skulist", call -> skus("awards", "crowdFundingId", require("crowdfunding", "crowdFundingId", call.str("id")), call.userId));

        // coupons
        on("coupon/query", call -> page(call, coupons(call.str("productId"), call.userId), "list", "total"));
        on("coupon/received", call -> {
            long userId = call.user();
            JsonObject coupon = require("coupons", "couponId", call.str("id"));
            int mine = 0;
            for (JsonObject owned : store.where("userCoupons", "couponId", call.str("id"))) {
                mine += num(owned, "userId") == userId ? 1 : 0;
            }
            if (mine >= num(coupon, "perLimit") || num(coupon, "receivedCount") >= num(coupon, "publishLimit")) {
                throw new Fail(FORBIDDEN, "已领完");
            }
            bump(coupon, "receivedCount", 1);
            JsonObject owned = coupon.deepCopy();
            owned.addProperty("userCouponId", String.valueOf(store.nextId()));
            owned.addProperty("userId", userId);
            owned.addProperty("status", 0);
            owned.addProperty("time", store.now());
            store.insert("userCoupons", owned);
            return null;
        });
        // status 0 (unused) is a status of its own, not "any"
        on("coupon/query/user", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject owned : store.where("userCoupons", "userId", String.valueOf(call.user()))) {
                if (call.num("status", 0) == num(owned, "status")) {
                    rows.add(owned);
                }
            }
            return page(call, store.views("userCoupons", rows, call.userId), "list", "total");
        });
    }

    /** A page of the reviews of the goods "id", newest first, each with its author. */
    private JsonObject comments(Call call) {
        JsonObject result = (JsonObject) new ListRoute("productComments").eq("id", "productId").sortDesc("commentTime").handle(call);
        for (JsonElement comment : result.getAsJsonArray("list")) {
            JsonObject row = comment.getAsJsonObject();
            row.add("userInfo", store.userView(num(row, "userId"), call.userId));
        }
        return result;
    }

    private JsonObject markOf(Long userId, String kind, String id) {
        for (JsonObject mark : store.where("marks", "id", id)) {
            if (kind.equals(str(mark, "kind")) && userId != null && num(mark, "userId") == userId) {
                return mark;
            }
        }
        return null;
    }

    /** Coupons that apply to the goods (all when none is named), with the user's received count. */
    JsonArray coupons(String productId, Long userId) {
        JsonObject goods = productId == null ? null : store.find("goods", "id", productId);
        JsonArray list = new JsonArray();
        for (JsonObject coupon : store.table("coupons")) {
            if (goods == null || applies(coupon, goods)) {
                JsonObject view = coupon.deepCopy();
                int mine = 0;
                for (JsonObject owned : store.where("userCoupons", "couponId", str(coupon, "couponId"))) {
                    mine += userId != null && num(owned, "userId") == userId ? 1 : 0;
                }
                view.addProperty("userReceivedCount", mine);
                list.add(view);
            }
        }
        return list;
    }

    /** scopeType (the app's CouponMatchingType) 0: everything; 1: the listed goods; 2: the listed categories; 3: the listed brands. */
    static boolean applies(JsonObject coupon, JsonObject goods) {
        long scope = num(coupon, "scopeType");
        JsonElement ids = coupon.get(scope == 1 ? "productIdList" : scope == 2 ? "categoryIdList" : "brandIdList");
        return scope == 0 || ids != null && ids.getAsJsonArray().contains(goods.get(scope == 1 ? "id" : scope == 2 ? "categoryId" : "merchantId"));
    }

    /**
     * The SKU picker's data for an item whose specOptions list [{name, values}]: the option groups,
     * option value -> SKU codes, SKU code -> option values, and SKU code -> SKU.
     */
    private JsonObject skus(String table, String field, JsonObject item, Long userId) {
        JsonArray groups = new JsonArray();
        JsonObject opIndex = new JsonObject();
        JsonObject skuIndex = new JsonObject();
        JsonObject skuDic = new JsonObject();
        JsonElement options = item.get("specOptions");
        if (options != null) {
            int index = 0;
            for (JsonElement option : options.getAsJsonArray()) {
                JsonArray values = new JsonArray();
                for (JsonElement value : option.getAsJsonObject().getAsJsonArray("values")) {
                    values.add(object("name", value.getAsString(), "value", value.getAsString()));
                    opIndex.add(value.getAsString(), new JsonArray());
                }
                groups.add(object("name", str(option.getAsJsonObject(), "name"), "index", index++, "optionList", values));
            }
        }
        String id = str(item, field.equals("productId") ? "id" : field);
        for (JsonObject sku : store.where(table, field, id)) {
            String code = str(sku, "skuCode");
            JsonArray values = sku.has("optionValues") ? sku.getAsJsonArray("optionValues") : new JsonArray();
            skuIndex.add(code, values);
            for (JsonElement value : values) {
                if (opIndex.has(value.getAsString())) {
                    opIndex.getAsJsonArray(value.getAsString()).add(code);
                }
            }
            skuDic.add(code, store.view(table, sku, userId));
        }
        return object("optionList", groups, "opIndex", opIndex, "skuIndex", skuIndex, "skuDic", skuDic);
    }
}
