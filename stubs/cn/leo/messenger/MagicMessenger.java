// Small working replacement of MagicMessenger: in-process messages by key. post hands the Bundle
// to every callback subscribed to the key, on the main thread.
package cn.leo.messenger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MagicMessenger {
    private static final Map<String, List<MessageCallback>> sCallbacks = new ConcurrentHashMap<>();

    /** The real messenger binds its cross-process service here; in one process there is nothing to set up. */
    public static void init(Context context) {
    }

    public static void subscribe(String key, MessageCallback callback) {
        sCallbacks.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(callback);
    }

    public static void unsubscribe(String key) {
        sCallbacks.remove(key);
    }

    public static void post(String key, Bundle data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<MessageCallback> callbacks = sCallbacks.get(key);
            if (callbacks != null) {
                for (MessageCallback callback : callbacks) {
                    callback.onMsgCallBack(data);
                }
            }
        });
    }
}
