/*
 * Draws the QR code bitmap at pixel (x, y) onto a mutable ARGB_8888 copy of the background and
 * returns that copy; with a null QR code the copy comes back unchanged.
 */
package com.solronor.ctmm.widget.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 分享海报合成
 */
public class PosterComposer {

    /**
     * 把二维码画到海报背景图的(x, y)位置，返回新图片，背景图本身不变
     */
    public static Bitmap mergeQrCode(Bitmap background, Bitmap qrCode, int x, int y) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        if (qrCode != null) {
            canvas.drawBitmap(qrCode, x, y, null);
        }
        return result;
    }
}
