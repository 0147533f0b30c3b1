package com.qx.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.StartActivity;
import com.qx.controller.utils.MMKVUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * What the tests share: the stub game server, and the app's way from the launcher to home.
 */
public final class AppHarness {
    private static GameServer server;

    /**
     * The stub game server, started once; api.base.url points the app at it.
     */
    public static GameServer server() {
        if (server == null) {
            try {
                server = new GameServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /**
     * Runs the main thread's queue, letting time pass, until condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            idleFor(16);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets millis pass on the main thread, a frame at a time, drawing the windows as the display
     * would: scroll views animate their scrolls as they are drawn.
     */
    public static void idleFor(long millis) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - passed)));
            for (String name : windows.getViewRootNames()) {
                View root = windows.getRootView(name);
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
        }
    }

    /**
     * A joystick held at (x, y), or released at (0, 0), as the gamepad reports it.
     */
    public static void stick(Activity activity, float x, float y) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, x);
        coords.setAxisValue(MotionEvent.AXIS_Y, y);
        long now = SystemClock.uptimeMillis();
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords},
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0));
    }

    /**
     * One press of the stick: held until the selection moves, then released.
     */
    public static void press(Activity activity, float x, float y, BooleanSupplier moved) {
        stick(activity, x, y);
        waitFor(moved);
        stick(activity, 0, 0);
        idleFor(300);
    }

    /**
     * The stick held at (x, y) for longer than a repeat, then released.
     */
    public static void hold(Activity activity, float x, float y) {
        stick(activity, x, y);
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idleFor(100);
        stick(activity, 0, 0);
    }

    /**
     * Whether the timer was cancelled, so that its thread has ended.
     */
    public static boolean stopped(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            timer.cancel();
            return false;
        } catch (IllegalStateException cancelled) {
            return true;
        }
    }

    /**
     * The activity that the app asked Android to start last.
     */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * With consent given, starts the launcher activity and returns the intent with which it opens
     * home after the splash.
     */
    public static Intent splashToHome() {
        server();
        MMKVUtils.kv.encode("isAgreePolicy", true);
        Robolectric.buildActivity(StartActivity.class).setup();
        idleFor(1500);
        Intent home = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /**
     * Home, as the app opens it after consent, with the stub catalogue's three types loaded.
     */
    public static ActivityController<MainActivity> homeController() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, splashToHome()).setup();
        waitFor(() -> home.get().gameListAdapter.getData().size() == 3);
        idleFor(100);
        return home;
    }

    public static MainActivity home() {
        return homeController().get();
    }
}
