/*
 * Registers a new member through the stub server's verification code, saves one waist measurement
 * for that account, then starts DataActivity. Once its body list has an adapter, the test checks
 * the screen title, the nickname field and the measurement rows. Because the account and its data
 * exist before the activity starts, the screen has to load them from the server.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.model.DataBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.DataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctmm.server.StubServer;

/** DataActivity, the data tab's older twin, on a logged-in member's account. */
@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

    @Test
    public void opensWithTheMembersProfileAndMeasurements() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.grantPermissions();
        String phone = "13709000001";
        // Asks the server for a code so that the registration below can read the same code back
        // through server.lastCode.
        ApiClient.getInstance().sendCheckCode(phone, "").blockingFirst();
        UserBean bean = new UserBean();
        bean.setMobile(phone);
        bean.setVerCode(server.lastCode(phone));
        bean.setUserName("dana");
        bean.setPassword("secret1");
        // The registration must report status 0 before anything is saved for the account.
        assertEquals(0, ApiClient.getInstance().register(bean).blockingFirst().getStatus());
        // The waist value is sent as the string "85", and the list later shows it as "85.0".
        ApiClient.getInstance().saveMeasure(new DataBean("waist", "85", "1", "1")).blockingFirst();

        org.robolectric.android.controller.ActivityController<DataActivity> screen = org.robolectric.Robolectric.buildActivity(DataActivity.class).setup();
        DataActivity activity = screen.get();
        // The rows arrive asynchronously, so the checks wait until the list has an adapter.
        AppTestSupport.waitFor(() -> activity.getBinding().bodyListView.getAdapter() != null);
        assertEquals("我的数据", activity.getBinding().titleText.getText().toString());
        assertEquals("dana", activity.getBinding().nickNameInput.getText().toString());
        // There are ten rows, one for each label, even though only one value has been saved.
        assertEquals(10, activity.getBinding().bodyListView.getAdapter().getCount());
        assertEquals("85.0", activity.getBinding().bodyListView.getAdapter().getItem(5));   // rows in DataActivity's label order: waist is the sixth
        // Runs the lifecycle down to destroy so the activity doesn't outlive the test.
        screen.pause().stop().destroy();
    }
}
