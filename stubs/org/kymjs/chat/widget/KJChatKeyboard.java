// Stand-in for KJChat (org.kymjs.chat, not served by Maven Central): chat input bar with emoji, function and voice panels.
package org.kymjs.chat.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.kymjs.chat.OnOperationListener;
import org.kymjs.chat.bean.Emojicon;
import org.kymjs.chat.bean.Faceicon;

import java.io.File;
import java.util.List;

/**
 * 控件主界面: a row with the voice switch, the message box (or the hold-to-talk button), the
 * emoji and "more" buttons and the send button; below it the emoji or function panel.
 */
public class KJChatKeyboard extends RelativeLayout {
    /**
     * Only these 24 Unicode characters are offered, as plain text; KJChat's own keyboard takes its
     * emoji list from its DisplayRules instead.
     */
    private static final String[] EMOJIS = {"😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎", "😭", "😡",
            "😱", "😴", "👍", "👎", "👏", "🙏", "💪", "❤", "🌹", "🎉", "☕", "🍺", "🎂", "🎁"};
    private static final String[] FUNCTIONS = {"话题", "视频", "图片"};

    private final EditText mEtMsg;
    private final TextView mBtnRecord;
    private final TextView mBtnSound;
    private final TextView mBtnMore;
    private final Button mBtnSend;
    private final GridLayout mEmojiPanel;
    private final LinearLayout mFunctionPanel;
    private Activity acy;
    private OnOperationListener listener;
    private MediaRecorder recorder;
    private File recordFile;
    private long recordStart;

    public KJChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mBtnSound = addButton(bar, "语音");
        mEtMsg = new EditText(context);
        bar.addView(mEtMsg, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mBtnRecord = new TextView(context);
        mBtnRecord.setText("按住 说话");
        mBtnRecord.setGravity(Gravity.CENTER);
        mBtnRecord.setVisibility(GONE);
        bar.addView(mBtnRecord, new LinearLayout.LayoutParams(0, dp(40), 1));
        TextView btnFace = addButton(bar, "☺");
        mBtnMore = addButton(bar, "+");
        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        mBtnSend.setVisibility(GONE);
        bar.addView(mBtnSend);

        mEmojiPanel = new GridLayout(context);
        mEmojiPanel.setColumnCount(8);
        mEmojiPanel.setVisibility(GONE);
        root.addView(mEmojiPanel);
        for (String emoji : EMOJIS) {
            Emojicon emojicon = new Emojicon();
            emojicon.setValue(emoji);
            addButton(mEmojiPanel, emoji).setOnClickListener(v -> {
                if (listener != null) {
                    listener.selectedEmoji(emojicon);
                }
            });
        }
        addButton(mEmojiPanel, "⌫").setOnClickListener(v -> {
            if (listener != null) {
                listener.selectedBackSpace(new Emojicon());
            }
        });

        mFunctionPanel = new LinearLayout(context);
        mFunctionPanel.setVisibility(GONE);
        root.addView(mFunctionPanel);
        for (int i = 0; i < FUNCTIONS.length; i++) {
            final int index = i;
            addButton(mFunctionPanel, FUNCTIONS[i]).setOnClickListener(v -> {
                if (listener != null) {
                    listener.selectedFunction(index);
                }
            });
        }

        mBtnSend.setOnClickListener(v -> {
            if (listener != null) {
                listener.send(mEtMsg.getText().toString());
                mEtMsg.setText(null);
            }
        });
        btnFace.setOnClickListener(v -> togglePanel(mEmojiPanel));
        mBtnMore.setOnClickListener(v -> togglePanel(mFunctionPanel));
        mBtnSound.setOnClickListener(v -> {
            if (mBtnRecord.getVisibility() == VISIBLE) {
                hideSoundLayout();
            } else {
                hideLayout();
                hideKeyboard(getContext());
                mBtnRecord.setVisibility(VISIBLE);
                mEtMsg.setVisibility(GONE);
                mBtnSound.setText("键盘");
            }
        });
        mEtMsg.setOnClickListener(v -> hideLayout());
        mEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnSend.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                mBtnMore.setVisibility(TextUtils.isEmpty(s) ? VISIBLE : GONE);
            }
        });
        mBtnRecord.setOnTouchListener(this::onRecordTouch);
    }

    /**
     * The activity that hosts the keyboard; it is asked for the microphone permission.
     */
    public void setActivity(Activity activity) {
        this.acy = activity;
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.listener = onOperationListener;
    }

    /**
     * Adds the pictures inside each of the given folders to the emoji panel.
     */
    public void setFaceData(List<String> faceData) {
        for (String folder : faceData) {
            File[] files = new File(folder).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                final File file = files[i];
                ImageView face = new ImageView(getContext());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                face.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
                face.setOnClickListener(v -> {
                    if (listener != null) {
                        Faceicon faceicon = new Faceicon();
                        faceicon.setPath(file.getAbsolutePath());
                        listener.selectedFace(faceicon);
                    }
                });
                mEmojiPanel.addView(face, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(dp(40), dp(40))));
            }
        }
    }

    public EditText getEditTextBox() {
        return mEtMsg;
    }

    public boolean isShow() {
        return mEmojiPanel.getVisibility() == VISIBLE || mFunctionPanel.getVisibility() == VISIBLE;
    }

    public void hideLayout() {
        mEmojiPanel.setVisibility(GONE);
        mFunctionPanel.setVisibility(GONE);
    }

    /**
     * Back from the hold-to-talk button to the message box.
     */
    public void hideSoundLayout() {
        mBtnRecord.setVisibility(GONE);
        mEtMsg.setVisibility(VISIBLE);
        mBtnSound.setText("语音");
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(Context context) {
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void togglePanel(View panel) {
        boolean show = panel.getVisibility() != VISIBLE;
        hideLayout();
        if (show) {
            hideSoundLayout();
            hideKeyboard(getContext());
            // 延迟一会，让键盘先隐藏再显示表情键盘
            postDelayed(() -> panel.setVisibility(VISIBLE), 50);
        }
    }

    private boolean onRecordTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (acy != null) {
                    ActivityCompat.requestPermissions(acy, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                }
                return true;
            }
            startRecording();
            mBtnRecord.setText("松开 结束");
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mBtnRecord.setText("按住 说话");
            long duration = stopRecording();
            if (duration >= 0 && listener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                listener.sendVoice(duration, recordFile.getAbsolutePath());
            }
        }
        return true;
    }

    private void startRecording() {
        try {
            recordFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            recorder = null;
        }
    }

    /**
     * @return the recorded length in milliseconds, -1 when nothing was recorded
     */
    private long stopRecording() {
        if (recorder == null) {
            return -1;
        }
        long duration = System.currentTimeMillis() - recordStart;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped right after starting: no valid data
            duration = -1;
        }
        recorder.release();
        recorder = null;
        return duration;
    }

    private TextView addButton(ViewGroup parent, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(dp(40));
        button.setMinHeight(dp(40));
        parent.addView(button);
        return button;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
