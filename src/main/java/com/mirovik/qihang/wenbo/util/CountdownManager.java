/*
 * Keeps a shared map of named countdown items, each split into two phases (begin to middle, middle
 * to end), and advances them by a fixed tick on an RxJava chain. pause() adds the time since
 * start() to elapsed and calls scheduleTick. scheduleTick waits one tick, recomputes every item's
 * phase and remaining time, and sets elapsed to the ticked time plus the tick. It then fills each
 * item's text, calls the listeners on the main thread and schedules the next tick from the new
 * elapsed. Further ticks stop when start() or reset() sets running to true and disposes the
 * pending subscription, or when the filter counts every item as finished and calls reset(). The
 * items map itself is the lock used by putItem, reset and the two steps that rewrite items.
 */
package com.mirovik.qihang.wenbo.util;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 基于RxJava2的倒计时组件
 **/
public class CountdownManager {
    /**
     * Passed to the PatchProxy.proxy calls in this class's methods; whenever a call reports
     * isSupported, its result is used and the method's own code is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds waited per tick, and also the step by which each tick moves elapsed; a change
     * is used from the next scheduleTick on.
     */
    private int tickInterval = 1000;
    /**
     * Set by start(), pause() and reset() and read by scheduleTick, which may run on different
     * threads; scheduleTick only schedules while it is false, so true leaves the loop idle.
     */
    private volatile boolean running = true;
    /**
     * Clock reading from now() taken by start(); pause() measures its span from this value.
     */
    private long startTime;
    private long pauseTime;
    /**
     * Counted time in milliseconds: pause() adds the last start-to-pause span, and each tick
     * replaces it with the ticked time plus tickInterval; reset() leaves it unchanged.
     */
    private long elapsed;
    /**
     * Items keyed by id; this same map object travels down the tick chain and is the lock for
     * putItem, reset, advance and updateText.
     */
    private HashMap<String, CountdownItem> items = new HashMap<>();
    /**
     * Disposable of the latest one-shot tick chain, stored by onSubscribe so that
     * cancelSubscription can stop a pending tick.
     */
    private Disposable subscription;

