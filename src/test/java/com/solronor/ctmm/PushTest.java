/*
 * Drives pass-through push messages from end to end. push() wraps a JSON body as the SDK's
 * transmit message and delivers it, then runs each DemoIntentService start that the delivery
 * queued. The tests then read back the screen or event that results. Before each push,
 * appInFront() sets the host's running-task list. The same message types are checked once with the
 * app in front, where they open their screen directly, and once in the background, where they post
 * a notification whose content intent opens it. Every test runs logged in, with the push service
 * registered and the shared server started once for the class.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.model.NotifyBean;
import com.solronor.ctmm.ui.activity.AuthDataActivity;
import com.solronor.ctmm.ui.activity.integral.ShakeActivity;
import com.solronor.ctmm.ui.activity.shop.ShopWebViewActivity;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.push.DemoIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

/** Getui pass-through messages of each type reach their screen or event, in front and from a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The Robolectric application, taken again before each test and used for system services and
     * started-service lookups.
     */
    private Application app;

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void loggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.grantPermissions();
        PreferenceUtils.putPref("isLogin", true);
        // Registers DemoIntentService as the receiving service, which is the class the loop in
        // push() looks for among the started services.
        PushManager.getInstance().registerPushIntentService(app, DemoIntentService.class);
    }

    /** The app is in front when its task runs; the host's task list says so. */
    private void appInFront(boolean front) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A single task whose base activity is MainActivity counts as the app being in front; an
        // empty list counts as the background.
        Shadows.shadowOf(am).setTasks(front ? Collections.singletonList(task) : Collections.emptyList());
    }

    /** Sends a pass-through message as Getui does and runs the service the SDK starts (the last screen started first). */
    private void push(String json) {
        // The task and message ids are fixed, so only the payload differs between calls;
        // getBytes() uses the platform charset, so the non-ASCII title in the background test
        // arrives as that charset encodes it.
        GTTransmitMessage msg = new GTTransmitMessage("task", "message", json.getBytes());
        PushManager.getInstance().deliverTransmitMessage(app, msg);
        // Drains every service start the delivery queued. Starts for other services are taken off
        // the queue and dropped, and each DemoIntentService start is built and given one
        // startCommand with flags 0 and start id 1.
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (DemoIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(DemoIntentService.class, started).create().startCommand(0, 1);
            }
        }
        AppTestSupport.waitFor(() -> true);
    }

    private String nextScreen() {
        // Takes one started-activity intent through AppTestSupport.nextStarted(1) and gives its
        // class name, or null when none came.
        Intent next = AppTestSupport.nextStarted(1);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachMessageTypeOpensItsScreenWithTheAppInFront() {
        // With the task list showing the app in front, each type opens its screen with no
        // notification in between: type 1 the shake screen, type 2 the auth screen carrying the
        // parsed message, type 201 a shop page.
        appInFront(true);
        push("{\"type\":\"1\",\"title\":\"t\",\"content\":\"c\"}");
        assertEquals(ShakeActivity.class.getName(), nextScreen());

        push("{\"type\":\"2\",\"title\":\"t\",\"content\":\"c\",\"data\":{\"id\":\"7\",\"otherName\":\"Li\"}}");
        Intent auth = AppTestSupport.nextStarted(1);
        assertEquals(AuthDataActivity.class.getName(), auth.getComponent().getClassName());
        // The notifyBean extra is the whole message parsed into NotifyBean, so data.otherName "Li"
        // from the JSON comes back through getData().
        assertEquals("Li", ((NotifyBean) auth.getSerializableExtra("notifyBean")).getData().getOtherName());

        push("{\"type\":\"201\",\"data\":{\"id\":\"42\"}}");
        Intent web = AppTestSupport.nextStarted(1);
        assertEquals(ShopWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The id 42 from the payload's data ends up as the id query of the page's route fragment.
        assertTrue(web.getStringExtra("url").contains("#/apphomelogo?id=42"));
    }

    public static class DataEvents {
        final java.util.List<String> types = new java.util.ArrayList<>();

        @Subscribe
        public void onEvent(DataEvent event) {
            types.add(event.getType());
        }
    }

    @Test
    public void refreshMessagePostsTheUpdateEvent() {
        appInFront(true);
        DataEvents events = new DataEvents();
        EventBus.getDefault().register(events);
        // Unregistering in finally keeps a failing push from leaving this subscriber on the
        // default bus, which outlives the test.
        try {
            push("{\"type\":\"3\"}");
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Type 3 carries no title or content, yet it yields an updateUser DataEvent posted while
        // the subscriber was registered.
        assertTrue(events.types.contains("updateUser"));
    }

    @Test
    public void messagesInTheBackgroundOpenTheirScreenFromTheNotification() throws Exception {
        // With no task listed the app counts as in the background, so the message is expected to
        // show as a notification instead of opening a screen directly.
        appInFront(false);
        push("{\"type\":\"1\",\"title\":\"摇一摇\",\"content\":\"c\"}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first message's notification is looked up under id 1 and the second one below under
        // id 2, so each message posts under a new id.
        Notification shake = Shadows.shadowOf(nm).getNotification(1);
        assertNotNull(shake);
        // Sending the content intent starts the screens; nextScreen() hands back the target screen
        // before the main screen that the assert message names as started first.
        shake.contentIntent.send();
        AppTestSupport.waitFor(() -> true);
        assertEquals(ShakeActivity.class.getName(), nextScreen());
        assertNotNull("the main screen is started first", nextScreen());

        push("{\"type\":\"2\",\"title\":\"t\",\"content\":\"c\",\"data\":{\"id\":\"7\"}}");
        Shadows.shadowOf(nm).getNotification(2).contentIntent.send();
        AppTestSupport.waitFor(() -> true);
        assertEquals(AuthDataActivity.class.getName(), nextScreen());
        assertNotNull("the main screen is started first", nextScreen());
    }
}
