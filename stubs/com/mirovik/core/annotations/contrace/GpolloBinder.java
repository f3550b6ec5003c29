// Stand-in for the maker's event bus (gpollo runtime): the handle EventBus.bind returns; disposing it ends the bindings.
package com.mirovik.core.annotations.contrace;

import io.reactivex.disposables.Disposable;

public interface GpolloBinder extends Disposable {
}
