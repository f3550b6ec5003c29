// Local server stand-in: addresses, invoices, the shopping cart, checkout and orders whose totals
// come from the stored prices, crowdfunding orders, after-sale requests, product reviews and the
// payment set-up. No payment provider exists here, so every order stays unpaid.
package server;

import static server.Store.bump;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OrderRoutes extends Routes {
    private static final int UNPAID = 0;
    private static final int PAID = 1;
    private static final int DELIVERED = 2;
    private static final int RECEIVED = 3;
    private static final int EVALUATED = 4;
    private static final int CANCELLED = -4;
    private static final int ALL = 99;
    /** The after-sale types (customerServiceType): return and refund, exchange, refund only. */
    private static final int RETURN = 1;
    private static final int EXCHANGE = 2;
    private static final int ONLY_REFUND = 3;
    /** The refund type (applyType) of a return with the goods sent back. */
    private static final int RETURN_AND_GOODS = 2;

    OrderRoutes(Store store, Map<String, Handler> routes) {
        super(store, routes);

        // addresses, one of them the default
        list("user/address/list", "addresses").mine("userId").whole();
        on("user/address/add", call -> {
            long userId = call.user();
            String id = String.valueOf(store.nextId());
            JsonObject address = store.insert("addresses", object("userAddreesId", Long.parseLong(id), "userId", userId));
            fillAddress(address, call);
            if (call.num("isDefault", 0) == 1 || store.where("addresses", "userId", String.valueOf(userId)).size() == 1) {
                setDefault(userId, id);
            }
            return object("id", Long.parseLong(id));
        });
        on("user/address/update", call -> {
            JsonObject address = myRow("addresses", "userAddreesId", call.str("id"), call.user());
            fillAddress(address, call);
            if (call.num("isDefault", 0) == 1) {
                setDefault(call.user(), call.str("id"));
            }
            return null;
        });
        on("user/address/setdefault", call -> {
            JsonObject address = myRow("addresses", "userAddreesId", call.str("id"), call.user());
            if (call.num("status", 1) == 1) {
                setDefault(call.user(), call.str("id"));
            } else {
                address.addProperty("isDefault", 0);
            }
            return null;
        });
        on("user/address/remove", call -> {
            JsonObject address = myRow("addresses", "userAddreesId", call.str("id"), call.user());
            store.table("addresses").remove(address);
            List<JsonObject> left = store.where("addresses", "userId", String.valueOf(call.user()));
            if (num(address, "isDefault") == 1 && !left.isEmpty()) {
                setDefault(call.user(), str(left.get(0), "userAddreesId"));
            }
            return null;
        });

        // invoices
        list("user/invoice/list", "invoices").mine("userId").whole();
        on("user/invoice/add", call -> {
            JsonObject invoice = object("id", store.nextId(), "userId", call.user(), "createTime", store.now(), "status", 0);
            for (Map.Entry<String, String> field : call.params.entrySet()) {
                if (!field.getKey().equals("token") && !invoice.has(field.getKey())) {
                    invoice.addProperty(field.getKey(), field.getValue());
                }
            }
            store.insert("invoices", invoice);
            return object("id", num(invoice, "id"));
        });

        // shopping cart
        on("shoppingcart/addsku", call -> {
            long userId = call.user();
            for (JsonElement line : JsonParser.parseString(call.str("sku", "[]")).getAsJsonArray()) {
                JsonObject item = line.getAsJsonObject();
                String skuId = str(item, "skuId");
                require("skus", "skuId", skuId);
                JsonObject row = cartLine(userId, skuId);
                if (row == null) {
                    row = store.insert("cart", object("userId", userId, "skuId", Long.parseLong(skuId), "num", 0, "time", store.now()));
                }
                bump(row, "num", (int) Math.max(1, num(item, item.has("num") ? "num" : "amount")));
            }
            return null;
        });
        on("shoppingcart/get", call -> {
            long userId = call.user();
            List<JsonObject> valid = new ArrayList<>();
            JsonArray invalid = new JsonArray();
            for (JsonObject line : store.where("cart", "userId", String.valueOf(userId))) {
                JsonObject sku = skuLine(str(line, "skuId"), (int) num(line, "num"), call.userId);
                if (sku == null) {
                    continue;
                }
                if (invalid(str(line, "skuId"))) {
                    invalid.add(sku);
                } else {
                    valid.add(sku);
                }
            }
            return object("sku", byBrand(valid), "invalidSkuList", invalid, "isNew", 0, "timestamp", String.valueOf(System.currentTimeMillis()));
        });
        on("shoppingcart/removesku", call -> {
            long userId = call.user();
            for (String skuId : call.str("id", "").split(",")) {
                store.table("cart").remove(cartLine(userId, skuId));
            }
            return null;
        });
        on("shoppingcart/getskuamout", call -> {
            // sets the amounts of the user's cart lines, within the stock
            long userId = call.user();
            for (JsonElement line : JsonParser.parseString(call.str("sku", "[]")).getAsJsonArray()) {
                JsonObject item = line.getAsJsonObject();
                JsonObject row = cartLine(userId, str(item, "skuId"));
                if (row == null) {
                    throw new Fail(GONE, "购物车中没有该商品");
                }
                if (num(item, "num") < 1 || num(item, "num") > stock(str(item, "skuId"))) {
                    throw new Fail(FORBIDDEN, "库存不足");
                }
                row.addProperty("num", num(item, "num"));
            }
            return null;
        });
        on("shoppingcart/clearInvalidsku", call -> {
            long userId = call.user();
            store.table("cart").removeIf(line -> num(line, "userId") == userId && invalid(str(line, "skuId")));
            return null;
        });
        on("shoppingcart/getusercartnum", call -> {
            int num = 0;
            for (JsonObject line : store.where("cart", "userId", String.valueOf(call.user()))) {
                num += num(line, "num");
            }
            return object("num", num);
        });

        // checkout and orders
        on("order/checkout", call -> {
            Checkout checkout = new Checkout(call);
            return object("address", defaultAddress(checkout.userId), "invoice", lastInvoice(checkout.userId),
                    "orderCfg", config(), "productTotalPrice", checkout.productTotal,
                    "logisticsFee", object("freight", checkout.freight, "invoice", checkout.invoiceFee),
                    "coupon", checkout.coupon, "productList", byBrand(checkout.lines), "totalPrice", checkout.total(),
                    "freightTempalte", object("isFree", checkout.freight == 0 ? 1 : 0, "freightAmount", checkout.freight,
                            "title", checkout.freight == 0 ? "包邮" : "满" + num(config(), "freightThreshold") / 100 + "元包邮"));
        });
        on("order/submit", call -> {
            Checkout checkout = new Checkout(call);
            checkDelivery(call, checkout.userId);
            JsonArray ids = new JsonArray();
            long payAmount = 0;
            boolean couponUsed = false;
            for (JsonElement group : byBrand(checkout.lines)) {
                JsonObject brand = group.getAsJsonObject();
                JsonArray skus = brand.getAsJsonArray("skuList");
                long products = 0;
                for (JsonElement sku : skus) {
                    products += num(sku.getAsJsonObject(), "price") * num(sku.getAsJsonObject(), "num");
                }
                long coupon = 0;
                if (!couponUsed && checkout.coupon != null && checkout.couponBrand(str(brand, "brandId"))) {
                    coupon = checkout.couponAmount;
                    couponUsed = true;
                    JsonObject owned = store.find("userCoupons", "userCouponId", str(checkout.coupon, "userCouponId"));
                    owned.addProperty("status", 1);
                }
                long freight = checkout.freightOf(products);
                long invoice = checkout.hasInvoice ? num(config(), "invoiceFee") : 0;
                String orderId = "1" + store.nextId();
                // the coupon is shared over the lines it applies to, by their amounts; the last one takes the rest
                List<JsonObject> couponLines = new ArrayList<>();
                long couponBase = 0;
                for (JsonElement sku : skus) {
                    JsonObject goods = store.find("goods", "id", str(sku.getAsJsonObject(), "productId"));
                    if (coupon > 0 && goods != null && GoodsRoutes.applies(checkout.coupon, goods)) {
                        couponLines.add(sku.getAsJsonObject());
                        couponBase += num(sku.getAsJsonObject(), "price") * num(sku.getAsJsonObject(), "num");
                    }
                }
                long couponLeft = coupon;
                for (JsonElement sku : skus) {
                    JsonObject line = sku.getAsJsonObject();
                    long amount = num(line, "price") * num(line, "num");
                    long share = !couponLines.contains(line) ? 0
                            : line == couponLines.get(couponLines.size() - 1) ? couponLeft : coupon * amount / couponBase;
                    couponLeft -= share;
                    line.addProperty("orderId", orderId);
                    line.addProperty("detailOrderId", orderId + "-" + str(line, "skuId"));
                    line.addProperty("orderStatus", UNPAID);
                    line.addProperty("subAmount", amount);
                    line.addProperty("subCouponAmount", share);
                    line.addProperty("payAmount", amount - share);
                    line.addProperty("quantity", num(line, "num"));
                    bump(store.find("skus", "skuId", str(line, "skuId")), "num", -(int) num(line, "num"));
                    store.table("cart").remove(cartLine(checkout.userId, str(line, "skuId")));
                }
                JsonObject order = newOrder(orderId, 1, checkout.userId, str(brand, "brandId"), products, freight, invoice, coupon,
                        call, skus);
                if (coupon > 0) {
                    order.addProperty("couponId", str(checkout.coupon, "couponId"));
                    order.addProperty("couponName", str(checkout.coupon, "couponName"));
                }
                ids.add(orderId);
                payAmount += num(order, "payAmount");
            }
            return object("payAmount", payAmount, "list", ids);
        });
        on("order/query", call -> {
            long userId = call.user();
            int status = call.num("status", ALL);
            JsonArray list = new JsonArray();
            for (int i = store.table("orders").size() - 1; i >= 0; i--) {
                JsonObject order = store.table("orders").get(i);
                if (num(order, "userId") == userId && !order.has("deleted")
                        && (status == ALL || num(order, "orderStatus") == status)
                        && (call.str("queryText") == null || order.toString().contains(call.str("queryText")))) {
                    list.add(orderView(order));
                }
            }
            JsonObject page = page(call, list, "list", "totalCount");
            page.addProperty("nowTime", store.now());
            return page;
        });
        on("order/get", call -> {
            JsonObject order = myRow("orders", "orderId", call.str("id"), call.user());
            return object("order", orderView(order), "address", order.get("address"), "invoice", order.get("invoice"),
                    "orderFreight", object("freight", num(order, "logisticsFee"), "invoice", num(order, "invoiceFee")),
                    "nowTime", store.now());
        });
        on("order/countlist", call -> {
            int[] counts = new int[5];
            for (JsonObject order : store.where("orders", "userId", String.valueOf(call.user()))) {
                int status = (int) num(order, "orderStatus");
                if (status >= 0 && status < counts.length && !order.has("deleted")) {
                    counts[status]++;
                }
            }
            return object("id", call.num("id", UNPAID), "num", counts[Math.max(0, Math.min(4, call.num("id", UNPAID)))],
                    "data", object("nonPaymentCount", counts[UNPAID], "deliveryCount", counts[PAID],
                            "receivedCount", counts[DELIVERED], "payoffCount", counts[RECEIVED] + counts[EVALUATED]));
        });
        on("order/cancel", call -> {
            JsonObject order = myRow("orders", "orderId", call.str("orderId"), call.user());
            // an unpaid order, or a paid one not yet shipped (its payment is then refunded)
            if (num(order, "orderStatus") != UNPAID && num(order, "orderStatus") != PAID) {
                throw new Fail(FORBIDDEN, "订单当前状态不能取消");
            }
            setStatus(order, CANCELLED, "订单已取消：" + call.str("remark", call.str("reasonCode", "")));
            for (JsonElement line : order.getAsJsonArray("orderDetailList")) {
                bump(store.find("skus", "skuId", str(line.getAsJsonObject(), "skuId")), "num",
                        (int) num(line.getAsJsonObject(), "num"));
            }
            JsonObject owned = store.find("userCoupons", "couponId", str(order, "couponId"));
            if (owned != null && num(owned, "userId") == call.user()) {
                owned.addProperty("status", 0);
            }
            return null;
        });
        on("order/delete", call -> {
            JsonObject order = myRow("orders", "orderId", call.str("id"), call.user());
            long status = num(order, "orderStatus");
            if (status != CANCELLED && status != RECEIVED && status != EVALUATED) {
                throw new Fail(FORBIDDEN, "订单当前状态不能删除");
            }
            order.addProperty("deleted", 1);
            return null;
        });
        on("order/remind", call -> {
            JsonObject order = myRow("orders", "orderId", call.str("id"), call.user());
            event(str(order, "orderId"), "已提醒商家发货");
            return null;
        });
        on("order/receive", call -> {
            JsonObject order = myRow("orders", "orderId", call.str("id"), call.user());
            if (num(order, "orderStatus") != DELIVERED) {
                throw new Fail(FORBIDDEN, "订单尚未发货");
            }
            order.addProperty("receiveTime", store.now());
            setStatus(order, RECEIVED, "已签收");
            return null;
        });
        on("order/logistics", call -> {
            // the id of an order (its list) or of its parcel (its lines' logisticsId)
            JsonObject parcel = store.find("orders", "logistics.logisticsId", call.str("id"));
            JsonObject order = myRow("orders", "orderId", parcel != null ? str(parcel, "orderId") : call.str("id"), call.user());
            JsonArray traces = new JsonArray();
            JsonArray events = order.getAsJsonArray("events");
            for (int i = events.size() - 1; i >= 0; i--) {
                traces.add(events.get(i));
            }
            JsonObject logistics = order.has("logistics") ? order.getAsJsonObject("logistics").deepCopy()
                    : object("orderId", str(order, "orderId"), "status", num(order, "orderStatus"));
            logistics.add("logisticsTracesList", traces);
            return object("logistics", logistics);
        });

        // reviews of bought goods
        on("product/addcomment", call -> {
            JsonObject order = myRow("orders", "orderId", call.str("orderId"), call.user());
            if (num(order, "orderStatus") != RECEIVED) {
                throw new Fail(FORBIDDEN, "签收后才能评价");
            }
            JsonObject goods = require("goods", "id", call.str("productId"));
            // in tenths of a star: 50 is five stars
            int vote = call.num("voteValue", 50);
            store.insert("productComments", object("id", String.valueOf(store.nextId()), "productId", Long.parseLong(call.str("productId")),
                    "skuId", call.str("skuId"), "skuName", call.str("skuName"), "orderId", call.str("orderId"), "userId", call.user(),
                    "voteValue", vote, "content", call.str("content"), "picUrls", call.str("picUrls"), "status", 1,
                    "commentTime", store.now()));
            bump(goods, "sta.commentTotal", 1);
            bump(goods, vote >= 40 ? "sta.goodVoteTotal" : vote >= 20 ? "sta.middleVoteTotal" : "sta.badVoteTotal", 1);
            boolean all = true;
            for (JsonElement line : order.getAsJsonArray("orderDetailList")) {
                JsonObject detail = line.getAsJsonObject();
                if (String.valueOf(call.str("skuId")).equals(str(detail, "skuId"))) {
                    detail.addProperty("orderStatus", EVALUATED);
                }
                all &= num(detail, "orderStatus") == EVALUATED;
            }
            if (all) {
                setStatus(order, EVALUATED, "已评价");
            }
            return null;
        });

        // after-sale requests
        on("customerservice/apply", call -> apply(call, call.str("orderDetailId"), call.num("applyType", RETURN_AND_GOODS), false));
        on("customerservice/crowdfundingapply", call -> apply(call, call.str("orderDetailIds"), call.num("applyType", RETURN_AND_GOODS), false));
        on("customerservice/progress", call -> {
            long userId = call.user();
            for (int i = store.table("refunds").size() - 1; i >= 0; i--) {
                JsonObject refund = store.table("refunds").get(i);
                if (num(refund, "userId") == userId && String.valueOf(call.str("orderId")).equals(str(refund, "orderId"))
                        && (call.str("orderDetailId") == null || call.str("orderDetailId").equals(str(refund, "orderDetailId")))) {
                    return object("data", refund);
                }
            }
            throw new Fail(GONE, "没有售后申请");
        });
        on("customerservice/express", call -> {
            JsonObject refund = myRow("refunds", "applyId", call.str("applyId"), call.user());
            refund.addProperty("expressNo", call.str("expressNo"));
            refund.addProperty("returnPhone", call.str("phone"));
            // the shipping note is kept apart from the application's own remark, which the progress shows
            refund.addProperty("expressRemark", call.str("remark"));
            // the goods are on their way back to the seller
            refund.addProperty("applyStatus", 4);
            // seconds left before the seller's receipt is confirmed by itself
            refund.addProperty("autoReceiveTime", 7 * 24 * 3600);
            return null;
        });
        on("customerservice/exchange", call -> apply(call, call.str("orderDetailId"), RETURN_AND_GOODS, true));
        on("customerservice/crowdfundingexchange", call -> apply(call, call.str("orderDetailIds"), RETURN_AND_GOODS, true));
        on("customerservice/cancel", call -> undoApply(call));
        on("customerservice/exchange/cancel", call -> undoApply(call));

        // crowdfunding orders
        on("crowdfunding/order/checkout", call -> {
            long userId = call.user();
            JsonObject award = require("awards", "skuId", call.str("crowdfundingAwardId"));
            long products = num(award, "price") * Math.max(1, call.num("amount", 1));
            long freight = products >= num(config(), "freightThreshold") ? 0 : num(config(), "freight");
            long invoice = call.num("hasInvoice", 0) == 1 ? num(config(), "invoiceFee") : 0;
            return object("address", defaultAddress(userId), "invoice", lastInvoice(userId), "orderCfg", config(),
                    "logisticsFee", object("freight", freight, "invoice", invoice),
                    "crowdfunding", crowdfundingLine(award, call.num("amount", 1), call.userId), "totalPrice", products + freight + invoice);
        });
        on("crowdfunding/order/get", call -> {
            JsonObject order = myRow("orders", "orderId", call.str("id"), call.user());
            JsonObject view = orderView(order);
            view.add("crowdFundingInfo", crowdfundingLine(require("awards", "skuId", str(order, "crowdFundingAwardId")),
                    (int) num(order, "quantity"), call.userId));
            // the crowdfunding order's detail shows its goods total as orderAmount
            view.addProperty("orderAmount", num(order, "productAmount"));
            return object("order", view, "address", order.get("address"));
        });
        on("crowdfunding/order/submit", call -> {
            long userId = call.user();
            JsonObject award = require("awards", "skuId", call.str("crowdfundingAwardId"));
            int amount = Math.max(1, call.num("amount", 1));
            checkDelivery(call, userId);
            if (num(award, "num") < amount) {
                throw new Fail(FORBIDDEN, "档位已售罄");
            }
            JsonObject project = require("crowdfunding", "crowdFundingId", str(award, "crowdFundingId"));
            long products = num(award, "price") * amount;
            long freight = products >= num(config(), "freightThreshold") ? 0 : num(config(), "freight");
            long invoice = call.str("userInvoiceId") != null ? num(config(), "invoiceFee") : 0;
            String orderId = "9" + store.nextId();
            bump(award, "num", -amount);
            JsonArray lines = new JsonArray();
            lines.add(crowdfundingLine(award, amount, call.userId));
            JsonObject order = newOrder(orderId, 2, userId, str(project, "brandId"), products, freight, invoice, 0, call, lines);
            order.addProperty("crowdFundingId", str(project, "crowdFundingId"));
            order.addProperty("crowdFundingAwardId", str(award, "skuId"));
            order.addProperty("unitPrice", num(award, "price"));
            order.addProperty("quantity", amount);
            return object("id", orderId);
        });

        // payment: the set-up is kept; nothing is ever paid
        on("payment/pre", this::prepay);
        on("crowdfunding/payment/pre", this::prepay);
        on("transaction/status", call -> paymentStatus(call));
        on("crowdfunding/transaction/status", call -> paymentStatus(call));
    }

    /** The prices, freight, coupon and invoice fee of the goods in orderProductMeta. */
    private final class Checkout {
        final long userId;
        final List<JsonObject> lines = new ArrayList<>();
        final boolean hasInvoice;
        long productTotal;
        long freight;
        long invoiceFee;
        JsonObject coupon;
        long couponAmount;

        Checkout(Call call) {
            userId = call.user();
            Map<String, Long> totals = new LinkedHashMap<>();
            for (JsonElement element : JsonParser.parseString(call.str("orderProductMeta", "[]")).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                int num = (int) Math.max(1, num(item, item.has("amount") ? "amount" : "num"));
                JsonObject sku = skuLine(str(item, "skuId"), num, call.userId);
                if (sku == null) {
                    throw new Fail(GONE, "商品不存在");
                }
                if (stock(str(item, "skuId")) < num || num(sku, "skuStatus") != 1) {
                    throw new Fail(FORBIDDEN, str(sku, "productName") + " 库存不足");
                }
                lines.add(sku);
                long sum = num(sku, "price") * num;
                productTotal += sum;
                totals.merge(str(sku, "brandId"), sum, Long::sum);
            }
            for (long brandTotal : totals.values()) {
                freight += freightOf(brandTotal);
            }
            hasInvoice = call.num("hasInvoice", 0) == 1 || call.str("userInvoiceId") != null;
            invoiceFee = hasInvoice ? num(config(), "invoiceFee") * totals.size() : 0;
            JsonObject owned = null;
            for (JsonObject row : store.where("userCoupons", "couponId", call.str("couponId"))) {
                if (num(row, "userId") == userId && num(row, "status") == 0) {
                    owned = row;
                }
            }
            if (owned != null) {
                long applicable = 0;
                for (JsonObject sku : lines) {
                    JsonObject goods = store.find("goods", "id", str(sku, "productId"));
                    applicable += goods != null && GoodsRoutes.applies(owned, goods) ? num(sku, "price") * num(sku, "num") : 0;
                }
                if (applicable > 0 && applicable >= num(owned, "limitOrderAmount")) {
                    coupon = owned;
                    couponAmount = Math.min(applicable, num(owned, "couponAmount"));
                }
            }
        }

        long freightOf(long brandTotal) {
            return brandTotal >= num(config(), "freightThreshold") ? 0 : num(config(), "freight");
        }

        boolean couponBrand(String brandId) {
            for (JsonObject sku : lines) {
                JsonObject goods = store.find("goods", "id", str(sku, "productId"));
                if (brandId.equals(str(sku, "brandId")) && goods != null && GoodsRoutes.applies(coupon, goods)) {
                    return true;
                }
            }
            return false;
        }

        long total() {
            return Math.max(0, productTotal + freight + invoiceFee - couponAmount);
        }
    }

    /** The address and the invoice (when one is asked for) must be the user's own. */
    private void checkDelivery(Call call, long userId) {
        myRow("addresses", "userAddreesId", call.str("userAddressId"), userId);
        if (call.str("userInvoiceId") != null) {
            myRow("invoices", "id", call.str("userInvoiceId"), userId);
        }
    }

    /** A new unpaid order (type 1 goods, 2 crowdfunding) of one brand, to the chosen address. */
    private JsonObject newOrder(String orderId, int type, long userId, String brandId, long products, long freight, long invoice,
                                long coupon, Call call, JsonArray lines) {
        JsonObject brand = store.find("brands", "merchantId", brandId);
        JsonObject order = store.insert("orders", object("orderId", orderId, "type", type, "orderType", type, "userId", userId,
                "orderStatus", UNPAID, "createTime", store.now(), "brandId", brandId, "brandName", str(brand, "merchantName"),
                "brandLogo", str(brand, "logoUrl"), "productPriceTotal", products, "productAmount", products,
                "logisticsFee", freight, "invoiceFee", invoice, "couponAmount", coupon,
                "payAmount", Math.max(0, products + freight + invoice - coupon), "userRemark", call.str("userRemark"),
                "address", myRow("addresses", "userAddreesId", call.str("userAddressId"), userId).deepCopy(),
                "invoice", call.str("userInvoiceId") == null ? null : myRow("invoices", "id", call.str("userInvoiceId"), userId).deepCopy(),
                "orderDetailList", lines, "productList", lines, "events", new JsonArray()));
        event(orderId, "订单已提交");
        return order;
    }

    private JsonObject config() {
        return store.table("orderCfg").get(0);
    }

    /** A SKU as a cart or order line: stored price and stock, the goods' names, the wanted num. */
    private JsonObject skuLine(String skuId, int num, Long userId) {
        JsonObject sku = store.find("skus", "skuId", skuId);
        if (sku == null) {
            return null;
        }
        JsonObject goods = store.find("goods", "id", str(sku, "productId"));
        JsonObject line = store.view("skus", sku, userId);
        // SKUBo reads num also from "stock" and "amount": the line carries only the wanted num
        line.addProperty("num", num);
        line.addProperty("buyAmount", num);
        if (goods != null) {
            line.addProperty("productName", str(goods, "productName"));
            line.addProperty("productType", num(goods, "productType"));
            line.addProperty("merchantId", num(goods, "merchantId"));
            line.addProperty("brandId", str(goods, "merchantId"));
            line.addProperty("skuStatus", num(goods, "status") == 1 ? num(sku, "skuStatus") : 0);
            line.add("liteMerchant", goods.get("liteMerchant"));
        }
        return line;
    }

    /** A SKU that can't be bought: gone, out of stock or off sale. */
    private boolean invalid(String skuId) {
        JsonObject sku = skuLine(skuId, 0, null);
        return sku == null || stock(skuId) <= 0 || num(sku, "skuStatus") != 1;
    }

    private long stock(String skuId) {
        return num(store.find("skus", "skuId", skuId), "num");
    }

    /** Lines grouped as ShoppingCartBo: {brandId, brandName, logoUrl, skuList}. */
    private JsonArray byBrand(List<JsonObject> lines) {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            String brandId = str(line, "brandId");
            JsonObject group = brands.get(brandId);
            if (group == null) {
                JsonObject brand = store.find("brands", "merchantId", brandId);
                group = object("brandId", brandId, "brandName", str(brand, "merchantName"),
                        "logoUrl", str(brand, "logoUrl"), "skuList", new JsonArray());
                brands.put(brandId, group);
            }
            group.getAsJsonArray("skuList").add(line);
        }
        JsonArray result = new JsonArray();
        brands.values().forEach(result::add);
        return result;
    }

    private JsonObject cartLine(long userId, String skuId) {
        for (JsonObject line : store.where("cart", "skuId", skuId)) {
            if (num(line, "userId") == userId) {
                return line;
            }
        }
        return null;
    }

    private JsonObject crowdfundingLine(JsonObject award, int amount, Long userId) {
        JsonObject project = store.view("crowdfunding", require("crowdfunding", "crowdFundingId", str(award, "crowdFundingId")), userId);
        project.addProperty("crowdfundingAwardId", str(award, "skuId"));
        project.addProperty("awardTitle", str(award, "awardTitle"));
        project.addProperty("amount", amount);
        project.addProperty("price", num(award, "price"));
        project.addProperty("payAmount", num(award, "price") * amount);
        project.addProperty("skuId", num(award, "skuId"));
        project.addProperty("num", amount);
        project.addProperty("quantity", amount);
        project.addProperty("productName", str(project, "crowdFundingName"));
        project.addProperty("skuName", str(award, "awardTitle"));
        return project;
    }

    /** The user's own record, or "gone" (another user's record is gone for this one too). */
    private JsonObject myRow(String table, String field, String value, long userId) {
        JsonObject row = store.find(table, field, value);
        if (row == null || num(row, "userId") != userId) {
            throw new Fail(GONE, "记录不存在");
        }
        return row;
    }

    private void fillAddress(JsonObject address, Call call) {
        for (String field : new String[]{"userName", "provinceCode", "cityCode", "areaCode", "streetAddress", "displayAddress", "zipCode"}) {
            if (call.str(field) != null) {
                address.addProperty(field, call.str(field));
            }
        }
        if (call.str("telphone") != null) {
            address.addProperty("telephone", call.str("telphone"));
        }
        if (!address.has("isDefault")) {
            address.addProperty("isDefault", 0);
        }
    }

    private void setDefault(long userId, String id) {
        for (JsonObject address : store.where("addresses", "userId", String.valueOf(userId))) {
            address.addProperty("isDefault", id.equals(str(address, "userAddreesId")) ? 1 : 0);
        }
    }

    private JsonObject defaultAddress(long userId) {
        List<JsonObject> addresses = store.where("addresses", "userId", String.valueOf(userId));
        for (JsonObject address : addresses) {
            if (num(address, "isDefault") == 1) {
                return address;
            }
        }
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    private JsonObject lastInvoice(long userId) {
        List<JsonObject> invoices = store.where("invoices", "userId", String.valueOf(userId));
        return invoices.isEmpty() ? null : invoices.get(invoices.size() - 1);
    }

    /**
     * The order as its screens read it: each line with its parcel's logisticsId and the state of
     * its latest after-sale request, the order with that of its latest request.
     */
    private JsonObject orderView(JsonObject order) {
        JsonObject view = order.deepCopy();
        view.remove("events");
        view.remove("address");
        view.remove("invoice");
        view.addProperty("nowTime", store.now());
        List<JsonObject> refunds = store.where("refunds", "orderId", str(order, "orderId"));
        for (String list : new String[]{"orderDetailList", "productList"}) {
            for (JsonElement element : view.has(list) ? view.getAsJsonArray(list) : new JsonArray()) {
                JsonObject line = element.getAsJsonObject();
                if (order.has("logistics")) {
                    line.addProperty("logisticsId", num(order, "logistics.logisticsId"));
                }
                for (JsonObject refund : refunds) {
                    if (covers(str(refund, "orderDetailId"), line)) {
                        int status = serviceStatus(refund);
                        for (JsonObject row : new JsonObject[]{line, view}) {
                            row.addProperty("applyId", str(refund, "applyId"));
                            row.addProperty("serviceStatus", status);
                            row.addProperty("orderDetailCSStatus", status);
                            row.addProperty("orderDetailCSType", num(refund, "customerServiceType"));
                        }
                    }
                }
            }
        }
        return view;
    }

    /** True when the after-sale request's detail ids (none: the whole order) hold the line. */
    private static boolean covers(String detailIds, JsonObject line) {
        return detailIds == null || str(line, "detailOrderId") != null && detailIds.contains(str(line, "detailOrderId"));
    }

    /** A request's state as an order shows it: -1 withdrawn, 1 applied, 2 in progress, 100 done, 101 refused. */
    private static int serviceStatus(JsonObject refund) {
        if (num(refund, "applyAuditStatus") == -1) {
            return -1;
        }
        if (num(refund, "applyAuditStatus") == 2 || num(refund, "refundAuditStatus") == 2) {
            return 101;
        }
        if (num(refund, "applyStatus") == 3) {
            return 100;
        }
        return num(refund, "applyAuditStatus") == 0 ? 1 : 2;
    }

    private void event(String orderId, String remark) {
        JsonObject order = store.find("orders", "orderId", orderId);
        order.getAsJsonArray("events").add(object("acceptTime", store.now(), "remark", remark, "acceptAddress", "", "opcode", ""));
    }

    private void setStatus(JsonObject order, int status, String remark) {
        order.addProperty("orderStatus", status);
        for (JsonElement line : order.getAsJsonArray("orderDetailList")) {
            line.getAsJsonObject().addProperty("orderStatus", status);
        }
        event(str(order, "orderId"), remark);
    }

    /**
     * A request of the refund type (applyType), or an exchange, for the lines: at most what they were paid, with the
     * freight and invoice fee when it takes the whole order; the picked reason (its code and value)
     * kept by its name, the user's words as the remark.
     */
    private Object apply(Call call, String detailIds, int applyType, boolean exchange) {
        JsonObject order = myRow("orders", "orderId", call.str("orderId"), call.user());
        long status = num(order, "orderStatus");
        if (status != PAID && status != DELIVERED && status != RECEIVED) {
            throw new Fail(FORBIDDEN, "订单当前状态不能申请售后");
        }
        String applyId = String.valueOf(store.nextId());
        long refund = 0;
        int lines = 0;
        String productName = null;
        for (JsonElement line : order.getAsJsonArray("orderDetailList")) {
            JsonObject detail = line.getAsJsonObject();
            if (covers(detailIds, detail)) {
                refund += detail.has("payAmount") ? num(detail, "payAmount") : num(detail, "price") * num(detail, "num");
                productName = str(detail, "productName");
                lines++;
            }
        }
        if (lines == order.getAsJsonArray("orderDetailList").size()) {
            refund += num(order, "logisticsFee") + num(order, "invoiceFee");
        }
        long asked = call.str("applyRefundPrice") == null ? refund : Long.parseLong(call.str("applyRefundPrice"));
        JsonObject reason = store.find("dict", "dictCode", call.str("refundReasonCode") + "_" + call.str("refundReasonType"));
        int serviceType = exchange ? EXCHANGE : applyType == RETURN_AND_GOODS ? RETURN : ONLY_REFUND;
        store.insert("refunds", object("applyId", applyId, "refundApplyId", applyId, "userId", call.user(),
                "orderId", call.str("orderId"), "orderDetailId", detailIds, "applyType", applyType, "customerServiceType", serviceType,
                "applyStatus", 1, "applyAuditStatus", 0, "refundReasonType", call.str("refundReasonType"),
                "refundReasonCode", call.str("refundReasonCode"), "refundReason", str(reason, "dictName"),
                "remark", call.str("refundReasonRemark"), "picUrls", call.str("picUrls"), "refundAmount", Math.min(asked, refund),
                "auditRefundPrice", Math.min(asked, refund), "productName", productName, "brandId", str(order, "brandId"),
                "brandName", str(order, "brandName"), "orderStatus", status, "createTime", store.now(),
                "autoAuditTime", 2 * 24 * 3600));
        event(str(order, "orderId"), "已申请售后");
        return null;
    }

    private Object undoApply(Call call) {
        JsonObject refund = myRow("refunds", "applyId", call.str("id"), call.user());
        refund.addProperty("applyStatus", -5);
        refund.addProperty("applyAuditStatus", -1);
        event(str(refund, "orderId"), "已撤销售后申请");
        return null;
    }

    private Object prepay(Call call) {
        long userId = call.user();
        long amount = 0;
        for (String orderId : call.str("orderIds", "").split(",")) {
            if (!orderId.isEmpty()) {
                JsonObject order = myRow("orders", "orderId", orderId, userId);
                if (num(order, "orderStatus") != UNPAID) {
                    throw new Fail(FORBIDDEN, "订单不是待付款状态");
                }
                amount += num(order, "payAmount");
            }
        }
        String outTradeId = String.valueOf(store.nextId());
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The parameters are fixed local values rather than ones issued by a payment provider:
        // appId and partnerId are "local", prepayId is the local trade id, and sign repeats the
        // nonce instead of being a signature computed over the other fields. A payment client
        // given this string therefore has nothing it can actually pay.
        JsonObject parameter = object("appId", "local", "partnerId", "local", "prepayId", outTradeId, "nonceStr", nonce,
                "timestamp", System.currentTimeMillis() / 1000, "sign", nonce, "amount", amount, "payChannel", call.num("payChannel", 0));
        store.insert("payments", object("outTradeId", outTradeId, "userId", userId, "orderIds", call.str("orderIds"),
                "payChannel", call.num("payChannel", 0), "amount", amount, "paid", false, "createTime", store.now()));
        return object("outTradeId", outTradeId, "parameter", parameter.toString());
    }

    private Object paymentStatus(Call call) {
        myRow("payments", "outTradeId", call.str("id"), call.user());
        // The answer here is a fixed 0. The stored payment row is only checked to belong to the
        // caller, and its paid flag, which is always false, is never read. A real status query
        // would instead report what the payment provider recorded.
        return object("num", 0);
    }
}
