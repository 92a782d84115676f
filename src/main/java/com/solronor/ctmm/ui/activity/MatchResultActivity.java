/*
 * Shows the result of a clothing size match passed in through the intent as a list of MatchBean
 * objects, where item 0 is the main garment and an optional item 1 is a second garment shown as
 * "[下衣]". initView reads the list, starts a rotating loading icon and posts a delayed message. Two
 * seconds later the handler hides the loading views and fills in the result: spec labels, fit
 * sliders with highlighted level texts, and up to three per-size analysis lists for each garment.
 * The handler sets the shared fields sizeFits, compareSizeFits and the text lists, which the click
 * handlers later read. openProdDetails packs up to three top sizes into a list for the product
 * details screen.
 */
package com.solronor.ctmm.ui.activity;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.MemberProfileBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.ItemPresenter;
import com.solronor.ctmm.presenter2.ViewHolderPresenterBk;
import com.solronor.ctmm.entity.model.AnalysisBean;
import com.solronor.ctmm.entity.model.KeyValueBean;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchSizeBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.widget.MySeekBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 智能匹配页面
 */

public class MatchResultActivity extends BaseActivity<MemberProfileBinding> implements View.OnClickListener {

    /**
     * Built lazily in createPresenter; initView dereferences it, so createPresenter must already
     * have run by then.
     */
    private ItemPresenter presenter;
    /**
     * Set to this activity in initView and used to build the list adapters and start the details
     * activity.
     */
    private Context context;
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    /**
     * Read from the "matchBeanList" extra; the code handles only one entry (single garment) or two
     * (main plus compare).
     */
    private List<MatchBean> matchBeans;
    private MatchBean mainMatch;
    private MatchBean compareMatch;
    /**
     * Size fits of the main garment, assigned when the delayed message runs; bindSizeInfo,
     * bindAnalysisList and onClick read it, and the code treats index 0 as the best fit.
     */
    private List<AnalysisBean> sizeFits;
    /**
     * Only assigned in bindSizeInfo when matchBeans has two entries; otherwise it stays null.
     */
    private List<AnalysisBean> compareSizeFits;

    // 每个进度条对应的TextView列表
    private List<TextView> sizeTexts; // size
    /**
     * Each of these lists is filled in bindTextGroups with four TextViews in level order;
     * highlightSelected colors entry i green when the level value is i + 1.
     */
    private List<TextView> elasticTexts; // elastic
    private List<TextView> thicknessTexts; // thickness

