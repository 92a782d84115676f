/*
 * Shows a one-page intro pager whose only page holds a start button, and uses this screen to send
 * an encoded device identifier to the server. initView builds the page, sets the button's bottom
 * margin from the screen height and asks for READ_PHONE_STATE up front. The start button calls
 * uploadImei, opens WelcomeActivity and finishes. uploadImei and onRequestPermissionsResult work
 * as a pair: without the permission, uploadImei only requests it and returns, and a grant for
 * permissionRequestCode calls uploadImei again.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.AbstractViewPagerBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.BindingHolderPresenter;
import com.solronor.ctmm.presenter.ImeiPresenter;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.ScreenUtils;
import com.galvovan.mvpvmlib.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity<AbstractViewPagerBinding> {

    private ViewPager viewPager;
    private Button startButton;
    private View lastPage;
    /**
     * Set only by createPresenter, so uploadImei relies on createPresenter having run before the
     * upload path is reached.
     */
    private ImeiPresenter presenter ;
    /**
     * Used by both permission requests and checked in onRequestPermissionsResult; if the values
     * differ, a grant never triggers the upload.
     */
    private final int permissionRequestCode=1251;

    /**
     * Backing list for pagerAdapter; initView adds exactly one view, so getCount returns 1 and the
     * only position is 0.
     */
    private List<View> pages = new ArrayList<>();

    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the position itself as the page key instead of the view; isViewFromObject
            // turns it back into an index, e.g. position 0 returns 0, whose toString "0" parses to
            // 0 and matches pages.get(0).
            container.addView(pages.get(position));
            return position;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            //判断上面返回的对象和显示的View是否为同一个
            return view == pages.get(Integer.parseInt(object.toString()));
        }
    };

    private void uploadImei() {

        if (android.os.Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            if (ContextCompat.checkSelfPermission(GuidePageActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(GuidePageActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, permissionRequestCode);
                return;
            }
        }
        // With nothing stored the default false lets the upload run; once UPLOAD_IMEI_SUCCESS
        // holds true, the whole block is skipped.
        boolean uploadSuccess=(boolean)PermanentPrefs.get("UPLOAD_IMEI_SUCCESS",false);
        if (!uploadSuccess) {
            TelephonyManager telephonyManager  = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            String deviceId = telephonyManager.getDeviceId();
            UserBean userBean = new UserBean();
            userBean.setImei(AppUtils.encodeDeviceId(deviceId));
            userBean.setAppVersion(AppUtils.getVersionName());
            presenter.uploadImei(userBean);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        viewPager = findViewById(R.id.viewpager);
        // 创建引导页界面
        lastPage = getLayoutInflater().inflate(R.layout.layout5, null);
        pages.add(lastPage);
        viewPager.setAdapter(pagerAdapter);

        startButton = lastPage.findViewById(R.id.startButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation does not wait for the upload: WelcomeActivity is started and this
                // activity finishes right after uploadImei returns.
                uploadImei();
                Intent loginIntent = new Intent(GuidePageActivity.this, WelcomeActivity.class);
                startActivity(loginIntent);
                finish();
            }
        });

        int height = ScreenUtils.getScreenHeight(this);

        // The dp margin is chosen from the raw pixel height: above 2000 it is 125, otherwise 65.
        // For example, a height of 2340 gives 125 dp and 1920 gives 65 dp, converted by dpToPx
        // before it is applied.
        int bottomMargin=65;
        if (height>2000){
            bottomMargin=125;
        }
        ScreenUtils.setMargins2(startButton,0,0,0, ScreenUtils.dpToPx(bottomMargin));

        // Requests the permission as soon as the page opens, without uploading; a grant reaches
        // onRequestPermissionsResult, which then runs uploadImei.
        if (android.os.Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            if (ContextCompat.checkSelfPermission(GuidePageActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(GuidePageActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, permissionRequestCode);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter once and returns the same instance on later calls.
        if (presenter==null){
            presenter = new ImeiPresenter(this,new BindingHolderPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Retries the upload only for this activity's request code with a first result of GRANTED;
        // a denial or an empty result array leaves the upload undone.
        if (requestCode ==permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            uploadImei();
        }
    }
}
