package com.solronor.ctmm.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.AbstractFabricSettingsBinding;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.presenter.ProfilePresenter2;
import com.solronor.ctmm.presenter2.WithdrawPresenter;
import com.solronor.ctmm.entity.model.MatchBean2;
import com.solronor.ctmm.entity.model.MatchBean3;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.entity.model.SpecBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.widget.MySeekBar;
import com.galvovan.mvpvmlib.base.BasePresenter;

import java.util.Arrays;
import java.util.List;

/**
 * Fills the spec rows from the "data" argument. The product, shoes and bra sections are applied in
 * that order, so a later section with data overwrites shared views such as tvMaterial, tvStyle and
 * tvColour.
 */
public class SpecFragment extends BaseFragment<AbstractFabricSettingsBinding> {


    private Context context;


    /**
     * Hides the row when the value is null, empty or "0", but still passes the value on to the
     * seek bar and the option highlight.
     */
    private void bindSeekRow(LinearLayout layout, MySeekBar seekBar, String key, String value) {
        layout.setVisibility(ClipboardUtils.isNullOrEmpty(value) ? View.GONE : "0".equals(value) ? View.GONE : View.VISIBLE);
        setSeekProgress(seekBar, value);
        bindSpecOption(key, value);
    }

    /**
     * Values are 1-based: "3" gives progress 2. Null, empty or "0" leaves the bar untouched, and a
     * non-numeric value throws NumberFormatException.
     */
    private void setSeekProgress(SeekBar seekBar, String value) {
        if (ClipboardUtils.isNullOrEmpty(value) || "0".equals(value)) {
            return;
        }
        int max = seekBar.getMax();
        int progress = Integer.valueOf(value) - 1;
        // 如果 progress > max，这不设置progress的值
        if (progress > max) {
            return;
        }
        seekBar.setProgress(progress);
    }

    /**
     * Keys must match these cases exactly, including lower-case "cuptype". Any other key skips
     * highlighting.
     */
    private void bindSpecOption(String key, String value) {
        List<TextView> views;
        switch (key) {
            case "cuptype":
                views = cupTypeViews;
                break;
            case "rowMouth":
                views = rowMouthViews;
                break;
            case "hasSteel":
                views = steelViews;
                break;
            case "elastic":
                views = elasticViews;
                break;
            case "thickness":
                views = thicknessViews;
                break;
            case "permeability":
                views = permeabilityViews;
                break;
            case "braThickness":
                views = braThicknessViews;
                break;
            case "soleThickness":
                views = soleThicknessViews;
                break;
            case "size":
                views = sizeViews;
                break;
            default:
                return;
        }
        highlightOption(views, value);
    }


    /**
     * Value n colours item n-1 and greys the rest. "0" or a value past the list size leaves every
     * item grey.
     */
    private void highlightOption(List<TextView> views, String value) {
        if (ClipboardUtils.isNullOrEmpty(value)) return;
        int v = Integer.valueOf(value);
        for (int i = 0; i < views.size(); i++) {
            if (i == v - 1) {
                views.get(i).setTextColor(Color.parseColor("#79c8c7"));
            } else {
                views.get(i).setTextColor(Color.parseColor("#404040"));
            }
        }
    }

    private List<TextView> cupTypeViews;
    private List<TextView> rowMouthViews;
    private List<TextView> elasticViews;
    private List<TextView> steelViews;
    private List<TextView> thicknessViews;
    private List<TextView> permeabilityViews;
    private List<TextView> braThicknessViews;
    private List<TextView> soleThicknessViews;
    private List<TextView> sizeViews;


    /**
     * Must run before any bind call, or the lists are still null. The list sizes (5, 6, then 4
     * each) cap which values can be highlighted.
     */
    private void bindViewLists() {
        cupTypeViews = Arrays.asList(getBinding().tvCupType1, getBinding().tvCupType2, getBinding().tvCupType3, getBinding().tvCupType4, getBinding().tvCupType5);

        rowMouthViews = Arrays.asList(getBinding().tvRowMouth1, getBinding().tvRowMouth2, getBinding().tvRowMouth3, getBinding().tvRowMouth4, getBinding().tvRowMouth5, getBinding().tvRowMouth6);
        elasticViews = Arrays.asList(getBinding().tvElastic1, getBinding().tvElastic2, getBinding().tvElastic3, getBinding().tvElastic4);
        steelViews = Arrays.asList(getBinding().tvSteel1, getBinding().tvSteel2, getBinding().tvSteel3, getBinding().tvSteel4);
        thicknessViews = Arrays.asList(getBinding().tvThickness1, getBinding().tvThickness2, getBinding().tvThickness3, getBinding().tvThickness4);
        permeabilityViews = Arrays.asList(getBinding().tvPermeability1, getBinding().tvPermeability2, getBinding().tvPermeability3, getBinding().tvPermeability4);
        braThicknessViews = Arrays.asList(getBinding().tvBraThickness1, getBinding().tvBraThickness2, getBinding().tvBraThickness3, getBinding().tvBraThickness4);
        soleThicknessViews = Arrays.asList(getBinding().tvSoleThickness1, getBinding().tvSoleThickness2, getBinding().tvSoleThickness3, getBinding().tvSoleThickness4);
        sizeViews = Arrays.asList(getBinding().tvSize1, getBinding().tvSize2, getBinding().tvSize3, getBinding().tvSize4);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spec;
    }

