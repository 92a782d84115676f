/*
 * Robolectric tests drive the app's Home tab, product pages, staff tools and member screens
 * against a stub server whose state each test reads and edits directly. Each test first registers
 * a member through login(), which also seeds measurements and marks the day's shake and every
 * video push as seen. It then launches activities, taps views and checks two things: the Intent
 * that AppTestSupport.nextStarted reports and the server state. Every read or write of server
 * state is wrapped in synchronized on server.state(). The helpers layOut, home and firstRow give a
 * RecyclerView a real size so its rows get view holders, and hasText and clickable search view
 * trees.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.model.AnalysisBean;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.entity.model.MatchSizeBean;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.ui.activity.DataDetailsActivity;
import com.solronor.ctmm.ui.activity.MatchResultActivity;
import com.solronor.ctmm.ui.activity.SearchActivity;
import com.solronor.ctmm.ui.activity.SettingsActivity;
import com.solronor.ctmm.ui.activity.ProdDeatilsActivity;
import com.solronor.ctmm.ui.activity.ProductActivity;
import com.solronor.ctmm.ui.activity.ProductListActivity;
import com.solronor.ctmm.ui.activity.foot.FootMatchResultActivity;
import com.solronor.ctmm.ui.activity.shop.BrandSaleActivity;
import com.solronor.ctmm.ui.activity.shop.MallActivity;
import com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity;
import com.solronor.ctmm.ui.fragment.HomeFragment;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import ctmm.server.State;
import ctmm.server.StubServer;

/** The Home tab: recommendations, size matching and the product screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeShopTest.PlainGifViews.class, instrumentedPackages = "pl.droidsonroids.gif")
public class HomeShopTest {
    /** android-gif-drawable's native decoder has no JVM build: its views show resources as plain images. */
    @Implements(className = "pl.droidsonroids.gif.GifViewUtils")
    public static class PlainGifViews {
        /**
         * Stands in for the static method for every caller in the instrumented package; returning
         * false reports the resource as not set by the GIF path, so the view keeps its ordinary
         * image handling.
         */
        @Implementation
        protected static boolean setResource(android.widget.ImageView view, boolean isSrc, int resId) {
            return false;
        }
    }

    /**
     * Incremented before each registration so every member gets a fresh phone number and user
     * name; being static, it is not reset by the new instance JUnit makes for each test, and the
     * search test depends on its last two values.
     */
    private static int phones = 0;
    /**
     * Set anew before each test; tests change its state() directly and restore what they change
     * when later steps need it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // Done before each test, ahead of any activity launch.
        AppTestSupport.grantPermissions();
    }

    /** Registers a member of the given sex through the app's client, stores the login as the app does, seeds measurements of a kind. */
    private String login(String sex, String kind, String... partValues) {
        // The phone number is a fixed prefix plus the counter padded to four digits; the third
        // call, for example, gives "13700000003".
        String phone = "1370000" + String.format("%04d", ++phones);
        // blockingFirst waits for the server to answer, so a code for this phone exists before
        // lastCode reads it back on the next lines.
        ApiClient.getInstance().sendCheckCode(phone, "").blockingFirst();
        UserBean bean = new UserBean();
        bean.setMobile(phone);
        bean.setVerCode(server.lastCode(phone));
        bean.setUserName("fit" + phones);
        bean.setPassword("secret1");
        bean.setSex(sex);
        // The registered member's userCode is the key that the seeded measurement, points, pushes,
        // favourites and carts all use.
        UserData registered = ApiClient.getInstance().register(bean).blockingFirst();
        // Stores the member in the session as the app does after a login, so the activities
        // launched next see a signed-in member.
        UserSessionHelper.saveUserInfo(RuntimeEnvironment.getApplication(), registered.getData());
        State.Measurement m = new State.Measurement();
        m.userCode = registered.getData().getUserCode();
        m.kind = kind;
        // partValues are name/value pairs: ("chest", "95", "waist", "81") adds chest 95.0 and
        // waist 81.0. An odd count throws on the missing value, and with none the measurement is
        // still added with empty values and the given kind, which may be null.
        for (int i = 0; i < partValues.length; i += 2) m.values.addProperty(partValues[i], Float.parseFloat(partValues[i + 1]));
        State.PointEntry shake = new State.PointEntry();   // today's shake taken and pushes seen: MainActivity opens neither
        shake.memberCode = m.userCode;
        shake.reason = "shake";
        // Stamped with today's local date, so the shake counts as already taken today.
        shake.createDate = java.time.LocalDate.now() + " 08:00:00";
        synchronized (server.state()) {
            server.state().measurements.add(m);
            server.state().points.add(shake);
            // Each seen push is stored as "userCode pushId", one entry for every push in the
            // server's videoPushes list.
            server.state().list("videoPushes").forEach(p -> server.state().pushesSeen.add(m.userCode + " " + p.getAsJsonObject().get("id").getAsString()));
        }
        // Callers use this code to look up their member's entries in the server state.
        return m.userCode;
    }

    /** The Home tab, once the clothes it opens with have come. */
    private static HomeFragment home(MainActivity main) {
        // Only the first HomeFragment found is returned; the loop does not wait, so MainActivity
        // must already have attached it.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) {
                RecyclerView list = f.getView().findViewById(R.id.mRecyclerView);
                // The header and footer alone make two items, so more than two means at least one
                // row of clothes has arrived.
                AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 2);
                return (HomeFragment) f;
            }
        throw new AssertionError("no HomeFragment");
    }

    @Test
    public void homeOpensWithClothesAPullReloadsThemAndTappingOneShowsTheBestSizes() {
        login("1", "body", "chest", "95", "waist", "81", "shoulder", "44");
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        View root = home(main).getView();
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        // header + 2 rows (3 clothes) + footer
        assertEquals(4, list.getAdapter().getItemCount());
        // the shop takes the linen jacket off: a pull shows the first page again, without it
        com.google.gson.JsonArray products = server.state().list("fitProducts"), before;
        // The deep copy is taken before the removal, so it still holds all three products when the
        // list is restored.
        synchronized (server.state()) {
            before = products.deepCopy();
            products.remove(2);
        }
        try {
            ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
            // Two clothes now fit in one row: header, row and footer make 3 items.
            AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        } finally {
            // Restores the same array object in place, clearing it and adding the saved products
            // back, so the steps that follow see three clothes again even if the wait above
            // failed.
            synchronized (server.state()) {
                while (products.size() > 0) products.remove(0);
                products.addAll(before);
            }
        }
        // Without a measured and laid-out size the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Position 1 is the first product row, after the header, and rlItem1 is the first product
        // in that row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlItem1).performClick();

        Intent next = AppTestSupport.nextStarted(2);
        assertEquals(MatchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FC1", next.getStringExtra("productCode"));
        // Only the first MatchBean is read; its size list is expected best fit first.
        List<AnalysisBean> fits = ((List<MatchBean>) next.getSerializableExtra("matchBeanList")).get(0).getSizeFit();
        // Best fit first: M scores 97 in total (chest 95, waist 95, shoulder 100), then L at 80
        // and S at 73.
        assertEquals("M 97 95 95 100 | L 80 | S 73", fits.get(0).getSize() + " " + fits.get(0).getTotalFit() + " "
                + fits.get(0).getChestFit() + " " + fits.get(0).getWaistFit() + " " + fits.get(0).getShoulderFit()
                + " | " + fits.get(1).getSize() + " " + fits.get(1).getTotalFit() + " | " + fits.get(2).getSize() + " " + fits.get(2).getTotalFit());
        MatchResultActivity result = AppTestSupport.launch(MatchResultActivity.class, next);
        AppTestSupport.nextStarted(3);
        String spec = result.getString(R.string.specifications);
        // Each size card shows the size letter followed by the specifications string, so both the
        // best (M) and the worst (S) size must appear.
        assertTrue(hasText(result.getWindow().getDecorView(), "M" + spec) && hasText(result.getWindow().getDecorView(), "S" + spec));
        assertEquals("吻合度：80--胸围偏大，腰围偏大", result.getBinding().statText19.getText().toString());   // L against chest 95, waist 81

        // the brand-sale shortcut lists the match just made, by date; tapping it matches again
        root.findViewById(R.id.ivTrace).performClick();
        next = AppTestSupport.nextStarted(2);
        assertEquals(BrandSaleActivity.class.getName(), next.getComponent().getClassName());
        BrandSaleActivity sale = AppTestSupport.launch(BrandSaleActivity.class, next);
        RecyclerView records = sale.findViewById(R.id.mRecyclerView);
        // Laid out once before the wait so rows can bind, and again after it so the four items
        // that arrive get view holders.
        layOut(records);
        AppTestSupport.waitFor(() -> records.getAdapter().getItemCount() == 4);
        layOut(records);
        // Position 2 holds the match record made above; the assertion checks its best size.
        View row = records.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("最吻合：M码", ((TextView) row.findViewById(R.id.tvMatchSize)).getText().toString());
        row.findViewById(R.id.linearItem1).performClick();
        next = AppTestSupport.nextStarted(2);
        assertEquals(MatchResultActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Lays the list out and returns product row 1 (after the header). */
    private static View firstRow(MainActivity main, int tab, int rows) {
        // tab is the id of a category toggle inside the list header, and rows is the number of
        // product rows expected once that category has loaded.
        View root = home(main).getView();
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        layOut(list);
        ((View) list.findViewById(tab)).performClick();
        // Header and footer add two: one row means waiting for 3 items.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows + 2);
        layOut(list);
        // Laid out again after the reload; without this the new rows have no view holders.
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** Taps the button until the spec popup opens (the page opens it once its member discount has come). */
    private static View specPopup(View button) {
        // waitFor keeps running this lambda, so the button is tapped on each try until the
        // application shadow reports a popup window.
        AppTestSupport.waitFor(() -> {
            button.performClick();
            return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // Reads the popup again here, after the loop ended because one existed.
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly; returns false
     * when no view in the tree matches.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Returns the first view in depth-first order that has a click listener, or null when none has
     * one, since the banner's listener may sit on a child rather than on the banner.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }

    @Test
    public void tappingABraPhotoOpensItsPageWithTheBestSizesAndKeepsItAsFavourite() {
        // A member of sex "2" with underbust and upright bust values in a "chest" measurement.
        String user = login("2", "chest", "underBust", "75", "upright", "88");
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        // The chest toggle loads one row; the banner inside its first product is the photo to tap.
        View photo = firstRow(main, R.id.cbChest, 1).findViewById(R.id.banner);
        // A positive height shows the layout gave the photo real space, which the tap relies on.
        assertTrue(photo.getHeight() > 0);
        clickable(photo).performClick();

        Intent next = AppTestSupport.nextStarted(2);
        assertEquals(ProdDetailsActivity.class.getName(), next.getComponent().getClassName());
        List<MatchSizeBean> sizes = (List<MatchSizeBean>) next.getSerializableExtra("infoList");
        // Best fit first: 75B at 100, 70B at 90, 80C at 80.
        assertEquals("75B 100%, 70B 90%, 80C 80%", sizes.get(0).getSize() + " " + sizes.get(0).getVal() + ", " + sizes.get(1).getSize()
                + " " + sizes.get(1).getVal() + ", " + sizes.get(2).getSize() + " " + sizes.get(2).getVal());

        ProdDetailsActivity page = AppTestSupport.launch(ProdDetailsActivity.class, next);
        // The page shows its content once the product has loaded; both conditions are checked
        // together on each poll.
        AppTestSupport.waitFor(() -> page.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE && page.findViewById(R.id.banner) != null);
        android.graphics.Rect shown = new android.graphics.Rect();   // the photo and the buy button are on screen
        assertTrue(page.findViewById(R.id.banner).getGlobalVisibleRect(shown) && !shown.isEmpty());
        int[] at = new int[2];
        page.findViewById(R.id.btnPurchase).getLocationOnScreen(at);
        // The button's bottom edge, its y position plus its height, must not pass the window's
        // height.
        assertTrue(at[1] + page.findViewById(R.id.btnPurchase).getHeight() <= page.getWindow().getDecorView().getHeight());
        android.widget.CheckBox favourite = page.findViewById(R.id.checkBox);
        favourite.performClick();
        // getOrDefault with an empty set lets the check run before the server holds any favourite
        // for this member.
        AppTestSupport.waitFor(() -> { synchronized (server.state()) { return server.state().favourites.getOrDefault(user, java.util.Set.of()).contains("FB1"); } });

        // After this page is finished, the steps below act on the first page again.
        ProdDetailsActivity other = AppTestSupport.launch(ProdDetailsActivity.class,   // another product's page, opened from here and left
                new Intent(RuntimeEnvironment.getApplication(), ProdDetailsActivity.class).putExtra("productCode", "FC1"));
        AppTestSupport.waitFor(() -> other.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        other.finish();

        // add to cart: the spec popup preselects the best-fitting size; pick the colour
        View spec = specPopup(page.findViewById(R.id.btnShopCart));
        android.widget.ListView groups = spec.findViewById(R.id.listView);
        ((android.view.ViewGroup) groups.getAdapter().getView(1, null, groups).findViewById(R.id.tagFlowLayout)).getChildAt(0).performClick();
        spec.findViewById(R.id.btnAddCart).performClick();
        AppTestSupport.waitFor(() -> { synchronized (server.state()) { return !server.state().carts.getOrDefault(user, List.of()).isEmpty(); } });
        State.CartItem line = server.state().carts.get(user).get(0);
        // Expects product FB1, bundled id "size,colour" (here 75B and Nude), and quantity 1.
        assertEquals("FB1 75B,Nude 1", line.productId + " " + line.bundledId + " " + line.productNum);

        // buy now: the same choice goes to the shop's checkout page
        page.findViewById(R.id.btnPurchase).performClick();
        // The purchase button opens its own popup, and its submit button starts the checkout
        // screen.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSubmit).performClick();
        next = AppTestSupport.nextStarted(1);
        // The URL is also the assertion message, so a failure shows what was actually sent.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("#/statements?totalMoney=99.0"));

        page.findViewById(R.id.afterSaleConstraintLayout).performClick();   // the after-sale row lists the product's terms
        android.widget.ListView terms = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // Expects two terms and reads the text of the second one.
        assertEquals("2 正品保障", terms.getAdapter().getCount() + " " + ((TextView) terms.getAdapter().getView(1, null, terms).findViewById(R.id.textView1)).getText());
    }

    @Test
    public void tappingAShoeChecksTheFootDataAndShowsTheFit() {
        // A foot measurement of length 252 and sole width 96.
        login("1", "foot", "footLength", "252", "soleWidth", "96");
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        // The shoes toggle loads one row, and the first product in it is tapped.
        firstRow(main, R.id.cbShoes, 1).findViewById(R.id.rlItem1).performClick();

        Intent next = AppTestSupport.nextStarted(2);
        assertEquals(FootMatchResultActivity.class.getName(), next.getComponent().getClassName());
        // The foot screen receives a single MatchBean, where the clothes screen gets a list.
        List<AnalysisBean> fits = ((MatchBean) next.getSerializableExtra("matchBean")).getSizeFit();
        // Best fit first: size 40 at 93 in total (foot length 90, sole width 95), then 41 at 88.
        assertEquals("40 93 90 95 | 41 88", fits.get(0).getSize() + " " + fits.get(0).getTotalFit() + " " + fits.get(0).getFootLengthFit()
                + " " + fits.get(0).getSoleWidthFit() + " | " + fits.get(1).getSize() + " " + fits.get(1).getTotalFit());
        // Only checks that the result screen opens with this Intent without throwing.
        AppTestSupport.launch(FootMatchResultActivity.class, next);
    }

    @Test
    public void staffToolCountsWhichSizeFitsMembersBestAndSavesTheAnalysis() {
        // Registered without values; the measurement is added only after the product's counts are
        // read, so each size total that changes should rise by exactly one.
        String user = login("1", null);
        ProductBean before = ApiClient.getInstance().queryProducts("FC1", user).blockingFirst().getData().get(0);
        State.Measurement m = new State.Measurement();
        m.userCode = user;
        m.values.addProperty("chest", 95f);
        m.values.addProperty("waist", 81f);
        m.values.addProperty("shoulder", 44f);
        synchronized (server.state()) { server.state().measurements.add(m); }

        UserBean staff = new UserBean();   // signed in as the store's staff, as Settings' staff login stores it
        staff.setLoginCode("store01");
        staff.setPassword("store123");
        // Only the user type from the staff login is stored, the preference that makes Settings
        // show its product row.
        com.solronor.ctmm.utils.PreferenceUtils.putPref(RuntimeEnvironment.getApplication(), "userType",
                ApiClient.getInstance().login(staff).blockingFirst().getData().getUserType());
        SettingsActivity settings = AppTestSupport.launch(SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.relProduct).getVisibility());
        settings.findViewById(R.id.relProduct).performClick();
        Intent opened = AppTestSupport.nextStarted(1);
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        ProductActivity tool = AppTestSupport.launch(ProductActivity.class, opened);
        android.widget.EditText code = tool.findViewById(R.id.etProductID);
        // The code is typed in lower case, yet the saved analysis is expected under "FC1".
        code.setText("fc1");
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Intent[] found = new Intent[1];   // the row opens its list once the search has answered
        AppTestSupport.waitFor(() -> {
            tool.findViewById(R.id.linearProduct).performClick();
            // nextStarted(0) gives null until an activity has been started, so the row is tapped
            // again on each poll until the search has answered.
            return (found[0] = AppTestSupport.nextStarted(0)) != null;
        });
        Intent next = found[0];
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        ProductListActivity list = AppTestSupport.launch(ProductListActivity.class, next);
        android.widget.ListView rows = list.findViewById(R.id.listView);
        rows.performItemClick(null, 0, 0);
        next = AppTestSupport.nextStarted(1);
        ProdDeatilsActivity details = AppTestSupport.launch(ProdDeatilsActivity.class, next);
        // The member seeded above is male, so the male total is one more than before.
        assertEquals(String.valueOf(Integer.parseInt(before.getMaleTotal()) + 1), ((TextView) details.findViewById(R.id.tvMaleTotal)).getText().toString());
        android.widget.ListView sizes = details.findViewById(R.id.listView);
        // Position 2 is the M row; with chest 95, waist 81 and shoulder 44, M fits this member
        // best, so its count rises by one.
        View mRow = sizes.getAdapter().getView(2, null, sizes);
        assertEquals("M " + (Integer.parseInt(before.getmTotal()) + 1), ((TextView) mRow.findViewById(R.id.tvSize)).getText() + " " + ((TextView) mRow.findViewById(R.id.tvTotal)).getText());
        View xsRow = sizes.getAdapter().getView(0, mRow, sizes);   // the M row's view again, for XS, which no member fits
        // A size no member fits shows a count of 0 and an empty percentage.
        assertEquals("XS 0 ", ((TextView) xsRow.findViewById(R.id.tvSize)).getText() + " " + ((TextView) xsRow.findViewById(R.id.tvTotal)).getText()
                + " " + ((TextView) xsRow.findViewById(R.id.tvPercent)).getText());

        details.findViewById(R.id.tvSave).performClick();
        AppTestSupport.waitFor(() -> { synchronized (server.state()) { return server.state().productAnalyses.containsKey("FC1"); } });
        // The date label must end with the updateDate that the server stored for the analysis.
        AppTestSupport.waitFor(() -> ((TextView) details.findViewById(R.id.tvDate)).getText().toString().endsWith(
                server.state().productAnalyses.get("FC1").get("updateDate").getAsString()));
        // the button now reads 更新数据: a second save updates the same analysis
        com.google.gson.JsonObject saved = server.state().productAnalyses.get("FC1");
        details.findViewById(R.id.tvSave).performClick();
        // Compared by reference: the wait ends once the server holds a new object for FC1.
        AppTestSupport.waitFor(() -> { synchronized (server.state()) { return server.state().productAnalyses.get("FC1") != saved; } });
        // The update keeps the same analysisCode rather than creating a second analysis.
        assertEquals(saved.get("analysisCode"), server.state().productAnalyses.get("FC1").get("analysisCode"));
    }

    @Test
    public void settingsSearchFindsAMemberByIdAndOpensTheirBodyData() {
        // Registered first, so its user name is "fit" followed by phones - 1 once the second login
        // has run, for example fit7 when the counter ends at 8.
        String other = login("2", null);
        login("1", null);
        SettingsActivity settings = AppTestSupport.launch(SettingsActivity.class);
        settings.findViewById(R.id.relSearch).performClick();
        Intent next = AppTestSupport.nextStarted(1);
        SearchActivity search = AppTestSupport.launch(SearchActivity.class, next);
        ((TextView) search.findViewById(R.id.etID)).setText(other);
        search.findViewById(R.id.tv_search).performClick();
        // Waits for the searched member's user name to appear anywhere in the window.
        AppTestSupport.waitFor(() -> hasText(search.getWindow().getDecorView(), "fit" + (phones - 1)));
        search.findViewById(R.id.relResult).performClick();
        next = AppTestSupport.nextStarted(1);
        assertEquals(DataDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The opened details screen carries the found member as a UserBean.
        assertEquals(other, ((UserBean) next.getSerializableExtra("userBean")).getUserCode());
    }

    @Test
    public void mallOpensWithTheClothesList() {
        login("1", "body", "chest", "95");
        MallActivity mall = AppTestSupport.launch(MallActivity.class);
        RecyclerView list = mall.findViewById(R.id.mRecyclerView);
        // Header, one row and footer, the same shape as on the Home tab.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        com.solronor.ctmm.ui.adapter.HomeAdapter4 adapter = (com.solronor.ctmm.ui.adapter.HomeAdapter4) list.getAdapter();
        List<String> searches = new java.util.ArrayList<>();   // the top row bound again, as a reload binds it: one keystroke still makes one search
        adapter.notifyDataSetChanged();
        layOut(list);
        // A dynamic proxy records the text of every onSearchChanged call and ignores every other
        // method by returning null.
        adapter.setActionListener((com.solronor.ctmm.ui.adapter.HomeAdapter4.ActionListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{com.solronor.ctmm.ui.adapter.HomeAdapter4.ActionListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSearchChanged")) searches.add((String) args[0]);
                    return null;
                }));
        ((TextView) list.findViewById(R.id.etSearchProd)).setText("shirt");
        // A single entry shows one keystroke led to one search even after the row was bound twice.
        assertEquals(List.of("shirt"), searches);
        // MallFragment, the mall as a tab, which nothing in this version shows, opens with them too
        com.solronor.ctmm.ui.fragment.MallFragment tab = new com.solronor.ctmm.ui.fragment.MallFragment();
        // commitNow attaches the fragment at once, so getView below is not null.
        mall.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView tabList = tab.getView().findViewById(R.id.mRecyclerView);
        AppTestSupport.waitFor(() -> tabList.getAdapter().getItemCount() == 4);
    }

    @Test
    public void voiceFillsTheSearchBoxAndSearchListsMatchingProducts() {
        login("1", null);
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        View root = home(main).getView();
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        layOut(list);
        root.findViewById(R.id.ivVoicer).performClick();
        // The JSON carries the recognised word "shirt"; the call must report that it delivered a
        // result.
        assertTrue(com.iflytek.cloud.SpeechRecognizer.deliverResult("{\"ws\":[{\"cw\":[{\"w\":\"shirt\"}]}]}", true));
        android.widget.EditText search = root.findViewById(R.id.etSearchProd);
        assertEquals("shirt", search.getText().toString());
        search.requestFocus();
        org.robolectric.Shadows.shadowOf(main).setCurrentFocus(search);   // Robolectric's Activity reports focus only so
        // The search action runs only once the box has focus, set on the activity's shadow on the
        // line above.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // One matching product leaves header, one row and footer.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);
        assertEquals("Fitted shirt", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvProdName1)).getText().toString());
    }

    @Test
    public void memberPopupCreatesAFamilySubAccountAndStartsItsMeasurement() {
        String owner = login("1", null);
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        RecyclerView list = home(main).getView().findViewById(R.id.mRecyclerView);
        // Waits for the app's member list to load before the popup that shows it is opened.
        AppTestSupport.waitFor(() -> com.solronor.ctmm.application.MyApplication.userList != null);
        layOut(list);
        list.findViewById(R.id.linearUserName).performClick();
        // Each popup replaces the latest one: first the member list, then the new member form.
        View users = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        users.findViewById(R.id.tvCreateUser).performClick();
        View form = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) form.findViewById(R.id.etNickName)).setText("Kid");
        ((TextView) form.findViewById(R.id.etAge)).setText("9");
        ((TextView) form.findViewById(R.id.etWeight)).setText("30");
        ((TextView) form.findViewById(R.id.etHeight)).setText("135");
        form.findViewById(R.id.tv_confirm).performClick();

        // The form's confirm leads to the device screen carrying the new sub-account.
        Intent next = AppTestSupport.nextStarted(5);
        assertEquals(com.solronor.ctmm.ui.activity.DeviceActivity.class.getName(), next.getComponent().getClassName());
        UserBean kid = (UserBean) next.getSerializableExtra("subaccountUserBean");
        // Expects the name Kid, member type 1, and height 135 read back as a float.
        assertEquals("Kid 1 135.0", kid.getUserName() + " " + kid.getMemberType() + " " + kid.getHeight());
        // The server keeps sub-accounts per owner; the first one must be the one just made.
        synchronized (server.state()) { assertEquals(kid.getUserCode(), server.state().subaccounts.get(owner).get(0).userCode); }
    }

    @Test
    public void aPrizeIsClaimedWithAChosenSizeOnTheConfirmOrderPage() {
        String user = login("1", null);
        synchronized (server.state()) { server.state().levels.put(user, "2"); }   // raised by an upgrade card
        // A prize page is the product page opened with type "Lottery" and the winning prize id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProdDetailsActivity.class)
                .putExtra("productCode", "FC1").putExtra("type", "Lottery").putExtra("winPrizeId", "W1");
        ProdDetailsActivity page = AppTestSupport.launch(ProdDetailsActivity.class, open);
        AppTestSupport.waitFor(() -> page.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        View spec = specPopup(page.findViewById(R.id.btnInsertCart));
        assertEquals("Silver：¥151.05", page.getBinding().tvExclusivePriceTitle.getText() + "" + page.getBinding().tvExclusivePrice.getText());   // 95% of 159.00
        android.widget.ListView groups = spec.findViewById(R.id.listView);
        ((android.view.ViewGroup) groups.getAdapter().getView(0, null, groups).findViewById(R.id.tagFlowLayout)).getChildAt(2).performClick();
        ((android.view.ViewGroup) groups.getAdapter().getView(1, null, groups).findViewById(R.id.tagFlowLayout)).getChildAt(0).performClick();
        spec.findViewById(R.id.btnInsertCart).performClick();
        Intent next = AppTestSupport.nextStarted(1);
        assertEquals(com.solronor.ctmm.ui.activity.chest.ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // Expects order form "5" and the prize id passed through unchanged.
        assertEquals("5 W1", next.getStringExtra("orderForm") + " " + next.getStringExtra("winPrizeId"));
        assertEquals("L,White", ((List<com.solronor.ctmm.entity.model.CartBean>) next.getSerializableExtra("cartList")).get(0).getBundledId());
    }
}
