/*
 * Starts a WeChat Pay payment. It first checks that WeChat is installed, then parses the bill info
 * JSON into a WXBean. It builds a PayReq from the bean and sends it through IWXAPI on an IO
 * thread, then reacts on the main thread. The emitted Boolean only says whether the request was
 * handed to WeChat, not how the payment ended; isSuccess separately treats status "0" as success.
 * The order ids from setOrderIds travel in extData as one comma-joined string, so they must be set
 * before pay. A fresh wxApi is created for each payment and unregistered after the send result or
 * an error.
 */
package com.mirovik.qihang.wenbo.payment.wxpay;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.pay.model.BillInfo;
import com.mirovik.qihang.wenbo.pay.model.WXBean;
import com.mirovik.qihang.wenbo.payment.PayChannel2;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WxPayChannel implements PayChannel2 {
    private LifecycleTransformer<Boolean> lifecycle;
    private Activity activity;
    private IWXAPI wxApi;
    private String[] orderIds;

    public WxPayChannel(Activity activity, LifecycleTransformer<Boolean> lifecycle) {
        this.activity = activity;
        this.lifecycle = lifecycle;
    }

    @Override
    public void pay(BillInfo order) {
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            doPay(order.getInfo());
        } else {
            // Without WeChat no payment is attempted; the user only sees this toast.
            ToastUtils.showShort("请先安装微信");
        }
    }

    /**
     * 注销wxApi
     */
    private void unregister() {
        if (wxApi != null)
            wxApi.unregisterApp();
    }

    private void doPay(String orderInfo) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Created inside subscribe, so each payment replaces the field with a new API
                // object. No app id is given here; registerApp supplies it from the bill.
                wxApi = WXAPIFactory.createWXAPI(activity, null);
                // If parsing fails or yields null, the exception ends up in onError, which shows
                // the busy toast and unregisters.
                WXBean wxBean = GsonUtils.getInstance().fromJson(orderInfo, WXBean.class);
                //注册APP
                wxApi.registerApp(wxBean.getAppId());

                PayReq request = new PayReq();
                request.appId = wxBean.getAppId();// 应用APPID
                request.partnerId = wxBean.getPartnerId();// 商户号
                request.prepayId = wxBean.getPrepayId();// 预支付订单号
                // WeChat Pay app payments use this fixed package value rather than one from the
                // bill.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = wxBean.getNonceStr();// 随机字符串
                request.timeStamp = wxBean.getTimestamp() + ""; // 时间戳
                request.sign = wxBean.getSign();// 签名
                // orderIds must already be set; with a null array the loop in joinOrderIds throws,
                // and the error reaches onError.
                request.extData = joinOrderIds();
                emitter.onNext(wxApi.sendReq(request));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            private void handleResult(Boolean result) {
                // false means WeChat did not accept the request, so the user gets a busy message
                // instead of the payment screen.
                if (!result) {
                    ToastUtils.showShort(R.string.system_busy);
                }
                // Unregistering runs whether or not the request was accepted.
                unregister();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                handleResult(aBoolean);

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(R.string.system_busy);
                e.printStackTrace();
                unregister();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setOrderIds(String[] orderIds) {
        this.orderIds = orderIds;
    }

    /**
     * 将多订单的orderId用逗号拼接起来
     */
    private String joinOrderIds() {
        // Example: {"A1","B2"} builds "A1,B2," and then trims it to "A1,B2". An empty array skips
        // the trim and returns "".
        StringBuffer ids = new StringBuffer();
        for (String orderId : orderIds) {
            ids.append(orderId).append(",");
        }
        //删除字符串末尾的逗号
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        return ids.toString();
    }

    @Override
    public boolean isSuccess(String resultStatus) {
        return "0".equals(resultStatus);
    }

    @Override
    public boolean isCancelled(String resultStatus) {
        // No WeChat status is ever treated as cancelled, so every status other than "0" counts as
        // a failure.
        return false;
    }

}
