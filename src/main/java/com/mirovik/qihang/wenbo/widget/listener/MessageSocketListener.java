/*
 * Base OkHttp WebSocket listener whose subclasses must supply handlers for incoming and outgoing
 * chat Message objects. Each lifecycle callback first offers the call to the Robust redirect and
 * otherwise defers to WebSocketListener's empty default. Both onMessage overloads are final, so
 * subclasses cannot intercept raw text or byte frames by overriding them.
 */
package com.mirovik.qihang.wenbo.widget.listener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Message;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public abstract class MessageSocketListener extends WebSocketListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onIncomingMessage(Message message);
    public abstract void onOutgoingMessage(Message message);

    /**
     * Runs once the server accepts the upgrade. OkHttp invokes listener callbacks on its own
     * thread, not the Android main thread, so UI work must be posted.
     */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (PatchProxy.proxy(new Object[]{webSocket, response}, this, changeQuickRedirect, false, 13682, new Class[]{WebSocket.class, Response.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onOpen(webSocket, response);

    }

    /**
     * Final, so no subclass can take over text frames, and the body only forwards to the default.
     */
    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        if (PatchProxy.proxy(new Object[]{webSocket, text}, this, changeQuickRedirect, false, 13683, new Class[]{WebSocket.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onMessage(webSocket, text);
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        if (PatchProxy.proxy(new Object[]{webSocket, bytes}, this, changeQuickRedirect, false, 13684, new Class[]{WebSocket.class, ByteString.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onMessage(webSocket, bytes);
    }

    /**
     * OkHttp calls this when the peer starts the close handshake, and the socket is not fully
     * closed until onClosed.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        if (PatchProxy.proxy(new Object[]{webSocket, new Integer(code), reason}, this, changeQuickRedirect, false, 13685, new Class[]{WebSocket.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onClosing(webSocket, code, reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (PatchProxy.proxy(new Object[]{webSocket, new Integer(code), reason}, this, changeQuickRedirect, false, 13686, new Class[]{WebSocket.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onClosed(webSocket, code, reason);
    }

    /**
     * OkHttp reports connect, read or write errors here. response is null when no HTTP response
     * arrived, and no further callbacks follow.
     */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (PatchProxy.proxy(new Object[]{webSocket, t, response}, this, changeQuickRedirect, false, 13687, new Class[]{WebSocket.class, Throwable.class, Response.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onFailure(webSocket, t, response);
    }
}