    /**
     * Created without a Looper, so it uses the looper of the thread that builds the activity; it
     * only reacts to message 1, which initView posts with a 2000 ms delay.
     */
    private Handler handler = new Handler(){

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Swaps the loading state for the result: shows the result container, stops and hides
            // the spinning icon, and replaces the loading images.
            if(msg.what == 1){
                getBinding().containerLayout09.setVisibility(View.VISIBLE);
                getBinding().statText23.setVisibility(View.GONE);
                getBinding().iconImage12.clearAnimation();
                getBinding().iconImage12.setVisibility(View.GONE);
                getBinding().loadingGifOne.setImageResource(R.mipmap.aditu);
                getBinding().iconImage09.setVisibility(View.VISIBLE);
                getBinding().iconImage10.setVisibility(View.VISIBLE);
                getBinding().avatarImage.setVisibility(View.GONE);

                // Photo list may be null or empty, in which case the badge keeps only its
                // background.
                if (mainMatch.getPhoto() != null && mainMatch.getPhoto().size() > 0){
                    ImageLoader2.loadImage(getBinding().badgeImage, mainMatch.getPhoto().get(0));
                }

                getBinding().badgeImage.setBackgroundResource(R.mipmap.match_cothesbg);

                getBinding().statText59.setText(ResourceUtils.getString2(R.string.match_complete));

                getBinding().iconImage11.setVisibility(View.VISIBLE);
                getBinding().statText10.setVisibility(View.GONE);

                // Must be set before bindSizeInfo and bindAnalysisList below, since both read this
                // field.
                sizeFits = mainMatch.getSizeFit(); //获取整套规格列表

                // Must run before bindSizeInfo, because bindFitState reaches highlightSelected,
                // which iterates these text lists.
                bindTextGroups();
                // Also assigns compareMatch and compareSizeFits when there are two garments, which
                // the compare lists below depend on.
                bindSizeInfo();     //绑定上下两套规格的信息
                // 前三个吻合规格的分析结果
                bindAnalysisList(getBinding().statText62, getBinding().listView05,0, sizeFits);
                // Indexes past the end of the list are skipped inside bindAnalysisList, so a list
                // of two sizes leaves the third panel untouched.
                bindAnalysisList(getBinding().statText35, getBinding().listView03, 1, sizeFits);
                bindAnalysisList(getBinding().statText11, getBinding().listView01, 2, sizeFits);
                // Only in the two-garment case, where compareSizeFits has been assigned.
                if (matchBeans.size() == 2){
                    bindAnalysisList(getBinding().statText63, getBinding().listView06, 0, compareSizeFits);
                    bindAnalysisList(getBinding().statText36, getBinding().listView04, 1, compareSizeFits);
                    bindAnalysisList(getBinding().statText12, getBinding().listView02, 2, compareSizeFits);
                }

                // Clears any other pending message 1 so the result is not bound a second time.
                handler.removeMessages(1);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_result;
    }

    @Override
    protected void onDestroy() {
        // Drops the pending message so the handler never touches the binding after the activity is
        // destroyed.
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        //获取匹配结果列表
        matchBeans = (List<MatchBean>) getIntent().getSerializableExtra("matchBeanList");
        mainMatch = matchBeans.get(0);

        initToolbar(getBinding().toolbar, "");
        // Binds the presenter and its view model into the layout and gives the view model the
        // binding.
        getBinding().setProfile(presenter);
        getBinding().setOrder(presenter.getViewModel());
        presenter.getViewModel().setBinding(getBinding());

        // The icon spins during the two-second wait; the handler stops it with clearAnimation.
        startRotateAnimation();

        // Result content stays hidden until the delayed message arrives.
        getBinding().containerLayout09.setVisibility(View.GONE);
        if (mainMatch.getPhoto() != null && mainMatch.getPhoto().size() > 0){
            ImageLoader2.loadImage(getBinding().avatarImage, mainMatch.getPhoto().get(0));
        }

        handler.sendEmptyMessageDelayed(1, 2000);

        // Tapping this view opens the product details with the top matched sizes.
        getBinding().loadingGifTwo.setOnClickListener(view -> openProdDetails());    //打开商品详情
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // Reuses the existing presenter when called again, keeping the instance initView relies
        // on.
        if(presenter == null){
            presenter = new ItemPresenter(this,new ViewHolderPresenterBk(getBinding()));
        }
        return presenter;
    }

    public void startRotateAnimation() {

        // The rotation comes from R.anim.rotate_anim; the linear interpolator makes it turn at
        // constant speed.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();//匀速
        anim.setInterpolator(lin);
        if (anim != null) {
            getBinding().iconImage12.startAnimation(anim); //开始动画
        }
    }

    // 进入商品详情页
    public void openProdDetails(){

        // The "productCode" extra is forwarded unchanged under Constants.PRODUCT_CODE.
        String productId = getIntent().getStringExtra("productCode");

        // Three beans are prepared, but each is added only if the matching size fit exists.
        MatchSizeBean size1 = new MatchSizeBean();
        MatchSizeBean size2 = new MatchSizeBean();
        MatchSizeBean size3 = new MatchSizeBean();

        // Read again here, so opening details does not depend on the delayed message having
        // already set sizeFits.
        sizeFits = mainMatch.getSizeFit(); //获取整套规格列表
        List<MatchSizeBean> matchSizeList = new ArrayList<>();

        // Example: with two size fits the list holds two entries, levels 最吻合 and 第二吻合, each with
        // size, total fit and tips.
        if (sizeFits.size() > 0){
            size1.setLevel("最吻合");
            size1.setSize(sizeFits.get(0).getSize());
            size1.setVal(sizeFits.get(0).getTotalFit());
            size1.setMes(sizeFits.get(0).getTips());
            matchSizeList.add(size1);
        }
        if (sizeFits.size() > 1){
            size2.setLevel("第二吻合");
            size2.setSize(sizeFits.get(1).getSize());
            size2.setVal(sizeFits.get(1).getTotalFit());
            size2.setMes(sizeFits.get(1).getTips());
            matchSizeList.add(size2);
        }
        if (sizeFits.size() > 2){
            size3.setLevel("第三吻合");
            size3.setSize(sizeFits.size() > 2 ? sizeFits.get(2).getSize():"");
            size3.setVal(sizeFits.size() > 2 ? sizeFits.get(2).getTotalFit():"");
            size3.setMes(sizeFits.size() > 2 ? sizeFits.get(2).getTips():"");
            matchSizeList.add(size3);
        }

        Intent intent = new Intent(context, ProdDetailsActivity.class);
        // The ArrayList is Serializable, so the cast lets it travel as an intent extra.
        intent.putExtra("infoList", (Serializable) matchSizeList);
        intent.putExtra(Constants.PRODUCT_CODE, productId);
        context.startActivity(intent);
    }

    /**
     * Row adapter for the analysis lists: each KeyValueBean supplies an icon resource id as its
     * key, a title and a fit value.
     */
    private class AnalysisAdapter extends BaseListAdapter<KeyValueBean> {

        public AnalysisAdapter(Context context, List<KeyValueBean> res, int resId) {
            super(context,res,resId);
        }

        @Override
        public void convert(ItemHolder holder, KeyValueBean bean) {
            ImageView imageView = (ImageView) holder.getView(R.id.icon);
            holder.setText3(R.id.tvTitle,bean.getTitle());
            imageView.setImageResource(bean.getKey());
            // The value "none" is shown as an empty result.
            holder.setText3(R.id.tvResult,"none".equals(bean.getValue()) ? "":bean.getValue());
        }
    }

    private void setSeekBarPosition(SeekBar seekBar, String fit){
        // Null, empty or "0" leaves the slider where it is; otherwise fit must be numeric text.
        if (ClipboardUtils.isNullOrEmpty(fit) || "0".equals(fit)) return;

        int maxProgress = seekBar.getMax();
        // Levels are 1-based and progress is 0-based: fit "3" gives progress 2.
        int position = Integer.valueOf(fit) - 1;

        // A level beyond the slider maximum leaves the progress unchanged.
        if (position > maxProgress) return;
        
        seekBar.setProgress(position);
    }

    // 绑定分析列表
    private void bindAnalysisList(TextView totalText, ListView mListView, int position, List<AnalysisBean> sizeFits){
        // A position past the end returns early, leaving that total text and list as they were.
        if (position >= sizeFits.size()){
            return;
        }
        AnalysisBean analysis = sizeFits.get(position);

        totalText.setText(analysis.getTotalFit());

        List<KeyValueBean> keyValueList = new ArrayList<>();
        // Height and weight rows are always added; every other measurement is added only when its
        // value is not "none". Example: if only the waist value is not "none", the list has three
        // rows.
        keyValueList.add(new KeyValueBean(R.mipmap.height, analysis.getHeightFit(), "身高"));
        keyValueList.add(new KeyValueBean(R.mipmap.weight, analysis.getWeightFit(), "体重"));

        if (!"none".equals(analysis.getWaistFit())) keyValueList.add(new KeyValueBean(R.mipmap.waist, analysis.getWaistFit(), "腰围"));
        if (!"none".equals(analysis.getShoulderFit())) keyValueList.add(new KeyValueBean(R.mipmap.shoulder, analysis.getShoulderFit(), "肩宽"));
        if (!"none".equals(analysis.getChestFit())) keyValueList.add(new KeyValueBean(R.mipmap.bust, analysis.getChestFit(), "胸围"));
        if (!"none".equals(analysis.getBicepFit())) keyValueList.add(new KeyValueBean(R.mipmap.arm, analysis.getBicepFit(), "臂围"));
        if (!"none".equals(analysis.getArmLengthFit())) keyValueList.add(new KeyValueBean(R.mipmap.hand, analysis.getArmLengthFit(), "臂长"));
        if (!"none".equals(analysis.getHipsFit())) keyValueList.add(new KeyValueBean(R.mipmap.hip, analysis.getHipsFit(), "臀围"));
        if (!"none".equals(analysis.getThighFit())) keyValueList.add(new KeyValueBean(R.mipmap.bigleg, analysis.getThighFit(), "大腿围"));
        if (!"none".equals(analysis.getCalfFit())) keyValueList.add(new KeyValueBean(R.mipmap.smallleg, analysis.getCalfFit(), "小腿围"));
        if (!"none".equals(analysis.getLegLengthFit())) keyValueList.add(new KeyValueBean(R.mipmap.legs, analysis.getLegLengthFit(), "腿长"));
        if (!"none".equals(analysis.getAbdominalFit())) keyValueList.add(new KeyValueBean(R.mipmap.abdominal, analysis.getAbdominalFit(), "腹围"));
        if (!"none".equals(analysis.getNeckFit())) keyValueList.add(new KeyValueBean(R.mipmap.neck, analysis.getNeckFit(), "颈围"));
        if (!"none".equals(analysis.getLowerWaistFit())) keyValueList.add(new KeyValueBean(R.mipmap.lowerwaist, analysis.getLowerWaistFit(), "下腰围"));
        if (!"none".equals(analysis.getWristFit())) keyValueList.add(new KeyValueBean(R.mipmap.wrist, analysis.getWristFit(), "手腕围"));

        // A new adapter is built on every call and replaces any earlier one on the list.
        AnalysisAdapter mAdapter = new AnalysisAdapter(context, keyValueList, R.layout.item_list_analysis);
        mListView.setAdapter(mAdapter);
    }

    // 绑定单个进度条
    private void bindFitState(MySeekBar seekBar, String key, String fit) {
        // Moves the slider and colors the matching level text for one attribute.
        setSeekBarPosition(seekBar, fit);
        highlightFitLevel(key, fit);
    }

    // 根据key和fit值设置TextView颜色
    private void highlightFitLevel(String key, String fit) {
        List<TextView> targetList;
        // Picks the text list for the attribute; an unknown key returns without coloring anything.
        switch (key) {
            case "size":
                targetList = sizeTexts;
                break;
            case "elastic":
                targetList = elasticTexts;
                break;
            case "thickness":
                targetList = thicknessTexts;
                break;
            default:
                return;
        }
        highlightSelected(targetList, fit);
    }

    private void highlightSelected(List<TextView> list, String selectedValue) {
        // Empty input keeps the current colors; "0" gives index 0, which matches no entry, so all
        // four texts turn white.
        if (ClipboardUtils.isNullOrEmpty(selectedValue)) return;

        // Example: "2" gives index 2, so entry 1 turns green and the other three turn white.
        int selectedIndex = Integer.valueOf(selectedValue);

        for (int i = 0; i < list.size(); i++) {
            if (i == selectedIndex - 1){
                list.get(i).setTextColor(ResourceUtils.getColor(R.color.text_green));
            }else {
                list.get(i).setTextColor(ResourceUtils.getColor(R.color.text_white));
            }
        }
    }

    //绑定匹配文字
    private void bindTextGroups(){

        // Click listeners are only attached here, once the delayed message runs, so onClick always
        // finds sizeFits set.
        getBinding().containerLayout07.setOnClickListener(this);
        getBinding().containerLayout08.setOnClickListener(this);

        getBinding().statText28.setOnClickListener(this);
        getBinding().statText29.setOnClickListener(this);

        // Each list is fixed-size with four entries in level order, matching the 1-based level
        // values.
        sizeTexts = Arrays.asList(
                getBinding().statText40, getBinding().statText42,
                getBinding().statText44, getBinding().statText46
        );

        thicknessTexts = Arrays.asList(
                getBinding().statText51, getBinding().statText53,
                getBinding().statText55, getBinding().statText57
        );

        elasticTexts = Arrays.asList(
                getBinding().statText02, getBinding().statText04,
                getBinding().statText06, getBinding().statText08
        );
    }

    //绑定两套规格的信息
    @SuppressLint("SetTextI18n")
    private void bindSizeInfo(){
        // Top three sizes of the main garment, each followed by the specifications text, or "--"
        // when that rank is missing.
        getBinding().statText26.setText(sizeFits.size() > 0 ? sizeFits.get(0).getSize() + ResourceUtils.getString2(R.string.specifications):"--");
        getBinding().statText21.setText(sizeFits.size() > 1 ? sizeFits.get(1).getSize() + ResourceUtils.getString2(R.string.specifications):"--");
        getBinding().statText17.setText(sizeFits.size() > 2 ? sizeFits.get(2).getSize() + ResourceUtils.getString2(R.string.specifications):"--");

        // Two-garment case: the second MatchBean is shown as the lower garment with its own
        // labels, sliders and panels.
        if (matchBeans.size() == 2){
            compareMatch = matchBeans.get(1);
            compareSizeFits = compareMatch.getSizeFit();

            getBinding().panel06.setVisibility(View.VISIBLE);
            getBinding().containerLayout01.setVisibility(View.VISIBLE);
            getBinding().statText60.setText("[上衣] " + ResourceUtils.getString2(R.string.smart_match_cloth));
            getBinding().statText61.setText("[下衣] " + ResourceUtils.getString2(R.string.smart_match_cloth));
            getBinding().containerLayout02.setVisibility(View.VISIBLE);

            //下衣
            getBinding().statText27.setText(compareSizeFits.size() > 0 ? compareSizeFits.get(0).getSize() + ResourceUtils.getString2(R.string.specifications):"--");
            getBinding().statText22.setText(compareSizeFits.size() > 1 ? compareSizeFits.get(1).getSize() + ResourceUtils.getString2(R.string.specifications):"--");
            getBinding().statText18.setText(compareSizeFits.size() > 2 ? compareSizeFits.get(2).getSize() + ResourceUtils.getString2(R.string.specifications):"--");

            // Format is the anastomosis string, the total fit, "--", then the tips; "--" alone
            // when that rank is missing.
            getBinding().statText25.setText(compareSizeFits.size() > 0 ? ResourceUtils.getString2(R.string.anastomosis) + compareSizeFits.get(0).getTotalFit()+"--"+compareSizeFits.get(0).getTips() : "--");
            getBinding().statText20.setText(compareSizeFits.size() > 1 ? ResourceUtils.getString2(R.string.anastomosis) + compareSizeFits.get(1).getTotalFit()+"--"+compareSizeFits.get(1).getTips() : "--");
            getBinding().statText16.setText(compareSizeFits.size() > 2 ? ResourceUtils.getString2(R.string.anastomosis) + compareSizeFits.get(2).getTotalFit()+"--"+compareSizeFits.get(2).getTips() : "--");

            getBinding().statText31.setText(compareMatch.getMaterial());
            String compareElasticFit = compareMatch.getElastic();
            String compareSizeFit = compareMatch.getSizeReommend();
            String compareThicknessFit = compareMatch.getThickness();

            // These calls color the same shared text lists as the main garment's calls further
            // down, which run later, so the final colors follow the main garment; the compare
            // sliders keep their own values.
            bindFitState(getBinding().seekBar04, "elastic", compareElasticFit);
            bindFitState(getBinding().seekBar05, "size", compareSizeFit);
            bindFitState(getBinding().seekBar06, "thickness", compareThicknessFit);

            getBinding().phoneText.setText("[上衣] 匹配数据分析:");
            getBinding().addressText.setText("[下衣] 匹配数据分析:");
            getBinding().statText32.setText("[上衣]" + ResourceUtils.getString2(R.string.other_dress)); //其它服装匹配
            getBinding().statText33.setText("[下衣]" + ResourceUtils.getString2(R.string.other_dress)); //其它服装匹配
        }

        // Single-garment case: category "7" switches to the suit labels, backgrounds and panel
        // heights.
        if (matchBeans.size() == 1){
            if ("7".equals(mainMatch.getCategory())){ //如果是套装
                getBinding().statText60.setText("[套装] 衣服的智能匹配规格:"); //套装
                getBinding().panel07.setBackgroundResource(R.mipmap.analysis2);
                getBinding().panel03.setBackgroundResource(R.mipmap.analysis_bg2);
                getBinding().panel01.setBackgroundResource(R.mipmap.analysis_bg2);

                LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) getBinding().panel07.getLayoutParams();  // 父容器为 LinearLayout
                // Heights are given in dp and converted to pixels; the cast assumes the panel sits
                // inside a LinearLayout.
                p1.height = ScreenUtils.dpToPx(300.0F);  // 设置高度为 300dp（会自动转换为px）
                getBinding().panel07.setLayoutParams(p1);


                LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) getBinding().panel03.getLayoutParams();  // 父容器为 LinearLayout
                p2.height = ScreenUtils.dpToPx(270.0F);
                getBinding().panel03.setLayoutParams(p2);

                LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) getBinding().panel01.getLayoutParams();  // 父容器为 LinearLayout
                p3.height = ScreenUtils.dpToPx(270.0F);
                getBinding().panel01.setLayoutParams(p3);
            }
        }

        // Same top-three size labels as above, repeated in a second set of views.
        getBinding().pointsText.setText(sizeFits.size() > 0 ? sizeFits.get(0).getSize() + ResourceUtils.getString2(R.string.specifications):"--");
        getBinding().nameText.setText(sizeFits.size() > 1 ? sizeFits.get(1).getSize() + ResourceUtils.getString2(R.string.specifications):"--");
        getBinding().titleText.setText(sizeFits.size() > 2 ? sizeFits.get(2).getSize() + ResourceUtils.getString2(R.string.specifications):"--");

        getBinding().statText24.setText(sizeFits.size() > 0 ? ResourceUtils.getString2(R.string.anastomosis) + sizeFits.get(0).getTotalFit()+"--"+sizeFits.get(0).getTips() : "--");
        getBinding().statText19.setText(sizeFits.size() > 1 ? ResourceUtils.getString2(R.string.anastomosis) + sizeFits.get(1).getTotalFit()+"--"+sizeFits.get(1).getTips() : "--");
        getBinding().statText15.setText(sizeFits.size() > 2 ? ResourceUtils.getString2(R.string.anastomosis) + sizeFits.get(2).getTotalFit()+"--"+sizeFits.get(2).getTips() : "--");

        // Material, elastic, size recommendation and thickness come straight from the main
        // garment.
        getBinding().statText30.setText(mainMatch.getMaterial());
        String elasticFit = mainMatch.getElastic();
        String sizeFit = mainMatch.getSizeReommend();
        String thicknessFit = mainMatch.getThickness();

        // Sliders 01 to 03 belong to the main garment; each value is a 1-based level or empty.
        bindFitState(getBinding().seekBar01, "elastic", elasticFit);
        bindFitState(getBinding().seekBar02, "size", sizeFit);
        bindFitState(getBinding().seekBar03, "thickness", thicknessFit);

        getBinding().statText01.setText(mainMatch.getStyle());
        getBinding().statText39.setText(mainMatch.getApplicableScene());
        getBinding().statText34.setText(mainMatch.getApplicablePeople());
    }

    @Override
    public void onClick(View v) {
        // Each case reveals extra content for one section and hides the control that was tapped.
        switch (v.getId()){
            case R.id.linearMoreMatch:
                getBinding().containerLayout05.setVisibility(View.VISIBLE);
                getBinding().containerLayout03.setVisibility(View.VISIBLE);
                getBinding().containerLayout07.setVisibility(View.GONE);
                getBinding().panel05.setBackgroundResource(R.mipmap.rankbb);
                break;
            case R.id.linearMoreMatch2:
                getBinding().containerLayout06.setVisibility(View.VISIBLE);
                getBinding().containerLayout04.setVisibility(View.VISIBLE);
                getBinding().containerLayout08.setVisibility(View.GONE);
                break;
            case R.id.tvMoreAnalysis:
                // The second and third analysis panels are shown only when those size ranks exist.
                getBinding().panel03.setVisibility(sizeFits.size() > 1 ? View.VISIBLE : View.GONE);
                getBinding().panel01.setVisibility(sizeFits.size() > 2 ? View.VISIBLE : View.GONE);
                getBinding().statText28.setVisibility(View.GONE);
                break;
            case R.id.tvMoreAnalysis2:
                // Reads compareSizeFits, which is only assigned in the two-garment case.
                getBinding().panel04.setVisibility(compareSizeFits.size() > 1 ? View.VISIBLE : View.GONE);
                getBinding().panel02.setVisibility(compareSizeFits.size() > 2 ? View.VISIBLE : View.GONE);
                getBinding().statText29.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
