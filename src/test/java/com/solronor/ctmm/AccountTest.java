package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.databinding.LoginBaseBinding;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.LoginActivity;
import com.solronor.ctmm.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ctmm.server.StubServer;

/** Log in, register, password reset, WeChat sign-in, settings, avatar and report against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void grantPermissions() throws Exception {
        AppTestSupport.grantPermissions();
    }

    /** An account on the stand-in, made as the register screen's presenter would (code, then register). */
    private static void member(String phone, String password) {
        ApiClient.getInstance().sendCheckCode(phone, "").blockingFirst();
        UserBean bean = new UserBean();
        bean.setMobile(phone);
        bean.setVerCode(server.lastCode(phone));
        bean.setUserName("user" + phone.substring(7));
        bean.setPassword(password);
        assertEquals(0, ApiClient.getInstance().register(bean).blockingFirst().getStatus());
    }

    private static String started() {
        Intent next = AppTestSupport.nextStarted(2);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loginRefusesAWrongPasswordAndRemembersTheRightOne() {
        member("13911110001", "secret1");
        LoginActivity login = AppTestSupport.launch(LoginActivity.class);
        LoginBaseBinding b = login.getBinding();
        b.agreeCheckBox.setChecked(true);
        b.cbRemeberPwd.setChecked(true);
        b.loginName.setText("13911110001");
        b.loginPwd.setText("wrong12");
        b.btnLogin.performClick();
        AppTestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        b.loginPwd.setText("secret1");
        b.btnLogin.performClick();
        AppTestSupport.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started());
        assertTrue((boolean) PreferenceUtils.getPref("isLogin", false));

        PreferenceUtils.putPref("isLogin", false);
        LoginBaseBinding again = AppTestSupport.launch(LoginActivity.class).getBinding();
        assertEquals("13911110001", again.loginName.getText().toString());
        assertEquals("secret1", again.loginPwd.getText().toString());
    }
}
