/*
 * Drives the bust report, bra-package matching, package cart, order and address screens against a
 * StubServer. Before each test a new member registers through the app's API, using the check code
 * read back from the server, and the server state gets a sub-account, two chest records for each
 * of member and sub-account, and a user meal "UM"+sub of meal ML1. Tests launch screens with the
 * extras the app passes, wait in real time for the asynchronous answers, and then check bound
 * views and server lists such as orders, addresses and bra matches. The @Config shadows replace
 * GIF views with HomeShopTest.PlainGifViews.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.databinding.ActivityChestDetailsBinding;
import com.solronor.ctmm.databinding.EditProfileBinding;
import com.solronor.ctmm.databinding.ListPageBinding;
import com.solronor.ctmm.databinding.ProductListBaseBinding;
import com.solronor.ctmm.databinding.ProfileHeaderBinding;
import com.solronor.ctmm.databinding.SelectProductBaseBinding;
import com.solronor.ctmm.databinding.SettingsBinding2;
import com.solronor.ctmm.entity.model.AddressBean;
import com.solronor.ctmm.entity.model.CartBean;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchSizeBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.ui.activity.address.AddressListActivity;
import com.solronor.ctmm.ui.activity.address.NewAddressActivity;
import com.solronor.ctmm.ui.activity.chest.ChestDetailsActivity;
import com.solronor.ctmm.ui.activity.chest.ChestHistoryDataActivity;
import com.solronor.ctmm.ui.activity.chest.ChestHistoryListActivity;
import com.solronor.ctmm.ui.activity.chest.ChestMatchResultActivity;
import com.solronor.ctmm.ui.activity.chest.ChestOrderListActivity;
import com.solronor.ctmm.ui.activity.chest.ConfirmOrderActivity;
import com.solronor.ctmm.ui.activity.chest.MealDetailsActivity;
import com.solronor.ctmm.ui.activity.chest.UnderwearActivity;
import com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity;
import com.solronor.ctmm.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ctmm.server.State;
import ctmm.server.StubServer;

/** Bust reports, bra packages, the package cart, orders and addresses against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeShopTest.PlainGifViews.class, instrumentedPackages = "pl.droidsonroids.gif")
public class ChestOrderTest {

    /**
     * Static, so it keeps counting across the per-test instances; each test gets a new phone
     * number and names ending in that number.
     */
    private static int people;
    private StubServer server;
    private State.Member member;
    private String sub;

    /** A member with a sub-account, two bust records each (older 80 points, newer 70) and a bra package. */
    @Before
    public void memberWithBustRecords() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.grantPermissions();
        // %04d pads the counter, so test 1 uses phone "13710000001".
        String phone = "1371000" + String.format("%04d", ++people);
        // A check code is requested, then read back from the server so registration can pass
        // verification.
        assertEquals(0, ApiClient.getInstance().sendCheckCode(phone, "").blockingFirst().getStatus());
        UserBean bean = new UserBean();
        bean.setMobile(phone);
        bean.setVerCode(server.lastCode(phone));
        bean.setUserName("member" + people);
        bean.setPassword("secret1");
        UserData user = ApiClient.getInstance().register(bean).blockingFirst();
        member = server.member(phone);
        // The preferences the app reads as the logged-in user are written by hand rather than
        // through a login screen.
        PreferenceUtils.putPref("memberCode", member.userCode);
        PreferenceUtils.putPref("nickname", member.userName);
        PreferenceUtils.putPref("sex", "2");
        assertEquals(0, user.getStatus());
        synchronized (server.state()) {
            State.Member p = new State.Member();
            // One new code serves as the sub-account's userCode and subaccountCode and is kept in
            // sub for the intents.
            p.userCode = p.subaccountCode = sub = server.state().nextCode();
            p.userName = "Lily" + people;
            p.age = 30;
            p.height = 165;
            p.weight = 52;
            server.state().subaccounts.computeIfAbsent(member.userCode, k -> new ArrayList<>()).add(p);
            // The member and the sub-account get identical January and February records; the
            // February one is added last.
            for (String code : new String[]{member.userCode, sub}) {
                record(code, "2026-01-01 10:00:00", 88, 89, 90, 17, 17, 20);
                record(code, "2026-02-01 10:00:00", 90, 90.5f, 91, 19, 19, 21);
            }
            State.UserMeal meal = new State.UserMeal();
            meal.userMealCode = "UM" + sub;
            meal.mealCode = "ML1";
            meal.memberCode = member.userCode;
            meal.subaccountCode = sub;
            server.state().userMeals.put(meal.userMealCode, meal);
        }
    }

    /**
     * Values are stored under keys that line up by index; underBust is always 75, hangDisRight
     * copies hang, and breastRight is always 20, e.g. the February call gives upright 90, bend45
     * 90.5, bend90 91, breastDis 19, both hang values 19 and breastLeft 21.
     */
    private void record(String code, String date, float upright, float bend45, float bend90, float spread, float hang, float left) {
        State.Measurement m = new State.Measurement();
        m.kind = "chest";
        m.mmCode = server.state().nextCode();
        m.createDate = date;
        // A record belongs either to the member (userCode) or to the sub-account (subaccountCode),
        // never to both.
        if (code.equals(member.userCode)) m.userCode = code; else m.subaccountCode = code;
        float[] v = {upright, 75, bend45, bend90, spread, hang, hang, left, 20};
        String[] k = {"upright", "underBust", "bend45", "bend90", "breastDis", "hangDisLeft", "hangDisRight", "breastLeft", "breastRight"};
        for (int i = 0; i < k.length; i++) m.values.addProperty(k[i], v[i]);
        server.state().measurements.add(m);
    }

    /** The package's bras, as ChestOrderListActivity opens them. */
    private Intent underwear() {
        return intent(UnderwearActivity.class).putExtra("mealCode", "ML1").putExtra("userMealCode", "UM" + sub).putExtra("subaccountCode", sub);
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Waits (in real time, for the server's answers) until the app starts a screen of this type. */
    private static Intent started(Class<?> type) {
        // Same polling as ChatTest.started, but it assumes every started intent has a component.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && type.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void bustReportShowsTheNewestRecordsLabelsAndScores() {
        ChestDetailsActivity activity = AppTestSupport.launch(ChestDetailsActivity.class);
        ActivityChestDetailsBinding b = activity.getBinding();
        // The screen fills several views from separate answers; a non-empty tvProgress is taken as
        // the sign the report has loaded.
        AppTestSupport.waitFor(() -> b.tvProgress.getText().length() > 0);
        assertEquals("C", b.tvFrontUnderChest.getText().toString());
        assertEquals("半球型 轻度下垂 轻度外扩 左胸大 紧实", b.tvBreastShapeLabel.getText() + " " + b.tvBreastDroopLabel.getText()
                + " " + b.tvBreastScaleOut.getText() + " " + b.tvBigSmallChest.getText() + " " + b.tvBreastElasticLabel.getText());
        // The newer record scores 70 and the older 80, so the last and best scores are both 80
        // while progress shows 70.
        assertEquals("70.0 80.0 80.0", b.tvProgress.getText() + " " + b.tvLastScore.getText() + " " + b.tvBestScore.getText());
        // These rows come from the newer record: 90.0 matches February's upright, whereas
        // January's is 88.
        assertEquals("90.0 20.0 21.0", value(b.leftListView, 0) + " " + value(b.leftListView, 4) + " " + value(b.rightListView, 3));
        b.ivHistory.performClick();
        started(ChestHistoryDataActivity.class);
    }

    /**
     * Builds the row through the adapter, so it works without the list having been laid out.
     */
    private static String value(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tvValue)).getText().toString();
    }

    @Test
    public void myBustRecordsAreListed() {
        ChestHistoryDataActivity activity = AppTestSupport.launch(ChestHistoryDataActivity.class);
        ProfileHeaderBinding b = activity.getBinding();
        // The two records seeded for the member, not the sub-account's.
        AppTestSupport.waitFor(() -> b.recyclerView.getAdapter() != null && b.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals(member.userName, b.tvUserName.getText().toString());
    }

    @Test
    public void subAccountProfileIsEditedAndARecordDeleted() {
        ChestHistoryListActivity activity = AppTestSupport.launch(ChestHistoryListActivity.class,
                intent(ChestHistoryListActivity.class).putExtra("subaccountCode", sub));
        EditProfileBinding b = activity.getBinding();
        AppTestSupport.waitFor(() -> b.footListView.getAdapter() != null && b.footListView.getAdapter().getCount() == 2
                && b.tvNickName.getText().length() > 0);
        // The nickname view shows the sub-account's name followed by a fixed suffix.
        assertEquals("Lily" + people + "的数据", b.tvNickName.getText().toString());

        // Turning the switch on lets the weight be edited; turning it off saves the edit, which
        // the server shows as weight 55.
        b.switchUpdate.setChecked(true);
        b.etWeight.setText("55");
        b.switchUpdate.setChecked(false);
        AppTestSupport.waitFor(() -> server.state().subaccounts.get(member.userCode).get(0).weight == 55f);

        View row = b.footListView.getAdapter().getView(0, null, b.footListView);
        // Clicking the first row's time opens a confirmation dialog, and its positive button
        // deletes that record, leaving one.
        row.findViewById(R.id.tvTime).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> b.footListView.getAdapter().getCount() == 1);
    }

    @Test
    public void braOfAPackageShowsItsTopSizesAndFit() {
        // reduce keeps the last matching element, which is the February record, as it was added
        // after January's.
        String newest = server.state().measurements.stream().filter(x -> sub.equals(x.subaccountCode))
                .reduce((older, newer) -> newer).get().mmCode;
        // as a bust record's "match" opens it (ChestHistoryPresenter2)
        UnderwearActivity activity = AppTestSupport.launch(UnderwearActivity.class, underwear().putExtra("mmCode", newest));
        ListPageBinding b = activity.getBinding();
        AppTestSupport.waitFor(() -> b.recyclerView.getAdapter().getItemCount() == 4);
        // Called directly with bra U1, this starts the result screen with a MatchBean extra.
        activity.loadMatchResult(sub, "U1");
        Intent result = started(ChestMatchResultActivity.class);

        MatchBean fit = (MatchBean) result.getSerializableExtra("matchBean");
        // Each size and its fit percentage are joined into one string, so both order and values
        // are checked.
        assertEquals("75C 100% 75B 90% 80C 90%", fit.getSizeFit().stream().map(f -> f.getSize() + " " + f.getTotalFit())
                .collect(java.util.stream.Collectors.joining(" ")));
        // The result view's 2 s swap sets a GIF (GifImageView), whose native code does not load on the JVM:
        // the test takes the screen's own path to the product page before it.
        ChestMatchResultActivity match = AppTestSupport.launch(ChestMatchResultActivity.class, result);
        SettingsBinding2 m = match.getBinding();
        // The click goes to the product page before the GIF swap runs.
        m.gifImage2.performClick();
        List<MatchSizeBean> sizes = (List<MatchSizeBean>)
                started(ProdDetailsActivity.class).getSerializableExtra("infoList");
        assertEquals("最吻合 75C 下围合适，罩杯合适", sizes.get(0).getLevel() + " " + sizes.get(0).getSize() + " " + sizes.get(0).getMes());
        // The match was saved once on the server under this package's user meal code.
        assertEquals(1, server.state().braMatches.stream().filter(x -> x.userMealCode.equals("UM" + sub)).count());

        ChestOrderListActivity list = AppTestSupport.launch(ChestOrderListActivity.class, intent(ChestOrderListActivity.class)
                .putExtra("userMealCode", "UM" + sub).putExtra("mealCode", "ML1").putExtra("subaccountCode", sub));
        SelectProductBaseBinding o = list.getBinding();
        // the list, the profile and the meal items come by separate requests
        AppTestSupport.waitFor(() -> o.listView.getAdapter() != null && o.listView.getAdapter().getCount() == 1
                && o.tvName.length() > 0 && o.tvLastTime.length() > 0);
        assertEquals("Lily" + people, o.tvName.getText().toString());
        assertTrue(o.tvLastTime.getText().toString().contains("2026年02月01日"));
        o.btnSelectProd.performClick();
        // Choosing a product reopens the bra list for the same sub-account.
        assertEquals(sub, started(UnderwearActivity.class).getStringExtra("subaccountCode"));
    }

    @Test
    public void packageCartOrderWithANewAddressIsListedUnderThePackage() {
        // Two bras, U1 and U2 in size 75C, go into the package cart before the screen opens, so
        // the confirm button offers to submit.
        for (String code : new String[]{"U1", "U2"}) {
            CartBean bra = new CartBean();
            bra.setUserMealCode("UM" + sub);
            bra.setProductId(code);
            bra.setBundledName("75C");
            bra.setProductNum(1);
            assertEquals(0, ApiClient.getInstance().addCart(bra).blockingFirst().getStatus());
        }
        UnderwearActivity activity = AppTestSupport.launch(UnderwearActivity.class, underwear());
        View top = activity.getBinding().recyclerView.getChildAt(0);
        AppTestSupport.waitFor(() -> ((ListView) top.findViewById(R.id.listView)).getAdapter() != null
                && ((TextView) top.findViewById(R.id.btnConfirmOrder)).getText().toString().equals("确认提交订单"));
        top.findViewById(R.id.btnConfirmOrder).performClick();
        ConfirmOrderActivity confirm = AppTestSupport.launch(ConfirmOrderActivity.class, started(ConfirmOrderActivity.class));
        ProductListBaseBinding c = confirm.getBinding();
        // The confirm screen lists both cart items.
        assertEquals(2, c.listView.getAdapter().getCount());

        // no address yet: a new one, region from the picker
        c.tvTitle.performClick();
        Intent pick = started(AddressListActivity.class);
        // The address editor is launched directly while the list's start intent is kept to answer
        // the confirm screen later.
        NewAddressActivity edit = AppTestSupport.launch(NewAddressActivity.class);
        edit.getBinding().etName.setText("Lily");
        edit.getBinding().etPhone.setText("13700001111");
        edit.getBinding().etDetailsAddress.setText("1 Garden Road");
        edit.getBinding().ivLocation.performClick();
        View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.apvAddress);
        // Child 2 of the picker is its region list; clicking row 0 three times picks province,
        // city and district, and child 1 of child 0 confirms the choice.
        ListView regions = (ListView) ((ViewGroup) picker).getChildAt(2);
        for (int level = 0; level < 3; level++) regions.performItemClick(null, 0, 0);
        ((ViewGroup) ((ViewGroup) picker).getChildAt(0)).getChildAt(1).performClick();
        assertEquals("北京市市辖区东城区", edit.getBinding().tvDistrict.getText().toString());
        edit.getBinding().btnSubmit.performClick();
        AppTestSupport.waitFor(edit::isFinishing);

        // The address list is launched with the intent the confirm screen started, so choosing a
        // row returns result code 1919.
        AddressListActivity list = AppTestSupport.launch(AddressListActivity.class, pick);
        RecyclerView rows = list.getBinding().recyclerView;
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.layout_content).performClick();
        assertEquals(1919, Shadows.shadowOf(list).getResultCode());
        // That result is handed back to the confirm screen, which then shows the chosen street
        // address.
        Shadows.shadowOf(confirm).receiveResult(pick, 1919, Shadows.shadowOf(list).getResultIntent());
        assertEquals("1 Garden Road", c.tvTitle.getText().toString());

        // Submitting creates the order with the picked region split into province and city, then
        // opens the package's order details.
        c.tvValue.performClick();
        Intent details = started(MealDetailsActivity.class);
        State.Order order = server.state().orders.get(server.state().orders.size() - 1);
        assertEquals("北京市 市辖区 278.0", order.province + " " + order.city + " " + order.totalprice);
        MealDetailsActivity meal = AppTestSupport.launch(MealDetailsActivity.class, details);
        ListView orders = meal.getBinding().listView;
        AppTestSupport.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1);
        View first = orders.getAdapter().getView(0, null, orders);
        // The single order row nests its own list with both bras.
        assertEquals(2, ((ListView) first.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void addressListRefreshesAndDeletes() {
        addAddress("2 Hill Road");
        AddressListActivity list = AppTestSupport.launch(AddressListActivity.class);
        RecyclerView rows = list.getBinding().recyclerView;
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertEquals("2 Hill Road", ((TextView) rows.getChildAt(0).findViewById(R.id.tvAddress)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // Deleting the row removes the address on the server and keeps the list screen open.
        assertTrue(server.state().addresses.get(member.userCode).isEmpty());
        assertTrue(!list.isFinishing());
    }

    @Test
    public void prizeOrderGoesToTheDefaultAddress() {
        // The address added with status "1" is filled in by the confirm screen without the user
        // choosing it.
        addAddress("3 Lake Road");
        CartBean prize = new CartBean();
        prize.setProductId("P1");
        ConfirmOrderActivity confirm = AppTestSupport.launch(ConfirmOrderActivity.class, intent(ConfirmOrderActivity.class)
                .putExtra("orderForm", "5").putExtra("winPrizeId", "W1").putExtra("cartList", new ArrayList<>(List.of(prize))));
        ProductListBaseBinding c = confirm.getBinding();
        AppTestSupport.waitFor(() -> c.tvTitle.getText().toString().equals("3 Lake Road"));
        assertEquals("奖品", c.tvCount.getText().toString());
        c.tvValue.performClick();
        AppTestSupport.waitFor(confirm::isFinishing);
        State.Order order = server.state().orders.get(server.state().orders.size() - 1);
        // The prize order keeps orderForm 5, stores the winPrizeId as coupon_id and carries the
        // default address.
        assertEquals("5 W1 3 Lake Road", order.orderForm + " " + order.coupon_id + " " + order.addr);
    }

    private static void addAddress(String addr) {
        AddressBean a = new AddressBean();
        a.setMemberName("Lily");
        a.setMobile("13700001111");
        a.setRegion("北京市市辖区东城区");
        a.setAddr(addr);
        a.setStatus("1");
        assertEquals(0, ApiClient.getInstance().addAddress(a).blockingFirst().getStatus());
    }
}
