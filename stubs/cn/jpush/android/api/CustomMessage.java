// Stand-in for the JPush SDK (not served, a push service): a custom (in-app) message. The stand-in
// push service delivers none.
package cn.jpush.android.api;

public class CustomMessage {
}
