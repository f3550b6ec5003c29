// Stand-in for the JPush SDK (not served, a push service): a notification the user opened. The
// stand-in push service delivers none.
package cn.jpush.android.api;

public class NotificationMessage {

    /** The extras that the sender attached, as JSON. */
    public String notificationExtras;
}
