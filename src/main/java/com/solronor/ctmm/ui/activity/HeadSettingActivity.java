/*
 * Lets the user crop a picture and hands the result back to the caller as a file path. onCreate
 * loads the image named by the "path" extra into the ClipViewLayout. The OK text runs
 * saveCroppedImage and returns its path under "crop_image" with RESULT_OK, while the cancel text
 * and the toolbar's up arrow both call onBackPressed.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solronor.ctmm.R;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.widget.headclip.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 调整头像尺寸
 */

public class HeadSettingActivity extends AppCompatActivity implements View.OnClickListener {

    ClipViewLayout clipLayout;
    /**
     * Path of the last save attempt; it is reset to "" when an IOException is caught, so in that
     * case the caller receives an empty string rather than a path.
     */
    String cropPath = "";

    /**
     * 保存裁切的图片
     */
    private String saveCroppedImage() {
        Bitmap mClip = clipLayout.clip();
        // The file name is the current time in milliseconds with no extension, so each OK press
        // writes a new file in Constants.appDirectory.
        File file = new File(Constants.appDirectory, System.currentTimeMillis() + "");
        Uri uri = Uri.fromFile(file);
        cropPath = file.getAbsolutePath();

        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(uri);
                if (outputStream != null) {

                    // Writes the clipped bitmap as JPEG at quality 90; the finally block closes
                    // the stream whether or not this succeeds.
                    mClip.compress(
                            Bitmap.CompressFormat.JPEG,
                            90,
                            outputStream
                    );
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + uri, ex);
                cropPath = "";
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return cropPath;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("crop_image", saveCroppedImage());
                setResult(RESULT_OK, intent);
                finish();
                break;

        }

    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_setting);

        initToolbar();
        clipLayout = findViewById(R.id.cvl_rect);

        // The caller must supply a "path" extra holding an image URI string; it is parsed and
        // handed straight to the clip view.
        Uri SelectedImage = Uri.parse(getIntent()
                .getStringExtra("path"));

        clipLayout.setImageSrc(SelectedImage);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }
}
