// Local server stand-in: the shop side: brands, goods with their SKUs, categories, product news,
// series specials, auctions, creations, crowdfunding, coupons, favourites and the viewing history.
package server;

import static server.Store.bump;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
            return object("productInfo", store.view("goods", goods, call.userId), "list", coupons(call.str("id"), call.userId));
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
        on("product/skulist", call -> skus("skus", "productId", require("goods", "id", call.str("id")), call.userId));
        on("product/querycomment", call -> {
            JsonObject goods = require("goods", "id", call.str("id"));
            JsonObject result = (JsonObject) new ListRoute("productComments").eq("id", "productId").sortDesc("commentTime").handle(call);
            for (JsonElement comment : result.getAsJsonArray("list")) {
                JsonObject row = comment.getAsJsonObject();
                row.add("userInfo", store.userView(num(row, "userId"), call.userId));
            }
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
        list("navicategory/get", "categories").eq("id", "parentId").whole();

        // product news, specials, auctions, creations
        on("productnews/get", call -> store.view("productNews", require("productNews", "id", call.str("id")), call.userId));
        list("v2/productnews/userfavorite", "productNews").marked("productnews.favorite", "id");
        toggle("user/favoriteproductnews", "productnews.favorite", "productNews", "id", "id", "flag", "favoriteTotal");
        list("omsmaketinggroup/query", "specials").search("queryText", "title", "summary");
        on("omsmaketinggroup/getdetail", call -> object("message", require("specials", "id", call.str("id"))));
        list("auction/query", "auctions").keys("data", "total");
        on("auction/detail", call -> {
            JsonObject auction = require("auctions", "id", call.str("id"));
            return object("data", auction, "media", auction.get("mediaList"));
        });
        on("creation/get", call -> object("creation", store.view("creations", require("creations", "creationId", call.str("id")), call.userId)));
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
        list("crowdfunding/querybybrand", "crowdfunding").eq("id", "brandId");
        list("crowdfunding/userfavorite", "crowdfunding").marked("crowdfunding.favorite", "crowdFundingId");
        on("crowdfunding/userparticipate", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : store.where("orders", "userId", String.valueOf(call.user()))) {
                JsonObject project = store.find("crowdfunding", "crowdFundingId", str(order, "crowdFundingId"));
                if (project != null) {
                    JsonObject view = store.view("crowdfunding", project, call.userId);
                    view.addProperty("orderId", str(order, "orderId"));
                    view.addProperty("orderStatus", num(order, "orderStatus"));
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
        list("coupon/query/user", "userCoupons").mine("userId").eq("status", "status");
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

    /** scopeType 0: everything; 1: the listed brands; 2: the listed goods. */
    static boolean applies(JsonObject coupon, JsonObject goods) {
        long scope = num(coupon, "scopeType");
        JsonElement ids = coupon.get(scope == 1 ? "brandIdList" : "productIdList");
        return scope == 0 || ids != null && ids.getAsJsonArray().contains(goods.get(scope == 1 ? "merchantId" : "id"));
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
