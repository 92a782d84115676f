/*
 * Shows the result of matching a user's feet against the sizes of a product, read from a MatchBean
 * intent extra. initData starts a rotating indicator, loads the first photo and posts a delayed
 * message. About two seconds later the handler hides the indicator and fills the page from the
 * shared sizeFit list. That covers up to three ranked sizes with their fit text, a per-size
 * analysis list from bindAnalysis, and the product's elastic, sole-thickness and permeability
 * grades shown on seek bars with the matching label highlighted. jumpToProdDetails passes the same
 * ranked sizes and the product code to the product details screen.
 */
package com.solronor.ctmm.ui.activity.foot;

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
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.AbstractUserProfileBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.FootSettingsPresenter;
import com.solronor.ctmm.presenter.BlankPresenter;
import com.solronor.ctmm.entity.model.AnalysisBean;
import com.solronor.ctmm.entity.model.KeyValueBean;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchSizeBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.widget.MySeekBar;
import com.galvovan.mvpvmlib.base.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 双脚测量返回结果展示页
 */
public class FootMatchResultActivity extends BaseActivity<AbstractUserProfileBinding> implements android.view.View.OnClickListener {

    /**
     * Created lazily in createPresenter; initData relies on it already existing when it binds the
     * view model.
     */
    private BlankPresenter presenter;
    /**
     * Set to this activity in initData; used to build the analysis adapters and the product
     * details intent.
     */
    private Context context;

