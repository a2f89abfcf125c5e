/*
 * Registers on the default EventBus before each test and unregisters afterwards, collecting every
 * String event it receives in between into posted, in arrival order. Events of other types are not
 * recorded.
 */
package com.dorsavio.agriculture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Test rule: records the events the app posts on EventBus.
 */
public class Events extends ExternalResource {

    public final List<String> posted = new ArrayList<>();

    @Override
    protected void before() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }
}
