/*
 * Shows one person's body measurements, score and waist-to-hip ratio. initData takes the UserBean
 * from the intent and fills the screen through refreshBodyData. If no user was passed, the
 * presenter loads history. If a user was passed but the user list still has to be loaded, the
 * screen waits for the "GetSubAccountDetailsSuccess" event, picks the matching user and runs the
 * same refresh. The static isLastData flag is set from the intent before any DetailValueAdapter is
 * built, because each adapter copies it when it is constructed. The back key and the toolbar
 * navigation button share the same exit logic.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.ActivityDataDetailsBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.HistoryPresenter2;
import com.solronor.ctmm.presenter2.BodyDataPresenter;
import com.solronor.ctmm.entity.event.DataDetailsEvent;
import com.solronor.ctmm.entity.event.DeviceEvent;
import com.solronor.ctmm.entity.event.MeasureEvent;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataDetailsActivity extends BaseActivity<ActivityDataDetailsBinding> {
    private Context context;
    private UserBean user;
    private HistoryPresenter2 presenter;
    /**
     * Static so the static nested DetailValueAdapter can read it; each adapter reads it only once,
     * when it is constructed.
     */
    private static boolean isLastData;
    /**
     * Animates the score ring: each message 1 raises circleProgress by 5, clamped to thisScore,
     * and schedules the next tick 100 ms later, e.g. a score of 12 shows 5, 10, then 12; any other
     * message code cancels pending ticks.
     */
    private Handler scoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Replaces placeholder scores with "0" on the user object itself so the
                // Float.valueOf calls below can parse it; any other non-numeric text would still
                // throw NumberFormatException.
                if ("--".equals(user.getThisScore()) || "".equals(user.getThisScore())) {
                    user.setThisScore("0");
                }
                // Once the ring is already above the score, as with a negative score and a ring at
                // 0, message 2 is sent, which cancels the pending ticks.
                if (getBinding().circleProgress.getPercent() <= Float.valueOf(user.getThisScore())) {
                    float percent = getBinding().circleProgress.getPercent() + 5;
                    if (percent > Float.valueOf(user.getThisScore())) {
                        getBinding().circleProgress.setPercent(Float.valueOf(user.getThisScore()));
                    } else {
                        getBinding().circleProgress.setPercent(percent);
                    }
                    // Shows the float as text, so a percent of 5 reads "5.0".
                    getBinding().tvProgress.setText(getBinding().circleProgress.getPercent() + "");
                    // Removing first keeps at most one tick queued, so calling sendEmptyMessage(1)
                    // again does not speed up the animation.
                    scoreHandler.removeMessages(1);
                    scoreHandler.sendEmptyMessageDelayed(1, 100);
                } else {
                    scoreHandler.sendEmptyMessage(2);
                }
            } else {
                scoreHandler.removeMessages(1);
            }
        }
    };

    /**
     * Searches MyApplication.userList linearly for a matching user code and falls back to the
     * current user when none matches; the list must be non-null or the loop throws.
     */
    private UserBean findUserByCode(String subAccountNo) {
        UserBean target = this.user;                    // 若没找到，再默认设置为this.user
        for (UserBean user : MyApplication.userList) {
            if (user.getUserCode().equals(subAccountNo)) {
                target = user;
                break;
            }
        }
        return target;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        // Registers for onMessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initToolbar(getBinding().toolbar, "");

        presenter.getViewModel().setBinding(getBinding());     //与view层关联

        user = (UserBean) getIntent().getSerializableExtra("userBean");

        boolean isShowHistory = getIntent().getBooleanExtra("isShowHistory", false);
        // INVISIBLE rather than GONE keeps the icon's layout space.
        getBinding().ivHistory.setVisibility(isShowHistory ? View.VISIBLE : View.INVISIBLE);
        // Must run before refreshBodyData, because the adapters built there copy this flag when
        // they are constructed.
        isLastData = getIntent().getBooleanExtra("LastData", false);        //接收对比数据参数

        if (user != null) {                                                 //传入了用户数据
            // In this case the body data is drawn later by onMessageEvent, once the sub-account
            // list arrives.
            if (!ClipboardUtils.isNullOrEmpty(MyApplication.orderNo) && user.getIsMe().equals("Y") && MyApplication.userList == null) {
                //用户列表尚未加载,重新加载
                presenter.loadUsers(true);
            } else {                      //正常数据
                // Starts at 0 so the score handler can count up to the recorded score.
                getBinding().circleProgress.setPercent(0);                                        //页面加载进来默认显示为0,然后再递增到用户记录的分数
                refreshBodyData();
                ImageLoader2.loadAvatar(getBinding().circleImageView, user.getAvatar());
                getBinding().tvNickName.setText(user.getUserName());
            }
        } else {
            presenter.loadHistory();
        }

        // Legend matching showDeltaColor: a green "+" means more than the standard value and a red
        // "-" means less.
        getBinding().tvTips.setText(Html.fromHtml("(&nbsp;" + "\"<strong><font color=\"#00FF00\">+</font></strong>\"" + "代表比标准数据多" + "&nbsp;&nbsp;" +
                "\"<strong><font color=\"#FF0000\">-</font></strong>\"" + "代表比标准数据少" + "&nbsp;)"));

    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // Builds the presenter once and returns the same instance on later calls, so initData and
        // every other caller share it.
        if (presenter == null) {
            presenter = new HistoryPresenter2(this, new BodyDataPresenter(getBinding()));
        }
        return presenter;
    }

    /**
     * 保留一位小数
     */
    private static float roundToOneDecimal(float c) {
        // Rounds by formatting to one decimal place and parsing the result back; DecimalFormat
        // rounds half-even, so 1.25 becomes 1.2.
        DecimalFormat format = new DecimalFormat("##0.0");
        return Float.valueOf(format.format(c));
    }

    /**
     * Positive deltas get an explicit "+" and green, e.g. 2.5 shows "+2.5". Negative deltas
     * already carry "-" and get red. Zero uses the text_green resource color.
     */
    private static void showDeltaColor(TextView tv, float delta) {
        int colorToUse;
        if (delta > 0) {
            tv.setText("+" + delta);
            colorToUse = Color.GREEN;
        } else if (delta < 0) {
            tv.setText(delta + "");
            colorToUse = Color.RED;
        } else {
            tv.setText(delta + "");
            colorToUse = ResourceUtils.getColor(R.color.text_green);
        }
        tv.setTextColor(colorToUse);
    }

    private void refreshBodyData() {
        // Full score views are shown only for the account owner ("Y") or member type "1"; anyone
        // else goes to the else branch.
        if ("Y".equals(user.getIsMe()) || "1".equals(user.getMemberType())) {                //自己的数据
            String status;
            // Sex comes from preferences, with "3" as the default; member type "1" uses the user's
            // own sex instead. "3" is treated as unknown and gets placeholder text.
            String sex = (String) PreferenceUtils.getPref(context, "sex", "3");
            if ("1".equals(user.getMemberType())) {
                sex = user.getSex();
            }
            if ("3".equals(sex)) {
                getBinding().seekBar.setProgress(0);
                getBinding().tvTitle.setText(ResourceUtils.getString2(R.string.body_score_gender));
                getBinding().tvWasitTitle.setText(ResourceUtils.getString2(R.string.waist_hips_gender));
                getBinding().tvProportion.setText("0");
                getBinding().tvLastScore.setText("--");
                getBinding().tvProgress.setText("--");
                getBinding().tvBestScore.setText("--");
            } else {
                // Progress is the ratio times 100, truncated: waist 70 and hips 90 give 77. If
                // hips is 0 the float division yields Infinity or NaN, and the int cast turns
                // these into Integer.MAX_VALUE or 0.
                getBinding().seekBar.setProgress((int) (user.getWaist() / user.getHips() * 100));
                // The message is handled only after this method returns, so by then the null
                // scores below have already been replaced with "--".
                scoreHandler.sendEmptyMessage(1);
                // 70 / 90 formats as "0.8". A non-zero waist with zero hips formats as "∞", which
                // the check below blanks out.
                String hwRatio = new DecimalFormat("##0.0").format(user.getWaist() / user.getHips());
                getBinding().tvProportion.setText(user.getWaist() == 0 ? "0" : hwRatio);
                if ("∞".equals(hwRatio)) {
                    getBinding().tvProportion.setText("");
                }
                // Null scores become "--" so the startsWith and equals calls below never meet
                // null.
                user.setLastScore(user.getLastScore() == null ? "--" : user.getLastScore());
                user.setThisScore(user.getThisScore() == null ? "--" : user.getThisScore());
                user.setBestScore(user.getBestScore() == null ? "--" : user.getBestScore());
                // Anything starting with "-" (the "--" placeholder or a negative number) is shown
                // as "--".
                getBinding().tvLastScore.setText(user.getLastScore().startsWith("-") ? "--" : user.getLastScore());
                getBinding().tvProgress.setText(user.getThisScore().startsWith("-") ? "--" : user.getThisScore());
                getBinding().tvBestScore.setText(user.getBestScore().startsWith("-") ? "--" : user.getBestScore());

                // Either value being zero shows a prompt instead of a status, since the ratio
                // would be meaningless.
                if (user.getWaist() == 0 || user.getHips() == 0) {
                    getBinding().tvWasitTitle.setText("请设置正常腰臀数据");
                } else {
                    status = getBodyStatus(sex, user.getWaist() / user.getHips());
                    getBinding().tvWasitTitle.setText(ResourceUtils.getString2(R.string.waist_hips) + status);
                }
                // A negative current score swaps the title to the waist_hips_body text.
                if (!"--".equals(user.getThisScore()) && !"".equals(user.getThisScore())) {
                    if (Float.valueOf(user.getThisScore()) < 0) {
                        getBinding().tvTitle.setText(ResourceUtils.getString2(R.string.waist_hips_body));
                    }
                }
            }
        } else {             //其他人的数据,隐藏相关视图
            // Overrides the ivHistory visibility set from the intent.
            getBinding().ivHistory.setVisibility(View.GONE);
            getBinding().linearRank.setVisibility(View.GONE);
            getBinding().relProgress.setVisibility(View.GONE);
            getBinding().bodyCircumference.setVisibility(View.GONE);
        }

        // One variable holds the left adapter first and then the right adapter, which is attached
        // after the branch.
        DetailValueAdapter adapter;
        // Comparison mode reads the "2" getters and shows them as signed, colored values. The
        // order of each list must match its title array, because titles are looked up by position.
        if (getIntent().getBooleanExtra("LastData", false)) {
            List<String> lefts = new ArrayList<>();
            lefts.add(String.valueOf(user.getShoulder2()));
            lefts.add(String.valueOf(user.getBicep2()));
            lefts.add(String.valueOf(user.getArmLength2()));
            lefts.add(String.valueOf(user.getWrist2()));
            lefts.add(String.valueOf(user.getHips2()));
            lefts.add(String.valueOf(user.getThigh2()));
            lefts.add(String.valueOf(user.getCalf2()));
            adapter = new DetailValueAdapter(context, lefts, R.layout.item_list_left, ResourceUtils.getStringArray2(R.array.leftBodyTitleList));
            getBinding().leftListView.setAdapter(adapter);

            List<String> rights = new ArrayList<>();
            rights.add(String.valueOf(user.getNeck2()));
            rights.add(String.valueOf(user.getChest2()));
            rights.add(String.valueOf(user.getWaist2()));
            rights.add(String.valueOf(user.getAbdominal2()));
            rights.add(String.valueOf(user.getLowerWaist2()));
            rights.add(String.valueOf(user.getLegLength2()));
            adapter = new DetailValueAdapter(context, rights, R.layout.item_list_right, ResourceUtils.getStringArray2(R.array.rightBodyTitleList));
        } else {
            List<String> lefts = new ArrayList<>();
            lefts.add(String.valueOf(user.getShoulder()));
            lefts.add(String.valueOf(user.getBicep()));
            lefts.add(String.valueOf(user.getArmLength()));
            lefts.add(String.valueOf(user.getWrist()));
            lefts.add(String.valueOf(user.getHips()));
            lefts.add(String.valueOf(user.getThigh()));
            lefts.add(String.valueOf(user.getCalf()));
            adapter = new DetailValueAdapter(context, lefts, R.layout.item_list_left, ResourceUtils.getStringArray2(R.array.leftBodyTitleList));
            getBinding().leftListView.setAdapter(adapter);

            List<String> rights = new ArrayList<>();
            rights.add(String.valueOf(user.getNeck()));
            rights.add(String.valueOf(user.getChest()));
            rights.add(String.valueOf(user.getWaist()));
            rights.add(String.valueOf(user.getAbdominal()));
            rights.add(String.valueOf(user.getLowerWaist()));
            rights.add(String.valueOf(user.getLegLength()));
            adapter = new DetailValueAdapter(context, rights, R.layout.item_list_right, ResourceUtils.getStringArray2(R.array.rightBodyTitleList));
        }
        getBinding().rightListView.setAdapter(adapter);

        // Fixed order of the ten body-grid values passed to BodyGridAdapter.
        List<Float> beans = new ArrayList<>();
        beans.add(user.getSbcNeck());
        beans.add(user.getSbcChest());
        beans.add(user.getSbcWaist());
        beans.add(user.getSbcAbdominal());
        beans.add(user.getSbcLowerWaist());
        beans.add(user.getSbcHips());
        beans.add(user.getSbcBicep());
        beans.add(user.getSbcWrist());
        beans.add(user.getSbcThigh());
        beans.add(user.getSbcCalf());
        BodyDataPresenter.BodyGridAdapter bodyAdapter = new BodyDataPresenter.BodyGridAdapter(context, beans, R.layout.item_grid_body);
        getBinding().styleGridView.setAdapter(bodyAdapter);

        // The three limb values go to a separate grid.
        List<Float> beans2 = new ArrayList<>();
        beans2.add(user.getSbcShoulder());
        beans2.add(user.getSbcArmLength());
        beans2.add(user.getSbcLegLength());
        BodyDataPresenter.LimbGridAdapter limbAdapter = new BodyDataPresenter.LimbGridAdapter(context, beans2, R.layout.item_grid_body);
        getBinding().styleGridView2.setAdapter(limbAdapter);

        // Same exit logic as the back key in onKeyDown.
        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when a search keyword is set: clears it, sets measureFlag to "1" and posts
                // both finish events to their subscribers before closing.
                if (!ClipboardUtils.isNullOrEmpty(MyApplication.searchKeyword)) {
                    MyApplication.searchKeyword = "";
                    MyApplication.measureFlag = "1";
                    EventBus.getDefault().post(new MeasureEvent().withType("webFinishActivity"));
                    EventBus.getDefault().post(new DeviceEvent().withType("finishActivity"));
                }
                finish();
            }
        });
    }

    /**
     * Passes the user to the history screen only for member type "1"; "show" is always false.
     */
    public void onHistoryClick(View v) {
        Intent it = new Intent(context, HistoryDataActivity.class);
        if (user != null && "1".equals(user.getMemberType())) {
            it.putExtra("userInfoBean", user);
        }
        it.putExtra("show", false);
        startActivity(it);
    }

    /**
     * Men ("1"): below 0.8 thin, 0.8 to 0.9 health, 0.9 to 1.0 fat, 1.0 and up obesity. Women
     * ("2"): below 0.7 thin, 0.7 to 0.8 health, 0.8 to 0.9 fat, 0.9 and up obesity. Any other sex
     * returns an empty string. For example, a woman with 70 / 90 = 0.78 is health.
     */
    private String getBodyStatus(String sex, float ratio) {
        if ("1".equals(sex)) {      // 男
            if (ratio >= 0.9 && ratio < 1.0) {
                return ResourceUtils.getString2(R.string.fat);
            } else if (ratio < 0.8) {
                return ResourceUtils.getString2(R.string.thin);
            } else if (ratio >= 1.0) {
                return ResourceUtils.getString2(R.string.obesity);
            }
            return ResourceUtils.getString2(R.string.health);
        } else if ("2".equals(sex)) {       // 女
            if (ratio >= 0.8 && ratio < 0.9) {
                return ResourceUtils.getString2(R.string.fat);
            } else if (ratio < 0.7) {
                return ResourceUtils.getString2(R.string.thin);
            } else if (ratio >= 0.9) {
                return ResourceUtils.getString2(R.string.obesity);
            }
            return ResourceUtils.getString2(R.string.health);
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataDetailsEvent event) {
        String type = event.getType();
        if (type.equals("GetSubAccountDetailsSuccess")) {
            // MyApplication.orderNo doubles as the user code to look up.
            String subAccountNo = MyApplication.orderNo;
            if (!ClipboardUtils.isNullOrEmpty(subAccountNo)) {
                this.user = this.findUserByCode(subAccountNo);
                // Resets the ring so the score animation starts again from 0 for the newly chosen
                // user.
                getBinding().circleProgress.setPercent(0);                                    //页面加载进来默认显示为0,然后再递增到用户记录的分数
                refreshBodyData();
                ImageLoader2.loadAvatar(getBinding().circleImageView, this.user.getAvatar());
                getBinding().tvNickName.setText(this.user.getUserName());
            }
        }
    }

    /**
     * Each item is a numeric string, and its title comes from titles at the same position, so
     * titles must have at least as many entries as data.
     */
    public static class DetailValueAdapter extends BaseListAdapter<String> {
        private String[] titles = null;
        private boolean lastData = isLastData;

        public DetailValueAdapter(Context mContext, List<String> data, int layoutId, String[] _titles) {
            super(mContext, data, layoutId);
            this.titles = _titles;
        }

        @Override
        public void convert(ItemHolder holder, String t) {
            holder.setText3(R.id.tvTitle, titles[holder.getPosition()]);
            if (lastData) {
                // Comparison mode rounds to one decimal and colors by sign: "2.46" becomes 2.5,
                // shown as a green "+2.5".
                showDeltaColor((TextView) holder.getView(R.id.tvValue), roundToOneDecimal(Float.valueOf(t)));
            } else {
                // Plain mode prints the parsed float, so "70" shows as "70.0".
                holder.setText3(R.id.tvValue, Float.valueOf(t) + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops queued score ticks so the handler no longer touches the binding after the activity
        // is destroyed.
        scoreHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after running the same exit logic as the toolbar
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ClipboardUtils.isNullOrEmpty(MyApplication.searchKeyword)) {
                MyApplication.searchKeyword = "";
                MyApplication.measureFlag = "1";
                EventBus.getDefault().post(new MeasureEvent().withType("webFinishActivity"));
                EventBus.getDefault().post(new DeviceEvent().withType("finishActivity"));
            }
            finish();
            return true;
        }
        // Other keys go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
