/*
 * Hands queued items to a consumer one at a time on the Android main thread, with a delay before
 * each. Each round waits intervalMs on an io thread, blocks there until an item is available, then
 * switches to the main thread to call the consumer and start the next round. Items are therefore
 * spaced at least intervalMs apart plus the consumer's run time. The loop starts in the
 * constructor and runs until release pauses it and disposes the current round.
 */
package com.mirovik.qihang.wenbo.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IntervalQueue<T> {
    private LinkedBlockingQueue<T> queue;
    private int intervalMs = 1000;
    /**
     * Checked only at the start of each round; once release sets it, no new round is scheduled.
     */
    private volatile boolean paused;
    /**
     * Holds only the current round's subscription, overwritten as each new round subscribes.
     */
    private volatile Disposable disposable;
    private ItemConsumer<T> consumer;

    public IntervalQueue() {
        initQueue();
    }

    private void initQueue() {
        queue = new LinkedBlockingQueue<>();
        startLoop();
    }

    private void startLoop() {
        consumeLoop();
    }

    private void consumeLoop() {
        if(isPaused()) {
            return;
        }
        // intervalMs is read when the round is built, so setIntervalMs takes effect from the next
        // round on; take(1) ends each round after a single tick.
        Observable.interval(intervalMs, TimeUnit.MILLISECONDS, Schedulers.io())
                .take(1).map(tick -> {
                    // Blocks the io thread until an item is enqueued, so an empty queue just keeps
                    // the current round waiting.
                    return queue.take();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((item) -> {
                    // An item taken while no consumer is set is dropped, so set the consumer
                    // before enqueuing.
                    if (consumer != null) {
                        consumer.accept(item);
                    }
                    // The next round starts only after the consumer returns. If the consumer
                    // throws, the chain goes to onError, which reports it and starts the next round.
                    consumeLoop();
                    return item;
                })
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(T item) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Throwable curr = e.getCause();
                        e.printStackTrace();
                        // Restarts the loop after any error in the round; once paused, consumeLoop
                        // returns at once and the loop ends.
                        consumeLoop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public int getIntervalMs() {
        return intervalMs;
    }

    public void setIntervalMs(int intervalMs) {
        this.intervalMs = intervalMs;
    }
    public void release() {
        setPaused(true);
        Disposable d = disposable;
        if (d != null) {
            d.dispose();
        }
        clear();
        dropHead();
        queue = null;
    }
    /**
     * Drop the head item
     */
    public void dropHead() {
        if(queue != null && !queue.isEmpty()) {
            queue.remove();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    private void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setConsumer(ItemConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public IntervalQueue<T> enqueue(T item) {
        // Null items are ignored; the queue is unbounded, so put does not wait for space.
        if(item != null) {
            try {
                queue.put(item);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return this;
    }
    public void clear() {
        if(queue != null) {
            queue.clear();
        }
    }
    public interface ItemConsumer <T> {
        void accept(T item);
    }
}
