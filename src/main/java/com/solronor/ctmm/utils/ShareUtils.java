/*
 * Drives WeChat sharing for products and posters: popups built on PopupHelper get click listeners
 * that call back into the package-private methods here, which close the popup and then copy a
 * link, share a webpage through ShareSDK, or send a mini program card through the WeChat open SDK.
 * sharePoster loads a background image with Glide, merges a generated QR code at the bean's
 * position, saves the result to a path and shares it as an image. The mini program path shares
 * state through sharedBitmap: shareMiniProgramDelayed clears it, downloadBitmap fills it on a
 * background thread, and a handler reads it one second later.
 */
package com.solronor.ctmm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.entity.model.SharePosterBean;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.poster.PosterComposer;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class ShareUtils {

    /**
     * Holds the last image decoded by downloadBitmap; volatile so the main thread sees the write
     * made on the download thread.
     */
    static volatile Bitmap sharedBitmap;

    /**
     * Starts the download on a new thread and returns at once with sharedBitmap's current value
     * without waiting for it; shareMiniProgramDelayed reads the field later instead of using the
     * return value.
     */
    public static Bitmap downloadBitmap(final String urlString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(urlString);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed address ends the thread without touching sharedBitmap.
                    return;
                }
                HttpURLConnection connection;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // A stream that cannot be decoded stores null here; an IOException leaves the
                    // previous value in place.
                    sharedBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return sharedBitmap;
    }

    /**
     * Shows the four-entry share popup centred over parentView and wires each entry to a listener
     * carrying the product fields; the copy entry receives productWechatLink, which is what ends
     * up on the clipboard.
     */
    public static void showWechatSharePopup(final Activity context, View parentView, String productName, String productIntroducation, String productWechatLink, String productLogo, String productOriginLink) {

        PopupHelper wechatShareWindow = new PopupHelper(context, R.layout.popup_share_wechat);
        wechatShareWindow.setAnimStyle(android.R.style.Animation_InputMethod);
        wechatShareWindow.showAtLocation(parentView, Gravity.CENTER);

        View friendView = wechatShareWindow.findView(R.id.tvFriend);
        friendView.setOnClickListener(WechatFriendClickListener.create(wechatShareWindow, productName, productIntroducation, productWechatLink, productLogo));

        View momentView = wechatShareWindow.findView(R.id.tvMoments);
        // Arguments go in as title, text, url, imageUrl, so text holds the logo and imageUrl the
        // introduction; shareToMomentsAndDismiss takes them back in that same order.
        momentView.setOnClickListener(WechatMomentsClickListener.create(wechatShareWindow, productName, productLogo, productWechatLink, productIntroducation));

        View copyView = wechatShareWindow.findView(R.id.tvCopy);
        copyView.setOnClickListener(CopyLinkClickListener.create(wechatShareWindow, context, productWechatLink));

        View dismissView = wechatShareWindow.findView(R.id.tvCancal);
        dismissView.setOnClickListener(CancelClickListener.create(wechatShareWindow));
    }

    /**
     * Builds a poster from posterBean and shares it as an image to a WeChat chat, or to moments
     * when isWechatMoments is true, after saving it to posterPath.
     */
    public static void sharePoster(Activity context, final SharePosterBean posterBean, final boolean isWechatMoments, final String posterPath) {
        //是否安装微信
        if (!AppUtils.isAppInstalled(MyApplication.getAppContext(), "com.tencent.mm")) {
            ToastUtils.showShortToast("");
            return;
        }

        if (posterBean == null) {
            LogUtils.logDebug("分享海报实体SharePosterBean为空", new Object[0]);
            return;
        }

        String qrCodeWeight = NumberFormatHelper.formatInteger(posterBean.getQrcodeWeight());
        String qrCodeHeight = NumberFormatHelper.formatInteger(posterBean.getQrcodeHeight());
        String qrPositionX = NumberFormatHelper.formatInteger(posterBean.getQrcodePositionX());
        String qrPositionY = NumberFormatHelper.formatInteger(posterBean.getQrcodePositionY());
        // Each of the four formatted values must be made of digits only; a formatted string such
        // as "-5" or "1.5" fails the check and ends the call before parsing.
        if (!TextUtils.isDigitsOnly(qrCodeWeight) || !TextUtils.isDigitsOnly(qrCodeHeight) || !TextUtils.isDigitsOnly(qrPositionX) || !TextUtils.isDigitsOnly(qrPositionY)) {
            LogUtils.logDebug("", new Object[0]);
            return;
        }

        // Formats again and parses the same values, e.g. "240" from getQrcodeWeight becomes the
        // int 240 used for the QR code.
        final int qrCodeWeight1 = Integer.parseInt(NumberFormatHelper.formatInteger(posterBean.getQrcodeWeight()));
        final int qrCodeHeight1 = Integer.parseInt(NumberFormatHelper.formatInteger(posterBean.getQrcodeHeight()));
        final int qrPositionX1 = Integer.parseInt(NumberFormatHelper.formatInteger(posterBean.getQrcodePositionX()));
        final int qrPositionY1 = Integer.parseInt(NumberFormatHelper.formatInteger(posterBean.getQrcodePositionY()));

        //二维码
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(posterBean.getUrl(), qrCodeWeight1, qrCodeHeight1, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ctmmlogo));

        // The loading dialog is shown before the Glide request; every Glide callback overridden
        // below dismisses it.
        StyledDialog.buildLoading("").show();

        // Glide decodes bgImg as a bitmap and delivers it on the main thread, where the merge, the
        // file write and the share then run.
        Glide.with(context).load(posterBean.getBgImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {

                StyledDialog.dismissLoading();

                LogUtils.logDebug("合成分享图片中， qrCodeWeight:" + qrCodeWeight1 + " qrCodeHeight:" + qrCodeHeight1 + " qrPositionX:" + qrPositionX1 + " qrPositionY:" + qrPositionY1, new Object[0]);
                //合成带二维码图片

                Bitmap composeBitmap = PosterComposer.mergeQrCode(resource, qrCodeBitmap, qrPositionX1, qrPositionY1);

                // Without write permission the composite is discarded: the permission is requested
                // with code 1021 and this call ends without saving or sharing.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1021);
                    return;
                }
                // Creates FileUtils.imageDir and any missing parents before the bitmap is written.
                File file = new File(FileUtils.imageDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // An old file at posterPath is removed first so the saved poster replaces it.
                File realFile = new File(posterPath);
                if (realFile.exists()) {
                    realFile.delete();
                }
                BitmapUtils.saveBitmap(composeBitmap, posterPath);
                // 启动微信客户端分享图片
                Platform.ShareParams shareWechat = new Platform.ShareParams();
                // Title and text are set to null so the share carries only the saved image.
                shareWechat.setTitle(null);
                shareWechat.setText(null);
                shareWechat.setImagePath(posterPath);
                shareWechat.setShareType(Platform.SHARE_IMAGE);
                // isWechatMoments true selects WechatMoments, false selects the Wechat chat
                // platform.
                Platform wechat = ShareSDK.getPlatform(isWechatMoments ? WechatMoments.NAME : Wechat.NAME);
                wechat.share(shareWechat);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                StyledDialog.dismissLoading();
                LogUtils.logDebug("", new Object[0]);
            }

            @Override
            public void onStart() {
                super.onStart();
                StyledDialog.dismissLoading();
            }

            @Override
            public void onStop() {
                super.onStop();
                StyledDialog.dismissLoading();
            }
        });
    }

    /**
     * Sends a mini program card straight through MyApplication.wxApi to a chat (WXSceneSession):
     * mUrl goes into webpageUrl, the userName argument becomes the page path, and bmp, if present,
     * becomes a square JPEG thumbnail.
     */
    public static void shareMiniProgram(Bitmap bmp, final String mTitle, final String mContent, final String mDes, final String mUrl, final String userName) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();

        miniProgram.webpageUrl = mUrl;
        miniProgram.miniprogramType = 0;
        miniProgram.userName = "";
        miniProgram.path = userName;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = mTitle;
        msg.description = mContent;
        // compressBitmap is called with recycle true, so bmp must not be used after this call; a
        // null bmp sends the card without thumbnail data.
        msg.thumbData = bmp == null ? null : compressBitmap(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyApplication.wxApi.sendReq(req);
    }

    /**
     * Shares a webpage card to a WeChat chat through ShareSDK, returning early when WeChat is not
     * installed; the listener ignores completion, error and cancel, so the caller gets no result.
     */
    public static void shareWebpageToWechat(String title, String content, String linkUrl, String productLogo) {
        if (!AppUtils.isAppInstalled(MyApplication.getAppContext(), "com.tencent.mm")) {
            ToastUtils.showShortToast("");
            return;
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        shareParams.setImageUrl(productLogo);
        // 网页链接
        shareParams.setUrl(linkUrl);
        shareParams.setText(content);
        shareParams.setSite("");
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        wechat.share(shareParams);
    }

    /**
     * Crops the top-left square whose side is the shorter edge, draws it into an RGB_565 bitmap
     * and returns it as JPEG bytes at quality 100; e.g. 300x200 keeps the 200x200 region at (0,0).
     * The source is recycled when recycle is true.
     */
    public static byte[] compressBitmap(Bitmap source, boolean recycle) {
        int rawWidth = source.getWidth();
        int rawHeight = source.getHeight();
        int desWidth = rawWidth;
        int desHeight = rawHeight;
        // Portrait images take the width as the side, landscape and square ones the height; e.g.
        // 200x300 gives 200x200.
        if (rawHeight > rawWidth) {
            desHeight = rawWidth;
            desWidth = rawWidth;
        } else {
            desHeight = rawHeight;
            desWidth = rawHeight;
        }
        Bitmap thumbBmp = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumbBmp);
        int left = 0, top = 0, right = desWidth, bottom = desHeight;
        // Source and target rectangles have the same size, so the crop is copied without scaling.
        canvas.drawBitmap(source, new Rect(left, top, right, bottom), new Rect(0, 0, right - left, bottom - top), null);

        if (recycle)
            source.recycle();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        thumbBmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same popup layout as showWechatSharePopup, but the moments entry is hidden, friend sends a
     * mini program card, and copy uses copyProductLink.
     */
    public static void showSharePopupNoMoments(final Activity context, View parentView, final String productName,
                                               final String productIntroducation, final String productWechatLink,
                                               final String productLogo, final String productOriginLink) {
        PopupHelper wechatShareWindow = new PopupHelper(context, R.layout.popup_share_wechat);
        wechatShareWindow.setAnimStyle(android.R.style.Animation_InputMethod);
        wechatShareWindow.showAtLocation(parentView, Gravity.CENTER);

        View friendView = wechatShareWindow.findView(R.id.tvFriend);
        // Order here is logo, name, introduction, WeChat link, origin link; they become the
        // thumbnail source, title, description, webpage URL and mini program path.
        friendView.setOnClickListener(PosterFriendClickListener.create(wechatShareWindow, productLogo, productName, productIntroducation, productWechatLink, productOriginLink));

        View momentView = wechatShareWindow.findView(R.id.tvMoments);
        // Hidden with GONE, so the listener set below has no visible entry to receive taps in this
        // popup.
        momentView.setVisibility(View.GONE);
        momentView.setOnClickListener(PosterMomentsClickListener.create(wechatShareWindow, productName, productLogo, productWechatLink, productIntroducation));

        View copyView = wechatShareWindow.findView(R.id.tvCopy);
        copyView.setOnClickListener(PosterCopyClickListener.create(wechatShareWindow, context, productWechatLink));

        View dismissView = wechatShareWindow.findView(R.id.tvCancal);
        dismissView.setOnClickListener(DismissClickListener.create(wechatShareWindow));
    }

    /**
     * Closes the popup, clears sharedBitmap, starts the logo download and after 1000 ms sends the
     * card with whatever sharedBitmap then holds; a download slower than one second yields a card
     * without thumbnail.
     */
    static void shareMiniProgramDelayed(PopupHelper wechatShareWindow, final String productLogo,
                                        final String productName, final String productIntroducation,
                                        final String productWechatLink, final String productOriginLink,
                                        View view) {
        wechatShareWindow.dismiss();
        // Clearing first keeps an image from an earlier share from being sent as this card's
        // thumbnail.
        sharedBitmap = null;
        downloadBitmap(productLogo);
        // 等待缩略图在后台线程中下载完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // productIntroducation fills both the content and the description arguments.
                shareMiniProgram(sharedBitmap, productName, productIntroducation, productIntroducation, productWechatLink, productOriginLink);
            }
        }, 1000);
    }

    /**
     * Dismisses the popup before copying productOriginLink under the clip label product_link and
     * showing a toast.
     */
    static void copyProductLink(PopupHelper wechatShareWindow, Activity context, String productOriginLink, View view) {
        wechatShareWindow.dismiss();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("product_link", productOriginLink);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShortToast("");
    }

    /**
     * Reached from the cancel entry of showSharePopupNoMoments.
     */
    static void dismissPopup(PopupHelper wechatShareWindow, View view) {
        wechatShareWindow.dismiss();
    }

    /**
     * Same steps as copyProductLink; reached from the copy entry of showWechatSharePopup through
     * CopyLinkClickListener.
     */
    static void copyProductLinkAndDismiss(PopupHelper wechatShareWindow, Activity context, String productOriginLink, View view) {
        wechatShareWindow.dismiss();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("product_link", productOriginLink);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShortToast("");
    }

    /**
     * Dismisses the popup, then shares a webpage card to WeChat moments through ShareSDK with the
     * name as title, the logo as image and the introduction as text; results are ignored.
     */
    static void shareToMoments(PopupHelper wechatShareWindow, String productName, String productLogo, String productWechatLink, String productIntroducation, View view) {
        wechatShareWindow.dismiss();
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(productName);
        shareParams.setImageUrl(productLogo);
        // 网页链接
        shareParams.setUrl(productWechatLink);
        shareParams.setText(productIntroducation);
        shareParams.setSite("");
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        wechat.share(shareParams);
    }

    /**
     * Reached from the cancel entry of showWechatSharePopup; it only closes the popup.
     */
    static void dismissPopupAndClose(PopupHelper wechatShareWindow, View view) {
        wechatShareWindow.dismiss();
    }

    /**
     * Same moments share as shareToMoments, used by the moments entry of showWechatSharePopup.
     */
    static void shareToMomentsAndDismiss(PopupHelper wechatShareWindow, String productName, String productLogo, String productWechatLink, String productIntroducation, View view) {
        wechatShareWindow.dismiss();
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(productName);
        shareParams.setImageUrl(productLogo);
        // 网页链接
        shareParams.setUrl(productWechatLink);
        shareParams.setText(productIntroducation);
        shareParams.setSite("");
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        wechat.share(shareParams);
    }

    /**
     * Dismisses the popup first, so it closes even when shareWebpageToWechat then stops because
     * WeChat is not installed.
     */
    static void shareToFriendAndDismiss(PopupHelper wechatShareWindow, String productName, String productIntroducation, String productWechatLink, String productLogo, View view) {
        wechatShareWindow.dismiss();
        shareWebpageToWechat(productName, productIntroducation, productWechatLink, productLogo);
    }
}
