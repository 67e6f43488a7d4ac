/*
 * Event holding one SupportFragment reference, handed to whoever receives the event.
 */
package com.welneza.jiankangyuan.utils.event;

import me.yokeyword.fragmentation.SupportFragment;

public class StartBrotherEvent {
    public SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
