/*
 * Checks that EventBusUtils delivers a posted EventMessage to a registered subscriber and stops
 * delivering once it is unregistered.
 */
package com.zenraria.common.eventbus;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusUtilsTest {

    public static class Subscriber {
        List<String> got = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            got.add(message.type);
        }
    }

    @Test
    public void onlyRegisteredSubscribersGetEvents() {
        Subscriber subscriber = new Subscriber();
        EventBusUtils.register(subscriber);
        EventMessage message = new EventMessage();
        message.type = "LOGIN_SUCCESS";
        EventBusUtils.post(message);
        EventBusUtils.unregister(subscriber);
        EventBusUtils.post(message);
        // The count is checked straight after posting, which relies on delivery happening on the
        // posting thread.
        assertEquals(1, subscriber.got.size());
        assertEquals("LOGIN_SUCCESS", subscriber.got.get(0));
    }
}
