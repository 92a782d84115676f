/*
 * Builds its whole view in code: a header with title, stop and close actions, a horizontal list of
 * local music titles filled by show, and two volume bars from 0 to 100. Every action goes through
 * the TXAudioEffectManager passed to setAudioEffectManager and uses the single id BGM_ID, so one
 * background track plays at a time. The push lifecycle methods pause, resume or stop that same
 * track. The manager and the hide listener are used without null checks, so both must be set
 * before the panel is used.
 */
package com.solronor.ctmm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.liteav.audio.TXAudioEffectManager;

/**
 * 直播音效面板：从本机音乐中选一首作为背景音乐推给观众，调节音乐和人声音量；
 * 背景音乐随推流暂停、恢复、停止；点"关闭"回调OnAudioEffectPanelHideListener.onClosePanel
 */
public class AudioEffectPanel extends LinearLayout {

    public interface OnAudioEffectPanelHideListener {
        void onClosePanel();
    }

    /**
     * Every call passes this id, so starting, stopping, pausing and resuming all address the same
     * single track.
     */
    private static final int BGM_ID = 1;

    /**
     * 12 dp in pixels, reused as padding for the panel and for every text row.
     */
    private final int padding;
    private final LinearLayout musicList;
    private TXAudioEffectManager audioEffectManager;
    private OnAudioEffectPanelHideListener hideListener;

    public AudioEffectPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        TextView title = newText("背景音乐");
        // Zero width with weight 1 lets the title take the free space, which pushes stop and close
        // to the right end.
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView stop = newText("停止");
        stop.setOnClickListener(v -> audioEffectManager.stopPlayMusic(BGM_ID));
        header.addView(stop);
        TextView close = newText("关闭");
        close.setOnClickListener(v -> hideListener.onClosePanel());
        header.addView(close);
        addView(header);

        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        musicList = new LinearLayout(context);
        scrollView.addView(musicList);
        addView(scrollView);

        // The bars start at 100 of 100. Each change is sent straight to the manager, and fromUser
        // is ignored.
        addSeekBar("音乐音量", new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioEffectManager.setAllMusicVolume(progress);
            }
        });
        addSeekBar("人声音量", new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioEffectManager.setVoiceCaptureVolume(progress);
            }
        });
    }

    public void setAudioEffectManager(TXAudioEffectManager audioEffectManager) {
        this.audioEffectManager = audioEffectManager;
    }

    public void setOnAudioEffectPanelHideListener(OnAudioEffectPanelHideListener listener) {
        this.hideListener = listener;
    }

    /**
     * 显示面板并重新列出本机音乐
     */
    public void show() {
        setVisibility(VISIBLE);
        // Cleared first, so calling show again rebuilds the list instead of appending duplicates.
        musicList.removeAllViews();
        // Without read permission no query runs, and only the placeholder row is shown.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
            while (cursor != null && cursor.moveToNext()) {
                final String path = cursor.getString(1);
                TextView item = newText(cursor.getString(0));
                // Each row captures its own path, so clicking a title plays that file.
                item.setOnClickListener(v -> playMusic(path));
                musicList.addView(item);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Also covers a null cursor or an empty result.
        if (musicList.getChildCount() == 0) {
            musicList.addView(newText("没有本地音乐"));
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void playMusic(String path) {
        // The current track is stopped first, because the new one reuses the same id.
        audioEffectManager.stopPlayMusic(BGM_ID);
        TXAudioEffectManager.AudioMusicParam param = new TXAudioEffectManager.AudioMusicParam(BGM_ID, path);
        // 混入推流，观众也能听到
        param.publish = true;
        audioEffectManager.startPlayMusic(param);
    }

    public void onPushPaused() {
        audioEffectManager.pausePlayMusic(BGM_ID);
    }

    public void onPushResumed() {
        audioEffectManager.resumePlayMusic(BGM_ID);
    }

    public void onPushStopped() {
        audioEffectManager.stopPlayMusic(BGM_ID);
    }

    /**
     * 页面销毁时停止背景音乐
     */
    public void release() {
        audioEffectManager.stopPlayMusic(BGM_ID);
    }

    private TextView newText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void addSeekBar(String label, SeekBarListener listener) {
        addView(newText(label));
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(100);
        seekBar.setProgress(100);
        seekBar.setOnSeekBarChangeListener(listener);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Supplies empty touch callbacks, so each bar's listener only has to implement
     * onProgressChanged.
     */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
