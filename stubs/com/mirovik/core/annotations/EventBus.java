// Stand-in for the maker's event bus (gpollo runtime): named events posted to the bindings made by the generated binder.
package com.mirovik.core.annotations;

import com.mirovik.core.annotations.contrace.GpolloBinder;
import com.mirovik.core.annotations.contrace.GpolloBinderGenerator;
import com.mirovik.core.annotations.entity.ThreadMode;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public final class EventBus {

    /**
     * Delivered for a post without data: subscribers without a parameter are called for it, and
     * no instanceof check of a parameter matches it.
     */
    private static final Object NO_DATA = new Object();

    private static final FlowableProcessor<Event> PROCESSOR = PublishProcessor.<Event>create().toSerialized();

    private static final SchedulerProvider SCHEDULERS = new SchedulerProvider();

    private static GpolloBinderGenerator binderGenerator;

    private EventBus() {
    }

    /**
     * Sets the generated binder that {@link #bind(Object)} asks for the subscriptions of an object.
     */
    public static void init(GpolloBinderGenerator generator) {
        binderGenerator = generator;
    }

    /**
     * Subscribes the @EventSubscribe methods of the object; the returned binder ends them.
     */
    public static GpolloBinder bind(Object target) {
        if (binderGenerator == null) {
            throw new IllegalStateException("EventBus.init has not been called");
        }
        return binderGenerator.generate(target);
    }

    public static GpolloBinder register(Object target) {
        return bind(target);
    }

    public static void unbind(GpolloBinder binder) {
        if (binder != null) {
            binder.dispose();
        }
    }

    public static void unregister(GpolloBinder binder) {
        unbind(binder);
    }

    public static void post(String event) {
        post(event, null);
    }

    public static void post(String event, Object data) {
        if (event == null) {
            return;
        }
        PROCESSOR.onNext(new Event(event, data == null ? NO_DATA : data));
    }

    /**
     * The data of the events posted under one of the names, as far as it is of the given type.
     */
    public static <T> Flowable<T> observe(String[] events, Class<T> type) {
        final List<String> names = Arrays.asList(events);
        return PROCESSOR
                .filter(event -> names.contains(event.name))
                .map(event -> event.data)
                .ofType(type)
                .onBackpressureBuffer();
    }

    public static SchedulerProvider schedulers() {
        return SCHEDULERS;
    }

    /**
     * Gives the scheduler of a binding's thread mode.
     */
    public static final class SchedulerProvider {

        private SchedulerProvider() {
        }

        public Scheduler of(ThreadMode mode) {
            switch (mode) {
                case MAIN:
                default:
                    return AndroidSchedulers.mainThread();
            }
        }
    }

    private static final class Event {
        private final String name;
        private final Object data;

        private Event(String name, Object data) {
            this.name = name;
            this.data = data;
        }
    }
}
