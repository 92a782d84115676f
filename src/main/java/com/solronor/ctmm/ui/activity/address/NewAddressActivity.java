/*
 * Form for creating or editing a shipping address. If an AddressBean arrives under "addressBean",
 * the screen is in edit mode: the fields are prefilled and the same bean is reused, so its other
 * fields go back unchanged with the update. The region is chosen in a picker popup that sets the
 * province, city and postalCode fields and the district label. submit validates the four text
 * inputs in order, copies them and those fields into the bean, and calls either save or update on
 * the presenter.
 */
package com.solronor.ctmm.ui.activity.address;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.AddressEditBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.AddressEditPresenter;
import com.solronor.ctmm.presenter2.ContentPresenter;
import com.solronor.ctmm.entity.model.AddressBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.pickeraddressview.AddressPickerView;
import com.galvovan.mvpvmlib.base.BasePresenter;

/**
 * 新建收货地址
 */
public class NewAddressActivity extends BaseActivity<AddressEditBinding> implements View.OnClickListener {
    private Context context;
    private AddressEditPresenter presenter;
    /**
     * 是否是新收货地址
     */
    private boolean isNewAddress;
    /**
     * For a new address these stay null until the picker is confirmed; submit writes them into the
     * bean even then.
     */
    private String province = null;
    private String city = null;
    /**
     * Starts empty for a new address, and is replaced by the prefilled value in edit mode or by
     * the picker.
     */
    private String postalCode = "";
    private AddressBean address = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        getBinding().btnSubmit.setOnClickListener(this);
        getBinding().ivLocation.setOnClickListener(this);
        address = (AddressBean) getIntent().getSerializableExtra("addressBean");
        // No bean means a new address, and a fresh AddressBean is created so submit can fill it
        // the same way in both modes.
        if(address == null){
            isNewAddress = true;
            initToolbar(getBinding().simpleToolbar,"新建收货地址");
            address = new AddressBean();
        } else{
            initToolbar(getBinding().simpleToolbar,"修改收货地址");
            isNewAddress = false;
            province = address.getProvince();
            city = address.getCity();
            postalCode = address.getPostal_code();
            //填充
            getBinding().etName.setText(address.getMemberName());
            getBinding().etPhone.setText(address.getMobile());
            getBinding().tvDistrict.setText(address.getRegion());
            getBinding().etDetailsAddress.setText(address.getAddr());
            String status = address.getStatus();
            // Any status other than "0", including null, ticks the default-address box, matching
            // the "1"/"0" mapping in submit.
            getBinding().checkBox.setChecked((!"0".equals(status)));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null){
            presenter = new AddressEditPresenter(this,new ContentPresenter(getBinding()));
        }
        return presenter;
    }



    /**
     * 选择地址
     */
    private void showAddressPicker(){
        // The popup drops down below the address title view.
        final PopupHelper popupHelper = new PopupHelper(context, R.layout.popup_address_picker);
        popupHelper.showAsDropDown(findViewById(R.id.tv_address_title));
        AddressPickerView pickerView = (AddressPickerView) popupHelper.findView(R.id.apvAddress);
        pickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSure(String address, String provinceName, String cityName, String districtName, String provinceCode, String cityCode, String districtCode) {
                NewAddressActivity.this.province = provinceName;
                NewAddressActivity.this.city = cityName;
                // Drops the first two characters of the province code; for example, "123456"
                // becomes "3456".
                NewAddressActivity.this.postalCode = provinceCode.substring(2,provinceCode.length());
                System.out.println("=========="+"address="+address);
                System.out.println("=========="+"provinceCode="+provinceCode);
                System.out.println("=========="+"cityCode="+cityCode);
                System.out.println("=========="+"districtCode="+districtCode);
                // The label shows the picker's full address text, and submit later reads this
                // label back as the region.
                getBinding().tvDistrict.setText(address);
                popupHelper.dismiss();
            }
        });
    }

    /**
     * 数据提交
     */
    private void submit() {
        // Each input is trimmed, so whitespace-only input counts as empty.
        String name = getBinding().etName.getText().toString().trim();
        String phone = getBinding().etPhone.getText().toString().trim();
        String region = getBinding().tvDistrict.getText().toString().trim();
        String addr = getBinding().etDetailsAddress.getText().toString().trim();
        String msg;
        // Only the first empty field is reported; with both name and phone empty, only the name
        // prompt is shown.
        if(ClipboardUtils.isNullOrEmpty(name)){
            msg = "请输入收货人名称";
        }else if(ClipboardUtils.isNullOrEmpty(phone)){
            msg = "请输入收货人手机号码";
        }else if(ClipboardUtils.isNullOrEmpty(region)){
            msg = "请输入收货人地区";
        }else if(ClipboardUtils.isNullOrEmpty(addr)){
            msg = "请输入收货人详细地址";
        } else {
            //默认地址
            String status;
            // A ticked box stores "1" (default address) and an unticked one stores "0".
            if(getBinding().checkBox.isChecked()){
                status = "1";
            } else{
                status = "0";
            }
            // The member code comes from preferences and falls back to an empty string when
            // absent.
            String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
            address.setMemberId(memberCode);
            address.setMobile(phone);
            address.setProvince(province);
            address.setCity(city);
            address.setRegion(region);
            address.setAddr(addr);
            address.setMemberName(name);
            address.setStatus(status);
            address.setPostal_code(postalCode);
            // The mode fixed in initData decides between creating and updating the same bean.
            if(isNewAddress){
                presenter.saveAddress(address);
            }else{
                presenter.updateAddress(address);
            }
            // Returning here skips the toast, which is reached only on a validation failure.
            return;
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the two views given this listener in initData reach here.
        switch (v.getId()){
            case R.id.btnSubmit :
                submit();
                break;
            case R.id.ivLocation :
                showAddressPicker();
                break;
        }
    }
}
