package com.solronor.ctmm;

import static com.solronor.ctmm.AppTestSupport.launch;
import static com.solronor.ctmm.AppTestSupport.nextStarted;
import static com.solronor.ctmm.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.widget.CheckBox;

import android.widget.TextView;

import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.foot.FootDetailsActivity;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.camera.CameraActivity;
import com.solronor.ctmm.widget.camera.CustomCameraPreview;
import com.solronor.ctmm.widget.camera.IntroduceActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import ctmm.server.State;
import android.widget.ListView;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.ui.activity.foot.FootHistoryActivity;
import com.solronor.ctmm.ui.activity.foot.FootMatchResultActivity;
import com.solronor.ctmm.ui.activity.foot.OrderListActivity;
import com.solronor.ctmm.ui.activity.foot.ServiceOrdersActivity;
import com.solronor.ctmm.ui.activity.foot.ShoesListActivity;
import com.solronor.ctmm.ui.activity.foot.SubListActivity;
import com.solronor.ctmm.utils.HttpClient;
import com.solronor.ctmm.widget.camera.FootMainActivity;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FootTest.PhotoCamera.class, FootTest.NoGif.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class FootTest {

    /** GIF views without the GIF library's native decoder (none for this JVM): each image is shown as a plain one. */
    @Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
    public static class NoGif {
        @Implementation
        protected static boolean setResource(android.widget.ImageView view, boolean isSrc, int resId) {
            return false;
        }
    }

    /** Robolectric's camera, whose shot is a 1920x1080 JPEG (its own gives no bytes). */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_RGB), "jpg", out);
                java.lang.reflect.Field f = ShadowCamera.class.getDeclaredField("realCamera");
                f.setAccessible(true);
                jpeg.onPictureTaken(out.toByteArray(), (Camera) f.get(this));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void devices() throws Exception {
        AppTestSupport.grantPermissions();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));   // the voice prompts
        MyApplication.shootType = 0;
        MyApplication.childFlag = 0;
        MyApplication.description = "";   // a fresh start: not the arch-only photo a shop page may have asked for
    }

    private static ShadowSensorManager sensors() {
        return Shadows.shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /** The phone held at this pitch and roll (degrees): gravity and a magnetic field as the two sensors report them. */
    private static void tilt(double pitch, double roll) {
        double p = Math.toRadians(pitch), r = Math.toRadians(roll);
        float[] gravity = {(float) (-Math.cos(p) * Math.sin(r) * 9.81), (float) (-Math.sin(p) * 9.81), (float) (Math.cos(p) * Math.cos(r) * 9.81)};
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), gravity).build());
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), new float[]{13f, -31f, 22f}).build());
    }

    private static CameraActivity camera(int footType) {
        CameraActivity activity = launch(CameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("footType", footType));
        CustomCameraPreview preview = activity.findViewById(R.id.camera_surface);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback c : Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        return activity;
    }

    private static boolean angleOk(CameraActivity activity, double pitch, double roll) {
        tilt(pitch, roll);
        return ((CheckBox) activity.findViewById(R.id.cbAngle)).isChecked();
    }

    /** Each photo's tilt gate: top flat, left 45° rolled 30..50 (first try), side on edge, rear upright. */
    @Test
    public void tiltGates() {
        CameraActivity top = camera(0);
        assertEquals(true, angleOk(top, 3, -4));
        assertEquals(false, angleOk(top, 3, 8));
        assertEquals(false, angleOk(top, -7, 0));

        CameraActivity oblique = camera(1);
        assertEquals(true, angleOk(oblique, 0, -40));
        assertEquals(false, angleOk(oblique, 0, 40));
        assertEquals(false, angleOk(oblique, 0, -55));
        MyApplication.shootType = 1;   // with the card: on edge, like the side photo
        assertEquals(true, angleOk(oblique, 2, 88));
        assertEquals(false, angleOk(oblique, 2, -40));

        MyApplication.shootType = 0;
        CameraActivity side = camera(2);
        assertEquals(true, angleOk(side, -3, -88));
        assertEquals(true, angleOk(side, 3, 88));
        assertEquals(false, angleOk(side, 8, 88));
        assertEquals(false, angleOk(side, 0, 70));

        CameraActivity rear = camera(3);
        assertEquals(true, angleOk(rear, 88, 0));
        assertEquals(false, angleOk(rear, 80, 0));
    }

    /** Logged in as a new member, as the login screen leaves it. */
    private static void loggedIn(String phone) {
        ApiClient.getInstance().sendCheckCode(phone, "").blockingFirst();
        UserBean bean = new UserBean();
        bean.setMobile(phone);
        bean.setVerCode(AppTestSupport.server().lastCode(phone));
        bean.setUserName("foot" + phone.substring(7));
        bean.setPassword("secret1");
        UserSessionHelper.saveUserInfo(RuntimeEnvironment.getApplication(), ApiClient.getInstance().register(bean).blockingFirst().getData());
    }

    private static void tap(android.view.View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The foot screen's start: with the card by default, a child is shot alone. */
    @Test
    public void footTypeChoiceLeadsToGuide() {
        UserBean me = new UserBean();
        me.setUserName("me");
        me.setIsMe("Y");
        FootMainActivity main = launch(FootMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FootMainActivity.class).putExtra("userBean", me));
        main.findViewById(R.id.ivStartCamera).performClick();
        android.view.View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, MyApplication.shootType);   // with the card
        tap(popup, R.id.checkBox2);                   // a child
        assertEquals(1, MyApplication.childFlag);
        assertEquals(0, MyApplication.shootType);   // alone
        assertEquals(false, popup.findViewById(R.id.checkBox4).isEnabled());
        tap(popup, R.id.checkBox1);                   // back to an adult: the card again
        assertEquals(0, MyApplication.childFlag);
        assertEquals(1, MyApplication.shootType);

        MyApplication.userList = new java.util.ArrayList<>(java.util.Collections.singletonList(me));
        tap(main.getWindow().getDecorView(), R.id.btn_changeUser);
        ListView people = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        people.performItemClick(people, 1, 1);   // the last row adds a person
        android.view.View form = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) form.findViewById(R.id.etNickName)).setText("kid");
        ((TextView) form.findViewById(R.id.etAge)).setText("6");
        ((TextView) form.findViewById(R.id.etWeight)).setText(".");   // only a dot typed: no weight
        ((TextView) form.findViewById(R.id.etHeight)).setText("110");
        tap(form, R.id.bt_confirm);
        assertEquals(main.getString(R.string.weigth_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        MyApplication.userList = null;

        me = new com.google.gson.Gson().fromJson("{\"userName\":\"me\",\"isMe\":\"\"}", UserBean.class);   // an empty self flag read from data
        launch(FootMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), FootMainActivity.class).putExtra("userBean", me));
        assertEquals(0, MyApplication.subAccountFlag);
    }

    /** Retake from the review opens the camera for that step; closing the camera goes back to the same review. */
    @Test
    public void retakeAndCloseReturnToReview() {
        Intent reviewIntent = new Intent(RuntimeEnvironment.getApplication(), IntroduceActivity.class)
                .putExtra("footType", 3).putExtra("resultType", 1).putExtra("resultPath", "/shot.jpg");
        launch(IntroduceActivity.class, reviewIntent).findViewById(R.id.tvReCamera).performClick();
        Intent retake = nextStarted(1);
        assertEquals(CameraActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals(3, retake.getIntExtra("footType", -1));
        launch(CameraActivity.class, retake).findViewById(R.id.camera_close).performClick();
        Intent back = nextStarted(1);
        assertEquals(IntroduceActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("/shot.jpg", back.getStringExtra("resultPath"));
        assertEquals(1, back.getIntExtra("resultType", 0));
        assertEquals(3, back.getIntExtra("footType", -1));
    }

    /** A sub-account of this member, as the data tab's "add" leaves it on the server. */
    private static State.Member sub(String phone, String name) {
        State state = AppTestSupport.server().state();
        State.Member sub = new State.Member();
        sub.userName = name;
        sub.age = 8;
        synchronized (state) {
            sub.userCode = sub.subaccountCode = state.nextCode();
            state.subaccounts.computeIfAbsent(state.byMobile(phone).userCode, k -> new java.util.ArrayList<>()).add(sub);
        }
        return sub;
    }

    /** A shoe package (catalogue SM1) bought by this member, for that sub-account or (null) for no one yet, as the shop leaves it. */
    private static String bought(String phone, String subaccountCode) {
        State state = AppTestSupport.server().state();
        State.UserMeal meal = new State.UserMeal();
        synchronized (state) {
            meal.userMealCode = state.nextCode();
            meal.mealCode = "SM1";
            meal.memberCode = state.byMobile(phone).userCode;
            meal.subaccountCode = subaccountCode;
            meal.createDate = State.now();
            state.userMeals.put(meal.userMealCode, meal);
        }
        return meal.userMealCode;
    }

    private static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** My package orders: one not yet given to anyone goes to choosing the sub-account (one given: see the done-when test). */
    @Test
    public void packageOrdersLeadToTheirScreens() {
        loggedIn("13911190003");
        String kid = sub("13911190003", "kid").subaccountCode;
        String free = bought("13911190003", null);
        bought("13911190003", kid);
        OrderListActivity orders = launch(OrderListActivity.class);
        ListView list = orders.findViewById(R.id.mealListView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent choose = nextStarted(1);
        assertEquals(SubListActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(free, choose.getStringExtra("userMealCode"));
        assertEquals("SM1", choose.getStringExtra("mealCode"));
        assertEquals(1, choose.getIntExtra("mealType", 0));
    }

    private static SubListActivity chooseFor(String userMealCode) {
        SubListActivity screen = launch(SubListActivity.class,
                open(SubListActivity.class).putExtra("mealType", 1).putExtra("userMealCode", userMealCode));
        // the sub-accounts come after the "create" row, by their own request
        waitFor(() -> ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(screen, "users")).size() > 1);
        ((CheckBox) screen.findViewById(R.id.switch_bttton)).setChecked(true);
        return screen;
    }

    private static android.view.View popup() {
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Choosing a sub-account (after the "create" row) gives it the package; creating one gives the next package to the new one. */
    @Test
    public void packageGoesToChosenOrNewSubAccount() {
        loggedIn("13911190004");
        State state = AppTestSupport.server().state();
        String kid = sub("13911190004", "kid").subaccountCode, first = bought("13911190004", null);
        OrderListActivity.needRefresh = false;
        SubListActivity screen = chooseFor(first);
        ListView people = popup().findViewById(R.id.listView);
        assertEquals(2, people.getAdapter().getCount());
        people.performItemClick(null, 1, 1);
        tap(popup(), R.id.tv_confirm);
        waitFor(screen::isFinishing);
        assertEquals(kid, state.userMeals.get(first).subaccountCode);
        assertEquals(true, OrderListActivity.needRefresh);

        String second = bought("13911190004", null);
        screen = chooseFor(second);
        ((ListView) popup().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        android.view.View form = popup();
        ((TextView) form.findViewById(R.id.etNickName)).setText("newkid");
        ((TextView) form.findViewById(R.id.etAge)).setText("6");
        ((TextView) form.findViewById(R.id.etWeight)).setText("20");
        ((TextView) form.findViewById(R.id.etHeight)).setText("110");
        tap(form, R.id.tvSex);
        android.view.View wheel = popup();
        ((com.solronor.ctmm.widget.WheelView) wheel.findViewById(R.id.wheelView)).setSeletion(1);   // the user turns the wheel to the girl
        tap(wheel, R.id.tv_sure);
        tap(form, R.id.tv_confirm);
        SubListActivity created = screen;
        waitFor(created::isFinishing);
        State.Member newKid = state.subaccounts.get(state.byMobile("13911190004").userCode).get(1);
        assertEquals("newkid", newKid.userName);
        assertEquals("2", newKid.sex);
        assertEquals(newKid.subaccountCode, state.userMeals.get(second).subaccountCode);
    }

    /** A shoe matched from the home tab: after the wait the three best sizes and each measure's fit are shown. */
    @Test
    public void footMatchResultShowsBestSizesAndFits() throws Exception {
        loggedIn("13911190007");
        String me = AppTestSupport.server().state().byMobile("13911190007").userCode;
        UserBean foot = new UserBean();
        foot.setFootLength(255.0);
        foot.setSoleWidth(98.0);
        assertEquals(0, ApiClient.getInstance().saveUserFootData(foot).blockingFirst().getStatus());
        com.solronor.ctmm.entity.model.MatchData match = com.solronor.ctmm.utils.JsonUtils.getInstance().fromJson(HttpClient.fetch(
                UrlConfig.crashBaseUrl + "rule/api/shoes/match?userCode=" + me + "&productCode=FS1"), com.solronor.ctmm.entity.model.MatchData.class);
        com.solronor.ctmm.utils.NavigationHelper.openFootMatchResult(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(), match.getData(), "FS1");
        FootMatchResultActivity result = launch(FootMatchResultActivity.class, nextStarted(1));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        String spec = result.getString(R.string.specifications);
        assertEquals("41" + spec, result.getBinding().tvLabel11.getText().toString());
        assertEquals("100", result.getBinding().tvLabel35.getText().toString());
        assertEquals(match.getData().getSizeFit().get(2).getTotalFit(), result.getBinding().tvLabel2.getText().toString());   // the third size, second group
        ListView fits = result.getBinding().lvFollowers;
        assertEquals(2, fits.getAdapter().getCount());   // foot length and sole width: the measures the shoe's sizes give
        assertEquals("脚长", ((com.solronor.ctmm.entity.model.KeyValueBean) fits.getAdapter().getItem(0)).getTitle());
    }

    /** The next screen the app opens (the how-to video player passed over), within waitFor's time. */
    private static Intent next() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(0)) != null && !next[0].getComponent().getClassName().endsWith("VitamioPlayerActivity"));
        return next[0];
    }

    private static Intent next(Class<?> screen) {
        Intent next = next();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The stand-in's h of a photo: the sum of its bytes mod 1000. */
    private static int h(String path) throws Exception {
        int h = 0;
        for (byte b : java.nio.file.Files.readAllBytes(java.nio.file.Path.of(path))) h = (h + (b & 0xff)) % 1000;
        return h;
    }

    private static void layOut(android.view.View list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** From the app's start: the home tab's foot button, the sub-account picked, an adult alone; four photos each taken at its
     *  tilt (a tap at a wrong tilt takes none), reviewed and sent; the report shows the stand-in's result for those photos, and
     *  the package's orders, service, history and shoes screens follow from that measurement; the service screen's
     *  re-measure takes four photos of the package's sub-account into a new record of it, and the report's package popup
     *  selects among the package's shoes. */
    @Test
    public void fourPhotosFromHomeReachReportAndPackageScreens() throws Exception {
        loggedIn("13911190009");
        State.Member kid = sub("13911190009", "kid");
        String meal = bought("13911190009", kid.subaccountCode);
        MyApplication.userList = null;   // a fresh start: no people cached from another login
        MainActivity main = launch(MainActivity.class);
        com.solronor.ctmm.ui.fragment.HomeFragment home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.solronor.ctmm.ui.fragment.HomeFragment) home = (com.solronor.ctmm.ui.fragment.HomeFragment) f;
        android.view.View homeList = home.getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> MyApplication.userList != null);
        layOut(homeList);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        homeList.findViewById(R.id.btnFootMeasure).performClick();
        FootMainActivity foot = launch(FootMainActivity.class, next(FootMainActivity.class));
        foot.findViewById(R.id.btn_changeUser).performClick();
        ((ListView) popup().findViewById(R.id.listView)).performItemClick(null, 1, 1);   // the sub-account
        foot.findViewById(R.id.ivStartCamera).performClick();
        tap(popup(), R.id.checkBox3);   // alone
        tap(popup(), R.id.tv_confirm);
        int[] h = new int[4];
        Intent guide = fourPhotos(next(IntroduceActivity.class), h);
        assertEquals(FootDetailsActivity.class.getName(), guide.getComponent().getClassName());
        State.Measurement saved = AppTestSupport.server().state().measurements.get(AppTestSupport.server().state().measurements.size() - 1);
        assertEquals(kid.subaccountCode, saved.subaccountCode);
        FootDetailsActivity details = launch(FootDetailsActivity.class, guide);
        TextView length = details.findViewById(R.id.tvFootLength);
        waitFor(() -> length.getText().length() > 0);
        assertEquals("kid", details.getBinding().tvNickName.getText().toString());   // the sub-account's report
        assertEquals((220.0 + h[1] % 60) + " " + (80.0 + h[0] % 30) + " " + (30.0 + h[2] % 20) + " " + (50.0 + h[2] % 20),
                length.getText() + " " + details.getBinding().tvSoleWidth.getText() + " " + details.getBinding().tvSoleThickness.getText()
                        + " " + details.getBinding().tvInstepHigh.getText());
        assertEquals(android.view.View.GONE, details.getBinding().relUnmeasure.getVisibility());   // varus measured: no "re-measure"
        TextView[] varus = {details.getBinding().tv6, details.getBinding().tv7, details.getBinding().tv8};
        assertEquals(R.mipmap.foot_item_selectbg, Shadows.shadowOf(varus[h[3] % 3].getBackground()).getCreatedFromResId());
        details.findViewById(R.id.btnMatchShoe).performClick();
        waitFor(() -> ((CheckBox) homeList.findViewById(R.id.cbShoes)).isChecked());   // the home tab's shoes
        EventBus.getDefault().unregister(main);   // the screens never unregister; later tests' events must not reach them
        EventBus.getDefault().unregister(home);

        ListView orders = launch(OrderListActivity.class).findViewById(R.id.mealListView);
        waitFor(() -> orders.getAdapter() != null);
        orders.performItemClick(null, 0, 0);
        Intent serviceIntent = next(ServiceOrdersActivity.class);
        ServiceOrdersActivity service = launch(ServiceOrdersActivity.class, serviceIntent);
        TextView count = service.findViewById(R.id.tvCount);
        waitFor(() -> count.getText().length() > 0);
        assertEquals("kid 剩余3双鞋子服务", ((TextView) service.findViewById(R.id.tvName)).getText() + " " + count.getText());
        service.findViewById(R.id.tvReMeasure).performClick();
        Intent again = next(FootMainActivity.class);
        assertEquals(kid.subaccountCode + " " + meal, again.getStringExtra("subaccountCode") + " " + again.getStringExtra("userMealCode"));
        service.findViewById(R.id.tvHistory).performClick();
        FootHistoryActivity history = launch(FootHistoryActivity.class, next(FootHistoryActivity.class));
        ListView records = history.findViewById(R.id.footListView);
        waitFor(() -> records.getAdapter() != null);
        assertEquals(1, records.getAdapter().getCount());
        assertEquals("8", ((TextView) history.findViewById(R.id.etAge)).getText().toString());
        records.getAdapter().getView(0, null, records).findViewById(R.id.tvMatch).performClick();
        Intent shoes = next(ShoesListActivity.class);
        assertEquals(saved.mmCode + " " + meal, shoes.getStringExtra("mmCode") + " " + shoes.getStringExtra("userMealCode"));
        androidx.recyclerview.widget.RecyclerView list = launch(ShoesListActivity.class, shoes).getBinding().recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 3);   // header, one row of shoes, footer
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlItem1).performClick();
        Intent product = next(com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity.class);   // the shoe with the sizes that fit these feet
        assertEquals("FS1", product.getStringExtra(com.solronor.ctmm.utils.Constants.productIdKey));
        assertEquals(3, ((java.util.List<?>) product.getSerializableExtra("infoList")).size());
        service = launch(ServiceOrdersActivity.class, serviceIntent);   // that shoe is now listed under the package
        TextView left = service.findViewById(R.id.tvCount);
        waitFor(() -> left.getText().length() > 0);
        assertEquals("剩余2双鞋子服务 1", left.getText() + " " + ((ListView) service.findViewById(R.id.listView)).getAdapter().getCount());

        MyApplication.loginUser = null;   // no one chosen, as the home tab's foot button leaves it
        foot = launch(FootMainActivity.class, again);   // the service screen's re-measure: the package's sub-account
        TextView who = foot.findViewById(R.id.tv_changeUserName);
        waitFor(() -> "kid".contentEquals(who.getText()));
        foot.findViewById(R.id.ivStartCamera).performClick();
        tap(popup(), R.id.checkBox3);
        tap(popup(), R.id.tv_confirm);
        guide = fourPhotos(next(IntroduceActivity.class), h);
        assertEquals(FootDetailsActivity.class.getName(), guide.getComponent().getClassName());
        State.Measurement remeasured = AppTestSupport.server().state().measurements.get(AppTestSupport.server().state().measurements.size() - 1);
        assertEquals(kid.subaccountCode + " true", remeasured.subaccountCode + " " + !saved.mmCode.equals(remeasured.mmCode));   // a new record for the kid
        launch(FootDetailsActivity.class, guide);   // the package still has shoes to choose: its popup's "select" opens them
        waitFor(() -> popup().findViewById(R.id.tv_select) != null);
        tap(popup(), R.id.tv_select);
        Intent choose = next(ShoesListActivity.class);
        assertEquals(kid.subaccountCode + " " + meal, choose.getStringExtra("subaccountCode") + " " + choose.getStringExtra("userMealCode"));
        androidx.recyclerview.widget.RecyclerView chosen = launch(ShoesListActivity.class, choose).getBinding().recyclerView;
        waitFor(() -> chosen.getAdapter().getItemCount() == 3);
    }

    /** The four guided photos from the first guide, each taken at its tilt (a tap at a wrong tilt takes none), reviewed and
     *  sent; h gets each photo's h; gives the screen opened after the last. */
    private static Intent fourPhotos(Intent guide, int[] h) throws Exception {
        double[][] tilts = {{0, 0}, {0, -40}, {-3, -88}, {88, 0}};
        for (int step = 0; step < 4; step++) {
            android.view.View start = launch(IntroduceActivity.class, guide).findViewById(R.id.tvCamera);
            Intent[] opened = new Intent[1];
            waitFor(() -> {   // once the person and the videos have come; the guide's video may open first
                start.performClick();
                opened[0] = nextStarted(0);
                return opened[0] != null && !opened[0].getComponent().getClassName().endsWith("VitamioPlayerActivity");
            });
            assertEquals(CameraActivity.class.getName() + step, opened[0].getComponent().getClassName() + opened[0].getIntExtra("footType", -1));
            CameraActivity camera = camera(step);
            if (step == 0) {
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // the guide's video
                tilt(20, 0);
                camera.findViewById(R.id.camera_crop).performClick();
                assertNull(nextStarted(3));
            }
            tilt(tilts[step][0], tilts[step][1]);
            camera.findViewById(R.id.camera_crop).performClick();
            android.view.animation.Animation scan = camera.findViewById(step == 2 ? R.id.scan_line2 : R.id.scan_line).getAnimation();   // the side: front camera
            for (long t = android.view.animation.AnimationUtils.currentAnimationTimeMillis(); !scan.hasEnded(); t += 100)
                scan.getTransformation(t, new android.view.animation.Transformation());   // frames of the scan line
            Intent review = next(IntroduceActivity.class);
            assertEquals(step + " 1", review.getIntExtra("footType", -1) + " " + review.getIntExtra("resultType", 0));
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(review.getStringExtra("resultPath"), size);
            assertEquals(1080, Math.min(size.outWidth, size.outHeight));
            launch(IntroduceActivity.class, review).findViewById(R.id.tvComfirm).performClick();
            h[step] = h(com.solronor.ctmm.widget.camera.device.PhotoSaver.getLastSavedPath());
            guide = next();
        }
        return guide;
    }

    /** The foot report: "re-measure" (no varus yet; the people list not loaded) opens the foot screen, which offers the
     *  rear photo only; that one photo goes into the same record and the reopened report shows its varus beside the old
     *  values; the same from a sub-account's report goes into the sub-account's record; a linked family account's report
     *  names that person; a sub-account's report opened from the package's history page, the member current, retakes into
     *  that sub-account's record and leaves the member's own. */
    @Test
    public void reportLeadsToRemeasureOrShoes() throws Exception {
        loggedIn("13911190008");
        UserBean foot = new UserBean();
        foot.setFootLength(250.0);   // a record of the first three photos: no varus
        foot.setSoleWidth(95.0);
        foot.setSoleThickness(40.0);
        foot.setInstepHigh(60.0);
        foot.setFootArch(2);
        assertEquals(0, ApiClient.getInstance().saveUserFootData(foot).blockingFirst().getStatus());
        MyApplication.lastKeyword = "";
        MyApplication.loginUser = null;
        MyApplication.userList = null;   // the people list not loaded
        FootDetailsActivity details = launch(FootDetailsActivity.class);
        TextView length = details.findViewById(R.id.tvFootLength);
        waitFor(() -> length.getText().length() > 0);
        assertEquals(android.view.View.VISIBLE, details.getBinding().relUnmeasure.getVisibility());
        int[] h = new int[1];
        details = launch(FootDetailsActivity.class, rearPhoto(details, h));
        TextView length2 = details.findViewById(R.id.tvFootLength);
        waitFor(() -> length2.getText().length() > 0);
        TextView[] varus = {details.getBinding().tv6, details.getBinding().tv7, details.getBinding().tv8};
        assertEquals("250.0 " + R.mipmap.foot_item_selectbg, length2.getText() + " " + Shadows.shadowOf(varus[h[0] % 3].getBackground()).getCreatedFromResId());

        State.Member kid = sub("13911190008", "kid");   // the same from a sub-account's report, the data tab's choice
        foot.setUserCode(kid.subaccountCode);
        assertEquals(0, ApiClient.getInstance().saveSubUserFootData(foot).blockingFirst().getStatus());
        MyApplication.loginUser = new UserBean();
        MyApplication.loginUser.setUserCode(kid.subaccountCode);
        MyApplication.loginUser.setMemberType("1");
        MyApplication.subAccountFlag = 1;
        details = launch(FootDetailsActivity.class);
        TextView length3 = details.findViewById(R.id.tvFootLength);
        waitFor(() -> length3.getText().length() > 0);
        details = launch(FootDetailsActivity.class, rearPhoto(details, h));
        TextView[] kidVarus = {details.getBinding().tv6, details.getBinding().tv7, details.getBinding().tv8};
        TextView length4 = details.findViewById(R.id.tvFootLength);
        waitFor(() -> length4.getText().length() > 0);
        assertEquals("kid " + R.mipmap.foot_item_selectbg, details.getBinding().tvNickName.getText() + " " + Shadows.shadowOf(kidVarus[h[0] % 3].getBackground()).getCreatedFromResId());

        State state = AppTestSupport.server().state();   // a linked family account's report, from the data tab
        State.Member gran = new State.Member();
        State.Measurement granFoot = new State.Measurement();
        gran.userName = "gran";
        synchronized (state) {
            state.addMember(gran);
            state.family.computeIfAbsent(state.byMobile("13911190008").userCode, k -> new java.util.ArrayList<>()).add(gran);
            granFoot.mmCode = state.nextCode();
            granFoot.kind = "foot";
            granFoot.userCode = gran.userCode;
            granFoot.values.addProperty("footLength", 240.0);
            state.measurements.add(granFoot);
        }
        MyApplication.loginUser.setUserCode(gran.userCode);
        MyApplication.loginUser.setMemberType("2");
        details = launch(FootDetailsActivity.class);
        TextView length5 = details.findViewById(R.id.tvFootLength);
        waitFor(() -> length5.getText().length() > 0);
        assertEquals("gran 240.0", details.getBinding().tvNickName.getText() + " " + length5.getText());
        MyApplication.loginUser = null;
        MyApplication.subAccountFlag = 0;

        State.Member son = sub("13911190008", "son");   // a sub-account's record from the package's history page, the member current
        foot.setUserCode(son.subaccountCode);
        foot.setFootLength(210.0);
        assertEquals(0, ApiClient.getInstance().saveSubUserFootData(foot).blockingFirst().getStatus());
        ListView records = launch(FootHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), FootHistoryActivity.class)
                .putExtra("userMealCode", bought("13911190008", son.subaccountCode)).putExtra("subaccountCode", son.subaccountCode)).findViewById(R.id.footListView);
        waitFor(() -> records.getAdapter() != null);
        android.view.View record = records.getAdapter().getView(0, null, records);   // sole width typed over and saved
        ListView values = record.findViewById(R.id.footListView);
        TextView arch = values.getAdapter().getView(values.getAdapter().getCount() - 3, null, values).findViewById(R.id.tv_data);
        assertEquals("偏高足弓 " + android.view.View.VISIBLE, arch.getText() + " " + arch.getVisibility());   // shown as text, not for editing
        android.widget.EditText soleWidth = values.getAdapter().getView(1, null, values).findViewById(R.id.et_data);
        soleWidth.getOnFocusChangeListener().onFocusChange(soleWidth, true);
        soleWidth.setText("93.5");
        record.findViewById(R.id.footDataDeatils).performClick();
        waitFor(() -> { synchronized (state) { return state.measurements.stream().anyMatch(m -> son.subaccountCode.equals(m.subaccountCode)
                && "foot".equals(m.kind) && m.values.get("soleWidth").getAsDouble() == 93.5); } });
        records.getAdapter().getView(0, null, records).findViewById(R.id.footDataDeatils).performClick();
        details = launch(FootDetailsActivity.class, next(FootDetailsActivity.class));
        TextView length6 = details.findViewById(R.id.tvFootLength);
        waitFor(() -> length6.getText().length() > 0);
        details = launch(FootDetailsActivity.class, rearPhoto(details, h));
        TextView[] sonVarus = {details.getBinding().tv6, details.getBinding().tv7, details.getBinding().tv8};
        TextView length7 = details.findViewById(R.id.tvFootLength);
        waitFor(() -> length7.getText().length() > 0);
        double own = 0;   // the member's own record keeps its values
        synchronized (state) {
            for (State.Measurement m : state.measurements)
                if (state.byMobile("13911190008").userCode.equals(m.userCode) && "foot".equals(m.kind)) own = m.values.get("footLength").getAsDouble();
        }
        assertEquals("son 210.0 " + R.mipmap.foot_item_selectbg + " 250.0", details.getBinding().tvNickName.getText() + " " + length7.getText() + " "
                + Shadows.shadowOf(sonVarus[h[0] % 3].getBackground()).getCreatedFromResId() + " " + own);
        MyApplication.lastKeyword = "";
    }

    /** The report's "re-measure" (no varus yet): the foot screen offers the rear photo only, that one photo is taken and
     *  sent (h[0] gets its h), and the report closes for a fresh one; gives that one. */
    private static Intent rearPhoto(FootDetailsActivity details, int[] h) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        details.getBinding().relUnmeasure.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult again = Shadows.shadowOf(details).getNextStartedActivityForResult();
        assertEquals(FootMainActivity.class.getName(), again.intent.getComponent().getClassName());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        launch(FootMainActivity.class, again.intent);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // the shooting-type choice opens by itself
        tap(popup(), R.id.tv_confirm);
        android.view.View start = launch(IntroduceActivity.class, next(IntroduceActivity.class)).findViewById(R.id.tvCamera);
        Intent[] opened = new Intent[1];
        waitFor(() -> { start.performClick(); return (opened[0] = nextStarted(0)) != null; });
        assertEquals(CameraActivity.class.getName() + 3, opened[0].getComponent().getClassName() + opened[0].getIntExtra("footType", -1));
        CameraActivity camera = camera(3);
        tilt(88, 0);
        camera.findViewById(R.id.camera_crop).performClick();
        android.view.animation.Animation scan = camera.findViewById(R.id.scan_line).getAnimation();
        for (long t = android.view.animation.AnimationUtils.currentAnimationTimeMillis(); !scan.hasEnded(); t += 100)
            scan.getTransformation(t, new android.view.animation.Transformation());
        IntroduceActivity review = launch(IntroduceActivity.class, next(IntroduceActivity.class));
        review.findViewById(R.id.tvComfirm).performClick();
        h[0] = h(com.solronor.ctmm.widget.camera.device.PhotoSaver.getLastSavedPath());
        waitFor(review::isFinishing);
        Shadows.shadowOf(details).receiveResult(again.intent, android.app.Activity.RESULT_OK, null);
        Intent reopened = nextStarted(1);
        assertEquals(FootDetailsActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(true, details.isFinishing());
        return reopened;
    }
}
