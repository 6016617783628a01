// Small working replacement of the Andromeda event bus's EventListener.
package org.qiyi.video.svg.event;

public interface EventListener {
    void onNotify(Event event);
}
