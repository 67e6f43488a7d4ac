/*
 * EventBus event. The constructors set the sender, the optional recipient and the payload once,
 * and only getters follow, so receivers can filter on from and to.
 */
package com.welneza.jiankangyuan.utils.event;

/**
 * EventBus event: who sent it, optionally whom it is for, and optional data.
 */
public class EventBean<T> {
    private String from;
    private String to;
    private T data;

    public EventBean(String from) {
        this.from = from;
    }

    /**
     * Without data getData returns null, and with the one-argument constructor getTo returns null
     * as well.
     */
    public EventBean(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public EventBean(String from, String to, T data) {
        this.from = from;
        this.to = to;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public T getData() {
        return data;
    }
}
