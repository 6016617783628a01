// Small working replacement of the Andromeda event bus's Event: a name and a Bundle of data.
package org.qiyi.video.svg.event;

import android.os.Bundle;

public class Event {
    private final String name;
    private final Bundle data;

    public Event(String name, Bundle data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Bundle getData() {
        return data;
    }
}
