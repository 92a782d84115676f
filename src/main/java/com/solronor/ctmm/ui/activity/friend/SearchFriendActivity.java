/*
 * Finds a friend by code and shares an invite poster. initData hands the binding to the
 * presenter's view model, preloads the poster, wires the click handlers and resets the result
 * views on every text change. A typed code and a scanned QR result both end in
 * presenter.searchFriend. The scan opens CaptureActivity for a result, asking for camera
 * permission first where it is needed. The invite button shares the cached poster, or loads it
 * again when none is held.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.AddFriendBaseBinding;
import com.solronor.ctmm.entity.model.SharePosterBean;
import com.solronor.ctmm.presenter.SharePresenter;
import com.solronor.ctmm.presenter2.StrangerPresenter;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.ShareUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;

/**
 * @notice 好友搜索界面，支持直接搜索某个好友，或者扫描添加(包含：我的二维码/扫一扫按钮跳转扫码界面)
 */
public class SearchFriendActivity extends BaseActivity<AddFriendBaseBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getViewModel().setBinding(getBinding());
        // Loading the poster up front lets tvAddFriend share it at once. The click path loads it
        // with both flags true instead.
        presenter.loadSharePoster(false, false);

        getBinding().linearSearch.setOnClickListener(this);
        getBinding().tvAddFriend.setOnClickListener(this);
        getBinding().tvCancal.setOnClickListener(this);
        getBinding().tvMyQrCode.setOnClickListener(this);
        getBinding().tvScan.setOnClickListener(this);

        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getBinding().etSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit hides the previous result and the "no user" message and shows the
                // search row, so an old result never appears beside changed text.
                getBinding().linearUserInfo.setVisibility(View.GONE);
                getBinding().tvNoUser.setVisibility(View.GONE);
                getBinding().linearSearch.setVisibility(View.VISIBLE);
                // With empty text, tvAddFriend turns INVISIBLE (it keeps its space) and llAdd
                // shows. Typing "a" flips both: tvAddFriend shows and llAdd is gone.
                getBinding().tvAddFriend.setVisibility(ClipboardUtils.isNullOrEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);

                getBinding().llAdd.setVisibility(ClipboardUtils.isNullOrEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                getBinding().tvContent.setText("" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new SharePresenter(this, new StrangerPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan that returns RESULT_OK is read. An empty or missing "result_string" starts
        // no search.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result_string");
            com.galvovan.mvpvmlib.util.LogUtils.logWarning("" + result);
            if (!ClipboardUtils.isNullOrEmpty(result)) {
                presenter.searchFriend(result);
            }
        }


        if(requestCode==1091 && resultCode==1091){
        	finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancal:
                onBackPressed();
                break;
            case R.id.tvMyQrCode:
                presenter.showUserCodePopup(v);
                break;
            case R.id.tvScan:

                // Below API 23 the camera permission is granted at install, so the scanner opens
                // straight away. Without the permission, this branch only makes the request (code
                // 1002) and does not open the scanner.
                if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 1002);
                } else {
                    Intent scanIntent = new Intent(this, CaptureActivity.class);
                    scanIntent.putExtra("addFriend", "addFriend");

                    // The result returns to onActivityResult under REQUEST_CODE_SCAN.
                    startActivityForResult(scanIntent, REQUEST_CODE_SCAN);
                }
                break;
            case R.id.linearSearch:
                // The text is trimmed, so input of only spaces counts as empty and shows a toast
                // without starting a search.
                String userCode = getBinding().etSearchEdit.getText().toString().trim();
                if (ClipboardUtils.isNullOrEmpty(userCode)) {
                    ToastUtils.showShortToast("");
                    return;
                }
                presenter.searchFriend(userCode);
                break;
            case R.id.tvAddFriend:
                // A null poster starts a new load with both flags true instead of sharing. A
                // cached poster is shared with an image path built from imageDir and the member
                // code: member code 42 gives imageDir + "42_invite_106.jpg".
                SharePosterBean poster = presenter.getViewModel().getPoster();
                if (poster == null) {
                    presenter.loadSharePoster(true, true);
                } else {
                    ShareUtils.sharePoster(getActivity(), poster, false, FileUtils.imageDir + UserSessionHelper.getMemberCode() + "_invite_106.jpg");
                }
                break;
            default:
                break;
        }
    }

    private SharePresenter presenter;

    /**
     * Matched in onActivityResult to tell scan results apart from other results.
     */
    private final static int REQUEST_CODE_SCAN = 100;
}
