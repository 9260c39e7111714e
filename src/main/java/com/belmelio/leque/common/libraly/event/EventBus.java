/*
 * Keeps one process-wide list of subscriber objects and delivers each posted event by reflection
 * on the main thread. register adds an object once and unregister removes it. post copies the list
 * under the lock, then queues one main-thread task that scans every listed subscriber's public
 * methods for a one-argument onEvent that accepts the event.
 */
package com.belmelio.leque.common.libraly.event;

import com.belmelio.leque.base.BaseApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivers a posted event on the main thread to each registered object's public
 * {@code onEvent(X)} method whose parameter accepts it. Objects without one receive nothing.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Guarded by the instance lock. post copies it, so changes made during delivery do not affect
     * an event already posted.
     */
    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        // contains uses equals, so an object equal to one already registered is not added again
        // and gets each event only once.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        final List<Object> targets;
        synchronized (this) {
            // The copy is taken at post time, so an object unregistered before the task runs still
            // receives this event.
            targets = new ArrayList<>(subscribers);
        }
        BaseApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (Object subscriber : targets) {
                    for (Method method : subscriber.getClass().getMethods()) {
                        // getMethods includes inherited public methods, so overloads
                        // onEvent(Object) and onEvent(EventMessage) both receive an EventMessage.
                        if (method.getName().equals("onEvent") && method.getParameterTypes().length == 1
                                && method.getParameterTypes()[0].isInstance(event)) {
                            try {
                                method.invoke(subscriber, event);
                            } catch (Exception e) {
                                // A handler's exception is rethrown on the main thread, and later
                                // subscribers of this event are not reached.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        });
    }
}
