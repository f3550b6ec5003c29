/*
 * Static helpers that encode each event or command as a caret-separated string and send it to the
 * engine object "[singleton] PluginInterface" through its MessageFromPlugin method, logging each
 * message as well.
 */
package sdo.com.lib;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class UnityMessenger {

    /**
     * ShowUnityLayout sends state 1 for a press, 2 for a drag and 3 for the release after a drag.
     */
    public static void sendTouch(int state, float x, float y) {
        UnityMessenger.sendMessage("input.touch", String.valueOf(state), String.valueOf(x), String.valueOf(y));
    }

    public static void sendDoubleClick(float x, float y) {
        UnityMessenger.sendMessage("input.double_click", String.valueOf(x), String.valueOf(y));
    }

    public static void sendZoom(int state, float scale) {
        UnityMessenger.sendMessage("input.zoom", String.valueOf(state), String.valueOf(scale));
    }

    public static void loadScene(String... param) {
        sendMessage("scene.load", param);
    }

    public static void sendClick(float x, float y) {
        UnityMessenger.sendMessage("input.click", String.valueOf(x), String.valueOf(y));
    }

    public static void sendResize(int left, int top, int width, int height) {
        sendMessage("view.resize", String.valueOf(left), String.valueOf(top), String.valueOf(width), String.valueOf(height));
    }

    public static void loadPackage(String pkgFile) {
        sendMessage("model.load_pkg", pkgFile);
    }

    public static void loadModel(String... param) {
        sendMessage("model.load", param);
    }

    /**
     * Builds the action followed by each parameter, each prefixed with ^; with no parameters the
     * message is the action alone. Example: sendZoom(2, 1.15f) gives input.zoom^2^1.15.
     */
    private static void sendMessage(String action, String... param) {
        StringBuilder builder = new StringBuilder(action);
        String separator = "^";
        for (int i = 0, len = param.length; i < len; i++) {
            builder.append(separator).append(param[i]);
        }
        String msg = builder.toString();
        UnityPlayer.UnitySendMessage("[singleton] PluginInterface", "MessageFromPlugin", msg);
        Log.d("Unity", "sendMessageToUnity  " + msg);
    }
}
