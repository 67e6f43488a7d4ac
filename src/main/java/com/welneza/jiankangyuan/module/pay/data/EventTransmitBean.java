/*
 * Pairs a sender name with data of any type; both are set once in the constructor and only read
 * afterwards.
 */
package com.welneza.jiankangyuan.module.pay.data;

/**
 * EventBus event carrying data from the named sender, e.g. the WeChat pay result code.
 */
public class EventTransmitBean<T> {
    private String fromName;
    private T data;

    public EventTransmitBean(String fromName, T data) {
        this.fromName = fromName;
        this.data = data;
    }

    public String getFromName() {
        return fromName;
    }

    public T getData() {
        return data;
    }
}
