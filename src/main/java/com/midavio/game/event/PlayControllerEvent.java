/*
 * Groups event names and keys into two nested static classes. The GameEvent names and the ADEvent
 * name are package-private. ADEvent's keys and callback names are public.
 */
package com.midavio.game.event;

public class PlayControllerEvent {
    public PlayControllerEvent() {
    }

    public static class GameEvent {
        static final String gamePlayEvent = "gamePlayEvent";
        static final String gameStateEvent = "gameStateEvent";

    }

    public static class ADEvent {
        static final String ADEvent = "ADEvent";

        public static final String KEY_ADTYPE = "KEY_ADTYPE";
        public static final String KEY_ADEVENT = "KEY_ADEVENT";

        public static final String KEY_ADDATA = "KEY_ADDATA";

        /**
         * The playSucceed and playFailed values drop the "on" prefix that their field names carry,
         * so matching must use the values, not the names.
         */
        public static final String onPlaySucceed = "playSucceed";
        public static final String onPlayFailed = "playFailed";
        public static final String onAdOpened = "onAdOpened";
        public static final String onAdLoad = "onAdLoad";
        public static final String onAdPreload = "onAdPreload";
        public static final String onAdFaildToLoad = "onAdFaildToLoad";
        public static final String onAdClosed = "onAdClosed";
        public static final String onAdRewarded = "onAdRewarded";
        public static final String onAdVideoStarted = "onAdVideoStarted";
        public static final String onAdVideoCompleted = "onAdVideoCompleted";
    }
}
