/*
 * Robolectric tests that drive the account screens through their views and presenters. Results are
 * checked both in the UI, through shadows of toasts, popups and started activities, and in the
 * StubServer's state. One server serves the whole class and keeps its members between tests, so
 * every test uses its own phone number or unionid. Accounts are made directly through ApiClient
 * with the verification code the server last issued, and reflection reaches presenters and fields
 * that the screens keep private. Scans of server.state() collections hold that object's monitor.
 */
package com.solronor.ctmm;

import static com.solronor.ctmm.AppTestSupport.launch;
import static com.solronor.ctmm.AppTestSupport.nextStarted;
import static com.solronor.ctmm.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.igexin.sdk.PushManager;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.databinding.*;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.presenter.*;
import com.solronor.ctmm.ui.activity.*;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.utils.push.DemoIntentService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import com.allenliu.versionchecklib.v2.ui.UIActivity;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;
import ctmm.server.State;
import ctmm.server.StubServer;

/** Log in, register, password reset, WeChat sign-in, settings, avatar and report against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Fetched once before the first test; the class never resets it, so phone numbers and unionids
     * must not repeat across tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void grantPermissions() throws Exception {
        // Runs before each test; the avatar test calls it again partway through, after the camera
        // permission has been asked for.
        AppTestSupport.grantPermissions();
    }

    /** An account on the stand-in, made as the register presenter's call does; the app's cookie is its session. */
    private static UserBean member(String phone, String password) {
        // The server issues a code for the phone and lastCode reads it back; blockingFirst makes
        // each call finish before the next step.
        ApiClient.getInstance().sendCheckCode(phone, "").blockingFirst();
        UserBean bean = new UserBean();
        bean.setMobile(phone);
        bean.setVerCode(server.lastCode(phone));
        // The name ends in the phone's digits from index 7, e.g. 13911110004 gives user0004, which
        // the settings test expects.
        bean.setUserName("user" + phone.substring(7));
        bean.setPassword(password);
        UserData data = ApiClient.getInstance().register(bean).blockingFirst();
        // Status 0 is the success answer; any other status fails the calling test here.
        assertEquals(0, data.getStatus());
        return data.getData();
    }

    /** Logged in as a new member: the session cookie and the prefs the login screen stores. */
    private static UserBean loggedIn(String phone) {
        UserBean user = member(phone, "secret1");
        // The member is also stored in the prefs, so the screens start as logged in.
        UserSessionHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    private static String started() {
        Intent next = nextStarted(2);
        // Class name of the next started activity, or null when none was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static PopupWindow popupWindow() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popup() {
        return popupWindow().getContentView();
    }

    /** Fills a popup's fields (id, text, ...) and taps its confirm button. */
    private static void confirmPopup(Object... idsAndTexts) {
        View p = popup();
        // Arguments come as id, text pairs; each id is cast to int and its EditText is looked up
        // in the popup's content view.
        for (int i = 0; i < idsAndTexts.length; i += 2) ((EditText) p.findViewById((int) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        p.findViewById(R.id.tv_confirm).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones, and setAccessible lifts the private access.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static State.Member byUnionid(String unionid) {
        synchronized (server.state()) {
            // Returns null when no member has the unionid.
            return server.state().members.values().stream().filter(m -> unionid.equals(m.wxUnionid)).findFirst().orElse(null);
        }
    }

    private static void wechatUser(Platform.Result result, String unionid) {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installs a package under the client's name so the app finds the client installed before
        // sign-in.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Map<String, Object> user = new HashMap<>();
        user.put("token", "tok-" + unionid);
        user.put("nickname", "wx " + unionid);
        user.put("icon", "http://127.0.0.1/" + unionid + ".png");
        user.put("gender", "m");
        user.put("openid", "open-" + unionid);
        user.put("unionid", unionid);
        // The next sign-in through Platform gets this user map and ends with this result; the
        // unionid links the sign-in to a server member.
        Platform.nextUser = user;
        Platform.nextResult = result;
    }

    private static LoginActivity wechatSignIn(Platform.Result result, String unionid) {
        LoginActivity login = launch(LoginActivity.class);
        // The agreement box must be ticked, or the tap stops at the agreement prompt, as
        // loginChecksTheAgreementAndEmptyFields shows.
        login.getBinding().agreeCheckBox.setChecked(true);
        wechatUser(result, unionid);
        login.getBinding().wxLogin.performClick();
        return login;
    }

    @Test
    public void loginRefusesAWrongPasswordAndRemembersTheRightOne() {
        member("13911110001", "secret1");
        LoginActivity login = launch(LoginActivity.class);
        LoginBaseBinding b = login.getBinding();
        b.agreeCheckBox.setChecked(true);
        b.cbRemeberPwd.setChecked(true);
        b.loginName.setText("13911110001");
        b.loginPwd.setText("wrong12");
        b.btnLogin.performClick();
        // A wrong password comes back as a toast, and the screen stays open.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        b.loginPwd.setText("secret1");
        b.btnLogin.performClick();
        // With the right password the screen finishes, MainActivity starts, and the session holds
        // the member's code.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started());
        assertEquals(server.member("13911110001").userCode, UserSessionHelper.getMemberCode());

        // Relaunching while logged in goes straight to MainActivity.
        launch(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), started());
        // With isLogin cleared the screen stays open, and the ticked remember box restores both
        // fields.
        PreferenceUtils.putPref("isLogin", false);
        LoginBaseBinding again = launch(LoginActivity.class).getBinding();
        assertEquals("13911110001", again.loginName.getText().toString());
        assertEquals("secret1", again.loginPwd.getText().toString());
    }

    @Test
    public void loginScreenLocatesRegistersPushAndUploadsTheDeviceIdOnce() {
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeNetWorkLocation);
        here.setLatitude(31.2304164);
        here.setLongitude(121.4737010);
        LocationClient.testLocation = here;
        Shadows.shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("864000033334444");
        // The upload flag starts false so the login screen uploads the device id; installs records
        // how many installs the server held beforehand.
        PermanentPrefs.put("UPLOAD_IMEI_SUCCESS", false);
        int installs = server.installs().size();
        String phoneState = android.Manifest.permission.READ_PHONE_STATE;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(phoneState);   // asked for first, then granted

        LoginActivity login = launch(LoginActivity.class);
        assertEquals(phoneState, Shadows.shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(phoneState);
        // The permission result is delivered by hand, with the request code 1251.
        login.onRequestPermissionsResult(1251, new String[]{phoneState}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitFor(() -> (boolean) PermanentPrefs.get("UPLOAD_IMEI_SUCCESS", false));
        // Coordinates are stored to 6 decimals, e.g. 31.2304164 becomes 31.230416.
        assertEquals("31.230416", PreferenceUtils.getPref("latitude", ""));
        assertEquals("121.473701", PreferenceUtils.getPref("longitude", ""));
        assertEquals(DemoIntentService.class, PushManager.getInstance().getRegisteredIntentService());
        // A second launch, with the flag now true, adds no record, so exactly one install is
        // stored, and it carries the encoded device id.
        launch(LoginActivity.class);
        nextStarted(1);
        assertEquals(installs + 1, server.installs().size());
        assertEquals(AppUtils.encodeDeviceId("864000033334444"), server.installs().get(installs).imei);
        // Cleared so that later tests get no fixed location.
        LocationClient.testLocation = null;
    }

    @Test
    public void loginChecksTheAgreementAndEmptyFields() {
        LoginActivity login = launch(LoginActivity.class);
        LoginBaseBinding b = login.getBinding();
        // Each of the first three taps without the agreement opens a popup, which is then
        // dismissed; the fourth tap gives a toast instead.
        for (int i = 0; i < 3; i++) {
            b.btnLogin.performClick();
            assertTrue(popupWindow().isShowing());
            popupWindow().dismiss();
        }
        b.btnLogin.performClick();
        assertEquals("请详细阅读并勾选同意下方的用户服务协议和隐私政策!", ShadowToast.getTextOfLatestToast());

        b.agreeCheckBox.setChecked(true);
        b.loginName.setText("13911110009");
        b.btnLogin.performClick();
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // With the password empty, the toast appears and no account is made for the number.
        assertNull(server.member("13911110009"));

        b.tvPolicy.performClick();
        Intent page = nextStarted(1);
        // The privacy link starts a page whose extras carry the privacyPolicy route.
        assertTrue(String.valueOf(page.getExtras()).contains("#/privacyPolicy"));
    }

    @Test
    public void wechatSignInOfANewUserCreatesTheAccount() {
        LoginActivity first = wechatSignIn(Platform.Result.COMPLETE, "union-new-1");
        waitFor(first::isFinishing);
        assertEquals(MainActivity.class.getName(), started());
        // The first sign-in with a new unionid creates a member named after the nickname, here "wx
        // union-new-1", and logs in as that member.
        State.Member m = byUnionid("union-new-1");
        assertEquals("wx union-new-1", m.userName);
        assertEquals(m.userCode, UserSessionHelper.getMemberCode());

        // the same WeChat user signs in to that account
        PreferenceUtils.putPref("isLogin", false);
        LoginActivity login = wechatSignIn(Platform.Result.COMPLETE, "union-new-1");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started());
        // The second sign-in reaches the same member, and the isThreeLogin pref is true.
        assertTrue((boolean) PreferenceUtils.getPref("isThreeLogin", false));
    }

    @Test
    public void wechatCancelAndErrorLeaveTheScreens() {
        wechatSignIn(Platform.Result.CANCEL, "union-cancel");
        // Cancelling starts no activity and, as checked at the end of the test, creates no member.
        assertNull(started());

        LoginBaseBinding2 r = launch(RegisterActivity.class).getBinding();
        wechatUser(Platform.Result.COMPLETE, "union-reg");
        // On the register screen, a COMPLETE sign-in ticks the bind box and a second tap unticks
        // it; an ERROR result leaves it unticked.
        r.bindWxButton.performClick();
        assertTrue(r.bindWxCheckBox.isChecked());
        r.bindWxButton.performClick();
        assertFalse(r.bindWxCheckBox.isChecked());
        wechatUser(Platform.Result.ERROR, "union-reg");
        r.bindWxButton.performClick();
        assertFalse(r.bindWxCheckBox.isChecked());
        assertNull(byUnionid("union-cancel"));
    }

    @Test
    public void bindPhoneFinishesAWechatSignInWithAPhone() throws Exception {
        BindPhoneActivity bind = launch(BindPhoneActivity.class);
        LoginPresenter2 presenter = field(bind, "presenter");
        bind.getBinding().loginNameEdit.setText("13911110005");
        // The screen's phone check refuses this number, so the presenter is then called directly.
        bind.getBinding().sendCodeButton.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        presenter.sendCheckCode("13911110005", "WB");
        // The send button turning disabled shows the code request went through.
        waitFor(() -> !bind.getBinding().sendCodeButton.isEnabled());
        UserBean bean = new UserBean();
        bean.setMobile("13911110005");
        bean.setVerCode(server.lastCode("13911110005"));
        bean.setWxUnionid("union-bind");
        bean.setType("I");
        bean.setUserName("wx bind");
        // Signing in with the unionid and the phone's code finishes the screen, starts
        // MainActivity, and stores the phone on the member that has that unionid.
        presenter.wechatLogin(bean);
        waitFor(bind::isFinishing);
        assertEquals(MainActivity.class.getName(), started());
        assertEquals("13911110005", byUnionid("union-bind").mobile);
    }

    @Test
    public void registerStopsAtThePhoneCheckAndItsPresenterRegisters() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        LoginBaseBinding2 b = register.getBinding();
        // The screen checks for an empty number first and then its format, before anything reaches
        // the server.
        b.submitButton.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        b.loginNameEdit.setText("13911110002");
        b.submitButton.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        RegisterPresenter presenter = field(register, "presenter");
        presenter.sendCheckCode("13911110002", "");
        // A sent code starts a countdown on the button from 60s, and the button stays disabled
        // during it.
        waitFor(() -> b.sendCodeButton.getText().toString().startsWith("60s"));
        assertFalse(b.sendCodeButton.isEnabled());

        UserBean bean = new UserBean();
        bean.setMobile("13911110002");
        bean.setUserName("newbie");
        bean.setPassword("secret2");
        bean.setVerCode(server.lastCode("13911110002"));
        presenter.register(bean);
        waitFor(register::isFinishing);
        assertEquals(MainActivity.class.getName(), started());
        // The password is stored as given, and the phone is saved under login_phone.
        assertEquals("secret2", server.member("13911110002").password);
        assertEquals("13911110002", PreferenceUtils.getPref("login_phone", ""));
    }

    @Test
    public void forgetPasswordResetsItThroughItsPresenter() throws Exception {
        member("13911110003", "oldpass");
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class);
        forget.getBinding().loginNameEdit.setText("13911110003");
        forget.getBinding().submitButton.performClick();
        // The screen's own check refuses the number, so the reset goes through the presenter
        // directly.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        AccountPresenter presenter = field(forget, "presenter");
        presenter.sendCheckCode("13911110003", "");
        // Waiting for the code keeps the test from reading it before the send completes.
        waitFor(() -> server.lastCode("13911110003") != null);
        presenter.updatePassword("13911110003", "newpass", server.lastCode("13911110003"));
        waitFor(forget::isFinishing);
        // The new password replaces the old one on the server.
        assertEquals("newpass", server.member("13911110003").password);
    }

    /** Album photos for the image picker: content://media/external/images/media/N answers the file path in its DATA column. */
    public static class Photos extends ContentProvider {
        /**
         * Maps ids to file paths; registering this provider under the media authority makes
         * MediaStore image URIs resolve here.
         */
        static final Map<String, String> paths = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Always exactly one row; an id missing from the map yields a row whose path is null.
            c.addRow(new Object[]{paths.get(uri.getLastPathSegment())});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Picks a new photo file in the album screen the activity started (request 9001). */
    private static void pickPhoto(Activity activity, String id) throws Exception {
        File photo = File.createTempFile("photo" + id, ".png");
        // Real bytes are written to disk so the app can read and upload the file.
        Files.write(photo.toPath(), ("png bytes " + id).getBytes());
        Photos.paths.put(id, photo.getPath());
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Takes the album intent the activity started for a result and answers it as an album
        // would, with a MediaStore URI that ends in the id.
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadow.receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));
    }

    @Test
    public void settingsChangeTheAvatarAndLogOut() throws Exception {
        Robolectric.setupContentProvider(Photos.class, "media");
        UserBean me = loggedIn("13911110004");
        SettingsActivity settings = launch(SettingsActivity.class);
        SettingsBinding b = settings.getBinding();
        // The nickname comes from member's naming rule: user followed by the phone's last four
        // digits.
        assertEquals("user0004", b.tvNickName.getText().toString());
        // Copying puts the member's user code on the clipboard.
        b.ivCopy.performClick();
        ClipboardManager clip = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.getUserCode(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Constants.APP_DIR was fixed by the first test in this JVM; in the app, one process, it is under today's external storage
        ShadowEnvironment.setExternalStorageDirectory(new File(com.solronor.ctmm.utils.Constants.APP_DIR).getParentFile().toPath());
        b.ivTouxiang.performClick();
        // On the first tap the camera permission is asked for; once it is granted, delivering the
        // result with code 9005 opens the camera.
        popup().findViewById(R.id.tv_takephoto).performClick();   // asks for the camera; granted, the camera opens
        AppTestSupport.grantPermissions();   // the camera gets a content URI of the app's folder (a file URI ends the app on Android 7+)
        settings.onRequestPermissionsResult(9005, new String[]{android.Manifest.permission.CAMERA}, new int[]{0});
        assertEquals("content", ((Uri) Shadows.shadowOf(settings).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // On the second tap the permission is already held, so the camera opens at once; its OK
        // result starts HeadSettingActivity for cropping.
        b.ivTouxiang.performClick();
        popup().findViewById(R.id.tv_takephoto).performClick();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("content", ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        Shadows.shadowOf(settings).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(HeadSettingActivity.class.getName(), Shadows.shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());

        b.ivTouxiang.performClick();
        popup().findViewById(R.id.tv_albums).performClick();
        // The album path also leads to the crop screen.
        pickPhoto(settings, "41");
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(HeadSettingActivity.class.getName(), crop.intent.getComponent().getClassName());
        // the crop screen's result: the cropped photo
        Shadows.shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("crop_image", Photos.paths.get("41")));
        // Returning the crop result uploads the file; the server's avatar for the member and the
        // session's avatar end up as the same URL under files/upload-.
        waitFor(() -> server.member("13911110004").avatar != null);
        String avatar = server.member("13911110004").avatar;
        waitFor(() -> avatar.equals(UserSessionHelper.getAvatar()));
        assertTrue(avatar.startsWith(server.baseUrl() + "files/upload-"));
        // The crop screen itself, launched with the same intent: tapping OK returns RESULT_OK and
        // a non-empty file.
        HeadSettingActivity cropper = launch(HeadSettingActivity.class, crop.intent);
        cropper.findViewById(R.id.tv_ok).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cropper).getResultCode());
        File cropped = new File(Shadows.shadowOf(cropper).getResultIntent().getStringExtra("crop_image"));
        assertTrue(cropped.isFile() && cropped.length() > 0);
        for (File f : cropped.getParentFile().listFiles()) f.delete();   // the app's folder gone: the crop can't be saved, no path comes back
        assertTrue(cropped.getParentFile().delete());
        cropper = launch(HeadSettingActivity.class, crop.intent);
        cropper.findViewById(R.id.tv_ok).performClick();
        assertEquals("", Shadows.shadowOf(cropper).getResultIntent().getStringExtra("crop_image"));
        cropped.getParentFile().mkdirs();   // back for the tests after this one

        // staff login popup: the member becomes staff of the store
        b.relLogin.performClick();
        // The staff popup takes the store's account and password; afterwards userType 1 is stored
        // both locally and on the server.
        confirmPopup(R.id.et_phone, "store01", R.id.et_password, "store123");
        waitFor(() -> "1".equals(PreferenceUtils.getPref("userType", "")));
        assertEquals("1", server.member("13911110004").userType);

        // staff enter a member key: the upgrade card raises the level
        SettingsActivity staff = launch(SettingsActivity.class);
        staff.getBinding().relMemberKey.performClick();
        // As staff, entering the UPCARD0001 key finishes the screen and sets the member's level on
        // the server to 2.
        confirmPopup(R.id.editMemberKey, "UPCARD0001");
        waitFor(staff::isFinishing);
        assertEquals("2", server.state().levels.get(me.getUserCode()));

        // Earlier started intents are cleared so that started() returns the QR code screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SettingsActivity again = launch(SettingsActivity.class);
        again.getBinding().relQrCode.performClick();
        assertEquals(QrCodeActivity.class.getName(), started());
        again.getBinding().relLogout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        assertFalse((boolean) PreferenceUtils.getPref("isLogin", true));
        assertEquals("", UserSessionHelper.getMemberCode());
        assertTrue(again.isFinishing());
    }

    @Test
    public void settingsCheckTheVersionAndScanAMemberCode() {
        loggedIn("13911110007");
        // the stand-in's newest version is the app's own: no prompt
        com.google.gson.JsonObject newest = server.state().catalogue.getAsJsonArray("appVersions").get(0).getAsJsonObject();
        // Version code 1 finds nothing newer; after it is raised to 2, the next check starts the
        // update screen UIActivity.
        newest.addProperty("andVersionCode", "1");
        launch(MainActivity.class);
        SettingsActivity settings = launch(SettingsActivity.class);
        // The version row shows the app's version name in its label.
        assertEquals("检查更新(1.0.0)", settings.getBinding().tvVersion.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));  // a tap within the first second is taken for a double tap
        settings.getBinding().relVersion.performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        newest.addProperty("andVersionCode", "2");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.getBinding().relVersion.performClick();
        waitFor(() -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && UIActivity.class.getName().equals(next.getComponent().getClassName());
        });

        settings.getBinding().relScan.performClick();
        // The scan row starts CaptureActivity for a result; the reply uses its result_string
        // extra, and the scanned code then appears in the popup message.
        Intent scan = Shadows.shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Shadows.shadowOf(settings).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_string", "10000099"));
        assertTrue(((TextView) popup().findViewById(R.id.tvMsg)).getText().toString().contains("10000099"));
    }

    /** The view has a size and shows a word or a picture, its own or a child's. */
    private static boolean shows(View v) {
        // An invisible or zero-sized view shows nothing, whatever its content; a group shows
        // something when any child does, checked depth first.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return false;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return true;
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private static void assertShows(View... views) {
        // The failure message is the view's resource entry name, so a failed check names the view.
        for (View v : views) assertTrue(v.getResources().getResourceEntryName(v.getId()), shows(v));
    }

    @Test
    public void aNewUserSeesWhatToTapOnTheLoginScreenTheMeTabAndTheSettings() {
        LoginBaseBinding b = launch(LoginActivity.class).getBinding();
        // The forget-password, agreement and policy links are visible, and each leads somewhere
        // when tapped.
        assertShows(b.tvForgetPwd, b.tvAgree, b.tvPolicy);
        b.tvForgetPwd.performClick();
        assertEquals(ForgetPwdActivity.class.getName(), started());
        b.tvAgree.performClick();
        // The agreement link opens a page on the privacyOfUser route.
        assertTrue(String.valueOf(nextStarted(1).getExtras()).contains("#/privacyOfUser"));

        loggedIn("13911110011");
        UserBean foot = new UserBean();
        foot.setFootLength(250.0);
        // Foot data is saved before MainActivity opens, so the me tab loads it.
        assertEquals(0, ApiClient.getInstance().saveUserFootData(foot).blockingFirst().getStatus());
        MainActivity main = MainTest.open();
        // Page 4 is the me tab; its fragment's view is read below.
        main.getBinding().viewpager.setCurrentItem(4);
        MainTest.run(2);
        View me = main.getSupportFragmentManager().getFragments().get(4).getView();
        waitFor(() -> me.findViewById(R.id.ll_gift).getVisibility() == View.VISIBLE);
        assertShows(me.findViewById(R.id.constraintLayoutRank), me.findViewById(R.id.linearCTID), me.findViewById(R.id.relMyOrder),
                me.findViewById(R.id.rel_enterprise), me.findViewById(R.id.relMyDevice), me.findViewById(R.id.relMySettings));
        assertShows(me.findViewById(R.id.ll_gift));   // an arch-film gift for my foot record
        me.findViewById(R.id.ll_gift).performClick();
        // The gift opens a page on the drawFootArch route under the server's shop path.
        assertTrue(nextStarted(1).getStringExtra("url").startsWith(server.baseUrl() + "shop/#/drawFootArch?"));
        me.findViewById(R.id.relMySettings).performClick();
        Intent open = nextStarted(1);
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());

        SettingsBinding s = launch(SettingsActivity.class, open).getBinding();
        // Every settings row a new user needs has a size and some content.
        assertShows(s.relQrCode, s.relLogin, s.relScan, s.relSearch, s.relPartner, s.relVersion, s.relLogout);
        s.relSearch.performClick();
        assertEquals(SearchActivity.class.getName(), started());
    }

    @Test
    public void reportWithTwoImagesIsStoredAndShortTextIsRefused() throws Exception {
        Robolectric.setupContentProvider(Photos.class, "media");
        UserBean me = loggedIn("13911110006");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("fromCode", "10000042");
        ReportActivity report = launch(ReportActivity.class, intent);
        EditText content = report.findViewById(R.id.et_reports);
        content.setText("too short");
        report.findViewById(R.id.submit_btn).performClick();
        // "too short" has 9 characters, one under the 10 the screen requires.
        assertEquals("举报内容不能少于10个字", ShadowToast.getTextOfLatestToast());

        // onImageClick with position -1 starts the album for a result.
        report.onImageClick(null, -1);   // a photo whose file is gone is never uploaded, so the report waits for a link
        Photos.paths.put("60", new File("gone60.png").getAbsolutePath());
        Shadows.shadowOf(report).receiveResult(Shadows.shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "60")));
        content.setText("sends spam links all day");
        report.findViewById(R.id.submit_btn).performClick();
        // With the photo's file missing, the submit leaves only an empty latest toast.
        assertEquals("", ShadowToast.getTextOfLatestToast());

        int files = uploads();
        for (String id : new String[]{"61", "62"}) {
            report.onImageClick(null, -1);
            pickPhoto(report, id);
        }
        // Both photos are uploaded as two more upload- files, and their URLs are joined with a
        // comma in the screen's imageUrls.
        waitFor(() -> uploads() == files + 2 && imageUrls(report).split(",").length == 2);
        int before = server.state().complaints.size();
        report.findViewById(R.id.submit_btn).performClick();
        // Submitting stores one complaint with the text, the fromCode as respondent, the
        // reporter's code and both photos.
        waitFor(() -> server.state().complaints.size() == before + 1);
        State.Complaint c = server.state().complaints.get(before);
        assertEquals("sends spam links all day", c.content);
        assertEquals("10000042", c.respondentCode);
        assertEquals(me.getUserCode(), c.memberCode);
        assertEquals(2, c.evidencePhotos.split(",").length);
    }

    private static String imageUrls(ReportActivity report) {
        try {
            // The checked exception is turned into an AssertionError so this helper can be called
            // inside waitFor's lambda.
            return field(report, "imageUrls");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int uploads() {
        synchronized (server.state()) {
            // Counts the server's files whose key starts with upload-, holding the state's
            // monitor.
            return (int) server.state().files.keySet().stream().filter(k -> k.startsWith("upload-")).count();
        }
    }
}
