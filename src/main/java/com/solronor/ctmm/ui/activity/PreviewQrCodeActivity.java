/*
 * Shows a QR code built from the "memberCode" intent extra and, on a long press, offers a bottom
 * popup to share, save or cancel. onCreate renders the code and wires up the popup. Share and save
 * both need write-storage permission; without it they only request it and stop. Save writes the
 * image view's rendered bitmap to savePath once. Share reuses that file when it exists, and
 * otherwise inserts the rendered bitmap into the media store and sends the resulting Uri through
 * shareImage.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.utils.BitmapUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.QrCodeUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;

import java.io.File;

public class PreviewQrCodeActivity extends AppCompatActivity {
    /**
     * Target file for the saved QR image, set in onCreate from the image directory plus the member
     * code and ".jpg"; the share and save handlers both check whether it exists.
     */
    private String savePath = "";
    private Context appContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_qr_code);
        this.appContext = this;
        setupToolbar((Toolbar)findViewById(R.id.toolbar));
        final ImageView imgView = (ImageView)findViewById(R.id.qrCode);
        String id = getIntent().getStringExtra("memberCode");
        // For a code "A12" this yields FileUtils.imageDir followed by "A12.jpg", so each member
        // code maps to one file and repeated saves hit the same path.
        savePath = FileUtils.imageDir + id + ".jpg";
        // Encodes the member code into a 500 by 500 bitmap, passing along the app logo decoded
        // from resources.
        Bitmap bitmap = QrCodeUtils.createQrCode(id,500,500, BitmapFactory.decodeResource(getResources(),
                R.mipmap.ctmmlogo));
        imgView.setImageBitmap(bitmap);
        imgView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final PopupHelper popupHelper = new PopupHelper(PreviewQrCodeActivity.this, R.layout.popup_photo);
                popupHelper.setAnimStyle(android.R.style.Animation_InputMethod);
                // A new popup is built on every long press and anchored at the bottom; each of its
                // three handlers dismisses it first.
                popupHelper.showAtLocation(v,Gravity.BOTTOM);
                View textView = popupHelper.findView(R.id.tv_share);
                View textView2 = popupHelper.findView(R.id.tv_save);
                View cancelBtn = popupHelper.findView(R.id.tv_cancel);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.dismiss();
                        // Without the permission this only asks for it and returns, so nothing is
                        // shared; this class does not react to the grant, so the user must tap
                        // share again.
                        if (ContextCompat.checkSelfPermission(PreviewQrCodeActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PreviewQrCodeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                            return;
                        }
                        final File image = new File(savePath);
                        // A file saved earlier is shared directly; otherwise the bitmap currently
                        // shown is read from the view's drawing cache, inserted into the media
                        // store, and the returned Uri string is parsed and shared.
                        if(image.exists()) {
                            shareImage(Uri.fromFile(image));
                        }else {
                            imgView.buildDrawingCache(true);
                            imgView.buildDrawingCache();
                            Bitmap imageBitmap = imgView.getDrawingCache();
                            Uri imgUri = Uri.parse(MediaStore.Images.Media.insertImage(
                                    PreviewQrCodeActivity.this.getContentResolver(), imageBitmap, null,null));
                            shareImage(imgUri);
                        }
                    }
                });
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.dismiss();
                        // Same permission gate as share: if it is missing, this requests it and
                        // returns without saving.
                        if (ContextCompat.checkSelfPermission(PreviewQrCodeActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PreviewQrCodeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                            return;
                        }
                        File dirFile = new File(Constants.appDirectory);
                        if (!dirFile.exists()) {
                            dirFile.mkdirs();
                        }
                        File image = new File(savePath);
                        // An existing file counts as already saved, so the success toast with the
                        // path is shown and nothing is rewritten.
                        if(image.exists()) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success)+savePath);
                            return;
                        }

                        // Takes the view as drawn from its drawing cache; the success toast
                        // appears only when saveBitmap reports true, and a false result shows
                        // nothing.
                        imgView.buildDrawingCache(true);
                        imgView.buildDrawingCache();
                        Bitmap bitmap = imgView.getDrawingCache();
                        if(BitmapUtils.saveBitmap(bitmap, savePath)) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success)+savePath);
                        }
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupHelper.dismiss();
                    }
                });
                // Returning true consumes the long press so the event is treated as handled.
                return true;
            }
        });

    }
    /**
     * Installs the toolbar as the action bar with an up arrow that triggers back navigation; a
     * null toolbar leaves the default bar alone.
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

    /**
     * Sends the image through a system chooser titled with the share string, typed as any image
     * and carrying an empty text extra.
     */
    private void shareImage(Uri imgUri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, ResourceUtils.getString2(R.string.share)));
    }
}
