/*
 * Turns order-list responses into display data for a list view. sortOrderType gives each order a
 * layout item type from its status, its order type and how many products it has. The other public
 * methods turn one order's detail items into rows, grouping them by logistics id and adding header
 * rows. Grouping fills the shared mGoodsMap, which keeps everything added since the last
 * resetGoodsMap call, so callers must reset it before grouping each new order. One lazily created
 * instance, held in Holder, is shared by all callers.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.OrderBo;
import com.mirovik.qihang.wenbo.pojo.bo.OrderServiceType;
import com.mirovik.qihang.wenbo.pojo.bo.OrderStatusType;
import com.mirovik.qihang.wenbo.pojo.bo.OrderType;
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo;
import com.mirovik.qihang.wenbo.pojo.no.OrderListNo;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class OrderDbo {


    public static OrderDbo getInstance() {
        return Holder.mInstance;
    }

    private static class Holder {
        private static OrderDbo mInstance = new OrderDbo();
    }

    private OrderDbo() {

    }

    /**
     * Returns true only for a null list; an empty list counts as present.
     */
    private boolean checkNull(List<?> list) {
        //返回true是null
        if (list == null) {
            return true;
        }
        return false;
    }

    /**
     * Groups detail items by logistics id in ascending numeric order, so groups come out in that
     * order. The map is shared across calls and cleared only by resetGoodsMap.
     */
    private TreeMap<Long, List<SKUBo>> mGoodsMap = new TreeMap<Long, List<SKUBo>>(new Comparator<Long>() {
        public int compare(Long obj1, Long obj2) {
            return obj1.compareTo(obj2);
        }

    });

    /**
     * 对订单列表做特殊状态扭转
     *
     * @param orderListNo return Type : List<OrderBo>
     * @return
     */
    @Nullable
    public List<OrderBo> sortOrderType(@Nullable OrderListNo orderListNo) {
        // Any missing level of the response (the wrapper, its data or its list) yields null rather
        // than an empty list.
        if (orderListNo == null) {
            return null;
        }
        if (orderListNo.getData() == null) {
            return null;
        }
        if (orderListNo.getData().getList() == null) {
            return null;
        }
        // Sets the item type on the orders in place and returns the same list object, so callers
        // see the changes on their own list.
        for (OrderBo bo : orderListNo.getData().getList()) {
            if (bo == null) {

            } else {
                // Orders with a null product list are skipped entirely, so even nowTime is not set
                // on them; null orders are skipped as well.
                if (checkNull(bo.getProductList())) {
                    continue;
                }
                bo.setNowTime(orderListNo.getData().getNowTime());
                // An unpaid order does not check whether it is crowd funding. An empty product
                // list matches neither size test and leaves the item type unchanged.
                if (bo.getOrderStatus() == OrderStatusType.UNPAID.getValue()) {
                    if (bo.getProductList().size() > 1) {
                        bo.setItemType(OrderBo.PAYMENT_MULTI);
                    }
                    if (bo.getProductList().size() == 1) {
                        bo.setItemType(OrderBo.PAYMENT);
                    }
                }

                if (bo.getOrderStatus() == OrderStatusType.PAY.getValue()) {
                    // A crowd-funding order always gets the single-item type, whatever its product
                    // count; other orders get the MULTI type when they have more than one product.
                    if (bo.getOrderType() == OrderType.ORDER_TYPE_CROWD_FUNDING.getValue()) {
                        bo.setItemType(OrderBo.WAIT_DELIVER);
                    } else {
                        if (bo.getProductList().size() > 1) {
                            bo.setItemType(OrderBo.WAIT_DELIVER_MULTI);
                        }
                        if (bo.getProductList().size() == 1) {
                            bo.setItemType(OrderBo.WAIT_DELIVER);
                        }
                    }
                }

                if (bo.getOrderStatus() == OrderStatusType.DELIVERED.getValue()) {
                    if (bo.getOrderType() == OrderType.ORDER_TYPE_CROWD_FUNDING.getValue()) {
                        bo.setItemType(OrderBo.DELIVER);
                    } else {
                        if (bo.getProductList().size() > 1) {
                            bo.setItemType(OrderBo.DELIVER_MULTI);
                        }
                        if (bo.getProductList().size() == 1) {
                            bo.setItemType(OrderBo.DELIVER);
                        }
                    }

                }

                if (bo.getOrderStatus() == OrderStatusType.RECEIVED.getValue()) {
                    if (bo.getOrderType() == OrderType.ORDER_TYPE_CROWD_FUNDING.getValue()) {
                        bo.setItemType(OrderBo.SUCCESS);
                    } else {
                        if (bo.getProductList().size() > 1) {
                            bo.setItemType(OrderBo.SUCCESS_MULTI);
                        }
                        if (bo.getProductList().size() == 1) {
                            bo.setItemType(OrderBo.SUCCESS);
                        }
                    }
                }

                if (bo.getOrderStatus() == OrderStatusType.EVALUATION.getValue()) {
                    if (bo.getOrderType() == OrderType.ORDER_TYPE_CROWD_FUNDING.getValue()) {
                        bo.setItemType(OrderBo.COMPLETE);
                    } else {
                        if (bo.getProductList().size() > 1) {
                            bo.setItemType(OrderBo.COMPLETE_MULTI);
                        }
                        if (bo.getProductList().size() == 1) {
                            bo.setItemType(OrderBo.COMPLETE);
                        }
                    }
                }


                // A return only shows as returning while after-sales service is applied for or in
                // progress, and as returned only once service is done. Other combinations of
                // status and service state leave the item type as it was.
                if ((bo.getOrderStatus() == OrderStatusType.RETURN.getValue() || bo
                        .getOrderStatus() == OrderStatusType.RETURNING.getValue())
                        && (bo.getOrderDetailCSStatus() == OrderServiceType.SERVICE_PROCESSING
                        .getValue() || bo.getOrderDetailCSStatus() == OrderServiceType.SERVICE_APPLY
                        .getValue())) {
                    if (bo.getOrderType() == OrderType.ORDER_TYPE_CROWD_FUNDING.getValue()) {
                        bo.setItemType(OrderBo.CLOSE_RETURNING);
                    } else {
                        if (bo.getProductList().size() > 1) {
                            bo.setItemType(OrderBo.CLOSE_RETURNING_MULTI);
                        }
                        if (bo.getProductList().size() == 1) {
                            bo.setItemType(OrderBo.CLOSE_RETURNING);
                        }
                    }
                }

                if ((bo.getOrderStatus() == OrderStatusType.RETURNED.getValue())
                        && (bo.getOrderDetailCSStatus() == OrderServiceType.SERVICE_DONE.getValue())) {
                    if (bo.getOrderType() == OrderType.ORDER_TYPE_CROWD_FUNDING.getValue()) {
                        bo.setItemType(OrderBo.CLOSE_RETURN_SUCCESS);
                    } else {
                        if (bo.getProductList().size() > 1) {
                            bo.setItemType(OrderBo.CLOSE_RETURN_SUCCESS_MULTI);
                        }
                        if (bo.getProductList().size() == 1) {
                            bo.setItemType(OrderBo.CLOSE_RETURN_SUCCESS);
                        }
                    }
                }

                if (bo.getOrderStatus() == OrderStatusType.CANCEL.getValue()) {
                    if (bo.getOrderType() == OrderType.ORDER_TYPE_CROWD_FUNDING.getValue()) {
                        bo.setItemType(OrderBo.CLOSE_CANCEL);
                    } else {
                        if (bo.getProductList().size() > 1) {
                            bo.setItemType(OrderBo.CLOSE_CANCEL_MULTI);
                        }
                        if (bo.getProductList().size() == 1) {
                            bo.setItemType(OrderBo.CLOSE_CANCEL);
                        }
                    }
                }

                // A revoked crowd-funding order gets no item type here.
                if (bo.getOrderStatus() == OrderStatusType.REVOCATION.getValue()) {
                    //众筹已撤销
                }
            }
        }
        return orderListNo.getData().getList();
    }

    /**
     * 对订单商品按物流单号分组排列
     * return Type : List<SKUBo>
     *
     * @param bo
     * @return
     */
    public List<SKUBo> sortOrderListByDate(OrderBo bo) {
        return sortOrderList(bo);
    }

    /**
     * Output example for logistics ids 5 (items A and B) and 9 (item C): header(1), A as GOODS in
     * package 2, B as GOODS_BOTTOM in package 2, header(2), C as GOODS_BOTTOM in package 3. With
     * only one id there is no header and every item is in package 1.
     */
    private List<SKUBo> sortOrderList(OrderBo bo) {
        TreeMap<Long, List<SKUBo>> dataMap = groupByDate(bo.getOrderDetailList());
        List<SKUBo> list = new ArrayList<>();
        Set<Long> key = dataMap.keySet();
        if (key == null) {
            return list;
        }
        // index numbers the header rows, and it is incremented right after each header is added,
        // so with several groups each group's package number is its header number plus one.
        int index = 1;
        for (long id : key) {
            if (key.size() > 1) {
                SKUBo skuBo = new SKUBo();
                skuBo.setItemType(SKUBo.DATE);
                skuBo.setLogisticsId(index);
                list.add(skuBo);
                index++;
            }
            List<SKUBo> itemList = dataMap.get(id);
            if (dataMap == null) {
                break;
            }
            if (itemList == null) {
                break;
            }
            if (itemList == null || itemList.size() < 1 || bo == null) {

            } else {
                // For a crowd-funding order only the first item of each group is shown, marked as
                // the group's bottom row.
                if (bo.getOrderType() == OrderType.ORDER_TYPE_CROWD_FUNDING.getValue()) {
                    itemList.get(0).setItemType(SKUBo.GOODS_BOTTOM);
                    itemList.get(0).setPackageNumber(index);
                    list.add(itemList.get(0));
                    continue;
                }
            }
            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).setPackageNumber(index);
                // Whatever the number of groups, the last item of each group is marked
                // GOODS_BOTTOM and the rest GOODS.
                if (i == itemList.size() - 1) {
                    if (key.size() >= 1) {
                        itemList.get(i).setItemType(SKUBo.GOODS_BOTTOM);
                        list.add(itemList.get(i));
                    } else {
                        itemList.get(i).setItemType(SKUBo.GOODS);
                        list.add(itemList.get(i));
                    }
                } else {
                    itemList.get(i).setItemType(SKUBo.GOODS);
                    list.add(itemList.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Appends to mGoodsMap rather than to a fresh map, so items from earlier calls stay in the
     * result unless resetGoodsMap was called first. A null list throws.
     */
    private TreeMap<Long, List<SKUBo>> groupByDate(List<SKUBo> data) {
        for (SKUBo bo : data) {
            long logisticsId = bo.getLogisticsId();
            List<SKUBo> dataList = mGoodsMap.get(logisticsId);
            if (dataList == null) {
                dataList = new ArrayList<SKUBo>();
                dataList.add(bo);
            } else {
                dataList.add(bo);
            }
            mGoodsMap.put(logisticsId, dataList);
        }
        return mGoodsMap;
    }

    public void resetGoodsMap() {
        if (mGoodsMap != null && mGoodsMap.size() > 0) {
            mGoodsMap.clear();
        }
    }

    /**
     * A crowd-funding order becomes a one-row list of its first detail item, so it needs at least
     * one detail item. That row is GOODS_BOTTOM once the order is delivered, received or
     * evaluated, and GOODS_UNGROUP otherwise. Other order types return the detail list object
     * itself.
     */
    public List<SKUBo> sortOrderListByCrowdFunding(OrderBo bo) {
        List<SKUBo> mList = new ArrayList<>();
        if (bo == null) {
            return mList;
        }
        if (bo.getOrderType() == OrderType.ORDER_TYPE_CROWD_FUNDING.getValue()) {
            if (OrderStatusType.DELIVERED.getValue() == bo.getOrderStatus() ||
                    OrderStatusType.RECEIVED.getValue() == bo.getOrderStatus() ||
                    OrderStatusType.EVALUATION.getValue() == bo.getOrderStatus()) {
                bo.getOrderDetailList().get(0).setItemType(SKUBo.GOODS_BOTTOM);
            } else {
                bo.getOrderDetailList().get(0).setItemType(SKUBo.GOODS_UNGROUP);
            }
            mList.add(bo.getOrderDetailList().get(0));
            return mList;
        }
        return bo.getOrderDetailList();
    }

    /**
     * 获取分组（包裹）数量
     *
     * @return
     */
    public int getGoodsMapSize() {
        // Counts the distinct logistics ids grouped since the last reset, which is the package
        // count only if resetGoodsMap was called before grouping.
        return mGoodsMap.size();
    }

    /**
     * When both after-sales ids are non-blank, the rejected one is used because it is assigned
     * second.
     */
    public SKUBo getCrowdFundingReturnOrExchange(OrderBo bo) {
        String detailOrderId = "";
        if (bo == null || bo.getOrderDetailList() == null) {
            return null;
        }
        if (bo.getCsDetailOrderId() != null && !bo.getCsDetailOrderId().trim().equals("")) {
            detailOrderId = bo.getCsDetailOrderId();
        }
        if (bo.getRejectedCsDetailOrderId() != null && !bo.getRejectedCsDetailOrderId().trim()
                .equals("")) {
            detailOrderId = bo.getRejectedCsDetailOrderId();
        }
        return findCrowdFundingReturnOrExchange(bo, detailOrderId);
    }

    /**
     * Returns the first detail item with a matching id, or null if none matches. Every item must
     * have a non-null detail order id.
     */
    private SKUBo findCrowdFundingReturnOrExchange(OrderBo bo, String detailOrderId) {
        for (SKUBo skuBo : bo.getOrderDetailList()) {
            if (skuBo.getDetailOrderId().equals(detailOrderId)) {
                return skuBo;
            }
        }
        return null;
    }
}