    /**
     * Each list holds four labels built in initListeners, where index i stands for grade i + 1 of
     * that property.
     */
    private List<TextView> elasticTexts;
    private List<TextView> permeabilityTexts;
    private List<TextView> soleThicknessTexts;
    /**
     * Ranked size fits from matchBean: entry 0 is shown and passed on as the closest match, entry
     * 1 as the second, entry 2 as the third.
     */
    private List<AnalysisBean> sizeFit;
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());


    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_match_result;
    }

    /**
     * The "what" code of the one delayed message that switches the page from the loading state to
     * the results.
     */
    private static final int FooteMatchCode = 0x0001;

    private MatchBean matchBean;

    /**
     * Each FooteMatchCode message replaces the loading state (rotating icon, loading text) with
     * the results; other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FooteMatchCode) {
                getBinding().llTags.setVisibility(View.VISIBLE);
                getBinding().tvLabel9.setVisibility(View.GONE);
                getBinding().ivSettings.clearAnimation();
                getBinding().ivSettings.setVisibility(View.GONE);
                getBinding().gifAvatar.setImageResource(R.mipmap.footmatchbg);
                getBinding().tvLabel33.setText(ResourceUtils.getString2(R.string.match_complete));
                getBinding().ivSearch.setVisibility(View.VISIBLE);
                getBinding().tvJoinDate.setVisibility(View.GONE);
                // Must be assigned before bindSizeInfo and bindAnalysis, which both read sizeFit.
                sizeFit = matchBean.getSizeFit();
                // Has to run before bindSizeInfo, because highlightGroup reads the label lists
                // that initListeners builds.
                initListeners();
                bindSizeInfo();

                // Two sets of panels are filled from the same three entries; an index at or past
                // sizeFit.size() leaves that panel untouched.
                bindAnalysis(getBinding().tvLabel35, getBinding().lvFollowers, 0);
                bindAnalysis(getBinding().tvLabel21, getBinding().lvFavorites, 1);
                bindAnalysis(getBinding().tvLabel1, getBinding().lvPosts, 2);

                bindAnalysis(getBinding().tvLabel36, getBinding().lvFollowing, 0);
                bindAnalysis(getBinding().tvLabel22, getBinding().lvHistory, 1);
                bindAnalysis(getBinding().tvLabel2, getBinding().lvComments, 2);

                // Drops any further pending messages with this code so the results are not bound a
                // second time.
                handler.removeMessages(FooteMatchCode);
            }
        }
    };

    void onDetailClick(View view) {
        jumpToProdDetails();
    }

    /**
     * Grades are 1-based while progress is 0-based: "3" gives progress 2. Null, empty or "0"
     * leaves the bar as it is, a grade above max + 1 is ignored, and a non-numeric string makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void setSeekBarProgress(SeekBar seekBar, String flat) {
        if (ClipboardUtils.isNullOrEmpty(flat) || "0".equals(flat)) return;
        int maxVolume = seekBar.getMax();
        int progress = Integer.valueOf(flat) - 1;
        if (progress > maxVolume) return;
        seekBar.setProgress(progress);
    }

    /**
     * Builds the analysis rows for one ranked size (type 0, 1 or 2): the total fit goes into the
     * label, and each measure whose fit value is not "none" becomes an icon, value and title row
     * in the list.
     */
    private void bindAnalysis(TextView tvLabelAnalysis, ListView listView, int type) {
        if (type >= sizeFit.size()) return;
        AnalysisBean bean = sizeFit.get(type);
        tvLabelAnalysis.setText(bean.getTotalFit());
        List<KeyValueBean> keyValueBeanList = new ArrayList<>();
        // A fit value of "none" leaves that measure's row out; the rows that remain keep the order
        // of these checks.
        if (!"none".equals((bean.getFootLengthFit()))) {
            keyValueBeanList.add(new KeyValueBean(R.mipmap.foot_lenght,
                    bean.getFootLengthFit(),
                    "脚长"));
        }
        if (!"none".equals((bean.getSoleWidthFit()))) {
            keyValueBeanList.add(new KeyValueBean(R.mipmap.foot_sole_width,
                    bean.getSoleWidthFit(),
                    "脚掌宽"));
        }
        if (!"none".equals((bean.getSoleThicknessFit()))) {
            keyValueBeanList.add(new KeyValueBean(R.mipmap.foot_sole_thickness,
                    bean.getSoleThicknessFit(),
                    "脚掌厚"));
        }
        if (!"none".equals((bean.getInstepHighFit()))) {
            keyValueBeanList.add(new KeyValueBean(R.mipmap.foot_sole_height,
                    bean.getInstepHighFit(),
                    "脚背高"));
        }
        if (!"none".equals((bean.getFootTypeFit()))) {
            keyValueBeanList.add(new KeyValueBean(R.mipmap.foot_type,
                    bean.getFootTypeFit(),
                    "脚型"));
        }
        if (!"none".equals((bean.getFootArchFit()))) {
            keyValueBeanList.add(new KeyValueBean(R.mipmap.foot_arch,
                    bean.getFootArchFit(),
                    "足弓"));
        }
        if (!"none".equals((bean.getFootVarusFit()))) {
            keyValueBeanList.add(new KeyValueBean(R.mipmap.foot_inout,
                    bean.getFootVarusFit(),
                    "内外翻"));
        }
        // A new adapter is set on each call, so calling again replaces the list's rows.
        KeyValueAdapter keyFootAnalysisAdapter = new KeyValueAdapter(context, keyValueBeanList, R.layout.item_list_analysis);
        listView.setAdapter(keyFootAnalysisAdapter);
    }

    /**
     * Moves the bar to the grade, then colours the label of the same grade in the matching group.
     */
    private void bindSeekBar(MySeekBar seekBar, String matchType, String flat) {
        setSeekBarProgress(seekBar, flat);
        highlightGroup(matchType, flat);
    }

    /**
     * Picks the label group by property name; any other name does nothing.
     */
    private void highlightGroup(String matchType, String flat) {
        List<TextView> targetList;
        switch (matchType) {
            case "soleThickness":
                targetList = soleThicknessTexts;
                break;
            case "permeability":
                targetList = permeabilityTexts;
                break;
            case "elastic":
                targetList = elasticTexts;
                break;
            default:
                return;
        }
        highlightSize(targetList, flat);
    }

    /**
     * Colours the label at position flat - 1 green and all others white: "2" turns the second
     * label green. "0" or a grade above the list size leaves every label white.
     */
    private void highlightSize(List<TextView> list, String flat) {
        if (ClipboardUtils.isNullOrEmpty(flat)) return;
        int position = Integer.valueOf(flat);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setTextColor(i == position - 1 ?
                    ResourceUtils.getColor(R.color.text_green) :
                    ResourceUtils.getColor(R.color.text_white)
            );
        }
    }

    /**
     * Besides the click listeners, builds the three label groups in grade order, four labels each.
     */
    private void initListeners() {
        getBinding().llVideos.setOnClickListener(this);
        getBinding().tvLabel12.setOnClickListener(this);

        elasticTexts = Arrays.asList(getBinding().tvSignature, getBinding().tvAge, getBinding().tvLocation, getBinding().tvBirthday);
        permeabilityTexts = Arrays.asList(getBinding().tvLabel17, getBinding().tvLabel18, getBinding().tvLabel19, getBinding().tvLabel20);
        soleThicknessTexts = Arrays.asList(getBinding().tvLabel26, getBinding().tvLabel27, getBinding().tvLabel28, getBinding().tvLabel29);
    }


    /**
     * Each of the three size slots shows the size plus the specifications suffix, or "--" when
     * sizeFit is too short. For example, with two entries the third slots show "--". The fit lines
     * join the anastomosis text, the total fit, "--" and the tips.
     */
    private void bindSizeInfo() {
        getBinding().tvLabel11.setText(sizeFit.size() > 0 ? sizeFit.get(0).getSize() + ResourceUtils.getString2(R.string.specifications) : "--");
        getBinding().tvLabel8.setText(sizeFit.size() > 1 ? sizeFit.get(1).getSize() + ResourceUtils.getString2(R.string.specifications) : "--");
        getBinding().tvLabel6.setText(sizeFit.size() > 2 ? sizeFit.get(2).getSize() + ResourceUtils.getString2(R.string.specifications) : "--");

        getBinding().tvPosts.setText(sizeFit.size() > 0 ? sizeFit.get(0).getSize() + ResourceUtils.getString2(R.string.specifications) : "--");
        getBinding().tvFollowing.setText(sizeFit.size() > 1 ? sizeFit.get(1).getSize() + ResourceUtils.getString2(R.string.specifications) : "--");
        getBinding().tvTitle.setText(sizeFit.size() > 2 ? sizeFit.get(2).getSize() + ResourceUtils.getString2(R.string.specifications) : "--");

        getBinding().tvLabel10.setText(sizeFit.size() > 0 ? ResourceUtils.getString2(R.string.anastomosis) + sizeFit.get(0).getTotalFit() + "--" + sizeFit.get(0).getTips() : "--");
        getBinding().tvLabel7.setText(sizeFit.size() > 1 ? ResourceUtils.getString2(R.string.anastomosis) + sizeFit.get(1).getTotalFit() + "--" + sizeFit.get(1).getTips() : "--");
        getBinding().tvLabel5.setText(sizeFit.size() > 2 ? ResourceUtils.getString2(R.string.anastomosis) + sizeFit.get(2).getTotalFit() + "--" + sizeFit.get(2).getTips() : "--");

        getBinding().tvLabel14.setText(matchBean.getMaterial());
        String elastic = matchBean.getElastic();
        String soleThickness = matchBean.getSoleThickness();
        String permeability = matchBean.getPermeability();

        // Each property's grade string drives both its seek bar and its label group through
        // bindSeekBar.
        bindSeekBar(getBinding().sbVolume, "elastic", elastic);
        bindSeekBar(getBinding().sbBrightness, "soleThickness", soleThickness);
        bindSeekBar(getBinding().sbProgress, "permeability", permeability);

        getBinding().tvNickname.setText(matchBean.getStyle());
        getBinding().tvLabel25.setText(matchBean.getApplicableScene());
        getBinding().tvLabel16.setText(matchBean.getApplicablePeople());

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Stores the context and reads matchBean, whose first photo is loaded below, then binds
        // the presenter's view model.
        context = this;
        matchBean = (MatchBean) getIntent().getSerializableExtra("matchBean");
        initToolbar(getBinding().toolbar, "");
        getBinding().setViewModel(presenter);
        getBinding().setProfile(presenter.getViewModel());

        presenter.getViewModel().setBinding(getBinding());

        startRotateAnimation();
        getBinding().llTags.setVisibility(View.GONE);
        ImageLoader2.loadImage(getBinding().civAvatar, (String) matchBean.getPhoto().get(0));
        // The results appear only when this message is handled after 2000 ms; until then the
        // rotating icon stays visible.
        handler.sendEmptyMessageDelayed(FooteMatchCode, 2000);


        // Tapping the background opens product details; this works before the results appear
        // because jumpToProdDetails reads sizeFit itself.
        getBinding().gifBackground.setOnClickListener(view -> onDetailClick(view));
    }

    @Override
    protected BasePresenter createPresenter() {
        // Built only once, so later calls return the same presenter.
        if (presenter == null) {
            presenter = new BlankPresenter(this, new FootSettingsPresenter(getBinding()));
        }
        return presenter;
    }

    /**
     * The linear interpolator keeps the rotation at constant speed; the handler clears the
     * animation when the results are shown.
     */
    public void startRotateAnimation() {
        Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        myAnim.setInterpolator(lin);
        if (myAnim != null) {//myAnim 是动画
            getBinding().ivSettings.startAnimation(myAnim);
        }
    }

    /**
     * Builds up to three MatchSizeBean entries, each carrying a rank label (closest, second,
     * third), size, total fit and tips from the matching sizeFit entry. It sends them with the
     * productCode extra to ProdDetailsActivity. Re-reading sizeFit here means the list is ready
     * even if the handler has not run yet.
     */
    public void jumpToProdDetails() {
        String productCode = getIntent().getStringExtra("productCode");
        MatchSizeBean mostMatchBean = new MatchSizeBean();
        MatchSizeBean secondMatchBean = new MatchSizeBean();
        MatchSizeBean thirdMatchBean = new MatchSizeBean();
        sizeFit = matchBean.getSizeFit();

        List<MatchSizeBean> infoList = new ArrayList<>();

        if (sizeFit.size() > 0) {
            mostMatchBean.setLevel("最吻合");
            mostMatchBean.setSize(sizeFit.get(0).getSize());
            mostMatchBean.setVal(sizeFit.get(0).getTotalFit());
            mostMatchBean.setMes(sizeFit.get(0).getTips());
            infoList.add(mostMatchBean);
        }
        if (sizeFit.size() > 1) {
            secondMatchBean.setLevel("第二吻合");
            secondMatchBean.setSize(sizeFit.get(1).getSize());
            secondMatchBean.setVal(sizeFit.get(1).getTotalFit());
            secondMatchBean.setMes(sizeFit.get(1).getTips());
            infoList.add(secondMatchBean);
        }
        if (sizeFit.size() > 2) {
            thirdMatchBean.setLevel("第三吻合");
            thirdMatchBean.setSize(sizeFit.get(2).getSize());
            thirdMatchBean.setVal(sizeFit.get(2).getTotalFit());
            thirdMatchBean.setMes(sizeFit.get(2).getTips());
            infoList.add(thirdMatchBean);
        }

        Intent intent = new Intent(context, ProdDetailsActivity.class);
        // The list is an ArrayList, which is Serializable, so the cast holds and the list travels
        // as a serializable extra.
        intent.putExtra("infoList", (Serializable) infoList);
        intent.putExtra(Constants.productIdKey, productCode);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMoreAnalysis:
                // The second and third size panels are shown only if those entries exist: with two
                // entries llFans is shown and rlStats stays hidden.
                getBinding().llFans.setVisibility(sizeFit.size() > 1 ? View.VISIBLE : View.GONE);
                getBinding().rlStats.setVisibility(sizeFit.size() > 2 ? View.VISIBLE : View.GONE);
                getBinding().tvLabel12.setVisibility(View.GONE);
                break;

            case R.id.linearMoreMatch:
                getBinding().llFollows.setVisibility(View.VISIBLE);
                getBinding().llFans.setVisibility(View.VISIBLE);
                getBinding().llVideos.setVisibility(View.GONE);
                getBinding().rlTop.setBackgroundResource(R.mipmap.rankbb);
                break;
        }
    }

    /**
     * Adapter for the analysis rows; each KeyValueBean carries an icon resource as key, a fit
     * value and a title.
     */
    private class KeyValueAdapter extends BaseListAdapter<KeyValueBean> {

        public KeyValueAdapter(Context context, List<KeyValueBean> dataList, int layoutId) {
            super(context, dataList, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, KeyValueBean bean) {
            ImageView icon = (ImageView) holder.getView(R.id.icon);
            ImageView hook = (ImageView) holder.getView(R.id.ivGou);
            holder.setText3(R.id.tvTitle, bean.getTitle());
            icon.setImageResource(bean.getKey());
            String temp = bean.getValue();
            String value;
            // "match" shows a check mark and no text, "mismatch" shows "--" without a check mark,
            // and any other value is shown as its own text.
            if ("match".equals(temp)) {
                value = "";
                hook.setVisibility(View.VISIBLE);
            } else if ("mismatch".equals(temp)) {
                value = "--";
                hook.setVisibility(View.GONE);
            } else {
                value = temp;
                hook.setVisibility(View.GONE);
            }
            holder.setText3(R.id.tvResult, value);
        }
    }
}
