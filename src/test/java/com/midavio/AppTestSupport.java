package com.midavio;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.lv.master.manager.ActivityManager;
import com.sun.net.httpserver.HttpServer;
import com.midavio.db.SpHelper;
import com.midavio.stub.ServerStandIn;
import com.midavio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the server stand-in, a logged-in player, and waiting for the app's requests
 * (they run on the thread pool and answer through the main looper).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the server stand-in (once per JVM) with fresh state, and points the app's
     * once-built singletons at this test's application.
     */
    public static ServerStandIn server() {
        ServerStandIn server = ServerStandIn.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        setField(SpHelper.getInstance(), "mContext", app);
        ((List<?>) getField(ActivityManager.getAppManager(), "activityStack")).clear();
        return server;
    }

    /** A new player whose token, name and avatar the app has stored, as after a login. */
    public static ServerStandIn.Player login(ServerStandIn server, String nickName) {
        ServerStandIn.Player player = server.newPlayer(nickName);
        SpHelper.getInstance().putToken(player.token);
        SpHelper.getInstance().putNickName(player.nickName);
        SpHelper.getInstance().putHeadImgUrl(player.headImgUrl);
        return player;
    }

    /**
     * Installs a WeChat that the WeChat SDK accepts (its package with the signature the SDK checks),
     * so the SDK sends its requests.
     */
    public static void installWeChat() throws ReflectiveOperationException {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Plays WeChat's answer: delivered, as WeChat does, to the app's WXEntryActivity. */
    public static WXEntryActivity answerFromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
    }

    /**
     * Plays a faulty server: the next request to this path (and the paths under it) gets this
     * body, with a length that says missingBytes more than it sends. Gives whether it was sent.
     */
    public static BooleanSupplier answerOnce(ServerStandIn server, String path, String body, int missingBytes) {
        HttpServer http = (HttpServer) getField(server, "http");
        AtomicBoolean sent = new AtomicBoolean();
        http.createContext(path, exchange -> {
            http.removeContext(path);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length + missingBytes);
            exchange.getResponseBody().write(bytes);
            exchange.getResponseBody().flush();
            sent.set(true);
            exchange.close();
        });
        return sent::get;
    }

    /** Runs the main looper for this long, for answers that leave nothing to wait on. */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static Object getField(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setField(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
