package com.solronor.ctmm;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ctmm.server.StubServer;

/** Test helpers: one server stand-in per test run, and the app's screens driven as the host does. */
final class AppTestSupport {

    private static StubServer server;
    private static final java.util.concurrent.atomic.AtomicInteger phones = new java.util.concurrent.atomic.AtomicInteger();

    private AppTestSupport() {
    }

    /** The server stand-in on a free loopback port; the app is pointed at it before any app class loads. */
    static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("ctmm.server", server.baseUrl());
        }
        return server;
    }

    /** A phone number that no other test of this run has registered. */
    static String newPhone() {
        return String.format("133%08d", phones.incrementAndGet());
    }

    /** The user has granted every permission the manifest asks for. */
    static void grantPermissions() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(app).grantPermissions(permissions);
        // Robolectric keeps one process for all tests: VersionChecker's single instance holds an
        // earlier test's application, so each test starts without it, as a new process would
        java.lang.reflect.Field checker = com.solronor.ctmm.utils.dialog.VersionChecker.class.getDeclaredField("instance");
        checker.setAccessible(true);
        checker.set(null, null);
        // Nor does it end the screens of earlier tests, and several never unregister from the
        // event bus: each test starts with none of them listening
        java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(org.greenrobot.eventbus.EventBus.getDefault())).keySet()))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        // Glide's single engine, too: the image loads of earlier tests are cancelled (their answers would reach
        // screens of a finished test, or never come when the end of that test dropped them) and each test gets a new engine
        java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        if (glide.get(null) != null) {
            java.lang.reflect.Field engine = com.bumptech.glide.Glide.class.getDeclaredField("engine");
            java.lang.reflect.Field jobs = com.bumptech.glide.load.engine.Engine.class.getDeclaredField("jobs");
            engine.setAccessible(true);
            jobs.setAccessible(true);
            for (Object job : new java.util.ArrayList<>(((java.util.Map<?, ?>) jobs.get(engine.get(glide.get(null)))).values())) {
                java.lang.reflect.Method cancel = job.getClass().getDeclaredMethod("cancel");
                cancel.setAccessible(true);
                cancel.invoke(job);
            }
            glide.set(null, null);
        }
    }

    static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper and background requests run until the condition holds (at most 30 s, for slow machines). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The next activity the app started, or null; the main looper runs for up to the given virtual
     * seconds (a fifth of them in real time). The version prompt that the first start of a day may bring at any time is passed over.
     */
    static Intent nextStarted(int seconds) {
        for (int i = 0; i <= seconds * 10; i++) {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && !(next.getComponent() != null
                    && next.getComponent().getClassName().equals(com.allenliu.versionchecklib.v2.ui.UIActivity.class.getName()))) {
                return next;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);   // and the server's answers have real time to come
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }
}
