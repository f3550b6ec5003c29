/*
 * Starts an Alipay payment once phone and storage permissions are granted. The blocking SDK call
 * runs on an IO thread, and the result map is handled on the main thread. The lifecycle
 * transformer passed in binds the stream to the caller's lifecycle. The order ids stored by
 * setOrderIds are read when the result arrives and forwarded to the payment result page, so they
 * must be set before then. Status codes are compared as strings: "9000" means success and "6001"
 * means cancelled.
 */
package com.mirovik.qihang.wenbo.payment.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.pay.model.BillInfo;
import com.mirovik.qihang.wenbo.payment.PayChannel2;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import io.reactivex.schedulers.Schedulers;

public class AlipayChannel implements PayChannel2 {
    private   LifecycleTransformer<HashMap<String, String>> lifecycle;
    private Activity activity;
    private String[] orderIds;

    public AlipayChannel(Activity activity, LifecycleTransformer<HashMap<String, String>> lifecycle) {
        this.activity = activity;
        this.lifecycle = lifecycle;
    }

    @Override
    public void pay(BillInfo order) {
        // If permission is denied, nothing happens: no payment starts and no message is shown.
        // order.getInfo() is read only after permission is granted.
        PermissionUtils.permission("PHONE", "STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        doPay(order.getInfo());
                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
    }



    private void doPay(String orderInfo) {
        Observable.create(new ObservableOnSubscribe<HashMap<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, String>> emitter) throws Exception {
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on
                // Schedulers.io(). A null result becomes an empty map so that handleResult can
                // call get without a null check.
                HashMap<String, String> result = (HashMap<String, String>) new PayTask(activity).payV2(orderInfo, true);
                // Exactly one onNext is emitted per payment, and onComplete is never signalled.
                emitter.onNext(result == null ? new HashMap<String, String>() : result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle)
                .subscribe(new Observer<HashMap<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    private void handleResult(HashMap<String, String> result) {
                        //发送支付回调事件
                        com.mirovik.core.annotations.EventBus.post("event_pay_resp");
                        //如果点击的是取消则不跳转到支付结果
                        if (isCancelled(result.get("resultStatus"))) {
                            return;
                        }
                        // An empty map yields a null status, which is neither cancelled nor
                        // "9000", so the result page opens as a failure.
                        boolean isSuccess = isSuccess(result.get("resultStatus"));
                        AppRouter.getInstance().openPaymentResult(orderIds, isSuccess);
                        LogUtils.i("支付宝返回值", GsonUtils.getInstance().mapToJson(result));
                    }

                    @Override
                    public void onNext(HashMap<String, String> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failing SDK call is only printed: no event is posted and no result
                        // page opens.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean isSuccess(String resultStatus) {
        // The constant comes first, so a null status simply counts as not successful.
        return "9000".equals(resultStatus);
    }

    @Override
    public boolean isCancelled(String resultStatus) {
        return "6001".equals(resultStatus);
    }

    @Override
    public void setOrderIds(String[] orderIds) {
        this.orderIds = orderIds;
    }

}
