// Stand-in for NewbieGuide (com.app.hubert.guide, not served by Maven Central): one highlighted view of a guide page.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        ROUND_RECTANGLE
    }

    private final View view;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    HighLight(View view, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    /**
     * The highlighted view's bounds relative to target, widened by the padding.
     */
    public RectF getRectF(View target) {
        int[] targetLocation = new int[2];
        int[] location = new int[2];
        target.getLocationInWindow(targetLocation);
        view.getLocationInWindow(location);
        float left = location[0] - targetLocation[0];
        float top = location[1] - targetLocation[1];
        RectF rectF = new RectF(left, top, left + view.getWidth(), top + view.getHeight());
        rectF.inset(-padding, -padding);
        return rectF;
    }

    /**
     * 圆角尺寸
     */
    public int getRound() {
        return round;
    }

    public HighlightOptions getOptions() {
        return options;
    }
}
