// Local server stand-in: users, SMS-code login (an image captcha first when a code is asked for
// again within the minute), phone and third-party bindings, follows, privacy, points, feedback and
// complaints.
package server;

import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Registers the user, login, binding, follow, privacy, points, coupon and feedback handlers on the
 * shared route map, keeping all state as rows in Store tables. SMS login checks the code with
 * store.useSmsCode and creates a user on first login; when store.newSmsCode gives null, a
 * six-digit PNG captcha is stored, and solving it deletes that captcha and zeroes the code's time.
 * Follows are "user.follow" marks, read back through markers or markedIds and paged by users().
 * Points are summed from the ledger rows. coupon/exchanged rewrites the id parameter and calls the
 * "coupon/received" handler from the same map.
 */
final class UserRoutes extends Routes {
    private static final String[] PLATFORMS = {"", "wechat", "qq", "weibo"};
    /** Lit segments of the digits 0-9 (bits: top, upper right, lower right, bottom, lower left, upper left, middle). */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
    private static final SecureRandom RANDOM = new SecureRandom();

    UserRoutes(Store store, Map<String, Handler> routes) {
        super(store, routes);

        on("common/smscode", call -> {
            String phone = call.str("mobilePhone");
            if (phone == null) {
                throw new Fail(-1, "请输入手机号");
            }
            String key = call.str("captchaCode", "");
            if (!key.isEmpty()) {
                JsonObject captcha = store.find("captchas", "captchaCode", key);
                if (captcha == null || !str(captcha, "text").equals(call.str("captchaValue", ""))) {
                    throw new Fail(-10515903, "图片验证码错误");
                }
                // a solved captcha lifts the wait for a new code
                store.table("captchas").remove(captcha);
                store.find("smsCodes", "phone", phone).addProperty("time", 0);
            }
            if (store.newSmsCode(phone) == null) {
                // asked again within the minute: the image captcha must be solved first
                return captcha(phone);
            }
            return object("actionType", -1000);
        });
        on("user/smslogin", call -> {
            String phone = call.str("mobilePhone");
            checkCode(phone, call.str("smsCode"));
            JsonObject user = store.find("users", "mobilePhone", phone);
            boolean created = user == null;
            if (created) {
                user = newUser("用户" + phone.substring(Math.max(0, phone.length() - 4)));
                user.addProperty("mobilePhone", phone);
            }
            long userId = num(user, "userId");
            return object("token", store.login(userId), "userId", String.valueOf(userId), "newCreated", created ? 1 : 0);
        });
        on("user/3partylogin", call -> {
            int type = platform(call);
            if (call.str("platformUid") == null) {
                throw new Fail(-1, "授权失败");
            }
            JsonObject binding = null;
            for (JsonObject row : store.where("bindings", "platformUid", call.str("platformUid"))) {
                binding = num(row, "platformType") == type ? row : binding;
            }
            boolean created = binding == null;
            if (created) {
                JsonObject user = newUser(call.str("platformNickname", PLATFORMS[type] + "用户"));
                binding = store.insert("bindings", object("userId", num(user, "userId"), "platformType", type,
                        "platformUid", call.str("platformUid"), "platformNickname", call.str("platformNickname")));
            }
            long userId = num(binding, "userId");
            return object("token", store.login(userId), "userId", String.valueOf(userId), "newCreated", created ? 1 : 0);
        });
        on("user/autologin", call -> {
            JsonObject user = store.userView(call.user(), call.userId);
            user.addProperty("token", call.token);
            return user;
        });
        on("user/getuserinfo410", call -> {
            JsonObject user = store.user(call.num("id", 0));
            if (user == null && call.str("name") != null) {
                user = store.find("users", "nickName", call.str("name"));
            }
            if (user == null) {
                throw new Fail(GONE, "用户不存在");
            }
            // the user's home shows the days since joining and the relics viewed
            JsonObject view = store.userView(num(user, "userId"), call.userId);
            view.addProperty("createdDays", createdDays(user));
            view.addProperty("viewRelicTotal", store.markedIds(num(user, "userId"), "relic.view").size());
            return view;
        });
        // the app sends "\\0" for each field that stays as it is, and gender -1
        on("user/updatemyinfo", call -> {
            JsonObject user = store.user(call.user());
            for (String field : new String[]{"nickName", "signature", "picUrls", "province", "city", "birthday"}) {
                if (call.str(field) != null && !"\\0".equals(call.str(field))) {
                    user.addProperty(field, call.str(field));
                }
            }
            if (call.num("gender", -1) >= 0) {
                user.addProperty("gender", call.num("gender", 0));
            }
            return null;
        });
        on("user/queryinfo", call -> {
            long userId = call.user();
            String id = String.valueOf(userId);
            JsonObject user = store.userView(userId, userId);
            int cart = 0;
            for (JsonObject line : store.where("cart", "userId", id)) {
                cart += num(line, "num");
            }
            int unread = 0;
            for (JsonObject message : store.where("messages", "userId", id)) {
                unread += num(message, "isRead") == 0 ? 1 : 0;
            }
            JsonObject sta = object("userId", userId,
                    "favitoredBrandTotal", store.markedIds(userId, "brand.favorite").size(),
                    "favitoredNewsTotal", store.markedIds(userId, "productnews.favorite").size(),
                    "favitoredProductTotal", store.markedIds(userId, "goods.favorite").size(),
                    "viewProductTotal", store.markedIds(userId, "goods.view").size());
            // the points are what the ledger (user/mypointlist) adds up to
            user.addProperty("point", points(userId));
            return object("userInfo", user, "userSta", sta,
                    "fansTotal", num(user, "fansTotal"), "followTotal", num(user, "followTotal"),
                    "feedCount", store.where("feeds", "userId", id).size(),
                    "followBrandNum", store.markedIds(userId, "brand.favorite").size(),
                    "collectingNum", store.markedIds(userId, "relic.like").size(),
                    "browseNum", store.markedIds(userId, "goods.view").size(),
                    "viewRelicTotal", store.markedIds(userId, "relic.view").size(),
                    "shoppingCartNum", cart, "hasNewMessage", unread > 0 ? 1 : 0,
                    "createdDays", createdDays(user),
                    "userMsgList", store.views("userMessages", store.where("userMessages", "userId", id), userId));
        });

        // phone and third-party bindings
        on("user/getbind", call -> bindings(call.user()));
        on("user/bindmobile", call -> bindMobile(call, false));
        on("user/forcebindmobile", call -> bindMobile(call, true));
        on("user/changebindmobile", call -> {
            JsonObject user = store.user(call.user());
            if (!String.valueOf(call.str("oldMobile")).equals(str(user, "mobilePhone"))) {
                throw new Fail(-1, "原手机号不正确");
            }
            checkCode(call.str("oldMobile"), call.str("oldMobileCode"));
            checkCode(call.str("newMobile"), call.str("newMobileCode"));
            if (store.find("users", "mobilePhone", call.str("newMobile")) != null) {
                throw new Fail(FORBIDDEN, "该手机号已绑定其他账号");
            }
            user.addProperty("mobilePhone", call.str("newMobile"));
            return null;
        });
        on("user/3partybind", call -> {
            long userId = call.user();
            int type = platform(call);
            String uid = call.str("platformUid");
            for (JsonObject binding : store.table("bindings")) {
                if (num(binding, "platformType") == type && String.valueOf(uid).equals(str(binding, "platformUid"))
                        && num(binding, "userId") != userId) {
                    throw new Fail(FORBIDDEN, "该账号已绑定其他用户");
                }
            }
            unbind(userId, type);
            store.insert("bindings", object("userId", userId, "platformType", type, "platformUid", uid,
                    "platformNickname", call.str("platformNickname")));
            return bindings(userId);
        });
        on("user/3partyunbind", call -> {
            unbind(call.user(), platform(call));
            return null;
        });

        // follows
        on("user/follow", call -> follow(call, true));
        on("user/unFollow", call -> follow(call, false));
        on("user/myfanslist", call -> users(call, store.markers("user.follow", listed(call))));
        on("user/fanslist", call -> users(call, store.markers("user.follow", call.str("userId", ""))));
        on("user/myfollowlist", call -> users(call, store.markedIds(Long.parseLong(listed(call)), "user.follow")));
        on("user/followlist", call -> users(call, store.markedIds(call.num("userId", 0), "user.follow")));
        on("user/searchuser", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject user : store.table("users")) {
                if (str(user, "nickName").contains(call.str("queryText", ""))) {
                    found.add(store.userView(num(user, "userId"), call.userId));
                }
            }
            return page(call, found, "list", "total");
        });
        on("user/recommend", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject user : store.table("users")) {
                long id = num(user, "userId");
                if ((call.userId == null || id != call.userId) && !store.marked(call.userId, "user.follow", String.valueOf(id))) {
                    list.add(store.userView(id, call.userId));
                }
            }
            return object("list", list, "total", list.size());
        });

        // privacy, points
        on("user/myprivacycfg", call -> privacy(call.user()));
        on("user/savemyprivacycfg", call -> {
            // each switch saves its own setting and sends -1 for the other one
            JsonObject privacy = privacy(call.user());
            for (String field : new String[]{"hideLikedArticle", "hideLikedRelic"}) {
                if (call.num(field, -1) >= 0) {
                    privacy.addProperty(field, call.num(field, 0));
                }
            }
            return null;
        });
        on("user/mypointlist", call -> {
            long userId = call.user();
            // the app sends the month only (year 0): the month of this year
            int year = call.num("year", 0) > 0 ? call.num("year", 0) : Integer.parseInt(store.now().substring(0, 4));
            String month = String.format("%04d-%02d", year, call.num("month", 0));
            JsonArray list = new JsonArray();
            for (JsonObject point : store.where("points", "userId", String.valueOf(userId))) {
                if (str(point, "date").startsWith(month)) {
                    list.add(object("text", str(point, "text"), "value", num(point, "value")));
                }
            }
            return object("totalPoint", points(userId), "list", list);
        });

        // viewed relics, coupons of the user
        on("user/relic/clearview", call -> {
            long userId = call.user();
            store.table("marks").removeIf(mark -> num(mark, "userId") == userId && "relic.view".equals(str(mark, "kind")));
            return null;
        });
        on("user/getliteuserinfo", call -> {
            JsonObject user = store.userView(call.num("id", 0), call.userId);
            if (user == null) {
                throw new Fail(GONE, "用户不存在");
            }
            return user;
        });
        on("coupon/exchanged", call -> {
            JsonObject coupon = store.find("coupons", "exchangeCode", call.str("id"));
            if (coupon == null) {
                throw new Fail(-1, "兑换码无效");
            }
            call.params.put("id", str(coupon, "couponId"));
            return routes.get("coupon/received").handle(call);
        });
        on("product/listbycouponid", call -> {
            JsonObject coupon = require("coupons", "couponId", call.str("id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject goods : store.table("goods")) {
                if (GoodsRoutes.applies(coupon, goods)) {
                    rows.add(goods);
                }
            }
            return page(call, store.views("goods", rows, call.userId), "list", "total");
        });
        // the user's unused coupons that the goods of the order reach
        on("coupon/query/order", call -> {
            long userId = call.user();
            JsonArray items = JsonParser.parseString(call.str("orderProductMeta", "[]")).getAsJsonArray();
            JsonArray list = new JsonArray();
            for (JsonObject owned : store.where("userCoupons", "userId", String.valueOf(userId))) {
                long applicable = 0;
                for (JsonElement element : items) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject sku = store.find("skus", "skuId", str(item, "skuId"));
                    JsonObject goods = sku == null ? null : store.find("goods", "id", str(sku, "productId"));
                    long num = Math.max(1, num(item, item.has("amount") ? "amount" : "num"));
                    applicable += goods != null && GoodsRoutes.applies(owned, goods) ? num(sku, "price") * num : 0;
                }
                if (num(owned, "status") == 0 && applicable > 0 && applicable >= num(owned, "limitOrderAmount")) {
                    list.add(owned);
                }
            }
            return object("list", list, "total", list.size());
        });

        // feedback, complaints, statistics: kept as rows
        on("v2/user/feedback", call -> keep("feedbacks", call, "feedbackType", "content", "refPicUrls", "linkWay"));
        on("common/complaint", call -> keep("complaints", call, "complaintType", "content", "refItemId", "refPicUrls",
                "linkWay", "complaintSourceType", "refCommentId"));
        on("common/appsta", call -> keep("appEvents", call, "eventCode", "channel"));
    }

    /** The user's points: the sum of the ledger. */
    private long points(long userId) {
        long total = 0;
        for (JsonObject point : store.where("points", "userId", String.valueOf(userId))) {
            total += num(point, "value");
        }
        return total;
    }

    /** Days since the user joined, the first day counting as one. */
    private static long createdDays(JsonObject user) {
        try {
            Date created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(user, "createTime"));
            return (System.currentTimeMillis() - created.getTime()) / 86400000L + 1;
        } catch (ParseException | NullPointerException e) {
            return 1;
        }
    }

    private void checkCode(String phone, String code) {
        if (phone == null || !store.useSmsCode(phone, code)) {
            throw new Fail(-1, "验证码错误");
        }
    }

    /** A new 6-digit image captcha for the phone, drawn as seven-segment digits into a PNG. */
    private JsonObject captcha(String phone) {
        store.table("captchas").removeIf(row -> phone.equals(str(row, "phone")));
        String text = String.format("%06d", RANDOM.nextInt(1000000));
        String key = String.valueOf(store.nextId());
        BufferedImage image = new BufferedImage(6 * 20 + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.DARK_GRAY);
        for (int i = 0; i < text.length(); i++) {
            int segments = SEGMENTS[text.charAt(i) - '0'];
            int x = 6 + i * 20;
            int[][] bars = {{x + 2, 4, 10, 2}, {x + 12, 6, 2, 13}, {x + 12, 21, 2, 13}, {x + 2, 34, 10, 2},
                    {x, 21, 2, 13}, {x, 6, 2, 13}, {x + 2, 19, 10, 2}};
            for (int bar = 0; bar < 7; bar++) {
                if ((segments >> bar & 1) == 1) {
                    graphics.fillRect(bars[bar][0], bars[bar][1], bars[bar][2], bars[bar][3]);
                }
            }
        }
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new Fail(-1, "验证码生成失败");
        }
        String name = "captcha-" + key + ".png";
        store.files.put(name, png.toByteArray());
        store.insert("uploads", object("name", name, "contentType", "image/png", "size", png.size(), "createTime", store.now()));
        store.insert("captchas", object("captchaCode", key, "phone", phone, "text", text));
        return object("actionType", 1, "captchaCode", key, "captchaUrl", store.base + "files/" + name);
    }

    /** platformType 1 WeChat, 2 QQ, 3 Weibo, with a platform user id. */
    private static int platform(Call call) {
        int type = call.num("platformType", 0);
        if (type < 1 || type >= PLATFORMS.length) {
            throw new Fail(-1, "不支持的登录方式");
        }
        return type;
    }

    private JsonObject newUser(String nickName) {
        long userId = store.nextId();
        return store.insert("users", object("userId", userId, "nickName", nickName, "picUrls", "", "signature", "",
                "gender", -1, "level", 0, "point", 0, "createTime", store.now()));
    }

    private Object bindMobile(Call call, boolean force) {
        long userId = call.user();
        String phone = call.str("mobilePhone");
        checkCode(phone, call.str("smsCode"));
        JsonObject owner = store.find("users", "mobilePhone", phone);
        if (owner != null && num(owner, "userId") != userId) {
            if (!force) {
                int bound = store.where("bindings", "userId", str(owner, "userId")).size();
                throw new Fail(FORBIDDEN, "该手机号已绑定其他账号", object("thirdParyBindNum", bound));
            }
            owner.remove("mobilePhone");
        }
        store.user(userId).addProperty("mobilePhone", phone);
        return object("thirdParyBindNum", 0);
    }

    private JsonObject bindings(long userId) {
        JsonObject result = object("mobilePhone", str(store.user(userId), "mobilePhone"));
        for (int type = 1; type < PLATFORMS.length; type++) {
            result.addProperty(PLATFORMS[type], 0);
        }
        for (JsonObject binding : store.where("bindings", "userId", String.valueOf(userId))) {
            result.addProperty(PLATFORMS[(int) num(binding, "platformType")], 1);
        }
        return result;
    }

    private void unbind(long userId, int type) {
        store.table("bindings").removeIf(binding -> num(binding, "userId") == userId && num(binding, "platformType") == type);
    }

    private Object follow(Call call, boolean on) {
        long userId = call.user();
        if (store.user(call.num("userId", 0)) == null) {
            throw new Fail(GONE, "用户不存在");
        }
        if (call.num("userId", 0) == userId) {
            throw new Fail(-1, "不能关注自己");
        }
        store.mark(userId, "user.follow", call.str("userId"), on);
        return null;
    }

    /**
     * The user whose fans or follows are asked for: the app's follow pages send that user's id as
     * queryText; any other text searches the signed-in user's own list.
     */
    private String listed(Call call) {
        String text = call.str("queryText", "");
        return text.matches("\\d+") && store.user(Long.parseLong(text)) != null ? text : String.valueOf(call.user());
    }

    private JsonObject users(Call call, List<String> ids) {
        JsonArray list = new JsonArray();
        String text = call.str("queryText", "");
        if (text.matches("\\d+")) {
            // a user id (see listed), not a name
            text = "";
        }
        for (String id : ids) {
            JsonObject user = store.userView(Long.parseLong(id), call.userId);
            if (user != null && str(user, "nickName").contains(text)) {
                list.add(user);
            }
        }
        return page(call, list, "list", "total");
    }

    private JsonObject privacy(long userId) {
        JsonObject privacy = store.find("privacy", "userId", String.valueOf(userId));
        if (privacy == null) {
            privacy = store.insert("privacy", object("userId", userId, "hideLikedArticle", 0, "hideLikedRelic", 0));
        }
        return privacy;
    }

    private Object keep(String table, Call call, String... fields) {
        JsonObject row = object("id", store.nextId(), "userId", call.userId, "createTime", store.now());
        for (String field : fields) {
            row.addProperty(field, call.str(field));
        }
        store.insert(table, row);
        return null;
    }
}
