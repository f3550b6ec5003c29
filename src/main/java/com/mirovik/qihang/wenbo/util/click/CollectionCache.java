package com.mirovik.qihang.wenbo.util.click;

import android.util.SparseLongArray;

/**
 * 按控件 id 记录最近一次操作的时间，用于防止重复点击、重复上报
 */
public class CollectionCache {

    private static final CollectionCache INSTANCE = new CollectionCache();

    private final SparseLongArray times = new SparseLongArray();

    private CollectionCache() {
    }

    public static CollectionCache getInstance() {
        return INSTANCE;
    }

    /**
     * 返回该 id 上一次操作的时间（没有时为 0），并把本次记为现在
     */
    public synchronized long get(int id) {
        long last = times.get(id, 0L);
        times.put(id, System.currentTimeMillis());
        return last;
    }

    /**
     * The same as {@link #get(int)}, under the name some pages use.
     */
    public long getTime(int id) {
        return get(id);
    }
}
