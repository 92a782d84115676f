/*
 * Holds an image URL plus the screen position and size, in pixels, of the thumbnail it came from.
 */
package com.solronor.ctmm.widget.chatui.bean;

/**
 * 聊天图片信息：图片地址和它在屏幕上的位置、大小（全屏查看时从这个位置放大）
 */
public class ImageInfo {
    /**
     * Top-left corner on screen. FullImageActivity compares it with getLocationOnScreen.
     */
    private int x;
    private int y;
    /**
     * A width or height of 0 or less makes FullImageActivity skip the zoom animation.
     */
    private int width;
    private int height;
    private String url;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
