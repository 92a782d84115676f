/*
 * Holds typed references to every view of one inflated layout, so callers reach each view through
 * a field. Nine LinearLayout containers line up by name with nine MySeekBar fields and with groups
 * of numbered TextView labels, for example llCup, seekBarCup and tvCup1 to tvCup5. A concrete
 * subclass looks up each view and passes it to the protected constructor. That constructor hands
 * the root to ViewDataBinding and fills the final fields in one pass. Three bindable variables,
 * adapter, fabric and viewModel, are declared here, and the abstract setters leave storing them
 * and refreshing the views to that subclass.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solronor.ctmm.presenter.ProfilePresenter2;
import com.solronor.ctmm.presenter2.WithdrawPresenter;
import com.solronor.ctmm.widget.MySeekBar;

/**
 * Base of the fabric/spec fragment binding (fragment_spec); FabricSettingsBinding fills the views by id.
 */
public abstract class AbstractFabricSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconTitle;
    /**
     * Each ll* container matches a seekBar* field and a tv* label group by suffix. Changing one
     * row therefore means touching all three groups and the constructor's parameter list.
     */
    @NonNull
    public final LinearLayout llBraThickness;
    @NonNull
    public final LinearLayout llCup;
    @NonNull
    public final LinearLayout llElastic;
    @NonNull
    public final LinearLayout llPermeability;
    @NonNull
    public final LinearLayout llRow;
    @NonNull
    public final LinearLayout llSize;
    @NonNull
    public final LinearLayout llSoleThickness;
    @NonNull
    public final LinearLayout llSteelType;
    @NonNull
    public final LinearLayout llThickness;
    /**
     * relMainFabric, relScen and rlBraRow are the only RelativeLayout views. rlBraRow uses the rl
     * prefix, so a search for rel* does not find it.
     */
    @NonNull
    public final RelativeLayout relMainFabric;
    @NonNull
    public final RelativeLayout relScen;
    @NonNull
    public final RelativeLayout rlBraRow;
    /**
     * The declared type is the app's MySeekBar rather than the platform SeekBar, so code reading
     * these fields gets that type directly, without a cast.
     */
    @NonNull
    public final MySeekBar seekBarBraThickness;
    @NonNull
    public final MySeekBar seekBarCup;
    @NonNull
    public final MySeekBar seekBarElastic;
    @NonNull
    public final MySeekBar seekBarPermeability;
    @NonNull
    public final MySeekBar seekBarRow;
    @NonNull
    public final MySeekBar seekBarSize;
    @NonNull
    public final MySeekBar seekBarSoleThickness;
    @NonNull
    public final MySeekBar seekBarSteelType;
    @NonNull
    public final MySeekBar seekBarThickness;
    @NonNull
    public final TextView tvBaseStyle;
    /**
     * The label groups differ in size. Bra thickness, permeability, size, sole thickness, steel
     * type and thickness have four labels each. Cup, elastic and sytle have five each, and row has
     * six numbered labels. A loop over a group must take its own count and not a shared length.
     */
    @NonNull
    public final TextView tvBraThickness1;
    @NonNull
    public final TextView tvBraThickness2;
    @NonNull
    public final TextView tvBraThickness3;
    @NonNull
    public final TextView tvBraThickness4;
    @NonNull
    public final TextView tvCup1;
    @NonNull
    public final TextView tvCup2;
    @NonNull
    public final TextView tvCup3;
    @NonNull
    public final TextView tvCup4;
    @NonNull
    public final TextView tvCup5;
    @NonNull
    public final TextView tvElastic1;
    @NonNull
    public final TextView tvElastic2;
    @NonNull
    public final TextView tvElastic3;
    @NonNull
    public final TextView tvElastic4;
    @NonNull
    public final TextView tvElastic5;
    /**
     * Letter and title pairs exist only for elasticity, size and ventilation. Row has a title
     * without a letter, and the other groups have numbered labels only.
     */
    @NonNull
    public final TextView tvElasticityLetter;
    @NonNull
    public final TextView tvElasticityTitle;
    @NonNull
    public final TextView tvName;
    /**
     * After tvPeople come only tvPeople4 and tvPeople5; no fields are numbered 1 to 3 in this
     * group.
     */
    @NonNull
    public final TextView tvPeople;
    @NonNull
    public final TextView tvPeople4;
    @NonNull
    public final TextView tvPeople5;
    @NonNull
    public final TextView tvPermeability1;
    @NonNull
    public final TextView tvPermeability2;
    @NonNull
    public final TextView tvPermeability3;
    @NonNull
    public final TextView tvPermeability4;
    @NonNull
    public final TextView tvRow;
    @NonNull
    public final TextView tvRow1;
    @NonNull
    public final TextView tvRow2;
    @NonNull
    public final TextView tvRow3;
    @NonNull
    public final TextView tvRow4;
    @NonNull
    public final TextView tvRow5;
    @NonNull
    public final TextView tvRow6;
    @NonNull
    public final TextView tvRowTitle;
    @NonNull
    public final TextView tvScene;
    @NonNull
    public final TextView tvSize1;
    @NonNull
    public final TextView tvSize2;
    @NonNull
    public final TextView tvSize3;
    @NonNull
    public final TextView tvSize4;
    @NonNull
    public final TextView tvSizeLetter;
    @NonNull
    public final TextView tvSizeTitle;
    @NonNull
    public final TextView tvSoleThickness1;
    @NonNull
    public final TextView tvSoleThickness2;
    @NonNull
    public final TextView tvSoleThickness3;
    @NonNull
    public final TextView tvSoleThickness4;
    @NonNull
    public final TextView tvSteelType1;
    @NonNull
    public final TextView tvSteelType2;
    @NonNull
    public final TextView tvSteelType3;
    @NonNull
    public final TextView tvSteelType4;
    /**
     * tvSytle1 to tvSytle5 sort after the tvSteelType* labels because 'y' follows 't'. tvBaseStyle
     * is a separate single label.
     */
    @NonNull
    public final TextView tvSytle1;
    @NonNull
    public final TextView tvSytle2;
    @NonNull
    public final TextView tvSytle3;
    @NonNull
    public final TextView tvSytle4;
    @NonNull
    public final TextView tvSytle5;
    @NonNull
    public final TextView tvThickness1;
    @NonNull
    public final TextView tvThickness2;
    @NonNull
    public final TextView tvThickness3;
    @NonNull
    public final TextView tvThickness4;
    @NonNull
    public final TextView tvVentilationLetter;
    @NonNull
    public final TextView tvVentilationTitle;
    @Bindable
    protected RecyclerView.Adapter adapter;
    @Bindable
    protected WithdrawPresenter fabric;
    @Bindable
    protected ProfilePresenter2 viewModel;

    /**
     * Parameters follow the field names in ASCII order. For example, tvBraThickness4 comes before
     * tvCup1, and tvElastic5 comes before tvElasticityLetter because '5' sorts before 'i'. Most
     * parameters are TextView, so passing two of them in swapped slots still compiles and wires a
     * label to the wrong field. To add a view, insert its parameter at its sorted place and assign
     * it below.
     */
    protected AbstractFabricSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView iconTitle, LinearLayout llBraThickness, LinearLayout llCup, LinearLayout llElastic, LinearLayout llPermeability, LinearLayout llRow, LinearLayout llSize, LinearLayout llSoleThickness, LinearLayout llSteelType, LinearLayout llThickness, RelativeLayout relMainFabric, RelativeLayout relScen, RelativeLayout rlBraRow, MySeekBar seekBarBraThickness, MySeekBar seekBarCup, MySeekBar seekBarElastic, MySeekBar seekBarPermeability, MySeekBar seekBarRow, MySeekBar seekBarSize, MySeekBar seekBarSoleThickness, MySeekBar seekBarSteelType, MySeekBar seekBarThickness, TextView tvBaseStyle, TextView tvBraThickness1, TextView tvBraThickness2, TextView tvBraThickness3, TextView tvBraThickness4, TextView tvCup1, TextView tvCup2, TextView tvCup3, TextView tvCup4, TextView tvCup5, TextView tvElastic1, TextView tvElastic2, TextView tvElastic3, TextView tvElastic4, TextView tvElastic5, TextView tvElasticityLetter, TextView tvElasticityTitle, TextView tvName, TextView tvPeople, TextView tvPeople4, TextView tvPeople5, TextView tvPermeability1, TextView tvPermeability2, TextView tvPermeability3, TextView tvPermeability4, TextView tvRow, TextView tvRow1, TextView tvRow2, TextView tvRow3, TextView tvRow4, TextView tvRow5, TextView tvRow6, TextView tvRowTitle, TextView tvScene, TextView tvSize1, TextView tvSize2, TextView tvSize3, TextView tvSize4, TextView tvSizeLetter, TextView tvSizeTitle, TextView tvSoleThickness1, TextView tvSoleThickness2, TextView tvSoleThickness3, TextView tvSoleThickness4, TextView tvSteelType1, TextView tvSteelType2, TextView tvSteelType3, TextView tvSteelType4, TextView tvSytle1, TextView tvSytle2, TextView tvSytle3, TextView tvSytle4, TextView tvSytle5, TextView tvThickness1, TextView tvThickness2, TextView tvThickness3, TextView tvThickness4, TextView tvVentilationLetter, TextView tvVentilationTitle) {
        // Java requires the super call first. It gives ViewDataBinding the root view, which
        // getRoot() returns later, and the number of observable local fields the binding tracks.
        super(bindingComponent, root, localFieldCount);
        // Each line copies one parameter into its final field. A final field left unassigned would
        // not compile, so a new field forces a new assignment here.
        this.iconTitle = iconTitle;
        this.llBraThickness = llBraThickness;
        this.llCup = llCup;
        this.llElastic = llElastic;
        this.llPermeability = llPermeability;
        this.llRow = llRow;
        this.llSize = llSize;
        this.llSoleThickness = llSoleThickness;
        this.llSteelType = llSteelType;
        this.llThickness = llThickness;
        this.relMainFabric = relMainFabric;
        this.relScen = relScen;
        this.rlBraRow = rlBraRow;
        this.seekBarBraThickness = seekBarBraThickness;
        this.seekBarCup = seekBarCup;
        this.seekBarElastic = seekBarElastic;
        this.seekBarPermeability = seekBarPermeability;
        this.seekBarRow = seekBarRow;
        this.seekBarSize = seekBarSize;
        this.seekBarSoleThickness = seekBarSoleThickness;
        this.seekBarSteelType = seekBarSteelType;
        this.seekBarThickness = seekBarThickness;
        this.tvBaseStyle = tvBaseStyle;
        this.tvBraThickness1 = tvBraThickness1;
        this.tvBraThickness2 = tvBraThickness2;
        this.tvBraThickness3 = tvBraThickness3;
        this.tvBraThickness4 = tvBraThickness4;
        this.tvCup1 = tvCup1;
        this.tvCup2 = tvCup2;
        this.tvCup3 = tvCup3;
        this.tvCup4 = tvCup4;
        this.tvCup5 = tvCup5;
        this.tvElastic1 = tvElastic1;
        this.tvElastic2 = tvElastic2;
        this.tvElastic3 = tvElastic3;
        this.tvElastic4 = tvElastic4;
        this.tvElastic5 = tvElastic5;
        this.tvElasticityLetter = tvElasticityLetter;
        this.tvElasticityTitle = tvElasticityTitle;
        this.tvName = tvName;
        this.tvPeople = tvPeople;
        this.tvPeople4 = tvPeople4;
        this.tvPeople5 = tvPeople5;
        this.tvPermeability1 = tvPermeability1;
        this.tvPermeability2 = tvPermeability2;
        this.tvPermeability3 = tvPermeability3;
        this.tvPermeability4 = tvPermeability4;
        this.tvRow = tvRow;
        this.tvRow1 = tvRow1;
        this.tvRow2 = tvRow2;
        this.tvRow3 = tvRow3;
        this.tvRow4 = tvRow4;
        this.tvRow5 = tvRow5;
        this.tvRow6 = tvRow6;
        this.tvRowTitle = tvRowTitle;
        this.tvScene = tvScene;
        this.tvSize1 = tvSize1;
        this.tvSize2 = tvSize2;
        this.tvSize3 = tvSize3;
        this.tvSize4 = tvSize4;
        this.tvSizeLetter = tvSizeLetter;
        this.tvSizeTitle = tvSizeTitle;
        this.tvSoleThickness1 = tvSoleThickness1;
        this.tvSoleThickness2 = tvSoleThickness2;
        this.tvSoleThickness3 = tvSoleThickness3;
        this.tvSoleThickness4 = tvSoleThickness4;
        this.tvSteelType1 = tvSteelType1;
        this.tvSteelType2 = tvSteelType2;
        this.tvSteelType3 = tvSteelType3;
        this.tvSteelType4 = tvSteelType4;
        this.tvSytle1 = tvSytle1;
        this.tvSytle2 = tvSytle2;
        this.tvSytle3 = tvSytle3;
        this.tvSytle4 = tvSytle4;
        this.tvSytle5 = tvSytle5;
        this.tvThickness1 = tvThickness1;
        this.tvThickness2 = tvThickness2;
        this.tvThickness3 = tvThickness3;
        this.tvThickness4 = tvThickness4;
        this.tvVentilationLetter = tvVentilationLetter;
        this.tvVentilationTitle = tvVentilationTitle;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    /**
     * Same contract, for the WithdrawPresenter held in fabric.
     */
    public abstract void setFabric(@Nullable WithdrawPresenter fabric);

    /**
     * Same contract, for the ProfilePresenter2 held in viewModel.
     */
    public abstract void setViewModel(@Nullable ProfilePresenter2 viewModel);
}
