// Small working replacement of the Andromeda event bus: in-process publish/subscribe by event name.
// publish hands the event at once, on the publisher's thread, to every listener subscribed to its name.
package org.qiyi.video.svg;

import android.content.Context;

import org.qiyi.video.svg.event.Event;
import org.qiyi.video.svg.event.EventListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Andromeda {
    private static final Map<String, List<EventListener>> sListeners = new ConcurrentHashMap<>();

    /** The real bus binds its cross-process dispatcher here; in one process there is nothing to set up. */
    public static void init(Context context) {
    }

    public static void subscribe(String name, EventListener listener) {
        sListeners.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public static void unsubscribe(EventListener listener) {
        for (List<EventListener> listeners : sListeners.values()) {
            listeners.remove(listener);
        }
    }

    public static void publish(Event event) {
        List<EventListener> listeners = sListeners.get(event.getName());
        if (listeners != null) {
            for (EventListener listener : listeners) {
                listener.onNotify(event);
            }
        }
    }
}
