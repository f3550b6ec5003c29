/*
 * Logs a message name and two parameters under the Unity log tag.
 */
package testu.sd.com.testu;

import android.util.Log;

public class AndroidMessageCenter {
    public static void SendMessageToAndroid(String msg, String param1, String param2) {
        Log.d("Unity", "msg" + msg + "\nparam1" + param1 + "\nparam2" + param2);
    }
}
