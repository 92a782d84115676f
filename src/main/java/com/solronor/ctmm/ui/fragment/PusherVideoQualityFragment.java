/*
 * Lets the user pick a video quality from a three-button radio group and keeps the choice in the
 * same preferences file the push settings use, under its own key. init loads the saved value and
 * must run before the view is created, because the change handler writes through prefs. The
 * listener is called on each change and must be set first.
 */
package com.solronor.ctmm.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.solronor.ctmm.R;
import com.tencent.rtmp.TXLiveConstants;

/**
 * 推流画质选择：标清、高清、超清，保存在SharedPreferences，选中即回调OnVideoQualityChangeListener
 */
public class PusherVideoQualityFragment extends DialogFragment {

    public interface OnVideoQualityChangeListener {
        void onVideoQualityChange(int level);
    }

    private static final String PREFS_NAME = "livepusher_setting";
    private static final String KEY_QUALITY_TYPE = "video_quality";
    // 布局中选项的顺序
    private static final int[] QUALITY_TYPES = {TXLiveConstants.VIDEO_QUALITY_STANDARD_DEFINITION,
            TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION, TXLiveConstants.VIDEO_QUALITY_SUPER_DEFINITION};

    private SharedPreferences prefs;
    private OnVideoQualityChangeListener listener;
    /**
     * Holds a TXLiveConstants quality value, not a radio index. It defaults to high definition,
     * which is the second option.
     */
    private int qualityType;

    /**
     * 读取保存的画质
     */
    public void init(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        qualityType = prefs.getInt(KEY_QUALITY_TYPE, TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION);
    }

    public void setOnVideoQualityChangeListener(OnVideoQualityChangeListener listener) {
        this.listener = listener;
    }

    public int getQualityType() {
        return qualityType;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RadioGroup group = (RadioGroup) inflater.inflate(R.layout.livepusher_fragment_video_quality, container, false);
        for (int i = 0; i < QUALITY_TYPES.length; i++) {
            // The stored value is mapped back to a radio index by searching QUALITY_TYPES, and a
            // value not found there leaves no option checked. Checking before the listener is set
            // keeps the restore from firing a change.
            if (QUALITY_TYPES[i] == qualityType) {
                group.check(group.getChildAt(i).getId());
            }
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            qualityType = QUALITY_TYPES[radioGroup.indexOfChild(radioGroup.findViewById(checkedId))];
            prefs.edit().putInt(KEY_QUALITY_TYPE, qualityType).apply();
            listener.onVideoQualityChange(qualityType);
        });
        return group;
    }
}
