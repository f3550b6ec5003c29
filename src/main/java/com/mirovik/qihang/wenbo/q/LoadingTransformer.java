/*
 * Wraps a downstream Observer so that a BaseView's loading indicator follows the lifetime of one
 * subscription. apply returns a relay Observer whose onSubscribe hands downstream a Disposable
 * wrapper and then shows loading; each terminal event hides loading before being passed on, and
 * items go through unchanged. Every callback first lets a redirect registered in
 * changeQuickRedirect take over.
 */
package com.mirovik.qihang.wenbo.q;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.base.BaseView;
import com.mirovik.qihang.wenbo.network.exception.NetworkErrorException;

import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Operator for Observable.lift. It shows loading on subscribe and hides it on error, completion or
 * a dispose before either.
 * view may be null, and then nothing is shown.
 */
public class LoadingTransformer<Downstream, Upstream> implements ObservableOperator<Downstream, Upstream> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read in every callback, so all subscriptions made through this one operator instance drive
     * the same view.
     */
    private BaseView view;

    public LoadingTransformer(BaseView view) {
        this.view = view;
    }

    @Override
    public Observer<? super Upstream> apply(
            final Observer<? super Downstream> downstream) throws Exception {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{downstream},this,changeQuickRedirect,false,10864,new Class[]{Observer.class},Observer.class);
        if(result.isSupported){
            return (Observer<? super Upstream>)result.result;
        }
        return new Observer<Upstream>(){
            public static ChangeQuickRedirect changeQuickRedirect;
        
            @Override
            public void onSubscribe(Disposable d){
                if(PatchProxy.proxy(new Object[]{d},this,changeQuickRedirect,false,10865,new Class[]{Disposable.class},Void.TYPE).isSupported){
                    return;
                }
                final Disposable upstream = d;
                // Downstream gets this wrapper instead of d so that its own dispose also hides
                // loading.
                downstream.onSubscribe(new Disposable(){
                    @Override
                    public void dispose(){
                        // Checked before disposing so that only the first dispose hides loading; a
                        // second call sees true and hides nothing.
                        boolean wasDisposed = upstream.isDisposed();
                        upstream.dispose();
                        if(!wasDisposed&&view!=null){
                            view.hideLoading();
                        }
                    }

                    @Override
                    public boolean isDisposed(){
                        return upstream.isDisposed();
                    }
                });
                // If downstream disposed inside its onSubscribe, the wrapper has already hidden
                // loading, so showing it now would leave it on with no later hide.
                if(d.isDisposed()){
                    return;
                }
                if(view!=null){
                    view.showLoading();
                }
            }
            
            @Override
            public void onNext(Upstream value){
                if(PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,10866,new Class[]{Object.class},Void.TYPE).isSupported){
                    return;
                }
                // Unchecked cast with no conversion, so Upstream items must already be Downstream
                // instances or a ClassCastException surfaces in downstream.
                downstream.onNext((Downstream) value);
            }
            
            @Override
            public void onError(Throwable e){
                if(PatchProxy.proxy(new Object[]{e},this,changeQuickRedirect,false,10867,new Class[]{Throwable.class},Void.TYPE).isSupported){
                    return;
                }
                // Loading is hidden before the error is forwarded, so downstream error handling
                // sees the indicator already off.
                if(view!=null){
                    view.hideLoading();
                }
        
                // Only a NetworkErrorException triggers the network-error display; any other
                // throwable just ends loading.
                if(view!=null&&e instanceof NetworkErrorException){
                    view.showNetworkError();
                }
        
                downstream.onError(e);
            }
            
            @Override
            public void onComplete(){
                if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10868,new Class[0],Void.TYPE).isSupported){
                    return;
                }
                // onNext never hides loading, so the indicator stays on until completion, error or
                // the first dispose.
                if(view!=null){
                    view.hideLoading();
                }
                downstream.onComplete();
            }
        };
    }
}
