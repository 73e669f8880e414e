/*
 * Process-wide event bus. Every post goes into one serialized PublishProcessor, and each
 * subscriber receives only events of the class it asks for. Events reach only subscribers that
 * already exist; earlier posts are not replayed.
 */
package com.selvolio.yjj.utils;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 基于 RxJava 的事件总线
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * toSerialized lets post be called from several threads at once without breaking the onNext
     * rules.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    private RxBus() {
    }

    public static RxBus get() {
        // Double-checked locking; volatile makes sure other threads see a fully built instance.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        // RxJava 2 rejects null values, so posting null throws.
        bus.onNext(event);
    }

    /**
     * 带事件码的消息，以 RxEvent 接收
     */
    public void post(String code, Object obj) {
        // Subscribers get these through toFlowable(RxEvent.class) and tell them apart by code.
        bus.onNext(new RxEvent(code, obj));
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public static class RxEvent {
        public String code;
        public Object obj;

        public RxEvent(String code, Object obj) {
            this.code = code;
            this.obj = obj;
        }
    }
}
