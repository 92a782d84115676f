package com.solronor.ctmm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.solronor.ctmm.R;
import com.solronor.ctmm.ui.activity.HeadSettingActivity;
import com.solronor.ctmm.widget.PopupHelper;

import java.io.File;
import java.text.SimpleDateFormat;

public class ImagePicker {

    private Activity activity;
    private ImagePickListener listener;
    private PopupHelper popup;

    private final int storageRequestCode = 9004;
    private final int cameraRequestCode = 9005;

    private String imagePath = "";
    private boolean cropEnabled = false;

    public ImagePicker(Activity activity, boolean cropEnabled) {
        this.activity = activity;
        this.cropEnabled = cropEnabled;
    }


    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
            return;
        }

        String newName = new SimpleDateFormat("").format(Long.valueOf(System.currentTimeMillis())) + ".JPG";
        imagePath = Constants.APP_DIR + newName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(imagePath)));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        }
        activity.startActivityForResult(intent, 9002);

    }

    public void pickFromAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            return;
        }

        File filedirFile = new File(Constants.APP_DIR);
        if (!filedirFile.exists()) {
            filedirFile.mkdirs();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 9001);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 9001://选择照片
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                Uri uriPath = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = activity.managedQuery(uriPath, proj, null, null, null);
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                actualimagecursor.moveToFirst();
                imagePath = actualimagecursor.getString(actual_image_column_index);

                Intent intent;
                if (cropEnabled) {
                    intent = new Intent(activity, HeadSettingActivity.class);
                    intent.putExtra("path", imagePath);
                    activity.startActivityForResult(intent, 9003);
                    return;
                }
                if (listener == null) return;
                listener.onImagePicked(imagePath);
                break;
            case 9002://拍照返回
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (cropEnabled) {
                    intent = new Intent(activity, HeadSettingActivity.class);
                    intent.putExtra("path", imagePath);
                    activity.startActivityForResult(intent, 9003);
                    return;
                }
                if (listener == null) return;
                listener.onImagePicked(imagePath);
                break;

            case 9003:// 结果
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                imagePath = data.getStringExtra("crop_image");
                if (listener == null) return;
                listener.onImagePicked(imagePath);
                break;
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == storageRequestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        } else if (requestCode == cameraRequestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String newName = new SimpleDateFormat("").format(Long.valueOf(System.currentTimeMillis())) + ".JPG";
                imagePath = Constants.APP_DIR + newName;

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(imagePath)) : Uri.fromFile(new File(imagePath));
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(intent, 9002);
            }
        }
    }


    public void showPopup(View parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            return;
        }

        File filedirFile = new File(Constants.APP_DIR);
        if (!filedirFile.exists()) {
            filedirFile.mkdirs();
        }

        popup = new PopupHelper(activity, R.layout.popup_select_picture);
        popup.setAnimStyle(android.R.style.Animation_InputMethod);
        popup.showAtLocation(parent, Gravity.CENTER);

        TextView takePhotoTxt = (TextView) popup.findView(R.id.tv_takephoto);
        takePhotoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                takePhoto();
            }
        });

        TextView pickFromAlbumTxt = (TextView) popup.findView(R.id.tv_albums);
        pickFromAlbumTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, 9001);
            }
        });


        TextView cancelTxt = (TextView) popup.findView(R.id.tv_cancel);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }


    public interface ImagePickListener {
        void onImagePicked(String path);
    }

    public void setOnImagePickListener(ImagePickListener listener) {
        this.listener = listener;
    }

}