    private ProfilePresenter2 presenter;

    @Override
    protected BasePresenter createPresenter() {
        // Cached so that repeated calls hand the base class the same presenter.
        if (presenter == null) {
            presenter = new ProfilePresenter2(this, new WithdrawPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = getActivity();
        bindViewLists();


        int position = getArguments().getInt("position", 0);
        // The bean must carry spec data whose product, shoes and bra wrappers are non-null. Only
        // their getData() may be null.
        ProdDeatailsBean bean = (ProdDeatailsBean) getArguments().getSerializable("data");
        SpecBean specListData = bean.getSpecListData();
        if (specListData.getProduct().getData() != null) {
            MatchBean2 data = specListData.getProduct().getData();
            // For this one product id, these four rows are hidden instead of bound.
            if ("b3f41f8bb3b442a990f8b6c12476ab81".equals(bean.getId())) {
                getBinding().llMaterial.setVisibility(View.GONE);
                getBinding().llElastic.setVisibility(View.GONE);
                getBinding().llSize.setVisibility(View.GONE);
                getBinding().llThickness.setVisibility(View.GONE);
            } else {
                getBinding().tvMaterial.setText(data.getMaterial());
                String elastic = data.getElastic();
                String size = data.getSizeReommend();
                String thickness = data.getThickness();
                bindSeekRow(getBinding().llElastic, getBinding().sbElastic, "elastic", elastic);
                bindSeekRow(getBinding().llSize, getBinding().sbSize, "size", size);
                bindSeekRow(getBinding().llThickness, getBinding().sbThickness, "thickness", thickness);
            }
            getBinding().tvStyle.setText(data.getStyle());
            getBinding().tvScene.setText(data.getApplicableScene());
            getBinding().tvPeople.setText(data.getApplicablePeople());
            getBinding().tvColour.setText(data.getColour());
        }
        if (specListData.getShoes().getData() != null) {
            MatchBean3 data = specListData.getShoes().getData();
            // Shoes reuse the elastic row under a fabric-elasticity title.
            getBinding().tvElasticTitle.setText("面料弹性");
            getBinding().tvElasticTitleEn.setText("ELASTIC FABRIC");
            getBinding().tvMaterial.setText(data.getUpperMaterial());
            String elastic = data.getElastic();
            String sole = data.getSoleThickness();
            String air = data.getPermeability();
            bindSeekRow(getBinding().llElastic, getBinding().sbElastic, "elastic", elastic);
            bindSeekRow(getBinding().llSoleThickness, getBinding().sbSoleThickness, "soleThickness", sole);
            bindSeekRow(getBinding().llPermeability, getBinding().sbPermeability, "permeability", air);
            getBinding().tvStyle.setText(data.getStyle());
            getBinding().tvScene.setText(data.getApplicableScene());
            getBinding().tvPeople.setText(data.getApplicablePeople());
            getBinding().tvColour.setText(data.getColour());
        }
        if (specListData.getBra().getData() != null) {
            MatchBean2 data = specListData.getBra().getData();
            getBinding().tvMaterial.setText(data.getMaterial());
            String cup = data.getCupType();
            String elastic = data.getElastic();
            String thickness = data.getThickness();
            String rowMouth = data.getRowMouth();
            String steel = data.getHasSteel();
            bindSeekRow(getBinding().llCupType, getBinding().sbCupType, "cuptype", cup);
            bindSeekRow(getBinding().llBraThickness, getBinding().sbBraThickness, "braThickness", thickness);
            bindSeekRow(getBinding().llSteel, getBinding().sbSteel, "hasSteel", steel);
            getBinding().tvStyle.setText(data.getStyle());
            getBinding().llScene.setVisibility(View.GONE);
            getBinding().tvPeople.setText(data.getApplicablePeople());
            getBinding().tvColour.setText(data.getColour());

            // Row mouth follows the same hide rule but shows the raw value as text, with no seek
            // bar or highlight.
            getBinding().llRowMouth.setVisibility(ClipboardUtils.isNullOrEmpty(rowMouth) ? View.GONE : "0".equals(rowMouth) ? View.GONE : View.VISIBLE);
            getBinding().tvRowMouthValue.setText(rowMouth);
        }
    }

}
