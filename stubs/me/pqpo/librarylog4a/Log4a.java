// Stand-in for Log4a (not served; its mmap file logger is native): writes to the Android log.
package me.pqpo.librarylog4a;

import android.util.Log;

public class Log4a {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
