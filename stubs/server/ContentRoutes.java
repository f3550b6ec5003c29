// Local server stand-in: home screens and configuration, dictionaries, notices and messages, the
// chat's HTTP side (address, session, offline messages), uploads, courses and the customization
// screens (materials, templates, manual arts, masters, plans, activity items).
package server;

import static server.Store.bump;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Registers the content routes on the shared route map in the constructor, and its private helpers
 * shape the rows that several of them return. Course views come from course(), which serves
 * course/get and course/chapter/get; the chapter route also sets the previous and next chapter ids
 * from the order in which the store returns the chapters. A customization request is created by
 * manualarts/customize and is then read or changed only through myCustomization, which accepts
 * only the calling user's own row. copyFields and dayToTime fill and adjust both new and updated
 * rows. An upload needs a token from common/uploadtoken first, and the upload route then stores
 * the bytes under a new name built from the next id. activityItem/add writes both an activity item
 * and a museum item, and userprivatemuseum/query in the collection routes lists and totals those
 * museum items.
 */
final class ContentRoutes extends Routes {
    /** A custom request's package types, as the order form names them. */
    private static final Map<String, String> PACKAGES = new HashMap<>();

    static {
        PACKAGES.put("1", "通用包装");
        PACKAGES.put("2", "礼盒包装+logo");
        PACKAGES.put("3", "包装设计服务");
    }

    ContentRoutes(Store store, Map<String, Handler> routes) {
        super(store, routes);
        store.flag("materials", "subscribed", "id", "material.subscribe");
        store.join("materials", "userInfo", "authorId");
        store.join("templates", "userInfo", "userId");

        // home
        layout("home/Config");
        layout("v2/home/Config");
        list("home/carousel/list", "carousels").eq("carouselType", "carouselType").whole();
        layout("home/getnewfirstscreen");
        list("home/getnewinfolist", "feeds").newestFirst("publishTime").keys("infoList", "infoTotal");
        on("home/gettodaydaigram", call -> latest("diagrams", "day", call.str("day", today())));
        on("lunar/get", call -> object("lunarResult", lunar(call.str("day", today()))));
        on("relic/sign/today", call -> object("num", store.where("checkins", "day", today()).size()));
        on("config/getdefaultsearch", call -> object("data", store.views("defaultSearch", store.table("defaultSearch"), call.userId)));

        // configuration and dictionaries
        on("common/getappconfig", call -> {
            JsonArray config = new JsonArray();
            for (String key : call.str("key", "").split(",")) {
                JsonObject row = store.find("appConfig", "key", key);
                if (row != null) {
                    config.add(row);
                }
            }
            return object("config", config);
        });
        on("dictinfo/query", call -> {
            JsonArray types = new JsonArray();
            types.add(object("key", call.str("parentCode"), "list", dictionary(call.str("parentCode"), false)));
            return object("data", types);
        });
        // counters (share counts and the like): one row a type, id, brand and platform
        on("common/increase", call -> {
            String key = call.str("type") + "|" + call.str("id") + "|" + call.str("bid") + "|" + call.str("platform");
            JsonObject counter = store.find("counts", "key", key);
            if (counter == null) {
                counter = store.insert("counts", object("key", key, "type", call.str("type"), "id", call.str("id"),
                        "bid", call.str("bid"), "platform", call.str("platform"), "count", 0));
            }
            bump(counter, "count", 1);
            return new JsonObject();
        });
        on("dictinfo/querymultilevel", call -> object("data", dictionary(call.str("parentCode"), true)));
        on("dictinfo/list", call -> {
            JsonArray types = new JsonArray();
            JsonArray all = new JsonArray();
            for (String code : call.str("id", "").split(",")) {
                JsonArray list = dictionary(code, false);
                types.add(object("key", code, "list", list));
                all.addAll(list);
            }
            return object("data", types, "list", all);
        });
        on("socs/cfg/get", call -> {
            JsonObject row = require("chatConfig", "id", call.str("id"));
            return object("value", str(row, "value"), "list", row.get("list"));
        });
        on("product/activity/config", call -> object("value", str(require("activityConfig", "key", call.str("value")), "value")));
        // the phone models the customizedStyle config points at, read as a bare PhoneStyleBo
        on("phonetypes", call -> new Raw(store.table("phoneTypes").get(0)));

        // notices and messages
        on("message/list", call -> {
            JsonArray list = new JsonArray();
            String since = call.str("timestamp", "");
            for (JsonObject notice : store.table("notices")) {
                if (str(notice, "createTime").compareTo(since) > 0) {
                    JsonObject view = notice.deepCopy();
                    view.addProperty("targetUserId", call.userId == null ? "" : String.valueOf(call.userId));
                    list.add(view);
                }
            }
            return object("list", list);
        });
        on("message/usernews/query", call -> {
            List<JsonObject> mine = store.where("messages", "userId", String.valueOf(call.user()));
            JsonArray list = new JsonArray();
            int unread = 0;
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject message = mine.get(i);
                if (String.valueOf(str(message, "content")).contains(call.str("queryText", ""))) {
                    list.add(message(message, call.userId));
                }
                unread += num(message, "isRead") == 0 ? 1 : 0;
            }
            JsonObject page = page(call, list, "list", "total");
            page.addProperty("unreadTotal", unread);
            return page;
        });
        on("message/get", call -> {
            JsonArray list = new JsonArray();
            JsonObject message = store.find("messages", "id", call.str("id"));
            if (message != null && num(message, "userId") == call.user()) {
                list.add(message(message, call.userId));
            } else {
                list.add(require("notices", "id", call.str("id")));
            }
            return object("list", list, "total", 1);
        });
        // the user's own notices (order, asset ...), newest first
        list("user/messagelist", "userMessages").mine("userId").sortDesc("createTime");
        on("message/message/read", call -> {
            for (String id : call.str("id", "").split(",")) {
                JsonObject message = store.find("messages", "id", id);
                if (message != null && num(message, "userId") == call.user()) {
                    message.addProperty("isRead", 1);
                }
            }
            return null;
        });

