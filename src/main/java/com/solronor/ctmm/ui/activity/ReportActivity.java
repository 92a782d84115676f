/*
 * Report form that needs at least 10 characters of text and at least one picked image, then posts
 * them through ApiClient.report. Each image picked with ImagePicker is uploaded right away with
 * uploadFiles. Its returned URL is appended to the comma-separated imageUrls, which submitReport
 * sends. The picker needs this activity's result and permission callbacks, which are forwarded to
 * it. A text watcher keeps the count display in step with the text and trims input beyond
 * maxLength.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.ReportBean;
import com.solronor.ctmm.entity.model.UploadData;
import com.solronor.ctmm.ui.adapter.ImageGridAdapter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ImagePicker;
import com.solronor.ctmm.utils.ToastUtils;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportActivity extends AppCompatActivity implements ImageGridAdapter.ImagePickListener{
    private ImagePicker imagePicker;
    private List<String> imagePaths;
    private ImageGridAdapter adapter;
    private EditText contentEdit;
    private TextView wordCountView;
    /**
     * Passed to ImageGridAdapter as the image limit for the grid.
     */
    private int maxImages = 8;
    /**
     * Set to 100 in initViews before the watcher is attached; the watcher reads it on each change.
     */
    private int maxLength=0;
    /**
     * Optional "fromCode" extra; a null value is replaced with "" at submit time.
     */
    private String fromCode = "";
    /**
     * URLs returned by successful uploads, joined with commas in response order; submit is refused
     * while this is empty.
     */
    private String imageUrls = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_text);
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
        fromCode = getIntent().getStringExtra("fromCode");
        initImagePicker();
        initViews();
    }

    private void initImagePicker() {
        imagePicker = new ImagePicker(this,false);
        imagePicker.setOnImagePickListener(new ImagePicker.ImagePickListener() {
            @Override
            public void onImagePicked(String result_path) {
                LogUtils.logError("----result_path="+result_path);
                RequestBody[] bodys=new RequestBody[1];
                File file=new File(result_path);
                // Only a file that exists is uploaded, but the path is added to the grid in either
                // case.
                if (file.exists()) {
                    bodys[0] = RequestBody.create(MediaType.parse("application/octet-stream"),
                            file);
                    uploadImages(bodys);
                }
                imagePaths.add(result_path);
                adapter.setItems(imagePaths);
            }
        });
    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        contentEdit = (EditText)findViewById(R.id.et_reports);
        wordCountView = (TextView)findViewById(R.id.tv_remaidword);
        imagePaths = new ArrayList<>();
        adapter = new ImageGridAdapter(this, imagePaths, maxImages);
        adapter.setListener(this);
        // Four-column grid; the adapter gets the same imagePaths list that onImagePicked appends
        // to.
        recyclerView.setLayoutManager(new GridLayoutManager(ReportActivity.this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        maxLength=100;
        contentEdit.addTextChangedListener(new TextWatcher() {
            //编辑框的内容发生改变之前的回调方法
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            //编辑框内容改变的回调方法
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;
            private int overflow;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }
            //编辑框的内容改变以后,用这个回调方法
            @Override
            public void afterTextChanged(Editable s) {
                // overflow is the room left, so the display shows 100 minus it, which is the
                // current length: at 37 characters overflow is 63 and the view shows 37.
                overflow = maxLength-s.length();
                wordCountView.setText(String.valueOf(100-overflow)+"");
                selectionStart = contentEdit.getSelectionStart();
                selectionEnd = contentEdit.getSelectionEnd();
                // When the text captured in onTextChanged is longer than maxLength, the range from
                // one character before the cursor to the selection end is deleted, so typing a
                // 101st character at the end removes it; setText then re-enters this watcher with
                // 100 characters, where no further deletion happens.
                if (lastText.length()>maxLength) {
                    wordCountView.setTextColor(Color.RED);
                    //去掉输入的内容
                    s.delete(selectionStart-1, selectionEnd);
                    int tempSelection = selectionEnd;
                    contentEdit.setText(s);
                    contentEdit.setSelection(tempSelection);
                }
            }
        });
    }

    private void submitReport(){
        // Checks in order: fewer than 10 characters, no picked image, then no uploaded URL; each
        // shows a toast and stops before any request is sent.
        if(contentEdit.length()<10){
            ToastUtils.showLongToast("举报内容不能少于10个字");
            return;
        }
        if (imagePaths.size()<=0) {
            ToastUtils.showLongToast("");
            return;
        }
        if (fromCode == null) {
            fromCode = "";
        }
        if(imageUrls==null||imageUrls.length()==0){
            ToastUtils.showLongToast("");
            return;
        }
        reportContent(imageUrls, contentEdit.getText().toString(),"111", fromCode);
    }
    @Override
    public void onImageClick(View view, int position) {
        // Position -1 is the add tile, which opens the album; taps on existing images do nothing
        // here.
        if (position == -1) {// 添加新增
            imagePicker.pickFromAlbum();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so the picker can resolve the chosen image and call onImagePicked.
        imagePicker.onActivityResult(requestCode, resultCode, intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions,
                                           @androidx.annotation.NonNull int[] grantResults) {
        // Forwarded first to the picker so it can act on the permission requests it made.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    public void reportContent(String imgStr, String content,String reportType,String fromCode){
        ReportBean reportBean = new ReportBean
                (imgStr, reportType,content, fromCode);
        // A loading dialog is shown for each request and dismissed in onNext, onError and
        // onComplete.
        StyledDialog.buildLoading("").show();
        ApiClient.getInstance().report(reportBean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData baseData) {
                        StyledDialog.dismissLoading();
                        int status = baseData.getStatus();
                        String msg = baseData.getMsg();
                        // A status equal to Constants.maxCount shows a toast and leaves the
                        // screen; any other status shows the server message and keeps the form.
                        if (status==Constants.maxCount) {
                            ToastUtils.showLongToast("");
                            onBackPressed();
                        }else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        StyledDialog.dismissLoading();
                        ToastUtils.showLongToast(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                });
    }
    public void uploadImages(RequestBody[] imgs){
        // Each picked image is sent alone as a one-element array, so several picks make several
        // requests and each one can append one URL.
        StyledDialog.buildLoading("").show();
        ApiClient.getInstance().uploadFiles(imgs)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UploadData baseData) {
                        StyledDialog.dismissLoading();
                        int status = baseData.getStatus();
                        String msg = baseData.getMsg();
                        // On the matching status a null URL is ignored; otherwise it is appended,
                        // so with imageUrls "a" and a new url "b" the result is "a,b", while the
                        // first url is stored without a comma.
                        if (status==Constants.maxCount) {
                            String url = baseData.getData().getUrl();
                            if (url==null) {
                                return;
                            }
                            imageUrls = (imageUrls.length()==0 ? url: imageUrls+","+url);
                        }else {
                            StyledDialog.dismissLoading();
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        StyledDialog.dismissLoading();
                        ToastUtils.showLongToast(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                });
    }
}
