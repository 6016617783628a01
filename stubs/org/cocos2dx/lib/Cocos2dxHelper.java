// Stand-in for the Cocos2d-x engine's Cocos2dxHelper: not the engine; lets the app's code run.
// The message channel between the app and the game, in process:
// game -> app: the game's script calls remoteCallNative(msg), which hands msg to every listener;
// app -> game: nativeCallRemote(msg) queues msg for the game, which reads it with pollNativeMessage().
package org.cocos2dx.lib;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxHelper {
    private static final List<CocosRemoteCallNativeListener> sListeners = new CopyOnWriteArrayList<>();
    private static final Queue<String> sToGame = new ConcurrentLinkedQueue<>();

    public static void addRemoteCallNativeListener(CocosRemoteCallNativeListener listener) {
        sListeners.add(listener);
    }

    public static void removeRemoteCallNativeListener(CocosRemoteCallNativeListener listener) {
        sListeners.remove(listener);
    }

    public static void nativeCallRemote(String msg) {
        sToGame.add(msg);
    }

    /** Called by the game with a message for the app. */
    public static void remoteCallNative(String msg) {
        for (CocosRemoteCallNativeListener listener : sListeners) {
            listener.call(msg);
        }
    }

    /** The game's side: the oldest message the app sent it and it has not read, or null. */
    public static String pollNativeMessage() {
        return sToGame.poll();
    }

    public interface CocosRemoteCallNativeListener {
        void call(String msg);
    }
}
