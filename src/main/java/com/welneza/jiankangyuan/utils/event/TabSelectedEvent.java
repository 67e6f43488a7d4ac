/*
 * Event carrying one int position for receivers to read.
 */
package com.welneza.jiankangyuan.utils.event;

public class TabSelectedEvent {
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
