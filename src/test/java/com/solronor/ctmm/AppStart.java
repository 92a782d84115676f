package com.solronor.ctmm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of starting the app (README): starts the server stand-in (unless -Dctmm.server
 * names one), launches the manifest's launcher activity under Robolectric, lets the main looper run,
 * follows each activity the app starts and prints its name and the texts it shows. Where a screen
 * waits for the user, it taps the views named in -Dstart.taps (default: the skip and start buttons).
 * -Dstart.runs=2 starts the app a second time in the same install, as a later start.
 * Not a test: run it by name (mvn test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final int SECONDS_PER_SCREEN = Integer.getInteger("start.seconds", 15);
    private static final List<String> TAPS = Arrays.asList(System.getProperty("start.taps", "tvSkip,startButton").split(","));

    @Test
    public void start() throws Exception {
        if (System.getProperty("ctmm.server") == null) {
            System.out.println("server stand-in at " + AppTestSupport.server().baseUrl());
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.grantPermissions();
        for (int run = 1; run <= Integer.getInteger("start.runs", 2); run++) {
            System.out.println("#### start " + run);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int screens = 0; intent != null && screens < Integer.getInteger("start.screens", 10); screens++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                intent = waitForNext(app, 1);
                print(activity);
                if (intent == null) {
                    intent = waitForNext(app, SECONDS_PER_SCREEN);
                }
                if (intent == null && tap(activity)) {
                    intent = waitForNext(app, SECONDS_PER_SCREEN);
                }
            }
        }
    }

    private static Intent waitForNext(android.app.Application app, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /** Taps the first visible view named in start.taps, as the user would. */
    private static boolean tap(Activity activity) {
        for (String name : TAPS) {
            int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view != null && view.isShown()) {
                System.out.println("   (tap " + name.trim() + ")");
                view.performClick();
                return true;
            }
        }
        return false;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }

    /** Visible texts (and empty fields' hints) under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return result;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (text.length() > 0) {
                result.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                result.addAll(texts(group.getChildAt(i)));
            }
        }
        return result;
    }
}
