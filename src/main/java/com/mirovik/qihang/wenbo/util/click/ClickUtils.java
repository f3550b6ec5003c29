package com.mirovik.qihang.wenbo.util.click;

/**
 * 防重复点击：距上一次操作超过间隔才放行
 */
public class ClickUtils {

    /**
     * 两次操作的最小间隔，毫秒
     */
    public static final long INTERVAL = 1000L;

    /**
     * @param lastTime 上一次操作的时间，见 {@link CollectionCache#get(int)}
     */
    public static boolean isAllowed(long lastTime) {
        return System.currentTimeMillis() - lastTime >= INTERVAL;
    }

    /**
     * The same as {@link #isAllowed(long)}: true once the last action's interval has ended.
     */
    public static boolean beforeEnd(long lastTime) {
        return isAllowed(lastTime);
    }
}
