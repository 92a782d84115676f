/*
 * Shows a product's specification sheet built from the serialized ProdDeatailsBean in the fragment
 * arguments. initView builds the option label lists first, then fills the layout from the product,
 * shoes and bra sections of SpecBean, in that order. Each section that is present writes the
 * shared name, style, people and colour fields, so a later section overwrites an earlier one.
 * Every graded attribute goes through bindSeekRow, which uses a single numeric string to set the
 * row's visibility, the seek bar's position and the colour of the matching option label.
 */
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

public class SpecFragment extends BaseFragment<AbstractFabricSettingsBinding> {


    private Context context;


    /**
     * Applies one graded attribute, given as a 1-based level string, to its row. Null, empty or
     * "0" hides the row; "3" shows it, sets progress 2 and highlights the third option label. The
     * key chooses which label list bindSpecOption colours.
     */
    private void bindSeekRow(LinearLayout layout, MySeekBar seekBar, String key, String value) {
        layout.setVisibility(ClipboardUtils.isNullOrEmpty(value) ? View.GONE : "0".equals(value) ? View.GONE : View.VISIBLE);
        setSeekProgress(seekBar, value);
        bindSpecOption(key, value);
    }

    /**
     * Converts the 1-based level into the bar's 0-based progress, so "4" becomes 3. When that
     * progress would exceed the bar's max, the bar keeps its old position. A non-numeric string
     * makes Integer.valueOf throw NumberFormatException.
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
     * Maps the exact, case-sensitive key strings used by bindSeekRow to their label lists.
     * "cuptype" is all lower case. An unknown key returns without changing any colour.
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
     * Gives the label at index value-1 the highlight colour and every other label the default
     * colour, so "2" highlights the second of four. "0", or a number beyond the list size, leaves
     * every label in the default colour. Null or empty returns before touching any label, which
     * keeps the earlier colours.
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

    /**
     * Option labels for each attribute, kept in level order so that index i stands for level i+1.
     * They stay null until bindViewLists runs.
     */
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
     * Must run before any bindSeekRow call. The list sizes (five cup labels, six row labels, four
     * for every other attribute) cap which levels can be highlighted.
     */
    private void bindViewLists() {
        cupTypeViews = Arrays.asList(getBinding().tvCup1, getBinding().tvCup2, getBinding().tvCup3, getBinding().tvCup4, getBinding().tvCup5);

        rowMouthViews = Arrays.asList(getBinding().tvRow1, getBinding().tvRow2, getBinding().tvRow3, getBinding().tvRow4, getBinding().tvRow5, getBinding().tvRow6);
        elasticViews = Arrays.asList(getBinding().tvElastic1, getBinding().tvElastic2, getBinding().tvElastic3, getBinding().tvElastic4);
        steelViews = Arrays.asList(getBinding().tvSteelType1, getBinding().tvSteelType2, getBinding().tvSteelType3, getBinding().tvSteelType4);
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

    /**
     * Builds the presenter on the first call only and returns that same instance on later calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new ProfilePresenter2(this, new WithdrawPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = getActivity();
        bindViewLists();


        // The caller must put a ProdDeatailsBean under "data". Which of the three sections below
        // run depends on its SpecBean.
        int position = getArguments().getInt("position", 0);
        ProdDeatailsBean bean = (ProdDeatailsBean) getArguments().getSerializable("data");
        SpecBean specListData = bean.getSpecListData();
        if (specListData.getProduct().getData() != null) {
            MatchBean2 data = specListData.getProduct().getData();
            // One fixed product id hides the fabric, elastic, size and thickness rows instead of
            // filling them. Style, scene, people and colour are still set after this branch.
            if ("b3f41f8bb3b442a990f8b6c12476ab81".equals(bean.getId())) {
                getBinding().relMainFabric.setVisibility(View.GONE);
                getBinding().llElastic.setVisibility(View.GONE);
                getBinding().llSize.setVisibility(View.GONE);
                getBinding().llThickness.setVisibility(View.GONE);
            } else {
                getBinding().tvName.setText(data.getMaterial());
                String elastic = data.getElastic();
                String size = data.getSizeReommend();
                String thickness = data.getThickness();
                bindSeekRow(getBinding().llElastic, getBinding().seekBarElastic, "elastic", elastic);
                bindSeekRow(getBinding().llSize, getBinding().seekBarSize, "size", size);
                bindSeekRow(getBinding().llThickness, getBinding().seekBarThickness, "thickness", thickness);
            }
            getBinding().tvBaseStyle.setText(data.getStyle());
            getBinding().tvScene.setText(data.getApplicableScene());
            getBinding().tvPeople.setText(data.getApplicablePeople());
            getBinding().tvPeople4.setText(data.getColour());
        }
        // Shoes reuse the elastic row, so its title and letter text are replaced. This section's
        // name, style, scene, people and colour overwrite any product values set above.
        if (specListData.getShoes().getData() != null) {
            MatchBean3 data = specListData.getShoes().getData();
            getBinding().tvElasticityTitle.setText("面料弹性");
            getBinding().tvElasticityLetter.setText("ELASTIC FABRIC");
            getBinding().tvName.setText(data.getUpperMaterial());
            String elastic = data.getElastic();
            String sole = data.getSoleThickness();
            String air = data.getPermeability();
            bindSeekRow(getBinding().llElastic, getBinding().seekBarElastic, "elastic", elastic);
            bindSeekRow(getBinding().llSoleThickness, getBinding().seekBarSoleThickness, "soleThickness", sole);
            bindSeekRow(getBinding().llPermeability, getBinding().seekBarPermeability, "permeability", air);
            getBinding().tvBaseStyle.setText(data.getStyle());
            getBinding().tvScene.setText(data.getApplicableScene());
            getBinding().tvPeople.setText(data.getApplicablePeople());
            getBinding().tvPeople4.setText(data.getColour());
        }
        // The bra section runs last, so its values take precedence over the earlier sections. It
        // hides the scene block instead of filling it.
        if (specListData.getBra().getData() != null) {
            MatchBean2 data = specListData.getBra().getData();
            getBinding().tvName.setText(data.getMaterial());
            String cup = data.getCupType();
            String elastic = data.getElastic();
            String thickness = data.getThickness();
            String rowMouth = data.getRowMouth();
            String steel = data.getHasSteel();
            bindSeekRow(getBinding().llCup, getBinding().seekBarCup, "cuptype", cup);
            bindSeekRow(getBinding().llBraThickness, getBinding().seekBarBraThickness, "braThickness", thickness);
            bindSeekRow(getBinding().llSteelType, getBinding().seekBarSteelType, "hasSteel", steel);
            getBinding().tvBaseStyle.setText(data.getStyle());
            getBinding().relScen.setVisibility(View.GONE);
            getBinding().tvPeople.setText(data.getApplicablePeople());
            getBinding().tvPeople4.setText(data.getColour());

            // The row-mouth value is shown as raw text, not on a seek bar. It follows the same
            // hide rule as bindSeekRow: null, empty or "0" hides the row.
            getBinding().rlBraRow.setVisibility(ClipboardUtils.isNullOrEmpty(rowMouth) ? View.GONE : "0".equals(rowMouth) ? View.GONE : View.VISIBLE);
            getBinding().tvRow.setText(rowMouth);
        }
    }

}
