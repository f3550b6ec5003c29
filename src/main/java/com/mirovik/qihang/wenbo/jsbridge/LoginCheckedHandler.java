/*
 * Wraps a bridge handler with a sign-in check. With no current user it opens the login screen and
 * returns without calling processMessage, so the callback is never invoked. Otherwise it passes
 * data and callback straight through.
 */
package com.mirovik.qihang.wenbo.jsbridge;

import com.mirovik.qihang.wenbo.manager.author.AuthorManager;
import com.mirovik.qihang.wenbo.js.bridge.JsCallback;
import com.mirovik.qihang.wenbo.js.bridge.JsHandlerRegistry;
import com.mirovik.qihang.wenbo.manager.AppRouter;

public abstract class LoginCheckedHandler implements JsHandlerRegistry {

    @Override
    public void registerHandler(String data, JsCallback callback) {
        if(AuthorManager.getInstance().getUser() == null) {
            AppRouter.getInstance().openLogin();
            return;
        }
        processMessage(data, callback);
    }

    /**
     * Subclasses put their handler logic here; it runs only while a user is present.
     */
    public abstract void processMessage(String data, JsCallback callback);
}
