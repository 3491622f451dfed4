/*
 * Drives EventBus with executors that record their name and then run each command at once, so
 * every delivery is logged with the executor it ran on. Events published before the flush must
 * wait, then reach each remaining handler. Handler order within one event follows a
 * ConcurrentHashMap and is unspecified, so each event's pair of deliveries is compared as a set,
 * while the events themselves keep publish order.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;

public class EventBusTest {
    /** Each delivery as "executor>handler:payload". */
    private final List<String> deliveries = new ArrayList<>();
    private String runningOn;

    private Executor executor(final String name) {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                // Recorded first so the handler, running inside command.run(), reads this
                // executor's name.
                runningOn = name;
                command.run();
            }
        };
    }

    private EventHandler<String> handler(final String name) {
        return new EventHandler<String>() {
            @Override
            public void handle(Event<String> event) {
                deliveries.add(runningOn + ">" + name + ":" + event.getPayload());
            }
        };
    }

    private HashSet<String> delivered(int from, int to) {
        return new HashSet<>(deliveries.subList(from, to));
    }

    @Test
    public void eventsWaitForReleaseThenReachEachSubscriberOnItsExecutorInOrder() {
        EventBus bus = new EventBus(executor("default"));
        bus.subscribe(String.class, executor("own"), handler("h1"));
        bus.subscribe(String.class, handler("h2"));
        EventHandler<String> removed = handler("removed");
        bus.subscribe(String.class, removed);
        bus.unsubscribe(String.class, removed);

        bus.publish(new Event<>(String.class, "a"));
        bus.publish(new Event<>(String.class, "b"));
        // Nothing subscribes to Integer, so this queued event delivers nothing when flushed.
        bus.publish(new Event<>(Integer.class, 1));
        assertEquals(0, deliveries.size());

        bus.enablePublishingAndFlushPending();
        // Two handlers times two String events; the removed handler and the Integer event add
        // none.
        assertEquals(4, deliveries.size());
        assertEquals(new HashSet<>(Arrays.asList("own>h1:a", "default>h2:a")), delivered(0, 2));
        assertEquals(new HashSet<>(Arrays.asList("own>h1:b", "default>h2:b")), delivered(2, 4));

        bus.publish(new Event<>(String.class, "c"));
        assertEquals(new HashSet<>(Arrays.asList("own>h1:c", "default>h2:c")), delivered(4, 6));
    }
}
