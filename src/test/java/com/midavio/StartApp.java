package com.midavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.midavio.stub.ServerStandIn;
import com.midavio.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command (not a test; its name keeps it out of a plain `mvn test`): starts the
 * app from its launcher against the server stand-in, with its permissions granted, follows it to
 * the first screen a new user sees (the login screen), printing each screen it reaches and writing
 * a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int WIDTH = 480, HEIGHT = 800;

    @Test
    public void start() throws Exception {
        ServerStandIn server = ServerStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application " + app.getClass().getName() + ", server stand-in at " + server.baseUrl());
        PackageManager packageManager = app.getPackageManager();
        shadowOf(app).grantPermissions(packageManager.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = packageManager.getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; ; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
            picture(screen, png);
            System.out.println("Screen " + n + ": " + type.getName() + " -> " + png.getPath());
            if (screen instanceof LoginActivity) {
                return;
            }
            intent = nextScreen(app);
        }
    }

    /** Runs the app (main looper and its requests) until it starts another screen, at most 30 s. */
    private static Intent nextScreen(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (shadowOf(app).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no further screen was started");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private static void picture(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