        // chat: the socket address, sessions, offline messages
        on("socs/address", call -> object("result", store.base.replaceFirst("^http", "ws") + "socs"));
        on("socs/preconnect", call -> {
            long userId = call.user();
            String brandId = require("brands", "merchantId", call.str("brandId")).get("merchantId").getAsString();
            String token = UUID.randomUUID().toString().replace("-", "") + "|" + brandId;
            store.insert("socsSessions", object("token", token, "userId", userId, "brandId", brandId, "createTime", store.now()));
            return object("token", token, "userId", String.valueOf(userId), "brandId", brandId);
        });
        on("socs/offlinemsg/insert", call -> {
            long userId = call.user();
            JsonObject message = JsonParser.parseString(call.str("content", "{}")).getAsJsonObject();
            long time = System.currentTimeMillis();
            String token = str(message, "token");
            String brandId = str(message, "brandId");
            if (brandId == null && token != null && token.contains("|")) {
                brandId = token.split("\\|")[1];
            }
            return store.insert("offlineMsgs", object("messageId", str(message, "messageId") != null
                            ? str(message, "messageId") : String.valueOf(store.nextId()), "content", call.str("content"),
                    "brandId", brandId, "customerId", String.valueOf(userId), "customerType", 1, "transforType", 1,
                    "readFlag", 0, "timestamp", time, "createTime", store.now()));
        });
        on("socs/offlinemsg/query", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject message : store.where("offlineMsgs", "customerId", String.valueOf(call.user()))) {
                list.add(message);
            }
            return object("list", list, "total", list.size());
        });
        on("socs/offlinemsg/reqd", call -> {
            long userId = call.user();
            for (String id : call.str("id", "").split(",")) {
                JsonObject message = store.find("offlineMsgs", "messageId", id);
                if (message != null && String.valueOf(userId).equals(str(message, "customerId"))) {
                    message.addProperty("readFlag", 1);
                }
            }
            return new JsonObject();
        });

        // uploads: one token for every file of an upload, each kept under files/, served back at GET files/<name>
        on("common/uploadtoken", call -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            store.insert("uploadTokens", object("token", token, "scenario", call.str("scenario"), "userId", call.userId));
            return object("token", token, "uploadUrl", store.base + "upload", "appId", "local", "thumbnail", "0",
                    "timestamp", String.valueOf(System.currentTimeMillis()), "uid", call.userId == null ? "" : String.valueOf(call.userId),
                    "watermark", "0");
        });
        on("upload", call -> {
            JsonObject token = store.find("uploadTokens", "token", call.str("token"));
            Call.Part file = call.files.get("file");
            if (token == null || file == null) {
                throw new Fail(-1, token == null ? "上传凭证无效" : "没有文件");
            }
            String extension = file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : "";
            String name = store.nextId() + extension;
            store.files.put(name, file.bytes);
            String url = store.base + "files/" + name;
            String type = file.contentType.startsWith("audio") ? "audio" : file.contentType.startsWith("video") ? "video" : "image";
            JsonArray sizes = new JsonArray();
            for (String size : new String[]{"original", "L", "M", "S"}) {
                sizes.add(object("url", url, "filetype", type, "sizetype", size, "mediaType", type.equals("video") ? 4 : 1));
            }
            store.insert("uploads", object("name", name, "scenario", str(token, "scenario"), "userId", str(token, "userId"),
                    "contentType", file.contentType, "size", file.bytes.length, "createTime", store.now()));
            return object("list", sizes, "url", url, "fileType", type);
        });

        // courses
        on("course/get", call -> object("detail", course(require("courses", "courseId", call.str("id")), call.userId)));
        on("course/chapter/get", call -> {
            JsonObject chapter = store.view("chapters", require("chapters", "id", call.str("id")), call.userId);
            JsonObject course = require("courses", "courseId", str(chapter, "courseId"));
            List<JsonObject> chapters = store.where("chapters", "courseId", str(course, "courseId"));
            for (int i = 0; i < chapters.size(); i++) {
                if (str(chapters.get(i), "id").equals(call.str("id"))) {
                    chapter.addProperty("prevId", i > 0 ? str(chapters.get(i - 1), "id") : null);
                    chapter.addProperty("nextId", i + 1 < chapters.size() ? str(chapters.get(i + 1), "id") : null);
                }
            }
            chapter.add("courese", course(course, call.userId));
            chapter.addProperty("courseSubscribed", store.marked(call.userId, "course.subscribe", str(course, "courseId")) ? 1 : 0);
            return object("detail", chapter);
        });

        // customization
        layout("CustomizeMaterial/index");
        layout("home/getcover");
        layout("creationcustomization/get");
        layout("manualcustomization/get");
        layout("manualarts/query");
        list("CustomizeMaterial/category", "materials").eq("id", "category").eq("materialType", "materialType");
        on("CustomizeMaterial/detail", call -> {
            JsonObject material = store.view("materials", require("materials", "id", call.str("id")), call.userId);
            JsonArray same = new JsonArray();
            for (JsonObject other : store.where("materials", "category", str(material, "category"))) {
                if (!str(other, "id").equals(call.str("id"))) {
                    same.add(store.view("materials", other, call.userId));
                }
            }
            // the author's materials, for the designer page
            JsonArray mine = store.views("materials", store.where("materials", "authorId", str(material, "authorId")), call.userId);
            JsonObject relic = store.find("relics", "id", str(material, "relicId"));
            return object("detail", material, "list", same, "relic", relic == null ? null : store.view("relics", relic, call.userId),
                    "subscribed", num(material, "subscribed"), "userInfo", material.get("userInfo"),
                    "userMaterialCount", mine.size(), "userMaterialList", mine);
        });
        // a material bought with points (free ones cost none); subscribed materials can be used
        on("CustomizeMaterial/subscribe", call -> {
            JsonObject material = require("materials", "id", call.str("id"));
            subscribeWithPoints(call.user(), "material.subscribe", material, str(material, "id"), "兑换素材：");
            return null;
        });
        list("CustomizeTemplate/sortquery", "templates").sortDesc("purchaseCount");
        on("manualarts/get", call -> object("data", require("manualArts", "id", call.str("id"))));
        on("manualarts/getcustomize", call -> object("data", customization(myCustomization(call))));
        // the user's requests, newest first
        on("manualarts/querycustomize", call -> {
            List<JsonObject> mine = store.where("customizations", "userId", String.valueOf(call.user()));
            JsonArray list = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                list.add(customization(mine.get(i)));
            }
            return page(call, list, "list", "total");
        });
        // the service's messages on a request, and marking them read
        on("manualarts/querymessage", call -> {
            JsonObject row = myCustomization(call);
            JsonArray list = new JsonArray();
            for (JsonObject message : store.where("customizationMessages", "customizationId", str(row, "id"))) {
                list.add(message);
            }
            return object("list", list, "total", list.size(), "title", str(row, "itemTitle"));
        });
        on("manualarts/clearmessage", call -> {
            for (JsonObject message : store.where("customizationMessages", "customizationId", str(myCustomization(call), "id"))) {
                message.addProperty("isRead", 1);
            }
            return null;
        });
        list("manualarts/querymedia", "albumMedia").eq("masterId", "masterId").eq("mediaType", "mediaType").sortDesc("createTime");
        on("manualarts/customize", call -> {
            JsonObject row = object("id", String.valueOf(store.nextId()), "userId", call.user(), "status", 0, "applyTime", store.now());
            copyFields(call, row);
            dayToTime(row);
            store.insert("customizations", row);
            return null;
        });
        on("manualarts/updatecustomize", call -> {
            JsonObject row = myCustomization(call);
            copyFields(call, row);
            dayToTime(row);
            return null;
        });
        list("contartistcustomize/artist/list", "masters").whole();
        list("contartistcustomize/artwork/list", "masterArtworks").eq("category", "category");
        on("contartistcustomize/artist/get", call -> object("artist", require("manualArts", "id", call.str("id"))));
        on("customizesolution/submit", call -> {
            long priceMin = call.num("priceMin", 0);
            long priceMax = call.num("priceMax", Integer.MAX_VALUE);
            // the most the user would order: plans that start at no more than that
            int quantity = call.num("quantityMax", 1);
            JsonArray plans = new JsonArray();
            for (JsonObject plan : store.table("plans")) {
                long price = num(plan, "unitPrice");
                if (price >= priceMin && price <= priceMax && quantity >= num(plan, "minQuantity")) {
                    plans.add(plan);
                }
            }
            return object("list", plans);
        });
        on("activityitem/addbyTemplate", call -> {
            JsonObject template = require("templates", "activityDetailId", call.str("activityDetailId")).deepCopy();
            template.remove("userInfo");
            template.addProperty("id", store.nextId());
            template.addProperty("userId", String.valueOf(call.user()));
            template.addProperty("createTime", store.now());
            bump(store.find("templates", "activityDetailId", call.str("activityDetailId")), "purchaseCount", 1);
            return store.insert("activityItems", template);
        });
        on("activityItem/add", call -> {
            long userId = call.user();
            JsonObject item = object("id", store.nextId(), "userId", userId, "createTime", store.now());
            copyFields(call, item);
            JsonObject activity = store.find("activities", "id", call.str("activityId"));
            // a prize activity (the AR scan) lists its prizes: the content names the one won, 1 the first
            JsonObject award = activity != null && activity.has("awards")
                    ? activity.getAsJsonArray("awards").get(call.num("content", 1) - 1).getAsJsonObject() : activity;
            JsonObject extend = object("awardsAmount", award == null ? 0 : num(award, "awardsAmount"),
                    "awardsName", str(award, "awardsName"), "activityId", call.str("activityId"));
            item.addProperty("extendData", extend.toString());
            store.insert("activityItems", item);
            // a design (DIY) carries its uploaded image as the content's diy; the museum hall shows it by sourceType
            String content = call.str("content", "");
            String cover = content.startsWith("{") ? str(JsonParser.parseString(content).getAsJsonObject(), "diy") : null;
            store.insert("museumItems", object("id", num(item, "id"), "userId", userId, "title", call.str("title", str(award, "awardsName")),
                    "coverUrl", call.str("coverUrl", cover), "customizedType", call.num("customizeType", 1), "sourceType",
                    call.num("customizeType", 1), "quantity", num(extend, "awardsAmount"), "createTime", store.now()));
            return object("id", num(item, "id"), "extendData", extend.toString());
        });
        // a shared piece (found by the code the user copied) and the friends' votes for it
        on("activity/wenmagic", call -> shared(require("activities", "code", call.str("id")), call.userId));
        on("activity/votetouser", call -> {
            long voter = call.user();
            JsonObject piece = null;
            for (JsonObject row : store.where("activities", "id", call.str("activityId"))) {
                piece = String.valueOf(call.str("userId")).equals(str(row, "userId")) ? row : piece;
            }
            if (piece == null) {
                throw new Fail(GONE, "活动不存在");
            }
            if (!store.mark(voter, "activity.vote", call.str("activityId") + "/" + call.str("userId"), true)) {
                throw new Fail(FORBIDDEN, "已经助力过了");
            }
            bump(piece, "voteCount", Math.max(1, call.num("voteCount", 1)));
            // the vote's own result: the piece's new count and its owner (no activity value to show)
            return object("data", object("title", str(piece, "title"), "voteCount", num(piece, "voteCount")),
                    "userInfo", store.userView(num(piece, "userId"), call.userId));
        });
    }

    private JsonObject shared(JsonObject piece, Long viewer) {
        return object("data", object("title", str(piece, "title"), "voteCount", num(piece, "voteCount")),
                "redirectType", num(piece, "redirectType"), "redirectItemId", str(piece, "id"),
                "redirectUrl", str(piece, "redirectUrl"), "value", str(piece, "value"),
                "userInfo", store.userView(num(piece, "userId"), viewer));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The lunar calendar of a day (yyyy-MM-dd): its lunar date, cyclical year, month and day, animal, 宜 and 忌. */
    private static JsonObject lunar(String day) {
        LocalDate date = LocalDate.parse(day);
        Solar solar = Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        Lunar lunar = solar.getLunar();
        LunarMonth month = LunarMonth.fromYm(lunar.getYear(), lunar.getMonth());
        return object("year", solar.getYear(), "month", solar.getMonth(), "day", solar.getDay(),
                "week", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                "lunarYear", lunar.getYear(), "lunarMonth", Math.abs(lunar.getMonth()), "lunarDay", lunar.getDay(),
                "cnyear", lunar.getYearInChinese(), "cnmonth", lunar.getMonthInChinese(), "cnday", lunar.getDayInChinese(),
                "cyclicalYear", lunar.getYearInGanZhi(), "cyclicalMonth", lunar.getMonthInGanZhi(),
                "cyclicalDay", lunar.getDayInGanZhi(), "animal", lunar.getYearShengXiao(),
                "suit", String.join(",", lunar.getDayYi()), "taboo", String.join(",", lunar.getDayJi()),
                "leap", lunar.getMonth() < 0, "bigMonth", month.getDayCount() == 30, "maxDayInMonth", month.getDayCount());
    }

    /** The record for the day, or the latest one before it. */
    private JsonObject latest(String table, String field, String day) {
        JsonObject best = null;
        for (JsonObject row : store.table(table)) {
            String value = str(row, field);
            if (value.compareTo(day) <= 0 && (best == null || value.compareTo(str(best, field)) > 0)) {
                best = row;
            }
        }
        if (best == null) {
            throw new Fail(GONE, "没有内容");
        }
        return best;
    }

    /** Entries under the parent code, with their children when nested. */
    private JsonArray dictionary(String parentCode, boolean nested) {
        JsonArray list = new JsonArray();
        for (JsonObject entry : store.where("dict", "parentCode", parentCode)) {
            JsonObject view = entry.deepCopy();
            if (nested) {
                view.add("children", dictionary(str(entry, "dictCode"), true));
            }
            list.add(view);
        }
        return list;
    }

    private JsonObject message(JsonObject message, Long viewer) {
        JsonObject view = message.deepCopy();
        view.add("sourceUserInfo", store.userView(num(message, "sourceUserId"), viewer));
        JsonObject feed = "5".equals(str(message, "masterType")) ? store.find("feeds", "feedId", str(message, "masterId")) : null;
        if (feed != null) {
            view.add("feedInfo", store.view("feeds", feed, viewer));
        }
        return view;
    }

    private JsonObject course(JsonObject course, Long userId) {
        JsonObject view = store.view("courses", course, userId);
        view.addProperty("subscribed", store.marked(userId, "course.subscribe", str(course, "courseId")) ? 1 : 0);
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : store.where("chapters", "courseId", str(course, "courseId"))) {
            chapters.add(chapter);
        }
        view.addProperty("chapterCount", chapters.size());
        view.add("list", chapters);
        return view;
    }

    private JsonObject myCustomization(Call call) {
        JsonObject row = store.find("customizations", "id", call.str("id"));
        if (row == null || num(row, "userId") != call.user()) {
            throw new Fail(GONE, "定制不存在");
        }
        return row;
    }

    /** A request with its work (artist), the work's craft, its package in the form's words and the count of unread messages. */
    private JsonObject customization(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.addProperty("packageTypeDescription", PACKAGES.get(str(row, "packageType")));
        JsonObject artist = store.find("manualArts", "id", str(row, "manualCustomizeId"));
        if (artist != null) {
            view.add("artist", artist);
            view.addProperty("categoryName", str(artist, "skillName"));
        }
        int unread = 0;
        for (JsonObject message : store.where("customizationMessages", "customizationId", str(row, "id"))) {
            unread += num(message, "isRead") == 0 ? 1 : 0;
        }
        view.addProperty("unreadMessageCount", unread);
        return view;
    }

    /** A delivery day is kept as a time (its midnight), as the other times are. */
    private static void dayToTime(JsonObject row) {
        String day = str(row, "deliveryDate");
        if (day != null && day.length() == 10) {
            row.addProperty("deliveryDate", day + " 00:00:00");
        }
    }

    private static void copyFields(Call call, JsonObject row) {
        for (Map.Entry<String, String> field : call.params.entrySet()) {
            if (!field.getKey().equals("token") && !field.getKey().equals("id") && !field.getKey().equals("userId")) {
                row.addProperty(field.getKey(), field.getValue());
            }
        }
    }
}
