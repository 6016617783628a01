package com.midavio.game;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.midavio.AppTestSupport;
import com.midavio.common.config.Config;
import com.midavio.game.entity.UserInfoModel;
import com.seldalia.common.dao.GameDBEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qiyi.video.svg.Andromeda;
import org.qiyi.video.svg.event.EventListener;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameAdActivityTest {
    private final List<String> states = new ArrayList<>();
    /**
     * Each event carries its state as a string under KEY_ADEVENT, so the list keeps the states in
     * the order they were published.
     */
    private final EventListener listener = event -> states.add(event.getData().getString("KEY_ADEVENT"));

    @Before
    public void listen() {
        AppTestSupport.server();
        Andromeda.subscribe(Config.KEY_AD_STATE_2_GAME, listener);
    }

    @After
    public void stopListening() {
        Andromeda.unsubscribe(listener);
        // These fields are static, so without this reset a test that flips them would carry its
        // values into the tests that run after it.
        RewardedAd.closedBeforeReward = false;
        TTRewardVideoAd.rewardVerified = true;
    }

    @Test
    public void googleAndPangleAdsPublishTheirStatesAndFinishOnRewardAnUnknownTypeFailsToLoad() {
        assertEquals(List.of("onAdLoad", "onAdOpened", "onAdVideoStarted", "onAdVideoCompleted", "onAdRewarded",
                "onAdClosed", "playSucceed"), play("googleAd", "ca-app-pub-3940256099942544/5224354917"));
        // Pangle publishes playSucceed before onAdClosed, while the Google path publishes it after
        // the close.
        assertEquals(List.of("onAdLoad", "onAdOpened", "onAdVideoStarted", "onAdVideoCompleted", "onAdRewarded",
                "playSucceed", "onAdClosed"), play("ttAd", "945123456"));
        // An ad type the screen does not play gives only a load failure followed by playFailed.
        assertEquals(List.of("onAdFaildToLoad", "playFailed"), play("mtgAd", "1"));
    }

    @Test
    public void aGoogleAdClosedBeforeItsRewardAndAPangleRewardNotVerifiedFailThePlay() {
        RewardedAd.closedBeforeReward = true; // the viewer closes it early
        TTRewardVideoAd.rewardVerified = false; // the platform refuses the reward
        // Closed early, the Google path never reaches onAdVideoCompleted or onAdRewarded, and it
        // reports playFailed after the close.
        assertEquals(List.of("onAdLoad", "onAdOpened", "onAdVideoStarted", "onAdClosed", "playFailed"),
                play("googleAd", "ca-app-pub-3940256099942544/5224354917"));
        // An unverified Pangle reward still completes the video, but fails before the close.
        assertEquals(List.of("onAdLoad", "onAdOpened", "onAdVideoStarted", "onAdVideoCompleted", "playFailed",
                "onAdClosed"), play("ttAd", "945123456"));
    }

    /** Opens the ad screen for a game with this ad, lets the ad play out, and gives the states published. */
    private List<String> play(String adType, String adId) {
        // states is shared across play calls, so it is cleared first.
        states.clear();
        GameDBEntity game = new GameDBEntity();
        game.setAdType(adType);
        game.setAdId(adId);
        UserInfoModel user = new UserInfoModel();
        user.setGAMER_ID("100001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameAdActivity.class)
                .putExtra(GameAdActivity.KEY_USER, user).putExtra(GameAdActivity.KEY_GAME, game);
        GameAdActivity screen = Robolectric.buildActivity(GameAdActivity.class, intent).setup().get();
        // The ad plays through the main looper, and waitFor keeps idling the looper until the
        // screen calls finish.
        AppTestSupport.waitFor(screen::isFinishing);
        // One more idle delivers anything still queued after finish, so states posted late are
        // counted too.
        ShadowLooper.idleMainLooper();
        // A copy is returned, so the next clear cannot empty a list that is already being asserted
        // on.
        return new ArrayList<>(states);
    }
}
