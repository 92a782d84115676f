/*
 * Shows the member's code as text and as a QR image. The code comes from the "memberCode" extra
 * and falls back to the stored preference when the extra is null or empty. Tapping the text copies
 * the code to the clipboard. Tapping the QR image opens PreviewQrCodeActivity with the same code,
 * where the image can be shared or saved.
 */
package com.solronor.ctmm.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.ToolbarBaseBinding;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.QrCodeUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;

public class QrCodeActivity extends AppCompatActivity {
    private Context context;
    private ToolbarBaseBinding binding;
    private String memberCode=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        // The data-binding call sets the content view again and returns the binding whose views
        // are used from here on, so the toolbar, image and text all come from this second
        // inflation.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_qr_code);
        this.context = this;
        setupToolbar(binding.toolbarView);
        memberCode = getIntent().getStringExtra("memberCode");
        if(ClipboardUtils.isNullOrEmpty(memberCode)) {
            // Reads the stored preference, passing the empty string as the default for when
            // nothing is stored.
            memberCode = (String) PreferenceUtils.getPref(context,"memberCode","");
        }
        Bitmap bitmap = QrCodeUtils.createQrCode(memberCode,500,500, BitmapFactory.decodeResource(getResources(),
                R.mipmap.ctmmlogo));
        binding.shareIcon.setImageBitmap(bitmap);
        binding.titleText.setText(memberCode);
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Reads the memberCode field at click time, so the copied text is the value
                // onCreate settled on, either the extra or the preference.
                cmb.setPrimaryClip(ClipData.newPlainText("mermberCode",memberCode));
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.copy_id));
            }
        });
        binding.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PreviewQrCodeActivity.class);
                i.putExtra("memberCode", memberCode);
                startActivity(i);
            }
        });
    }
    /**
     * Up arrow calls onBackPressed; a null toolbar is ignored and no action bar is installed.
     */
    private void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
