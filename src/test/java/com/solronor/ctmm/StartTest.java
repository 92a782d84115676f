/*
 * Robolectric tests that each launch one start screen and check which activity it starts next,
 * reading the started Intent through AppTestSupport.nextStarted. JUnit runs the class-wide setup
 * once before all tests and runs the permission grant before every test, so each test starts from
 * the same state.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solronor.ctmm.ui.activity.GuidePageActivity;
import com.solronor.ctmm.ui.activity.WelcomeActivity;
import com.solronor.ctmm.ui.activity.WelcomeVideoActivity;
import com.solronor.ctmm.utils.PermanentPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: WelcomeActivity, the welcome video on a first start, the guide, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit requires this method to be static because it runs once, before any test in the class.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void grantPermissions() throws Exception {
        AppTestSupport.grantPermissions();
    }

    @Test
    public void firstStartPlaysTheWelcomeVideo() {
        AppTestSupport.launch(WelcomeActivity.class);

        Intent next = AppTestSupport.nextStarted(1);
        assertEquals(WelcomeVideoActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so the test passes only if the launch wrote false under
        // notFirstInstallApk; a missing key would give true and fail.
        assertEquals(false, PermanentPrefs.get("notFirstInstallApk", true));
    }

    @Test
    public void guideStartButtonGoesOnToTheWelcomeScreen() {
        GuidePageActivity guide = AppTestSupport.launch(GuidePageActivity.class);

        // performClick runs the button's click listener at once on this thread, so the started
        // Intent can be read on the next line.
        guide.findViewById(R.id.startButton).performClick();

        Intent next = AppTestSupport.nextStarted(1);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // Starting WelcomeActivity is not enough: the guide must also have finished itself.
        assertTrue(guide.isFinishing());
    }
}
