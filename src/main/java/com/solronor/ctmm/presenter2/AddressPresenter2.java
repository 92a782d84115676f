/*
 * Picks one delivery address from a list and shows it in a product-list header, remembering it so
 * callers can read it back through getAddress. The binding can be swapped with setBinding;
 * showAddresses writes into whichever binding is current at call time.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ProductListBaseBinding;
import com.solronor.ctmm.entity.model.AddressBean;

import java.util.List;

public class AddressPresenter2 extends BasePresenter2 {
    /**
     * Replaced by setBinding, so views written later go to the newest binding.
     */
    private ProductListBaseBinding binding;
    /**
     * Stays null until showAddresses picks an entry from a non-empty list, or setAddress is
     * called.
     */
    private AddressBean address = null;

    public AddressPresenter2(ProductListBaseBinding binding) {
        this.binding = binding;
    }

    public void setBinding(ProductListBaseBinding binding) {
        this.binding = binding;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void showAddresses(List<AddressBean> addressList) {
        // addressList must not be null, because size() is called on it.
        if (addressList.size() > 0) {
            // 优先显示默认地址（status 为 "1"），否则显示第一条
            boolean isSetAddress = false;
            // The scan stops at the first entry whose status is "1", so with several such entries
            // the earliest one wins.
            for (AddressBean address : addressList) {
                if ("1".equals(address.getStatus())) {
                    isSetAddress = true;
                    setAddress(address);
                    this.binding.tvExtra.setText(this.address.getMemberName() + "  " + this.address.getMobile());
                    this.binding.tvTitle.setText(this.address.getAddr());
                    break;
                }
            }
            // Only reached when no entry has status "1". For example, for statuses ["0", "0"] the
            // first entry is stored and shown.
            if (!isSetAddress) {
                setAddress(addressList.get(0));
                this.binding.tvExtra.setText(addressList.get(0).getMemberName() + "  " + addressList.get(0).getMobile());
                this.binding.tvTitle.setText(addressList.get(0).getAddr());
            }
        } else {
            // An empty list leaves the stored address unchanged and swaps the address row for the
            // note view.
            this.binding.rootLayout.setVisibility(View.INVISIBLE);
            this.binding.tvNote.setVisibility(View.VISIBLE);
        }
    }

    public AddressBean getAddress() {
        return address;
    }
}
