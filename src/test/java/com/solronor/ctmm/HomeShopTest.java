package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.model.AnalysisBean;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.ui.activity.MatchResultActivity;
import com.solronor.ctmm.ui.fragment.HomeFragment;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ctmm.server.State;
import ctmm.server.StubServer;

/** The Home tab: recommendations, size matching and the product screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeShopTest {
    private static int phones = 0;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.grantPermissions();
    }

    /** Registers a member of the given sex through the app's client, stores the login as the app does, seeds measurements. */
    private String login(String sex, String... partValues) {
        String phone = "1370000" + String.format("%04d", ++phones);
        ApiClient.getInstance().sendCheckCode(phone, "").blockingFirst();
        UserBean bean = new UserBean();
        bean.setMobile(phone);
        bean.setVerCode(server.lastCode(phone));
        bean.setUserName("fit" + phones);
        bean.setPassword("secret1");
        bean.setSex(sex);
        UserData registered = ApiClient.getInstance().register(bean).blockingFirst();
        UserSessionHelper.saveUserInfo(RuntimeEnvironment.getApplication(), registered.getData());
        State.Measurement m = new State.Measurement();
        m.userCode = registered.getData().getUserCode();
        for (int i = 0; i < partValues.length; i += 2) m.values.addProperty(partValues[i], Float.parseFloat(partValues[i + 1]));
        synchronized (server.state()) { server.state().measurements.add(m); }
        return m.userCode;
    }

    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no HomeFragment");
    }

    @Test
    public void pullToRefreshFillsClothesAndTappingOneShowsTheBestSizes() {
        login("1", "chest", "95", "waist", "81", "shoulder", "44");
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        View root = home(main).getView();
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        // header + 2 rows (3 clothes) + footer
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlItem1).performClick();

        Intent next = AppTestSupport.nextStarted(2);
        assertEquals(MatchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FC1", next.getStringExtra("productCode"));
        List<AnalysisBean> fits = ((List<MatchBean>) next.getSerializableExtra("matchBeanList")).get(0).getSizeFit();
        assertEquals("M 97 95 95 100 | L 80 | S 73", fits.get(0).getSize() + " " + fits.get(0).getTotalFit() + " "
                + fits.get(0).getChestFit() + " " + fits.get(0).getWaistFit() + " " + fits.get(0).getShoulderFit()
                + " | " + fits.get(1).getSize() + " " + fits.get(1).getTotalFit() + " | " + fits.get(2).getSize() + " " + fits.get(2).getTotalFit());
        AppTestSupport.launch(MatchResultActivity.class, next);
    }
}
