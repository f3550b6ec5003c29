// Stand-in for the Unity player (not served; it comes with a Unity export): an empty view where the
// Unity scene would run. No engine runs, so input and lifecycle calls have nothing to act on;
// the messages sent to the scene are recorded, in order, for whoever checks them.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    private static final List<String[]> SENT_MESSAGES = Collections.synchronizedList(new ArrayList<String[]>());

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Sends a message to a method of a game object of the scene. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        SENT_MESSAGES.add(new String[]{gameObject, methodName, message});
    }

    /** The messages sent so far, each as {gameObject, methodName, message}. */
    public static List<String[]> getSentMessages() {
        synchronized (SENT_MESSAGES) {
            return new ArrayList<>(SENT_MESSAGES);
        }
    }

    /** No scene runs to take the event. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void lowMemory() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
    }
}
