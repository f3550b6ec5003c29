// Stand-in for the maker's event bus (gpollo runtime): the subscriptions the generated binder made for one object.
package com.mirovik.core.annotations.entity;

import com.mirovik.core.annotations.contrace.GpolloBinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class BindingSet implements GpolloBinder {

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public void add(Disposable subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void dispose() {
        subscriptions.dispose();
    }

    @Override
    public boolean isDisposed() {
        return subscriptions.isDisposed();
    }
}
