/*
 * Declares event-name string constants. Only log's value differs from its field name.
 */
package com.midavio.game.event;

public class GameEvents {
    public static final String needGameInit = "needGameInit";
    public static final String gameInit = "gameInit";

    public static final String log = "Log::PrintToast";

    public static final String adPlay ="adPlay";

    public static final String gameExited = "gameExited";
}
