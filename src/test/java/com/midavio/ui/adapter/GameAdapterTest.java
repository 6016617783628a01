/*
 * Drives the home screen's game grid against the ServerStandIn server: tapping a game card that is
 * not stored, tapping a stored one and playing its rewarded ad, and an adapter built from the game
 * list alone. Setup adds a game to the server, logs in, opens MainActivity and waits until grid
 * positions up to 3 are bound. Every opened activity controller is kept in opened, in opening
 * order, and destroyed after each test. Messages to the game go through Cocos2dxHelper's static
 * queue, which store drains before a test starts reading it.
 */
package com.midavio.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.leo.messenger.MagicMessenger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.midavio.AppTestSupport;
import com.midavio.R;
import com.midavio.common.config.Config;
import com.midavio.db.SpHelper;
import com.midavio.entity.Game;
import com.midavio.game.GameAdActivity;
import com.midavio.game.GameNativeActivity;
import com.midavio.stub.ServerStandIn;
import com.midavio.ui.activity.MainActivity;
import com.midavio.vm.MainViewModel;
import com.seldalia.common.dao.GameDBEntity;
import com.seldalia.common.util.db.GameDBUtil;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qiyi.video.svg.Andromeda;
import org.qiyi.video.svg.event.Event;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameAdapterTest {
    private ServerStandIn server;
    private ServerStandIn.Player player;
    /**
     * Order matters: one test removes index 1 expecting the order home, game, ad.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private MainActivity main;
    private RecyclerView grid;

    @Before
    public void openHome() {
        server = AppTestSupport.server();
        server.addGame("休闲", "大转盘", "Vertical", "toponAd", "b5f119b5d100d5");
        player = AppTestSupport.login(server, "小明");
        // unsubscribe drops every callback on the key at once from MagicMessenger's static map,
        // which outlives each test's activities.
        MagicMessenger.unsubscribe("KEY_GAME_STATE_2_NATIVE"); // main screens other tests left open
        main = open(Robolectric.buildActivity(MainActivity.class));
        grid = main.findViewById(R.id.rv_game);
        // the grid is laid out and gamer info has stored the profile the game gets
        AppTestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null && SpHelper.getInstance().getUserInfo() != null);
    }

    @After
    public void closeScreens() {
        // their subscriptions to the static message buses end with them
        opened.forEach(ActivityController::destroy);
    }

    @Test
    public void tappingAGameNotStoredDownloadsUnpacksAndStoresIt() throws Exception {
        Game game = game(1);
        View card = grid.findViewHolderForAdapterPosition(1).itemView;
        View overlay = card.findViewById(R.id.view_download_loading);
        // Tapping a game that is not stored starts a download, and its card shows the loading
        // overlay at once.
        card.findViewById(R.id.iv_item_game).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000); // a device with free space
        Intent service = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services by itself, so the test pops the intent the app
        // sent and creates and starts the download service with it.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
        AppTestSupport.waitFor(() -> overlay.getVisibility() == View.GONE);

        float progress = (float) field(overlay, "mProgress"); // a fraction of the whole zip
        assertTrue(progress >= 0 && progress <= 1);
        GameDBEntity stored = GameDBUtil.findGameDBByDownloadUrl(game.getDownloadUrl());
        assertEquals(game.getGameId(), stored.getGameId());
        // A project.json in the stored cache path shows the zip was unpacked as well as
        // downloaded.
        assertTrue(new File(stored.getCacheFilePath(), "project.json").isFile());

        // A card recycled for another game while its download runs shows neither overlay nor progress.
        RecyclerView.ViewHolder second = grid.findViewHolderForAdapterPosition(2);
        View secondOverlay = second.itemView.findViewById(R.id.view_download_loading);
        second.itemView.findViewById(R.id.iv_item_game).performClick();
        assertEquals(View.VISIBLE, secondOverlay.getVisibility());
        // Rebinding the card to position 1, the game just stored, must hide the overlay of the
        // download still running for position 2.
        grid.getAdapter().bindViewHolder(second, 1);
        assertEquals(View.GONE, secondOverlay.getVisibility());
        AppTestSupport.waitFor(() -> GameDBUtil.findGameDBByDownloadUrl(game(2).getDownloadUrl()) != null);
        assertEquals(View.GONE, secondOverlay.getVisibility());
        // After game 2 is stored, the rebound card still shows no overlay and a progress of 0, so
        // the download's updates never reached it.
        assertEquals(0f, (float) field(secondOverlay, "mProgress"), 0);
    }

    @Test
    public void aStoredGamePlaysItsAdAndTheServerCreditsTheReward() throws Exception {
        Game game = store(3);

        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_item_game).performClick();
        // The server records a play for the tapped game before the game screen is started.
        AppTestSupport.waitFor(() -> Integer.valueOf(1).equals(server.plays(player, game.getGameId())));
        GameNativeActivity play = (GameNativeActivity) start(GameNativeActivity.class);
        // remoteCallNative plays a message from the game; the app's answer is read back with
        // pollNativeMessage.
        Cocos2dxHelper.remoteCallNative("{\"event\":\"needGameInit\"}");
        JsonObject init = JsonParser.parseString(nextToGame()).getAsJsonObject();
        assertEquals("gameInit", init.get("event").getAsString());
        assertEquals(game.getGameId(), init.getAsJsonObject("game").get("gameId").getAsString());
        // The init answer carries the tapped game and the logged-in player's gamer id, taken from
        // the profile stored during setup.
        assertEquals(player.gamerId, init.getAsJsonObject("profile").get("GAMER_ID").getAsString());

        int before = server.coins(player);
        // Asking for an ad with reward 3 starts GameAdActivity, and the server is expected to
        // credit exactly those 3 coins.
        Cocos2dxHelper.remoteCallNative("{\"event\":\"adPlay\",\"params\":{\"reward\":3}}");
        Activity ad = start(GameAdActivity.class);
        AppTestSupport.waitFor(() -> server.coins(player) == before + 3);
        List<String> states = new ArrayList<>();
        for (String msg; (msg = Cocos2dxHelper.pollNativeMessage()) != null; ) {
            states.add(JsonParser.parseString(msg).getAsJsonObject().get("event").getAsString());
        }
        // Only membership is checked, not the order in which the ad states arrived.
        assertTrue(states.toString(), states.containsAll(List.of("onAdVideoStarted", "onAdRewarded", "onAdClosed")));
        assertTrue(ad.isFinishing());

        Cocos2dxHelper.remoteCallNative("{\"event\":\"gameExited\"}");
        TextView coins = main.findViewById(R.id.tv_home_gold_num);
        // Exiting finishes the game screen, and the home coin count must show the credited total.
        AppTestSupport.waitFor(() -> play.isFinishing() && String.valueOf(before + 3).equals(coins.getText().toString()));

        // The closed game screen no longer answers a loading state.
        opened.remove(1).destroy(); // opened: home, game, ad
        Bundle show = new Bundle();
        show.putBoolean(Config.KEY_DATA, true);
        Andromeda.publish(new Event(Config.KEY_LOADING_DIALOG_STATE, show));
        // Runs the posted delivery of the loading event before checking the destroyed screen's
        // dialog.
        ShadowLooper.idleMainLooper();
        assertFalse(((ProgressDialog) field(play, "mLoadingDialog")).isShowing());
    }

    @Test
    public void aStoredGamePlaysFromAnAdapterGivenOnlyItsList() {
        Game game = store(5); // one no other test stores
        // The adapter gets only the list, so a tap must find the stored game and start it without
        // help from the home screen.
        grid.setAdapter(new GameAdapter(games()));
        grid.scrollToPosition(5);
        AppTestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(5) != null);
        grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.iv_item_game).performClick();
        // A stored game opens GameNativeActivity directly, with its GameDBEntity as the
        // GAME_RESOURCE extra.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameNativeActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(game.getGameId(), ((GameDBEntity) play.getParcelableExtra(GameNativeActivity.GAME_RESOURCE)).getGameId());
    }

    /** Stores the game at this position as downloaded and unpacked. */
    private Game store(int position) {
        Game game = game(position);
        File folder = new File(main.getFilesDir(), "stored/" + game.getGameId());
        // mkdirs returns false when the folder already exists, so each position may be stored only
        // once.
        assertTrue(folder.mkdirs());
        GameDBUtil.saveGameDB(new GameDBEntity(null, folder.getPath(), game));
        while (Cocos2dxHelper.pollNativeMessage() != null) { // what earlier tests left for the game
        }
        return game;
    }

    private Game game(int position) {
        return games().get(position);
    }

    private List<Game> games() {
        // ViewModelProvider with the activity as owner returns the MainViewModel instance the home
        // screen already holds, so this is the list the grid shows.
        return new ViewModelProvider(main).get(MainViewModel.class).getGameListMutableLiveData().getValue();
    }

    private Activity start(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it popped. Each call consumes one
        // started activity.
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // Building from the popped intent hands its extras to the new activity.
        return open(Robolectric.buildActivity(type, next[0]));
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        // Recorded before setup so that closeScreens destroys it.
        opened.add(controller);
        return controller.setup().get();
    }

    private static String nextToGame() {
        String[] msg = new String[1];
        AppTestSupport.waitFor(() -> (msg[0] = Cocos2dxHelper.pollNativeMessage()) != null);
        assertNotNull(msg[0]);
        return msg[0];
    }

    private static Object field(Object target, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
