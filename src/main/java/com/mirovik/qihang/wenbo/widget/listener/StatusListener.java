/*
 * Outcome callback: completion with no data, or failure carrying an error message string.
 */
package com.mirovik.qihang.wenbo.widget.listener;

public interface StatusListener {

    void onComplete();

    void onError(String error);
}