    /**
     * Returns the single instance that InstanceHolder builds when that class is first loaded.
     */
    public static CountdownManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12832, new Class[0], CountdownManager.class);
        if (result.isSupported) {
            return (CountdownManager) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * SystemClock.elapsedRealtime() is a monotonic millisecond count since boot that keeps running
     * in deep sleep, so wall-clock changes do not shift start/pause spans.
     */
    public long now() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12834, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return SystemClock.elapsedRealtime();
    }

    public boolean isRunning() {
        return this.running;
    }

    public int getTickInterval() {
        return this.tickInterval;
    }

    public long getElapsed() {
        return this.elapsed;
    }

    /**
     * Opens a counted span and halts ticking: with running true scheduleTick returns at once, and
     * any pending tick is disposed; items and elapsed stay as they are.
     */
    public void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12839, new Class[0], Void.TYPE).isSupported) {
            this.startTime = now();
            setRunning(true);
            cancelSubscription();
        }
    }

    public void pause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12840, new Class[0], Void.TYPE).isSupported) {
            this.pauseTime = now();
            // Example: start() at 10000 and pause() at 13000 raise elapsed by 3000.
            this.elapsed += this.pauseTime - this.startTime;
            setRunning(false);
            // running was just set to false, as scheduleTick requires; while elapsed is still 0
            // nothing is scheduled.
            scheduleTick(this.elapsed);
        }
    }

    /**
     * Disposes only once some chain has subscribed; the field is not cleared, and disposing an
     * already disposed Disposable again is a no-op in RxJava.
     */
    public void cancelSubscription() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12837, new Class[0], Void.TYPE).isSupported && this.subscription != null) {
            this.subscription.dispose();
        }
    }

    /**
     * Called on the main thread, both by dispatch after a tick and by the filter for items it
     * counts as finished.
     */
    public interface TickListener {
        void onUpdate(CountdownItem item);
    }

    /**
     * Inner class tied to this manager; putItem creates instances and the tick chain rewrites
     * phase, remaining, phaseLength and text in place.
     */
    public class CountdownItem {
        public TickListener listener;
        public long beginTime;
        public long endTime;
        public long midTime;
        /**
         * Milliseconds left in the current phase as of the last tick; it stays 0 until a tick puts
         * the item in phase 1 or 2.
         */
        public long remaining;
        public long phaseLength;
        public String text;
        /**
         * 0 before begin, 1 from begin to middle, 2 from middle to end, 3 after end or when the
         * three times are out of order.
         */
        public int phase = 0;
        public long lastUpdate = -1;

        public CountdownItem() {
        }
    }

    /**
     * Private, so instances come only from InstanceHolder.
     */
    private CountdownManager() {
    }

    /**
     * Returns the live map, not a copy; changes made through it bypass the lock that putItem and
     * reset take.
     */
    public HashMap<String, CountdownItem> getItems() {
        return this.items;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Reads without taking the items lock; an unknown id gives null.
     */
    public CountdownItem getItem(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 12833, new Class[]{String.class}, CountdownItem.class);
        return result.isSupported ? (CountdownItem) result.result : this.items.get(id);
    }

    /**
     * One tick: after tickInterval ms the map is advanced to time, filtered, given text and
     * dispatched, and dispatch calls this again with the new elapsed. Each call builds a fresh
     * chain that emits once, through take(1), and then completes.
     */
    public void scheduleTick(final long time) {
        // Does nothing while running is true, or when time is 0 or negative.
        if (!PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 12835, new Class[]{Long.TYPE}, Void.TYPE).isSupported && !isRunning() && time > 0) {
            // Disposes any earlier pending tick, so only one chain waits at a time.
            cancelSubscription();
            // Observable.interval emits on RxJava's computation scheduler, so the two maps run
            // there despite subscribeOn; the filter and the observer run on the main thread and
            // the text step on the io scheduler.
            Observable.interval(this.tickInterval, TimeUnit.MILLISECONDS).take(1L).map(new Function<Long, HashMap<String, CountdownItem>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public HashMap<String, CountdownItem> applyMap(Long l) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 12850, new Class[]{Object.class}, HashMap.class);
                    // Ignores the tick count and hands the shared items map on.
                    return result.isSupported ? (HashMap) result.result : CountdownManager.this.items;
                }

                @Override
                public HashMap<String, CountdownItem> apply(Long l) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 12851, new Class[]{Object.class}, Object.class);
                    return result.isSupported ? (HashMap) result.result : applyMap(l);
                }
            }).map(new Function<HashMap<String, CountdownItem>, HashMap<String, CountdownItem>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Sets phase, phaseLength and remaining for every item at the given time, and
                // moves elapsed one tick beyond it.
                public HashMap<String, CountdownItem> advance(HashMap<String, CountdownItem> itemHashMap) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{itemHashMap}, this, changeQuickRedirect, false, 12848, new Class[]{HashMap.class}, HashMap.class);
                    if (result.isSupported) {
                        return (HashMap) result.result;
                    }
                    // Phases below are computed from time, before the tick interval is added. For
                    // example, time 3000 with a 1000 interval makes elapsed 4000.
                    CountdownManager.this.elapsed = time;
                    CountdownManager.this.elapsed += CountdownManager.this.tickInterval;
                    // Same object as items, so putItem and reset wait until this walk ends.
                    synchronized (itemHashMap) {
                    for (String key : itemHashMap.keySet()) {
                        CountdownItem value = itemHashMap.get(key);
                        // 阶段 1: 开始到中间; 阶段 2: 中间到结束; 阶段 3: 已结束或时间无效
                        if (value.midTime < value.beginTime || value.endTime < value.beginTime || value.endTime < value.midTime) {
                            value.phase = 3;
                        } else if (time > value.beginTime && time <= value.midTime) {
                            value.phaseLength = value.midTime - value.beginTime;
                            value.remaining = value.phaseLength - (time - value.beginTime);
                            value.phase = 1;
                        } else if (time > value.midTime && time <= value.endTime) {
                            value.phaseLength = value.endTime - value.midTime;
                            value.remaining = value.phaseLength - (time - value.midTime);
                            value.phase = 2;
                        } else if (time <= value.beginTime) {
                            value.phase = 0;
                        } else {
                            // Past the end; remaining 0 together with phase 3 lets the filter
                            // count the item as finished.
                            value.remaining = 0;
                            value.phase = 3;
                        }
                    }
                    }
                    return itemHashMap;
                }

                @Override
                public HashMap<String, CountdownItem> apply(HashMap<String, CountdownItem> itemHashMap) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{itemHashMap}, this, changeQuickRedirect, false, 12849, new Class[]{Object.class}, Object.class);
                    if (result.isSupported) {
                        return (HashMap) result.result;
                    }
                    return advance(itemHashMap);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<HashMap<String, CountdownItem>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Decides on the main thread whether this tick goes on to text and dispatch. It
                // returns true at the first item that has reached the end of phase 1 or 2.
                // Otherwise it calls the listener of every finished item and returns true unless
                // all of them are finished.
                public boolean shouldEmit(HashMap<String, CountdownItem> itemHashMap) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{itemHashMap}, this, changeQuickRedirect, false, 12846, new Class[]{HashMap.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    Set<String> keys = itemHashMap.keySet();
                    int size = keys.size();
                    int i = 0;
                    for (String key : keys) {
                        CountdownItem item = itemHashMap.get(key);
                        // Returns before the other items are checked, so none of them is counted
                        // or notified on this tick.
                        if (item.remaining == 0 && item.phase == 1) {
                            return true;
                        }
                        // Moved to phase 3 before the text step, so updateText gives this item an
                        // empty text on this tick.
                        if (item.remaining == 0 && item.phase == 2) {
                            item.phase = 3;
                            return true;
                        }
                        // Phase 0 items also have remaining 0 but are not counted, so an item
                        // still waiting to begin keeps the loop going.
                        if (item.remaining < 0 || (item.remaining == 0 && item.phase == 3)) {
                            if (item.listener != null) {
                                item.listener.onUpdate(item);
                            }
                            i++;
                        }
                    }
                    // Every item is finished, or the map is empty (size 0): reset() stops the loop
                    // and clears the map, and false drops this tick so that dispatch never
                    // schedules another.
                    if (i == size) {
                        CountdownManager.this.reset();
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean test(HashMap<String, CountdownItem> itemHashMap) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{itemHashMap}, this, changeQuickRedirect, false, 12847, new Class[]{Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    return shouldEmit(itemHashMap);
                }
            }).observeOn(Schedulers.io()).map(new Function<HashMap<String, CountdownItem>, HashMap<String, CountdownItem>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Builds each item's text with DateUtils.getRemainingTime from the phase start,
                // the current elapsed and phaseLength, under the same lock as advance.
                public HashMap<String, CountdownItem> updateText(HashMap<String, CountdownItem> itemHashMap) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{itemHashMap}, this, changeQuickRedirect, false, 12844, new Class[]{HashMap.class}, HashMap.class);
                    if (result.isSupported) {
                        return (HashMap) result.result;
                    }
                    synchronized (itemHashMap) {
                    for (String key : itemHashMap.keySet()) {
                        CountdownItem value = itemHashMap.get(key);
                        if (value.phase == 1) {
                            value.text = DateUtils.getRemainingTime(value.beginTime, CountdownManager.this.elapsed, value.phaseLength);
                        } else if (value.phase == 2) {
                            value.text = DateUtils.getRemainingTime(value.midTime, CountdownManager.this.elapsed, value.phaseLength);
                        } else {
                            // Phases 0 and 3 get an empty text.
                            value.text = "";
                        }
                    }
                    }
                    return itemHashMap;
                }

                @Override
                public HashMap<String, CountdownItem> apply(HashMap<String, CountdownItem> itemHashMap) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{itemHashMap}, this, changeQuickRedirect, false, 12845, new Class[]{Object.class}, Object.class);
                    if (result.isSupported) {
                        return (HashMap) result.result;
                    }
                    return updateText(itemHashMap);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HashMap<String, CountdownItem>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Calls every listener that is set, then schedules the next tick; this reschedule
                // is what keeps the loop running, and it does nothing if start() has set running
                // to true meanwhile.
                public void dispatch(HashMap<String, CountdownItem> items) {
                    if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 12842, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    for (String key : items.keySet()) {
                        CountdownItem value = items.get(key);
                        if (value.listener != null) {
                            value.listener.onUpdate(value);
                        }
                    }
                    // Example: with interval 1000, a tick run for time 3000 left elapsed at 4000,
                    // so the next tick computes phases for 4000.
                    CountdownManager.this.scheduleTick(CountdownManager.this.elapsed);
                }

                @Override
                public void onNext(HashMap<String, CountdownItem> items) {
                    if (!PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 12843, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        dispatch(items);
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }

                // Stores the Disposable as soon as the chain subscribes, before the tick fires, so
                // start(), reset() or the next scheduleTick can cancel it.
                @Override
                public void onSubscribe(Disposable d) {
                    if (!PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 12841, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                        CountdownManager.this.subscription = d;
                    }
                }
            });
        }
    }

    /**
     * Adds or updates an item under the items lock and does not schedule a tick. An existing item
     * with this id is reused, so it keeps its phase, remaining and text until the next tick while
     * its times and listener are replaced; out-of-order times end up in phase 3 at the next tick.
     */
    public void putItem(String id, long begin, long mid, long end, TickListener listener) {
        if (!PatchProxy.proxy(new Object[]{id, new Long(begin), new Long(mid), new Long(end), listener}, this, changeQuickRedirect, false, 12836, new Class[]{String.class, Long.TYPE, Long.TYPE, Long.TYPE, TickListener.class}, Void.TYPE).isSupported) {
            synchronized (this.items) {
            CountdownItem item = this.items.get(id);
            if (item == null) {
                item = new CountdownItem();
            }
            item.beginTime = begin;
            item.midTime = mid;
            item.endTime = end;
            item.listener = listener;
            this.items.put(id, item);
            }
        }
    }

    /**
     * Used from the next scheduleTick on, both as the delay and as the step added to elapsed.
     */
    public void setTickInterval(int interval) {
        this.tickInterval = interval;
    }

    /**
     * Stops the loop and drops every item: running becomes true, the pending tick is disposed and
     * the map is cleared under its lock; elapsed, startTime and pauseTime keep their values.
     */
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12838, new Class[0], Void.TYPE).isSupported) {
            setRunning(true);
            cancelSubscription();
            synchronized (this.items) { this.items.clear(); }
        }
    }

    /**
     * Holder idiom: the JVM initialises this class once, thread-safely, on first use by
     * getInstance, which builds INSTANCE.
     */
    private static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CountdownManager INSTANCE = new CountdownManager();

        private InstanceHolder() {
        }
    }
}
