/*
 * Background IntentService that keeps the stored shopping-cart count current. When the user is
 * logged in, it uploads every locally stored SKU in one request. After a successful upload it
 * clears the local table and posts a sync-finished event, then asks the server for the cart count.
 * When logged out, it stores the number of local SKUs as the count. onHandleIntent runs on the
 * IntentService worker thread, one intent at a time.
 */
package com.mirovik.qihang.wenbo.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.mirovik.qihang.wenbo.net.NetCallback;
import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.manager.author.AuthorManager;
import com.mirovik.qihang.wenbo.network.config.NetInterface;
import com.mirovik.qihang.wenbo.pojo.dao.SkuDao;
import com.mirovik.qihang.wenbo.pojo.dbo.SKUDbo;
import com.mirovik.qihang.wenbo.pojo.dbo.ShoppingCartDbo;
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo;
import com.mirovik.qihang.wenbo.pojo.no.ShoppingCartAmountNo;
import com.mirovik.qihang.wenbo.pojo.po.Sku;

import java.util.List;

public class ShoppingCartService extends IntentService {

    public ShoppingCartService() {
        super("ShoppingCartService");
    }

    public ShoppingCartService(String name) {
        super(name);
    }

    private void updateCartNum() {
        List<Sku> skuList = SkuDao.getInstance().queryAll();
        if (skuList == null) {
            // A null list from queryAll is treated as an empty cart.
            ShoppingCartDbo.getInstance().writeShoppingCartNum(0);
        } else {
            ShoppingCartDbo.getInstance().writeShoppingCartNum(skuList.size());
        }
    }

    /**
     * 同步购物车
     */
    private void syncCart() {
        NetInterface netInterface = ServiceFactory.getInstance()
                .create(NetInterface.class);
        List<Sku> skuList = SkuDao.getInstance().queryAll();
        // An empty local table skips the upload, but the server count query below still runs.
        if (skuList != null && skuList.size() > 0) {
            // All local SKUs go up in one request; the local table is cleared once the upload
            // succeeded so the same SKUs are not uploaded again.
            netInterface.addSku(SKUDbo.getInstance().packAddSkuRequest(skuList), "")
                    .subscribe(new NetCallback<EmptyNo>() {
                        @Override
                        public void onSuccess(EmptyNo response) {
                            // If the upload fails, this never runs, so the local SKUs stay and are
                            // uploaded again on the next run.
                            SkuDao.getInstance().delAll();
                            //同步完毕后发出消息
                            com.mirovik.core.annotations.EventBus.post("event_shopping_cart_synchronous_finish");
                        }

                        @Override
                        public void onFail(EmptyNo response) {
                            //同步购物车出现异常
                        }
                    });
        }
        //查询后台的购物车数量
        final int[] amount = {0};
        // A one-element array lets the anonymous callback store a value that the method reads
        // afterwards.
        netInterface.queryShoppingCartAmount().subscribe(
                new NetCallback<ShoppingCartAmountNo>() {
                    @Override
                    public void onSuccess(ShoppingCartAmountNo response) {
                        if (response != null && response.getData() != null) {
                            // A missing response or missing data leaves the count at 0.
                            amount[0] = response.getData().getNum();
                        }
                    }

                    @Override
                    public void onFail(ShoppingCartAmountNo response) {
                    }
                });
        // amount[0] holds whatever the callback stored by the time subscribe returned. It stays 0
        // if the query failed, returned no data, or had not called back yet.
        ShoppingCartDbo.getInstance().writeShoppingCartNum(amount[0]);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Login state chooses the source of the count: the server for logged-in users, the local
        // SKU table otherwise.
        if (AuthorManager.getInstance().isLogin()) {
            syncCart();
        } else {
            updateCartNum();
        }
    }
}
