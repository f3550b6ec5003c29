package com.mirovik.qihang.wenbo.net;

import com.mirovik.qihang.wenbo.pojo.no.BaseNo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a server call. A response whose returnCode is 0 or above goes to onSuccess, one with
 * a negative code to onFail with the response, so the code and data can be read there. A call that
 * got no response (network or parse error) ends in onFail(null).
 */
public abstract class NetCallback<T extends BaseNo> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t.getReturnCode() >= 0) {
            onSuccess(t);
        } else {
            onFail(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(null);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(T t);
}
