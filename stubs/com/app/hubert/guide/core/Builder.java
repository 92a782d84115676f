// Stand-in for NewbieGuide (com.app.hubert.guide, not served by Maven Central): collects the pages and shows them over the activity.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * show() lays the pages one after the other over the activity's decor view. A page is dimmed
 * except for its highlights and goes away on a tap (or on a tap on one of its dismiss ids). The
 * number of times a label was shown is kept in the "NewbieGuide" SharedPreferences; a label that
 * was shown before is skipped unless alwaysShow is set.
 */
public class Builder {
    private final Activity activity;
    private final List<GuidePage> guidePages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /**
     * 是否总是显示引导层
     */
    public Builder alwaysShow(boolean b) {
        this.alwaysShow = b;
        return this;
    }

    /**
     * 添加引导页
     */
    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /**
     * 设置引导层的辨识名，必须设置项，否则报错
     */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * 显示引导层
     */
    public void show() {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        final SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        if ((!alwaysShow && sp.getInt(label, 0) > 0) || guidePages.isEmpty()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // after the current layout pass, so the highlighted views have their positions
        decor.post(() -> {
            sp.edit().putInt(label, sp.getInt(label, 0) + 1).apply();
            showPage(decor, 0);
        });
    }

    private void showPage(final ViewGroup decor, final int index) {
        if (activity.isFinishing()) {
            return;
        }
        GuideLayout layout = new GuideLayout(activity, guidePages.get(index));
        layout.onDismiss = () -> {
            decor.removeView(layout);
            if (index + 1 < guidePages.size()) {
                showPage(decor, index + 1);
            }
        };
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("ViewConstructor")
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Runnable onDismiss;

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            OnClickListener dismiss = v -> onDismiss.run();
            int[] dismissIds = page.getClickToDismissIds();
            if (page.getLayoutResId() != 0) {
                View view = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
                addView(view);
                for (int i = 0; dismissIds != null && i < dismissIds.length; i++) {
                    View target = view.findViewById(dismissIds[i]);
                    if (target != null) {
                        target.setOnClickListener(dismiss);
                    }
                }
            }
            if (dismissIds == null || dismissIds.length == 0) {
                setOnClickListener(dismiss);
            } else {
                setClickable(true);
            }
            // the relative guides need this layout's size
            post(() -> {
                for (HighLight highLight : page.getHighLights()) {
                    if (highLight.getOptions() != null && highLight.getOptions().relativeGuide != null) {
                        addView(highLight.getOptions().relativeGuide.getGuideLayout(this));
                    }
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            for (HighLight highLight : page.getHighLights()) {
                RectF rectF = highLight.getRectF(this);
                canvas.drawRoundRect(rectF, highLight.getRound(), highLight.getRound(), clearPaint);
            }
        }
    }
}
