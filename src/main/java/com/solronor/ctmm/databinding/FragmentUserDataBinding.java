/*
 * Declares the views and model references of a user data screen as fields that a subclass fills
 * once. The subclass looks each view up by slot and passes it to the protected constructor, which
 * stores it in a public final field that callers read directly. The user and member models are
 * @Bindable and set through abstract setters the subclass implements. The presenter and view model
 * are stored by plain setters and are not reached through the subclass's variable ids.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.presenter.DataPresenter;
import com.solronor.ctmm.presenter.UserManagePresenter;
import com.solronor.ctmm.presenter.viewmodel.DataViewModel;
import com.solronor.ctmm.presenter2.UserHistoryPresenter;
import com.solronor.ctmm.widget.DrawableCenterButton;
import com.solronor.ctmm.widget.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUserDataBinding extends ViewDataBinding {

    /**
     * The body, chest and foot groups each have a MyListView and a measure button. The subclass
     * fills them from ids such as bodyListViw and body_mesure, spelled as in its table.
     */
    @NonNull
    public final MyListView bodyListView;

    @NonNull
    public final DrawableCenterButton bodyMeasure;

    @NonNull
    public final DrawableCenterButton chestDataDetails;

    @NonNull
    public final MyListView chestListView;

    @NonNull
    public final DrawableCenterButton chestMeasure;

    @NonNull
    public final CircleImageView circleImageView;

    @NonNull
    public final DrawableCenterButton dataDetails;

    /**
     * These four EditTexts are filled from etAge, etHeight, etNickName and etWeight in the
     * subclass's id table, so each field name differs from its layout id.
     */
    @NonNull
    public final EditText ageInput;

    @NonNull
    public final EditText heightInput;

    @NonNull
    public final EditText nickNameInput;

    @NonNull
    public final EditText weightInput;

    @NonNull
    public final DrawableCenterButton footDataDetails;

    @NonNull
    public final MyListView footListView;

    @NonNull
    public final DrawableCenterButton footMeasure;

    @NonNull
    public final ImageView ivGetData;

    @NonNull
    public final ImageView ivUserList;

    @NonNull
    public final LinearLayout linearBodyDataDetails;

    @NonNull
    public final LinearLayout linearChestDataDetails;

    @NonNull
    public final LinearLayout linearDataDetails;

    @NonNull
    public final LinearLayout linearFootDataDetails;

    @NonNull
    public final LinearLayout linearQrCode;

    @NonNull
    public final LinearLayout linearUpdateData;

    @NonNull
    public final ImageView linearUpdateView;

    @NonNull
    public final TextView memberCode;

    @NonNull
    public final ImageView qrCode;

    /**
     * Filled from the view with id switch_bttton. editSwitch, further down, comes from
     * switch_update, and both are CheckBoxes, so a swap in the subclass still compiles.
     */
    @NonNull
    public final CheckBox switchButton;

    /**
     * Filled from the id tvCTID but typed as ImageView, so the subclass's cast has to match the
     * actual view class or construction fails.
     */
    @NonNull
    public final ImageView ctidView;

    /**
     * Filled from tvGuideDataFragment1. The three guide texts after it come from
     * tvGuideDataFragment3, tvGuideDataFragment4 and tvGuideDataFragment5, in that order.
     */
    @NonNull
    public final ConstraintLayout guideLayout;

    @NonNull
    public final TextView guideTextThree;

    @NonNull
    public final TextView guideTextFour;

    @NonNull
    public final TextView guideTextFive;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final TextView saveDataText;

    @NonNull
    public final TextView sexText;

    @NonNull
    public final TextView titleText;

    /**
     * Plain View fields, filled from viewSpace and viewSpace2.
     */
    @NonNull
    public final View viewSpace;

    @NonNull
    public final View viewSpaceTwo;

    /** The mobile field and the edit switch of DataActivity, the screen's older twin. */
    @NonNull
    public final EditText etMobile;

    /**
     * Filled from the view with id switch_update.
     */
    @NonNull
    public final CheckBox editSwitch;

    protected DataPresenter mPresenter;

    /**
     * Like mPresenter, this is set only through its plain setter.
     */
    protected DataViewModel mViewModel;

    /**
     * Set through setUserModel, which the subclass reaches from setVariable with id 4.
     */
    @Bindable
    protected UserManagePresenter mUserModel;

    /**
     * Set through setMemberModel (variable id 6 in the subclass). The subclass's onFieldChange
     * also casts local field 0 to this type.
     */
    @Bindable
    protected UserHistoryPresenter mMemberModel;

    /**
     * Many parameters share a type: eleven TextViews, seven ImageViews, five EditTexts and several
     * LinearLayouts. Reordering any of them still compiles, because the subclass passes its casts
     * by position, but the wrong view ends up in each field.
     */
    protected FragmentUserDataBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        MyListView bodyListView, DrawableCenterButton bodyMeasure, DrawableCenterButton chestDataDetails,
        MyListView chestListView, DrawableCenterButton chestMeasure, CircleImageView circleImageView,
        DrawableCenterButton dataDetails, EditText ageInput, EditText heightInput, EditText nickNameInput,
        EditText weightInput, DrawableCenterButton footDataDetails, MyListView footListView,
        DrawableCenterButton footMeasure, ImageView ivGetData, ImageView ivUserList,
        LinearLayout linearBodyDataDetails, LinearLayout linearChestDataDetails, LinearLayout linearDataDetails,
        LinearLayout linearFootDataDetails, LinearLayout linearQrCode, LinearLayout linearUpdateData,
        ImageView linearUpdateView, TextView memberCode, ImageView qrCode, CheckBox switchButton, ImageView ctidView,
        ConstraintLayout guideLayout, TextView guideTextThree, TextView guideTextFour, TextView guideTextFive,
        TextView nickNameText, TextView saveDataText, TextView sexText, TextView titleText, View viewSpace,
        View viewSpaceTwo, EditText etMobile, CheckBox editSwitch) {
        // _localFieldCount is the number of observable slots the base class keeps; the subclass
        // passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument goes to the field of the same name, and each field is assigned only here.
        this.bodyListView = bodyListView;
        this.bodyMeasure = bodyMeasure;
        this.chestDataDetails = chestDataDetails;
        this.chestListView = chestListView;
        this.chestMeasure = chestMeasure;
        this.circleImageView = circleImageView;
        this.dataDetails = dataDetails;
        this.ageInput = ageInput;
        this.heightInput = heightInput;
        this.nickNameInput = nickNameInput;
        this.weightInput = weightInput;
        this.footDataDetails = footDataDetails;
        this.footListView = footListView;
        this.footMeasure = footMeasure;
        this.ivGetData = ivGetData;
        this.ivUserList = ivUserList;
        this.linearBodyDataDetails = linearBodyDataDetails;
        this.linearChestDataDetails = linearChestDataDetails;
        this.linearDataDetails = linearDataDetails;
        this.linearFootDataDetails = linearFootDataDetails;
        this.linearQrCode = linearQrCode;
        this.linearUpdateData = linearUpdateData;
        this.linearUpdateView = linearUpdateView;
        this.memberCode = memberCode;
        this.qrCode = qrCode;
        this.switchButton = switchButton;
        this.ctidView = ctidView;
        this.guideLayout = guideLayout;
        this.guideTextThree = guideTextThree;
        this.guideTextFour = guideTextFour;
        this.guideTextFive = guideTextFive;
        this.nickNameText = nickNameText;
        this.saveDataText = saveDataText;
        this.sexText = sexText;
        this.titleText = titleText;
        this.viewSpace = viewSpace;
        this.viewSpaceTwo = viewSpaceTwo;
        this.etMobile = etMobile;
        this.editSwitch = editSwitch;
    }

    /**
     * The subclass implements this by storing the argument in mUserModel; mMemberModel is handled
     * the same way.
     */
    public abstract void setUserModel(@Nullable UserManagePresenter userModel);

    public abstract void setMemberModel(@Nullable UserHistoryPresenter memberModel);

    /**
     * Plain assignment with no lock, dirty bit or rebind.
     */
    public void setPresenter(DataPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Plain assignment, like setPresenter.
     */
    public void setViewModel(DataViewModel viewModel) {
        mViewModel = viewModel;
    }
}
