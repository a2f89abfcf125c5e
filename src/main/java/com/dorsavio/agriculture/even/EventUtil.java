package com.dorsavio.agriculture.even;

import org.greenrobot.eventbus.EventBus;

public class EventUtil {

    /**
     * Posts the event name (a MessageEventEnum name) to EventBus's subscribers.
     */
    public static void sentEvent(String event) {
        EventBus.getDefault().post(event);
    }
}
