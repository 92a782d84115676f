/*
 * Hosts the app's five bottom tabs in a ViewPager and coordinates start-up work. initData
 * registers with EventBus, starts the push SDK, clears the static login state, builds the tabs,
 * starts a background service and queues two delayed handler messages that run presenter calls
 * once the screen is up. MainEvent messages from EventBus switch tabs, start version checks,
 * submit face-match results and refresh the message badge. releaseResources can be reached from
 * onPause and from onDestroy, but the released flag lets it run only once. It also clears isActive
 * so that messages still queued do nothing.
 */
package com.solronor.ctmm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.MainBaseBinding;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.model.PhoneInfoBean;
import com.solronor.ctmm.presenter.MainPresenter;
import com.solronor.ctmm.presenter2.ViewHolderPresenterBe;
import com.solronor.ctmm.ui.activity.friend.FriendMainFragment;
import com.solronor.ctmm.ui.adapter.SimplePagerAdapter;
import com.solronor.ctmm.ui.fragment.DataFragment;
import com.solronor.ctmm.ui.fragment.HomeFragment;
import com.solronor.ctmm.ui.fragment.MyFragment;
import com.solronor.ctmm.ui.fragment.ShopFragment;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.DateUtils;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.MessageCounter;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.utils.dialog.VersionChecker;
import com.solronor.ctmm.utils.push.DemoIntentService;
import com.solronor.ctmm.utils.push.DemoPushService;
import com.solronor.ctmm.utils.speech.SpeechRecognizerManager;
import com.solronor.ctmm.widget.BadgeView;
import com.solronor.ctmm.widget.PopupHelper;
import com.google.android.material.tabs.TabLayout;
import com.igexin.sdk.PushManager;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainBaseBinding> {
    //底部Tab名称，和对应的图标
    private String[] tabTitles = ResourceUtils.getStringArray2(R.array.tabTitles);
    /**
     * Order must match tabTitles and the fragment list in initTabs; the tab loop indexes this
     * array by tabTitles.length, so more titles than icons would throw
     * ArrayIndexOutOfBoundsException.
     */
    private int[] tabIcons = {
            R.drawable.selector_tab_home,
            R.drawable.selector_tab_shop,
            R.drawable.selector_tab_data,
            R.drawable.selector_tab_friend,
            R.drawable.selector_tab_me
    };

    private HomeFragment homeFragment;
    private ShopFragment shopFragment;
    private DataFragment dataFragment;
    private FriendMainFragment friendFragment;
    private MyFragment myFragment;
    private SimplePagerAdapter pagerAdapter;
    MainPresenter presenter;
    /**
     * Created only for tab index 3 in initTabs and stays null until then; the "update_msg_count"
     * event writes to it.
     */
    private BadgeView badgeView=null;
    /**
     * Gates both handler messages; releaseResources sets it false and onResume sets it back to
     * true.
     */
    boolean isActive=true;

    /**
     * <pre>
     *     <b>Description:</b> 清空用户信息.
     * </pre>
     */
    private void clearAppState(){
        MyApplication.loginUser=null;
        MyApplication.shareTitle ="";
    }

    /**
     * <pre>
     *     <b>Description:</b> 跳转到产品详情界面.
     * </pre>
     */
    final void postOpenProductDetails(){
        //显示商品详情界面
        if(!ClipboardUtils.isNullOrEmpty(MyApplication.productCode) &&
                !ClipboardUtils.isNullOrEmpty(MyApplication.productType)){
            // Posts only when both productCode and productType are non-empty; initTabs, both
            // handler messages and onResume all call this, so the event can be posted more than
            // once.
            EventBus.getDefault().post(new HomeEvent().withType("openProdDetailsActivity"));
        }
    }

    /**
     * <pre>
     *     <b>Description:</b> 初始化Tab以及初始化各个Tab对应的Fragment.
     * </pre>
     */
    private void initTabs() {
        homeFragment = new HomeFragment();
        dataFragment = new DataFragment();
        friendFragment = new FriendMainFragment();
        myFragment = new MyFragment();
        shopFragment=new ShopFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(homeFragment);
        list.add(shopFragment);
        list.add(dataFragment);
        list.add(friendFragment);
        list.add(myFragment);
        // The limit equals the page count of 5, so every fragment stays alive while the user
        // switches tabs, and the fragment fields stay usable from the event handlers.
        getBinding().viewpager.setOffscreenPageLimit(list.size());
        // Titles are paired with fragments by position, so list order and tabTitles order must
        // agree.
        pagerAdapter = new SimplePagerAdapter(getSupportFragmentManager(),list, Arrays.asList(tabTitles));
        getBinding().viewpager.setAdapter(pagerAdapter);
        getBinding().bottomTabLayout.setupWithViewPager(getBinding().viewpager);

        // A height of 0 hides the selection underline; the custom views below show the selected
        // state.
        getBinding().bottomTabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = getBinding().bottomTabLayout.getTabAt(i);
            if(tab != null){
                tab.setCustomView(R.layout.item_main_tab);
                TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                ImageView iv_img = (ImageView) tab.getCustomView().findViewById(R.id.iv_img);
                tv_name.setText(tabTitles[i]);
                iv_img.setImageResource(tabIcons[i]);
                // Index 3 is friendFragment in the list, so the unread count goes on that tab's
                // icon and on the launcher icon through ShortcutBadger.
                if(i==3){
                    badgeView=new BadgeView(this,iv_img);
                    badgeView.setBadgeText(MessageCounter.getInstance().getTotalCount());
                    ShortcutBadger.applyCount(MyApplication.getAppContext(), MessageCounter.getInstance().getTotalCount());
                }
            }
        }
        getBinding().viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                //每次切换到“数据”界面，都会重新查询显示的数据
                if(position==2){
                    dataFragment.restoreDefaults();
                }
                // Position 4 is myFragment, which is refreshed every time its page is selected.
                if(position==4){
                    myFragment.refreshData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        //显示商品详情界面
        postOpenProductDetails();
        // An intent extra "skinChat" equal to "skinChat" opens page 3, the friend page, right
        // after the tabs are built.
        if("skinChat".equals(getIntent().getStringExtra("skinChat"))){
            getBinding().viewpager.setCurrentItem(3);
        }
    }

    /**
     * <pre>
     *     <b>Description:</b> 初始化个推SDK.
     * </pre>
     */
    private void initPush(){
        //初始化个推SDK
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Makes releaseResources idempotent: onPause calls it while finishing, and onDestroy calls it
     * again.
     */
    private boolean released=false;

    private void releaseResources(){
        if(released){
            return;
        }
        SpeechRecognizerManager.getInstance().destroy();
        stopService(new Intent(this, com.solronor.ctmm.ui.activity.friend.BackgroundService.class));
        isActive=false;
        // Passing null removes every pending message, so the delayed messages 1 and 2 cannot fire
        // after release.
        handler.removeCallbacksAndMessages(null);
        released=true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SpeechRecognizerManager.getInstance().initRecognizer();
        EventBus.getDefault().register(this); // 注册EventBus
        initPush();
        clearAppState();
        initTabs();
        startService(new Intent(this, com.solronor.ctmm.ui.activity.friend.BackgroundService.class));
        // Message 2 fires after 2000 ms and message 1 after 6000 ms, so the avatar sync and gender
        // popup run before the uploads and the version check.
        handler.sendEmptyMessageDelayed(1,6000);
        handler.sendEmptyMessageDelayed(2,2000);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Built lazily and reused, so repeated createPresenter calls return the same instance that
        // the handler and event code use.
        if(presenter==null){
            presenter=new MainPresenter(this,new ViewHolderPresenterBe(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1100 with RESULT_OK passes the "result_string" extra to searchFriend; every
        // other result goes to dataFragment. super runs afterwards in both cases, except for an
        // empty message, which returns early.
        if(requestCode==1100 && resultCode==RESULT_OK){
            String msg = data.getStringExtra("result_string");
            LogUtils.logInfo(msg+"");
            if(ClipboardUtils.isNullOrEmpty(msg)){
                return;
            }
            presenter.searchFriend(msg);
        }else{
            dataFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created during field initialization on the thread that builds the activity, so messages are
     * handled on that thread's looper.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1 && isActive){
                uploadPhoneInfo();//上传ID，手机型号等信息
                presenter.loadAdvertGuide();//加载广告信息
                presenter.uploadLocation();//上传GPS位置信息
                checkDailyOpen();  //检测是否第一次打开APP
                presenter.loadRecomIntegral(); //获取推荐码提交的会员对应的积分和余额
                presenter.loadHomeGifUrl();
                postOpenProductDetails();
                // Removes any other copy of message 1 still queued, so the start-up work runs once
                // per queued batch.
                handler.removeMessages(1);
            }else if(msg.what==2 && isActive){
                //显示商品详情界面
                postOpenProductDetails();
                //微信昵称和头像检测是否需要同步
                presenter.syncWechatAvatar();
                handler.removeMessages(2);
                // Shows the gender popup only on the first launch of the process and only when the
                // stored sex is "3"; clearing isFirstLaunch stops it from appearing again.
                if(MyApplication.isFirstLaunch && "3".equals(UserSessionHelper.getSex())){ //性别未知
                    MyApplication.isFirstLaunch =false;
                    PopupHelper popupHelper =new PopupHelper(getActivity(),R.layout.popup_check_gender,true);
                    popupHelper.showAtLocation(findViewById(R.id.viewpager), Gravity.CENTER);
                    popupHelper.setOutsideTouchable(false);
                    // The boy image sends "2" and the girl image sends "1" to removeItem, each
                    // after dismissing the popup.
                    popupHelper.findView(R.id.iv_boy).setOnClickListener(v->{
                        popupHelper.dismiss();
                        presenter.removeItem("2");
                    });
                    popupHelper.findView(R.id.iv_girl).setOnClickListener(v->{
                        popupHelper.dismiss();
                        presenter.removeItem("1");
                    });
                } else {
                    // Runs only when the popup is not shown, so the shake check is skipped on the
                    // run that asks for gender.
                    presenter.checkShakeStatus();
                }
            }
        }
    };

    /**
     * <pre>
     *     <b>Description:</b> 上传手机型号Id相关信息.
     * </pre>
     */
    final void uploadPhoneInfo() {
        //上传个推Id
        String cid= (String) PermanentPrefs.get("pushClientId","");
        // Uploads only once the push client ID has been stored under "pushClientId"; otherwise
        // this run sends nothing.
        if(!ClipboardUtils.isNullOrEmpty(cid)){
            String model= Build.MODEL;//获取手机型号
            String version= Build.VERSION.RELEASE;//获取系统版本
            PhoneInfoBean infoBean=new PhoneInfoBean("1",cid,model,version);
            presenter.uploadPhoneInfo(infoBean);
        }
    }

    /**
     * <pre>
     *     <b>Description:</b> 检测是否每天第一次打开APP.
     * </pre>
     */
    final void checkDailyOpen(){
        //请求文件读写权限
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            // On Android M and later, without write permission it requests code 1818 and returns,
            // skipping directory creation, the date update and the version check this time.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1818);
                return;
            }
        }
        //创建文件夹
        FileUtils.initDirectories();
        // The old date must be read before the next line overwrites it with today's. For example,
        // a stored value from yesterday differs from today's and triggers a check, while a second
        // open on the same day matches and skips it.
        String date = (String) PreferenceUtils.getPref("openAppDate", "");
        //往沙箱中存入时间
        PreferenceUtils.putPref("openAppDate", DateUtils.formatDate(new Date()));
        //检查版本
        if(ClipboardUtils.isNullOrEmpty(date) || !date.equals(DateUtils.formatDate(new Date()))){
            VersionChecker.getInstance(getActivity()).checkUpdate(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, then releaseResources returns at once if onPause has
        // already run it.
        EventBus.getDefault().unregister(this);
        releaseResources();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit. For example, a press at 10000 shows the toast
            // and records 10000; a press at 11500 (1500 ms later) finishes, while one at 12500
            // shows the toast again. Because lastBackPressTime starts at 0, the first press always
            // shows the toast.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showResToast(R.string.sys_exit_tip);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long lastBackPressTime = 0;

    /**
     * <pre>
     *     <b>Project:</b> 接收EventBus发送的消息处理默认事件.
     *     <b>Description:</b> 事件的处理必须在主线程处理.
     * </pre>
     *
     * @see MainEvent 定义的Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainEvent event) {
        // The checks are independent ifs, so one event can trigger several branches, such as a
        // type and a non-empty currentIndex.
        String type = event.getType();
        if (Constants.versionCheckKey.equals(type)) {
            VersionChecker.getInstance(getActivity()).checkUpdate(true);
        }
        //人脸匹配结果处理
        if("authData".equals(type)){
            presenter.submitValue(event.getUserCode());
        }
        //子账号人脸匹配结果处理
        if("authScbData".equals(type)){
            presenter.submitValues(event.getSubaccountCode(),event.getUserCode());
        }
        String currentIndex = event.getCurrentIndex();
        if(!ClipboardUtils.isNullOrEmpty(currentIndex)){
            // "3" selects inner tab 2 of friendFragment and then falls into the else below, which
            // moves to page 3. "5" opens page 3 with inner tab 1, and any other value is parsed by
            // Integer.valueOf as the page number, so non-numeric text throws
            // NumberFormatException.
            if("3".equals(currentIndex)){
                friendFragment.setCurrentTab(2);
            }
            //跳转到朋友聊天界面
            if("5".equals(currentIndex)){
                getBinding().viewpager.setCurrentItem(3);
                //点击消息界面
                friendFragment.setCurrentTab(1);
            }else{
                getBinding().viewpager.setCurrentItem(Integer.valueOf(currentIndex));
            }
        }
        if("footDetailActivityToHomeShoe".equals(type)){
            homeFragment.scrollToPosition(1,148);
        }
        if("update_msg_count".equals(type)){
            // Relies on badgeView having been created in initTabs for tab 3.
            badgeView.setBadgeText(MessageCounter.getInstance().getTotalCount());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //当APP完全退出时，释放相关资源
        if (this.isFinishing()){
            releaseResources();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the handler messages that releaseResources gated off.
        isActive=true;
        //用于保存分享消息内容
        MyApplication.shareTitle ="";
        //检测会话
        String token = (String) PreferenceUtils.getPref("access_token", "");
        // An empty stored access token counts as an ended session and triggers
        // UserSessionHelper.logout(true).
        if(ClipboardUtils.isNullOrEmpty(token)){
            UserSessionHelper.logout(true);
        }
        //显示商品详情界面,例如：用户分享出一个商品，另外一个用户打开APP，则显示对应的商品信息界面
        postOpenProductDetails();
    }
}
