/*
 * Shows the outcome of one chest measurement match passed in as a serialized MatchBean. A rotating
 * spinner plays first, and two seconds later a queued handler message reveals up to three ranked
 * size fits, each with its fit score, its tips and a list of which measurements fit. The fit list
 * is kept in analysisList, which the handler, the click handler and the product-details launcher
 * all read, so those paths depend on the delayed message or openProductDetails having set it.
 * Garment options such as cup type, thickness and steel are shown as seek-bar positions and
 * green-highlighted option labels. Tapping the details image forwards the ranked fits to the
 * product details screen.
 */
package com.solronor.ctmm.ui.activity.chest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.SettingsBinding2;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.IdlePresenter;
import com.solronor.ctmm.presenter2.ChestMeasurePresenter;
import com.solronor.ctmm.entity.model.AnalysisBean;
import com.solronor.ctmm.entity.model.KeyValueBean;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchSizeBean;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.widget.MySeekBar;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChestMatchResultActivity extends BaseActivity<SettingsBinding2> implements View.OnClickListener {

    private Context context;
    private IdlePresenter presenter;
    private MatchBean matchBean; //当次匹配的结果
    /**
     * Ranked size fits from matchBean, with index 0 treated as the best match. It stays null until
     * the delayed message or openProductDetails assigns it.
     */
    private List<AnalysisBean> analysisList;

    /**
     * Option labels for each garment property, in option order, so a property value n turns the
     * label at index n-1 green. initOptionViews fills them, so they are null before the result
     * message is handled.
     */
    private List<TextView> cupTypeViews;
    private List<TextView> rowMouthViews;
    private List<TextView> elasticViews;
    private List<TextView> hasSteelViews;
    private List<TextView> thicknessViews;
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. Message 1, queued two seconds into initView, swaps the loading view for
     * the results.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled, and the order below matters: analysisList must be set before
            // initOptionViews and bindResultViews. bindResultViews reaches highlightOption through
            // bindSizeRow, which needs the option lists to exist.
            if (msg.what == 1) {
                getBinding().linearLayout5.setVisibility(View.VISIBLE);
                getBinding().text29.setVisibility(View.GONE);
                getBinding().image11.clearAnimation();
                getBinding().image11.setVisibility(View.GONE);
                getBinding().gifImage1.setImageResource(R.mipmap.chestmatchbg);
                getBinding().text60.setText(ResourceUtils.getString2(R.string.match_complete));
                getBinding().image10.setVisibility(View.VISIBLE);
                getBinding().text19.setVisibility(View.GONE);

                analysisList = matchBean.getSizeFit();
                initOptionViews();
                bindResultViews();

                // Indexes 0, 1 and 2 are the best, second and third fits, and each fit is bound to
                // two title/list pairs. A call is skipped when that fit is missing, so with two
                // fits the index 2 views keep their previous content.
                bindAnalysisList(getBinding().text62, getBinding().listView5, 0);
                bindAnalysisList(getBinding().text45, getBinding().listView3, 1);
                bindAnalysisList(getBinding().text21, getBinding().listView1, 2);

                bindAnalysisList(getBinding().text63, getBinding().listView6, 0);
                bindAnalysisList(getBinding().text46, getBinding().listView4, 1);
                bindAnalysisList(getBinding().text21, getBinding().listView2, 2);
                // Drops any duplicate message 1 still queued, so the result views are not rebuilt.
                handler.removeMessages(1);
            }
        }
    };

    /**
     * Builds up to three MatchSizeBean entries from the first three fits, each with a rank label,
     * size, total fit and tips. It then starts the product details screen with them, plus the
     * product and meal codes from this activity's intent. With one fit, infoList holds one entry.
     * analysisList is reassigned here, so this works even before the delayed result message has
     * run.
     */
    public void openProductDetails() {
        String productCode = getIntent().getStringExtra("productCode");
        ArrayList<MatchSizeBean> infoList = new ArrayList<>();
        MatchSizeBean matchBean1 = new MatchSizeBean();
        MatchSizeBean matchBean2 = new MatchSizeBean();
        MatchSizeBean matchBean3 = new MatchSizeBean();
        analysisList = matchBean.getSizeFit();
        if (analysisList.size() > 0) {
            matchBean1.setLevel("最吻合");
            matchBean1.setSize(analysisList.get(0).getSize());
            matchBean1.setVal(analysisList.get(0).getTotalFit());
            matchBean1.setMes(analysisList.get(0).getTips());
            infoList.add(matchBean1);
        }
        if (analysisList.size() > 1) {
            matchBean2.setLevel("第二吻合");
            matchBean2.setSize(analysisList.get(1).getSize());
            matchBean2.setVal(analysisList.get(1).getTotalFit());
            matchBean2.setMes(analysisList.get(1).getTips());
            infoList.add(matchBean2);
        }
        if (analysisList.size() > 2) {
            matchBean3.setLevel("第三吻合");
            matchBean3.setSize(analysisList.get(2).getSize());
            matchBean3.setVal(analysisList.get(2).getTotalFit());
            matchBean3.setMes(analysisList.get(2).getTips());
            infoList.add(matchBean3);
        }
        String userMealCode = getIntent().getStringExtra("userMealCode");
        Intent intent = new Intent(context, ProdDetailsActivity.class);
        intent.putExtra("infoList", infoList);
        intent.putExtra("userMealCode", userMealCode);
        intent.putExtra(Constants.productIdKey, productCode);
        context.startActivity(intent);
    }

    /**
     * Target of the gifImage2 click listener set in initView.
     */
    void onDetailsClick(View view) {
        openProductDetails();
    }

    /**
     * Renders one analysis row: the key is used as an icon resource id, the title is shown as
     * text, and the value drives the result column.
     */
    private class KeyValueAdapter extends BaseListAdapter<KeyValueBean> {
        public KeyValueAdapter(Context ctx, List<KeyValueBean> list, int layoutId) {
            super(ctx, list, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, KeyValueBean item) {
            // Every row that has an item is filled in.
            if (item == null) {
                return;
            }
            ImageView icon = (ImageView) holder.getView(R.id.icon);
            ImageView ivGou = (ImageView) holder.getView(R.id.ivGou);
            holder.setText3(R.id.tvTitle, item.getTitle());
            icon.setImageResource(item.getKey());
            String value = item.getValue();
            // The values match and mismatch are markers rather than display text. match shows the
            // check image with blank text, mismatch hides it and shows a dash placeholder, and any
            // other value, null included, is shown unchanged without the check.
            if ("match".equals(value)) {
                ivGou.setVisibility(View.VISIBLE);
                value = "";
            } else if ("mismatch".equals(value)) {
                ivGou.setVisibility(View.GONE);
                value = "--  ";
            } else {
                ivGou.setVisibility(View.GONE);
            }
            holder.setText3(R.id.tvResult, value);
        }
    }

    /**
     * Hides the row when the value is null, empty or 0, but still runs the seek bar and label
     * coloring. As a result, a 0 value turns every label of that property white, while null or
     * empty leaves their colors unchanged.
     */
    private void bindSizeRow(LinearLayout rootView, MySeekBar seekBar, String key, String val) {
        rootView.setVisibility(ClipboardUtils.isNullOrEmpty(val) || "0".equals(val) ? View.GONE : View.VISIBLE);
        setSeekBarProgress(seekBar, val);
        applyPropertyValue(key, val);
    }

    /**
     * Values are one-based option numbers and progress is zero-based, so text 3 sets progress 2.
     * Null, empty or 0 leaves the bar untouched, and a number more than one above the bar's max is
     * ignored. Text that is not a decimal integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void setSeekBarProgress(SeekBar seekBar, String text) {
        if (ClipboardUtils.isNullOrEmpty(text) || "0".equals(text)) {
            return;
        }
        int maxProgress = seekBar.getMax();
        int value = Integer.valueOf(text).intValue() - 1;
        if (value > maxProgress) {
            return;
        }
        seekBar.setProgress(value);
    }

    /**
     * Fills one title and list for the fit at index, and does nothing when analysisList has no
     * such entry. The title gets the fit's total score, and each measurement whose fit value is
     * not the string none becomes a row. A null value is not none, so it still yields a row.
     * Example: a fit with upright match, underBust mismatch and the rest none yields two rows.
     */
    private void bindAnalysisList(TextView tvTitle, ListView listView, int index) {
        if (index >= analysisList.size()) {
            return;
        }
        AnalysisBean bean = analysisList.get(index);
        tvTitle.setText(bean.getTotalFit());

        List<KeyValueBean> list = new ArrayList<>();
        if (!"none".equals(bean.getUprightFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_a, bean.getUprightFit(), "正胸围"));
        }
        if (!"none".equals(bean.getUnderBustFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_b, bean.getUnderBustFit(), "下胸围"));
        }
        if (!"none".equals(bean.getFrontUnderChestFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_c, bean.getFrontUnderChestFit(), "上下胸围差"));
        }
        if (!"none".equals(bean.getBreastShapeFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_d, bean.getBreastShapeFit(), "乳房形态"));
        }
        if (!"none".equals(bean.getBreastDroopFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_e, bean.getBreastDroopFit(), "调整下垂"));
        }
        if (!"none".equals(bean.getBreastScaleOutFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_f, bean.getBreastScaleOutFit(), "调整外扩"));
        }
        if (!"none".equals(bean.getBigSmallChestFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_g, bean.getBigSmallChestFit(), "调整大小胸"));
        }
        if (!"none".equals(bean.getBreastElasticFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_h, bean.getBreastElasticFit(), "柔软度"));
        }

        /*
            腰腹臀大腿匹配
         */
        if (!"none".equals(bean.getBreastWaistFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_h, bean.getBreastWaistFit(), "腰围"));
        }
        if (!"none".equals(bean.getBreastAbdominalFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_h, bean.getBreastAbdominalFit(), "腹围"));
        }
        if (!"none".equals(bean.getBreastHipsFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_h, bean.getBreastHipsFit(), "臀围"));
        }
        if (!"none".equals(bean.getBreastThighFit())) {
            list.add(new KeyValueBean(R.mipmap.chest_h, bean.getBreastThighFit(), "大腿围"));
        }
        // A new adapter is built on each call and replaces whatever the list showed before.
        KeyValueAdapter adapter = new KeyValueAdapter(context, list, R.layout.item_list_analysis);
        listView.setAdapter(adapter);
    }

    /**
     * 根据参数key、value来设置ui
     */
    private void applyPropertyValue(String key, String value) {
        // Maps a property key to its option-label list and ignores keys outside the five cases. A
        // null key would make the String switch throw NullPointerException.
        List<TextView> views = null;
        switch (key) {
            case "cuptype":
                views = cupTypeViews;
                break;
            case "rowMouth":
                views = rowMouthViews;
                break;
            case "hasSteel":
                views = hasSteelViews;
                break;
            case "elastic":
                views = elasticViews;
                break;
            case "thickness":
                views = thicknessViews;
                break;
            default:
                return;
        }
        highlightOption(views, value);
    }

    /**
     * Colors the label at index value-1 green and all others white; for example, text 2 on cup
     * type turns the second label green. A value outside 1 to size turns no label green. Null or
     * empty text keeps the current colors, and non-numeric text throws NumberFormatException.
     */
    private void highlightOption(List<TextView> values, String text) {
        if (ClipboardUtils.isNullOrEmpty(text)) {
            return;
        }
        int value = Integer.valueOf(text);
        for (int i = 0; i < values.size(); i++) {
            if (i == value - 1) {
                values.get(i).setTextColor(ResourceUtils.getColor(R.color.text_green));
            } else {
                values.get(i).setTextColor(ResourceUtils.getColor(R.color.text_white));
            }
        }
    }

    /**
     * Must run before any bindSizeRow call, because highlightOption reads the lists built here,
     * and the order within each list defines the option numbering. It also registers this activity
     * as click listener for linearLayout4 and text32.
     */
    private void initOptionViews() {
        getBinding().linearLayout4.setOnClickListener(this);
        getBinding().text32.setOnClickListener(this);

        cupTypeViews = Arrays.asList(
                getBinding().text10,
                getBinding().text11,
                getBinding().text12,
                getBinding().text13,
                getBinding().text14);
        rowMouthViews = Arrays.asList(getBinding().text38,
                getBinding().text39,
                getBinding().text40,
                getBinding().text41,
                getBinding().text42,
                getBinding().text43);
        elasticViews = Arrays.asList(
                getBinding().text15,
                getBinding().text16,
                getBinding().text17);
        hasSteelViews = Arrays.asList(
                getBinding().text49,
                getBinding().text50,
                getBinding().text51,
                getBinding().text52);

        thicknessViews = Arrays.asList(
                getBinding().text56,
                getBinding().text57,
                getBinding().text58,
                getBinding().text59);
    }

    /**
     * Each ranked slot shows the size plus the specifications suffix, or -- when that fit is
     * missing. The score line is the anastomosis prefix, the total fit, a -- separator and the
     * tips. Cup type, thickness and steel go through bindSizeRow, while row mouth is shown as raw
     * text.
     */
    private void bindResultViews() {
        getBinding().text31.setText(analysisList.size() > 0 ? analysisList.get(0).getSize() + ResourceUtils.getString2(R.string.specifications) : "--");// 最吻合
        getBinding().text28.setText(analysisList.size() > 1 ? analysisList.get(1).getSize() + ResourceUtils.getString2(R.string.specifications) : "--"); //第二吻合
        getBinding().text26.setText(analysisList.size() > 2 ? analysisList.get(2).getSize() + ResourceUtils.getString2(R.string.specifications) : "--"); //第三吻合
        getBinding().text5.setText(analysisList.size() > 0 ? analysisList.get(0).getSize() + ResourceUtils.getString2(R.string.specifications) : "--"); // 最吻合
        getBinding().text3.setText(analysisList.size() > 1 ? analysisList.get(1).getSize() + ResourceUtils.getString2(R.string.specifications) : "--"); //第二吻合
        getBinding().text1.setText(analysisList.size() > 2 ? analysisList.get(2).getSize() + ResourceUtils.getString2(R.string.specifications) : "--"); //第三吻合
        getBinding().text30.setText(analysisList.size() > 0 ? ResourceUtils.getString2(R.string.anastomosis) + analysisList.get(0).getTotalFit() + "--" + analysisList.get(0).getTips() : "--"); // 最吻合
        getBinding().text27.setText(analysisList.size() > 1 ? ResourceUtils.getString2(R.string.anastomosis) + analysisList.get(1).getTotalFit() + "--" + analysisList.get(1).getTips() : "--"); // 第二吻合
        getBinding().text25.setText(analysisList.size() > 2 ? ResourceUtils.getString2(R.string.anastomosis) + analysisList.get(2).getTotalFit() + "--" + analysisList.get(2).getTips() : "--"); // 第三吻合
        getBinding().text34.setText(matchBean.getMaterial());
        String cupType = matchBean.getCupType();
        String elastic = matchBean.getElastic();
        String thickness = matchBean.getThickness();
        String rowMouth = matchBean.getRowMouth();
        String hasSteel = matchBean.getHasSteel();
        bindSizeRow(getBinding().linearLayout6, getBinding().seekBar1, "cuptype", cupType);
        bindSizeRow(getBinding().linearLayout10, getBinding().seekBar5, "thickness", thickness);
        bindSizeRow(getBinding().linearLayout9, getBinding().seekBar4, "hasSteel", hasSteel);
        getBinding().text9.setText(matchBean.getStyle());
        getBinding().text18.setText(matchBean.getHasFunction()); // 功能
        getBinding().text36.setText(matchBean.getApplicablePeople());// 适合人群
        getBinding().text37.setText(rowMouth);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chest_match_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set first, because openProductDetails and the adapters use it as their Context.
        context = this;
        // The bean must arrive as the serializable extra matchBean. It is used right away, so a
        // missing extra throws NullPointerException here.
        matchBean = (MatchBean) getIntent().getSerializableExtra("matchBean");
        LogUtils.logDebug(matchBean.toString());

        initToolbar(getBinding().toolbar, "");

        // presenter must already exist from createPresenter, since it is dereferenced here.
        getBinding().setViewModel(presenter);
        getBinding().setItem(presenter.getViewModel());
        presenter.getViewModel().setBinding(getBinding());
        // The spinner keeps running and the result container stays hidden until message 1 arrives.
        startRotateAnimation();
        getBinding().linearLayout5.setVisibility(View.GONE);
        // Only the first photo is shown, cast to String. A null or empty photo list skips the
        // image load.
        if (matchBean.getPhoto() != null && matchBean.getPhoto().size() > 0) {
            ImageLoader2.loadImage(getBinding().avatar1, (String) matchBean.getPhoto().get(0));
        }
        // Queues the reveal. onDestroy removes it if the screen closes first.
        handler.sendEmptyMessageDelayed(1, 2000);
        getBinding().gifImage2.setOnClickListener(view -> onDetailsClick(view));
    }

    //设置绑定view
    @Override
    protected BasePresenter createPresenter() {
        // Lazily creates one presenter and returns the same instance on later calls.
        if (presenter == null) {
            presenter = new IdlePresenter(this, new ChestMeasurePresenter(getBinding()));
        }
        return presenter;
    }

    /**
     * Loads the rotate animation and sets a linear interpolator so the spin runs at constant
     * speed. The result handler clears the animation when the results appear.
     */
    public void startRotateAnimation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        if (rotateAnimation != null) {
            getBinding().image11.startAnimation(rotateAnimation);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so the delayed reveal cannot
        // touch the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reveals linearLayout2 and linearLayout3, hides linearLayout4 and swaps the
            // relativeLayout5 background.
            case R.id.linearMoreMatch: {
                getBinding().linearLayout3.setVisibility(View.VISIBLE);
                getBinding().linearLayout2.setVisibility(View.VISIBLE);
                getBinding().linearLayout4.setVisibility(View.GONE);
                getBinding().relativeLayout5.setBackgroundResource(R.mipmap.rankbb);
                break;
            }
            case R.id.tvMoreAnalysis: {
                // Shows the second-fit panel only when at least two fits exist and the third-fit
                // panel only when three exist, then hides text32.
                getBinding().relativeLayout3.setVisibility(analysisList.size() > 1 ? View.VISIBLE : View.GONE);
                getBinding().linearLayout7.setVisibility(analysisList.size() > 2 ? View.VISIBLE : View.GONE);
                getBinding().text32.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
