/*
 * Runs a guided, part-by-part body or chest measuring session driven by readings from a connected
 * measuring device. initData picks a measurement set from MyApplication.pendingCount, or from a
 * resumed lastMeasureBean, and fills parallel per-part arrays that every step indexes with
 * currentIndex. Readings arrive as MeasureEvent posts on the main thread, and a 250 ms Handler
 * loop copies the latest one to the screen. A part can be saved only after a zero reading has been
 * seen. The next button, or the spoken "2", validates the value and routes it to one of the
 * presenter's save or upload calls, while playRawAudio pauses SpeechRecognizerManager during each
 * voice prompt; with a measureIndex extra a single part is measured and returned through setResult
 * instead.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.MeasureBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.UserListPresenter2;
import com.solronor.ctmm.presenter.UserInfoPresenter;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.event.MeasureEvent;
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.entity.model.LastMeasureData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.VideoBean;
import com.solronor.ctmm.ui.activity.chest.ChestDetailsActivity;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.speech.SpeechRecognizerManager;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureActivity extends BaseActivity<MeasureBinding> implements View.OnClickListener, SpeechRecognizerManager.RecognizeCallback {
    /**
     * Position in the part arrays built by initData. nextPart and the previous button move it, and
     * every array lookup goes through it, so it must stay below partKeys.length.
     */
    private int currentIndex = 0;
    /**
     * Latest reading parsed from a MeasureEvent. The shoulder conversions in onClick overwrite it
     * with the derived width before it is saved or returned.
     */
    private float measuredValue = 0f;
    /**
     * Parallel per-part arrays, filled together for the chosen set, where a given position
     * describes the same part in every array. Adding a part means adding an entry to all of them
     * at the same place.
     */
    private String[] partTitles;
    private String[] partKeys;
    private String[] partVideoUrls;
    private String[] partTips;
    private int[] partImageIds;
    private int[] partAudioIds;
    private VideoBean.Video video;
    /**
     * Video for the part on screen, refreshed whenever currentIndex changes. The automatic and
     * manual launches skip it when it is empty.
     */
    private String videoUrl = "";
    /**
     * Taken from the intent and passed unchanged, together with macAddress, to the saveMeasure and
     * saveChestMeasure calls.
     */
    private DeviceBean device = null;
    private String macAddress = null;
    /**
     * Set when the screen continues an earlier session. It fixes the starting part in initData and
     * sends saves through the lastMeasure branch of the next button.
     */
    private LastMeasureData.LastMeasureBean lastMeasure;
    /**
     * Part key supplied by the caller. When present, the screen works in single-part mode: back
     * navigation is hidden, voice commands are ignored and the value goes back through setResult.
     */
    private String measureIndex;
    /**
     * Key of the part on screen. onMessageEvent compares it with partKeys[currentIndex] before a
     * measureSuccess event may advance.
     */
    private String currentPartKey;
    private MediaPlayer mediaPlayer;
    private Context context;
    /**
     * Most recent user picker. The switch listener dismisses it on uncheck, which is why initViews
     * builds one before that listener is set.
     */
    private PopupHelper popup;
    private List<UserBean> userList;
    private UserBean currentUser;
    private final int refreshWhat = 1;
    /**
     * Time of the last save attempt that passed the one-second check on the next button.
     */
    private long lastClickTime = 0;
    /**
     * Button text for the last part, applied by initData, nextPart and the previous button when
     * they reach the final index.
     */
    private String finishButtonText = ResourceUtils.getString2(R.string.save_measure_data);
    /**
     * Request code for the RECORD_AUDIO request, matched again in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 1091;
    private String newUserName = "";
    /**
     * Updated by connection events. While it is false, both the previous and next buttons show a
     * toast and do nothing else.
     */
    private boolean deviceConnected = true;
    /**
     * Chosen by the caller and used to pick the video list. initData forces -1 for chest sets, so
     * the shoulder special case, which needs 0, can only arise in body set 3.
     */
    private int measureMode = 0;
    /**
     * User passed as measureIndexUser. In single-part mode its arm length feeds the shoulder
     * conversion, and it takes precedence over currentUser when history is opened.
     */
    private UserBean indexUser;
    /**
     * Shown instead of partTips for body set 3 at index 9 in mode 0, together with the shoulder2
     * image and clip.
     */
    private String shoulderTip = "将带头按在脖子后颈椎骨凸点处，另一端拉动尺子尺带经过肩凸点到手掌虎口的位置；握尺的手尽量垂直并伸长。";
    /**
     * Number of screens in this set that passed the intro-video check, stored under the set
     * number. Intro videos open automatically only while it is below 3.
     */
    private int retryCount = 0;
    /**
     * Set once a zero reading has been seen for the current part. Until then, the next button
     * replays the zero clip instead of saving. Moving to another part while a non-zero reading is
     * held clears it.
     */
    private boolean zeroed = false;
    private boolean firstLaunch = true;
    // refreshes the displayed value every 250 ms
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick displays the reading and also stores it in measuredValues. Pending copies
            // are removed before rescheduling, so the loop keeps one message queued. initViews
            // starts it, and onDestroy removes its messages.
            if (msg.what == refreshWhat) {
                showMeasuredValue(measuredValue);
                messageHandler.removeMessages(refreshWhat);
                messageHandler.sendEmptyMessageDelayed(refreshWhat, 250);
            }
        }
    };
    /**
     * Set when an intro video is launched. While it is true, setMeasuringState changes views but
     * plays no clip. onResume clears it and plays the zero clip when the user returns without
     * having zeroed.
     */
    private boolean videoPlayed;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MeasureEvent event) {
        // Connection state is applied first, "1" with a battery level and "2" as disconnected, so
        // the battery area is updated even when the same event then finishes the screen.
        String type = event.getType();
        String message = event.getData();
        String result = event.getMeasureSuccess();
        if ("1".equals(event.isConnect())) {
            deviceConnected = true;
            updateBattery(event.getBattery());
        } else if ("2".equals(event.isConnect())) {
            deviceConnected = false;
            getBinding().tvBattery.setTextColor(ResourceUtils.getColor(R.color.battery_abnormal));
            getBinding().ivBattery.setImageResource(R.mipmap.disconnect);
            getBinding().tvBattery.setText("");
        }
        // Type "fail" ends the screen before any reading is taken from the event.
        if ("fail".equals(type)) {
            finish();
            return;
        }
        // The data string is parsed as a float, and a non-numeric string throws
        // NumberFormatException here. The first reading of exactly 0 for a part sets zeroed and
        // switches to the measuring view with that part's prompt. Later zeros do nothing more
        // until nextPart or the previous button clears zeroed.
        if (!ClipboardUtils.isNullOrEmpty(message)) {
            measuredValue = Float.valueOf(message);
            if (!zeroed && measuredValue == 0) {
                zeroed = true;
                if (!ClipboardUtils.isNullOrEmpty(measureIndex)) {
                    getBinding().tvNextTitle.setText("");
                } else {
                    getBinding().tvNextTitle.setText("");
                }
                setMeasuringState(true);
            }
        }
        // An event carrying a new user adds it to the presenter's user list and reopens the picker
        // with its subaccount code, so the matching row is clicked and that user becomes current.
        UserBean userBean = event.getUserBean();
        if (userBean != null) {
            userBean.setUserCode(userBean.getSubaccountCode());
            ((UserListPresenter2) presenter.getViewModel()).getUsers().add(userBean);
            showUserSelectPopup(findViewById(R.id.switch_bttton), userBean.getSubaccountCode());
        }
        // A success advances only while currentPartKey matches the part on screen. Afterwards, a
        // DataEvent of type updateData is posted on the default EventBus.
        if ("measureSuccess".equals(result) && currentPartKey.equals(partKeys[currentIndex])) {
            nextPart();
            org.greenrobot.eventbus.EventBus.getDefault().post(new DataEvent().withType("updateData"));
        }
        if ("webFinishActivity".equals(type)) {
            finish();
        }
    }

    private UserInfoPresenter presenter;

    /**
     * Shows val but records the measuredValue field, not the argument, under the current part key,
     * so showMeasuredValue(0) displays 0 while storing the live reading. It also replaces a null
     * currentUser with a new empty UserBean, so null checks that run after the first refresh tick
     * see that empty user.
     */
    private void showMeasuredValue(float val) {
        if (currentUser == null) {
            currentUser = new UserBean();
        }
        getBinding().tvData.setText(String.valueOf(val));
        measuredValues.put(partKeys[currentIndex], measuredValue);
    }

    /**
     * Readings keyed by part key. The set 3 shoulder step reads the shoulder and armLength entries
     * from it.
     */
    private Map<String, Float> measuredValues = new HashMap<String, Float>();

    /**
     * Plays one raw clip, replacing any clip already loaded. Recognition is stopped first and
     * restarted only from the completion listener, so listening resumes when a clip reaches its
     * end. A clip cut short by another call or by onPause does not restart it from here.
     */
    private void playRawAudio(int rawResId) {
        SpeechRecognizerManager.getInstance().stopListening();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = MediaPlayer.create(this, rawResId);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                SpeechRecognizerManager.getInstance().startListening();
            }
        });
    }

    /**
     * Row binding for the user picker. It assumes showUserSelectPopup puts the account's own entry
     * first and the add entry last.
     */
    private class UserListAdapter extends BaseListAdapter<UserBean> {
        public UserListAdapter(Context context, List<UserBean> list, int layoutID) {
            super(context, list, layoutID);
        }

        @Override
        public void convert(ItemHolder h, UserBean s) {
            ImageView ivIcon = (ImageView) h.getView(R.id.ivIcon);
            // Row 0 is labelled as the account's own data, and other rows show the user name
            // followed by the ofdata string.
            h.setText3(R.id.tvNickName,
                    h.getPosition() == 0
                            ? ResourceUtils.getString2(R.string.my_data)
                            : s.getUserName() + ResourceUtils.getString2(R.string.ofdata) + ("1".equals(s.getMemberType()) ? "" : ""));
            ivIcon.setImageResource(R.mipmap.man);
            // The last row is relabelled with its plain name and the add-user icon, overriding
            // what was set above.
            if (h.getPosition() == getCount() - 1) {
                h.setText3(R.id.tvNickName, s.getUserName());
                ivIcon.setImageResource(R.mipmap.adduser);
            }
        }
    }

    /**
     * Collects a new user's profile in a centred popup and passes a filled UserBean to
     * presenter.addUser. The popup closes only after every check passes; cancel closes it without
     * saving.
     */
    private void showCreateUserPopup(View view) {
        final PopupHelper popup = new PopupHelper(context, R.layout.popup_create_user);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAtLocation(view, Gravity.CENTER);

        final TextView tvSex = (TextView) popup.findView(R.id.tvSex);
        final EditText etNickName = (EditText) popup.findView(R.id.etNickName);
        final EditText etAge = (EditText) popup.findView(R.id.etAge);
        final EditText etWeight = (EditText) popup.findView(R.id.etWeight);
        final EditText etHeight = (EditText) popup.findView(R.id.etHeight);
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sex picker is anchored on tvMethod of the main screen and writes its choice
                // back into this popup's tvSex.
                showSexPopup(getBinding().tvMethod, tvSex);
            }
        });
        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        TextView tvSure = (TextView) popup.findView(R.id.tv_confirm);
        tvSure.setText("");
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, and each stops at the first failure with its own toast: a
                // non-empty nickname, then a non-empty, non-zero age. Weight must be non-zero and
                // at most 200, and height non-zero and at most 250. For example, weight "210"
                // passes the zero check but fails the limit with normal_weight, while "0" gives
                // weigth_empty.
                String nickName = etNickName.getText().toString().trim();
                if (ClipboardUtils.isNullOrEmpty(nickName)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
                    return;
                }
                String age = etAge.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(age) || (Float.valueOf(NumberFormatHelper.formatDecimalString(age)) == 0)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
                    return;
                }
                String weight = etWeight.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(weight) || (Float.valueOf(NumberFormatHelper.formatDecimalString(weight)) == 0)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
                    return;
                }
                if ((Float.valueOf(weight) > 200)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
                    return;
                }
                String height = etHeight.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(height) || (Float.valueOf(NumberFormatHelper.formatDecimalString(height)) == 0)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
                    return;
                }
                if ((Float.valueOf(height) > 250)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
                    return;
                }
                // toSexCode turns the shown label into "1", "2" or "3", and "3" keeps the popup
                // open with a toast instead of creating the user.
                String sex = toSexCode(tvSex.getText().toString());
                if ("3".equals(sex)) {
                    ToastUtils.showShortToast("");
                } else {
                    popup.dismiss();
                    UserBean userBean = new UserBean();
                    userBean.setUserName(nickName);
                    userBean.setAge(Integer.valueOf(age));
                    userBean.setSex(sex);
                    userBean.setWeight(Float.valueOf(weight));
                    userBean.setHeight(Float.valueOf(height));
                    presenter.addUser(userBean);
                }
            }
        });
    }

    /**
     * Bottom wheel picker for the sex field. The wheel starts on the entry matching the current
     * text: boy is 0, girl is 1 and anything else is 2.
     */
    private void showSexPopup(View view, final TextView tvSex) {
        List<String> list = Arrays.asList(ResourceUtils.getString2(R.string.boy), ResourceUtils.getString2(R.string.girl), ResourceUtils.getString2(R.string.unknow));
        final PopupHelper popup = new PopupHelper(context, R.layout.popup_select_sex);
        popup.setAnimStyle(android.R.style.Animation_InputMethod);
        WheelView wheelView = (WheelView) popup.findView(R.id.wheelView);
        String s = tvSex.getText().toString();
        if (s.equals(ResourceUtils.getString2(R.string.boy))) {
            wheelView.setSeletion(0);
        } else if (s.equals(ResourceUtils.getString2(R.string.girl))) {
            wheelView.setSeletion(1);
        } else {
            wheelView.setSeletion(2);
        }
        wheelView.setOffset(1);
        wheelView.setItems(list);
        popup.showAtLocation(view, Gravity.BOTTOM);
        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        popup.findView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                // On confirm, index 2 writes unknow, 0 writes boy and any other index writes girl.
                tvSex.setText(
                        wheelView.getSeletedIndex() == 2
                                ? ResourceUtils.getString2(R.string.unknow)
                                : ResourceUtils.getString2(wheelView.getSeletedIndex() == 0 ? R.string.boy : R.string.girl));
            }
        });
    }

    /**
     * Rebuilds the user picker as a drop-down under view and keeps it in the popup field;
     * dismissing it unchecks the switch. A non-empty userCode clicks the row whose subaccount code
     * matches, which selects that user as a tap would.
     */
    private void showUserSelectPopup(View view, final String userCode) {
        popup = new PopupHelper(context, R.layout.popup_create);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAsDropDown(view);
        popup.setDismissCallback(new PopupHelper.DismissCallback() {
            @Override
            public void onDismiss2() {
                getBinding().switchBttton.setChecked(false);
            }
        });
        ListView listView = (ListView) popup.findView(R.id.listView);
        userList = ((UserListPresenter2) presenter.getViewModel()).getUsers();
        // With no user list the popup stays open but empty, since the adapter is never set.
        if (userList == null) return;
        // The rows are a copy, so the add entry appended below goes into the picker only, not into
        // the presenter's list. An empty list gets no add entry.
        final List<UserBean> users = new ArrayList<>();
        for (UserBean data : userList) {
            users.add(data);
        }
        // append the "add user" entry unless it is already the last item
        if (users.size() > 0 && !newUserName.equals(users.get(users.size() - 1).getUserName())) {
            UserBean newUserBean = new UserBean();
            newUserBean.setUserName(newUserName);
            users.add(newUserBean);
        }
        listView.setAdapter(new UserListAdapter(context, users, R.layout.item_list_user));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every click dismisses the picker first. Row 0 selects the first user as the
                // account's own data. The last row opens the create-user popup instead of
                // selecting, and any other row becomes currentUser and is labelled as that user's
                // data.
                popup.dismiss();
                String nickName;
                if (i == 0) {
                    currentUser = users.get(i);
                    nickName = ResourceUtils.getString2(R.string.my_data);
                    getBinding().tvNickName.setText(nickName);
                    return;
                }
                if ((users.size() - 1) == i) {
                    showCreateUserPopup(view);
                } else {
                    currentUser = users.get(i);
                    nickName = currentUser.getUserName() + ResourceUtils.getString2(R.string.ofdata);
                    getBinding().tvNickName.setText(nickName);
                }
            }
        });
        if (!ClipboardUtils.isNullOrEmpty(userCode)) {
            for (int i = 0; i < users.size(); i++) {
                if (userCode.equals(users.get(i).getSubaccountCode())) {
                    listView.performItemClick(listView.getChildAt(i), i, listView.getItemIdAtPosition(i));
                    break;
                }
            }
        }
    }

    /**
     * Switches between the zero prompt (zero animation and zero clip) and the measuring view
     * (result area and the current part's clip). For body set 3 at index 9 in mode 0, the clip is
     * shoulder2. The views change in both cases, but no clip plays while videoPlayed is set.
     */
    private void setMeasuringState(boolean isMeasure) {
        if (isMeasure) {
            getBinding().zeroGifImageView.setVisibility(View.GONE);
            getBinding().linearResult.setVisibility(View.VISIBLE);
            if (videoPlayed) return;
            int audioResId;
            if ((measureMode == 0) && (MyApplication.pendingCount == 3) && (currentIndex == 9)) {
                audioResId = R.raw.shoulder2;
            } else {
                audioResId = partAudioIds[currentIndex];
            }
            playRawAudio(audioResId);
        } else {
            getBinding().zeroGifImageView.setVisibility(View.VISIBLE);
            getBinding().linearResult.setVisibility(View.GONE);
            if (videoPlayed) return;
            playRawAudio(R.raw.zero);
        }
    }

    /**
     * Produces the code stored on a new UserBean. Any label that matches neither branch becomes
     * "3", which the create-user popup refuses.
     */
    private String toSexCode(String sex) {
        if (sex.equals("")) {
            return "1";
        } else if (sex.equals("")) {
            return "2";
        } else {
            return "3";
        }
    }

    /**
     * Picks the icon by the upper bounds 20, 40, 60 and 80, and anything above 80 shows
     * battery100. For example, 35 fails the first test and shows battery40 in the normal colour.
     * The lowest band, which includes negative values, uses the abnormal colour and its own label.
     */
    private void updateBattery(int battery) {
        if (battery <= 20) {
            getBinding().ivBattery.setImageResource(R.mipmap.battery20);
            getBinding().tvBattery.setText("");
            getBinding().tvBattery.setTextColor(ResourceUtils.getColor(R.color.battery_abnormal));
        } else if (battery <= 40) {
            getBinding().ivBattery.setImageResource(R.mipmap.battery40);
            getBinding().tvBattery.setText(ResourceUtils.getString2(R.string.electricity_quantity));
            getBinding().tvBattery.setTextColor(ResourceUtils.getColor(R.color.battery_normal));
        } else if (battery <= 60) {
            getBinding().ivBattery.setImageResource(R.mipmap.battery60);
            getBinding().tvBattery.setText(ResourceUtils.getString2(R.string.electricity_quantity));
            getBinding().tvBattery.setTextColor(ResourceUtils.getColor(R.color.battery_normal));
        } else if (battery <= 80) {
            getBinding().ivBattery.setImageResource(R.mipmap.battery80);
            getBinding().tvBattery.setText(ResourceUtils.getString2(R.string.electricity_quantity));
            getBinding().tvBattery.setTextColor(ResourceUtils.getColor(R.color.battery_normal));
        } else {
            getBinding().ivBattery.setImageResource(R.mipmap.battery100);
            getBinding().tvBattery.setText(ResourceUtils.getString2(R.string.electricity_quantity));
            getBinding().tvBattery.setTextColor(ResourceUtils.getColor(R.color.battery_normal));
        }
    }

    /**
     * Runs only for full sessions while the per-set counter is below 3. The counter is bumped on
     * every call that passes, even when no URL exists. For example, a stored 2 plays the video and
     * stores 3, and the next screen reads 3 and skips. showMeasuredValue(0) refreshes the display
     * and map first.
     */
    private void showInitialVideo() {
        if (ClipboardUtils.isNullOrEmpty(measureIndex) && retryCount < 3) {
            PermanentPrefs.put(String.valueOf(MyApplication.pendingCount), (retryCount + 1));
            showMeasuredValue(0);
            if (!ClipboardUtils.isNullOrEmpty(videoUrl)) {
                NavigationHelper.openVideoPlayer(context, videoUrl, true, true);
                videoPlayed = true;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters here. The subscriber and view-model binding are set first, and initData
        // may finish the screen for an unknown set. When the microphone permission must be
        // requested, the guide and intro video wait for onRequestPermissionsResult. The recognizer
        // callback is set on both paths.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        presenter.getViewModel().setBinding(getBinding());
        context = this;
        initData();
        if (isFinishing()) return;   // a measurement type with no parts
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, permissionRequestCode);
        } else {
            SpeechRecognizerManager.getInstance().startListening();
            showGuideThenStart();
        }
        SpeechRecognizerManager.getInstance().setCallback(this);
    }

    @Override
    public void onText(String text) {
        if (!ClipboardUtils.isNullOrEmpty(text)) {
            if (ClipboardUtils.isNullOrEmpty(measureIndex)) {
                if (text.equals("1")) {
                    getBinding().ivLast.performClick();
                }
                if (text.equals("2")) {
                    getBinding().linearNext.performClick();
                }
            }
        }
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if (presenter == null)
            presenter = new UserInfoPresenter(this, new UserListPresenter2(getBinding()));
        return presenter;
    }

    @Override
    public void onEnd() {
        SpeechRecognizerManager.getInstance().startListening();
    }

    /**
     * While the guide_measure preference is true (its default), the guide appears 500 ms later and
     * the preference is set to false as it shows. The intro video then waits until the guide is
     * closed with ivKnown. Once the preference is false, the video logic runs at once.
     */
    private void showGuideThenStart() {
        if ((Boolean) PermanentPrefs.get("guide_measure", true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PermanentPrefs.put("guide_measure", false);
                    UserBean userBean = (UserBean) getActivity().getIntent().getSerializableExtra("subaccountUserBean");
                    final PopupHelper popup = new PopupHelper(context, R.layout.guide_measure, true);
                    // The guide's user-data hint keeps its space but is hidden (INVISIBLE) when no
                    // subaccount user was passed and all parts are measured; in every other case
                    // it is removed (GONE).
                    popup.findView(R.id.relUserData).setVisibility((userBean == null) && ClipboardUtils.isNullOrEmpty(measureIndex) ? View.INVISIBLE : View.GONE);
                    popup.showAtLocation(findViewById(R.id.switch_bttton), Gravity.CENTER);
                    popup.findView(R.id.ivKnown).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            popup.dismiss();
                            showInitialVideo();
                        }
                    });
                }
            }, 500);
        } else {
            showInitialVideo();
        }
    }

    private void updateHintVisibility() {
        // The condition reduces to: no lastMeasure, no measureIndex and currentIndex at most 0.
        // For example, a fresh full session shows relUserData on the first part and hides it once
        // nextPart reaches index 1.
        getBinding().relUserData.setVisibility((( (lastMeasure == null) && ( !ClipboardUtils.isNullOrEmpty(measureIndex) || currentIndex <= 0 ) && ClipboardUtils.isNullOrEmpty(measureIndex)) ? View.VISIBLE : View.GONE));
    }

    /**
     * Moves to the next part and refreshes its title, tip, image, clip and video URL. At the last
     * index nothing advances, but the button text, hint, display and automatic video still
     * refresh.
     */
    private void nextPart() {
        if (currentIndex < (partTitles.length - 1)) {
            currentIndex++;
            currentPartKey = partKeys[currentIndex];
            getBinding().tvTitle.setText(partTitles[currentIndex]);
            if ((measureMode == 0) && (MyApplication.pendingCount == 3) && (currentIndex == 9)) {
                getBinding().tvMethod.setText(shoulderTip);
                getBinding().tvShoulderTips.setVisibility(View.VISIBLE);
                getBinding().ivIcon.setImageResource(R.mipmap.ctmm_shoulder2);
                playRawAudio(R.raw.shoulder2);
            } else {
                getBinding().tvMethod.setText(partTips[currentIndex]);
                getBinding().tvShoulderTips.setVisibility(View.GONE);
                getBinding().ivIcon.setImageResource(partImageIds[currentIndex]);
                playRawAudio(partAudioIds[currentIndex]);
            }
        }
        videoUrl = partVideoUrls[currentIndex];
        getBinding().tvNextTitle.setText(ResourceUtils.getString2(R.string.next));
        if (currentIndex == (partTitles.length - 1)) { // 最后一个部位
            getBinding().tvNextTitle.setText(finishButtonText);
        }
        updateHintVisibility();
        // Stores the reading still held in measuredValue under the new part's key. The new part
        // shows the previous reading until the device sends a fresh one.
        showMeasuredValue(measuredValue);
        if (ClipboardUtils.isNullOrEmpty(measureIndex)) { // 不是测量单个部位时
            if (retryCount < 3) {
                if (!ClipboardUtils.isNullOrEmpty(videoUrl)) {
                    NavigationHelper.openVideoPlayer(context, videoUrl, true, true);
                    videoPlayed = true;
                }
            }
        }
        // A non-zero reading carried over forces a new zero. zeroed is cleared, the button shows
        // the zero prompt and the zero state is entered, which plays the zero clip unless a video
        // was just launched.
        if (measuredValue > 0) {
            zeroed = false;
            getBinding().tvNextTitle.setText("请归零再进行测量");
            setMeasuringState(false);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // Previous part. At index 0 it only replays the first part's title, tip, image and
            // clip. Otherwise it steps back and mirrors nextPart, except that it launches no video
            // and does not touch the display.
            case R.id.ivLast:
                if (!deviceConnected) {
                    ToastUtils.showShortToast("设备已断开连接");
                    return;
                }
                if (currentIndex == 0) {
                    getBinding().tvTitle.setText(partTitles[currentIndex]);
                    getBinding().tvMethod.setText(partTips[currentIndex]);
                    getBinding().ivIcon.setImageResource(partImageIds[currentIndex]);
                    getBinding().tvNextTitle.setText(ResourceUtils.getString2(R.string.next));
                    playRawAudio(partAudioIds[currentIndex]);
                    return;
                }
                currentIndex--;
                currentPartKey = partKeys[currentIndex];
                getBinding().tvTitle.setText(partTitles[currentIndex]);
                if ((measureMode == 0) && (MyApplication.pendingCount == 3) && (currentIndex == 9)) {
                    getBinding().tvMethod.setText(shoulderTip);
                    getBinding().tvShoulderTips.setVisibility(View.VISIBLE);
                    getBinding().ivIcon.setImageResource(R.mipmap.ctmm_shoulder2);
                    playRawAudio(R.raw.shoulder2);
                } else {
                    getBinding().tvMethod.setText(partTips[currentIndex]);
                    getBinding().tvShoulderTips.setVisibility(View.GONE);
                    playRawAudio(partAudioIds[currentIndex]);
                    getBinding().ivIcon.setImageResource(partImageIds[currentIndex]);
                }
                videoUrl = partVideoUrls[currentIndex];
                getBinding().tvNextTitle.setText(ResourceUtils.getString2(R.string.next));
                if (currentIndex == (partTips.length - 1)) {
                    getBinding().tvNextTitle.setText("");
                    getBinding().tvNextTitle.setText(finishButtonText);
                }
                updateHintVisibility();
                // The same zeroing rule as nextPart applies after stepping back.
                if (measuredValue > 0) {
                    zeroed = false;
                    getBinding().tvNextTitle.setText("请归零再进行测量");
                    setMeasuringState(false);
                }
                return;
            // The help screen receives the current tip text, and the break leads to the shared
            // startActivity at the end.
            case R.id.linearHelp:
                intent = new Intent(context, HelpActivity.class);
                intent.putExtra("measure_method", getBinding().tvMethod.getText().toString());
                break;
            // This manual launch passes false as the first flag where the automatic launches pass
            // true. It does not set videoPlayed, so returning from it plays no zero clip.
            case R.id.tvVideo:
                if (!ClipboardUtils.isNullOrEmpty(videoUrl)) {
                    NavigationHelper.openVideoPlayer(context, videoUrl, false, true);
                }
                return;
            case R.id.linearLast:
                // Chest sets 4 to 6 open ChestDetailsActivity and other sets open
                // DataDetailsActivity, each with isShowHistory. indexUser wins when present. For
                // body sets, a null currentUser or one whose memberType is not "1" calls
                // presenter.loadLatestHistory(false) instead.
                if ((MyApplication.pendingCount == 4) || (MyApplication.pendingCount == 5) || (MyApplication.pendingCount == 6)) {
                    if (indexUser != null) {
                        intent = new Intent(context, ChestDetailsActivity.class);
                        intent.putExtra("userBean", indexUser);
                        intent.putExtra("isShowHistory", true);
                        startActivity(intent);
                        return;
                    }
                    intent = new Intent(context, ChestDetailsActivity.class);
                    intent.putExtra("userBean", currentUser);
                    intent.putExtra("isShowHistory", true);
                    break;
                } else {
                    if (indexUser != null) {
                        intent = new Intent(context, DataDetailsActivity.class);
                        intent.putExtra("userBean", indexUser);
                        intent.putExtra("isShowHistory", true);
                        startActivity(intent);
                        return;
                    }
                    if ((currentUser == null) || !"1".equals(currentUser.getMemberType())) {
                        presenter.loadLatestHistory(false);
                        return;
                    }
                    intent = new Intent(context, DataDetailsActivity.class);
                    intent.putExtra("userBean", currentUser);
                    intent.putExtra("isShowHistory", true);
                    break;
                }
            case R.id.linearNext:
                // Guards run in order: the device must be connected, a zero must have been seen
                // (otherwise the zero clip replays) and the reading must be non-zero.
                if (!deviceConnected) {
                    ToastUtils.showShortToast("设备已断开连接");
                    return;
                }
                if (!zeroed) {
                    playRawAudio(R.raw.zero);
                    return;
                }
                if (measuredValue == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.remeasure));
                    return;
                }
                // Single-part mode returns the value to the caller with result code 1991 and saves
                // nothing here. At the body set 3 shoulder index in mode 0 it converts with
                // indexUser's arm length, so indexUser must be set in that case.
                if (!ClipboardUtils.isNullOrEmpty(measureIndex)) {
                    if ((measureMode == 0) && (MyApplication.pendingCount == 3) && (currentIndex == 9)) { // 肩宽
                        // Width is twice the excess of the reading over arm length, passed through
                        // formatOneDecimal and parsed back. For example, a reading of 80 with arm
                        // length 60 gives 20, which doubles to 40.0. A reading not above arm
                        // length is refused with a toast.
                        if (measuredValue > indexUser.getArmLength()) {
                            float value = measuredValue - indexUser.getArmLength();
                            measuredValue = Float.parseFloat(NumberFormatHelper.formatOneDecimal(value + value));
                        } else {
                            ToastUtils.showShortToast("肩宽必须大于臂长");
                            return;
                        }
                    }
                    Intent data = getIntent();
                    data.putExtra("result", measuredValue);
                    setResult(1991, data);
                    finish();
                    return;
                }
                // A first-time chest session needs sex code "2". The code comes from currentUser
                // when it has one, otherwise from the stored preference, which defaults to "1".
                if ((lastMeasure == null) && ((MyApplication.pendingCount == 4) || (MyApplication.pendingCount == 5) || (MyApplication.pendingCount == 6))) {
                    if ((currentUser != null) && (currentUser.getSex() != null)) {
                        if (!"2".equals(currentUser.getSex())) {
                            ToastUtils.showShortToast("");
                            return;
                        }
                    } else {
                        String sex = (String) PreferenceUtils.getPref(context, "", "1");
                        if (!"2".equals(sex)) {
                            ToastUtils.showShortToast("");
                            return;
                        }
                    }
                }
                // Attempts less than 1000 ms after the last accepted one are refused. The time is
                // recorded only for attempts that pass.
                long now = new Date().getTime();
                if ((now - lastClickTime) < 1000) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.meausre_quick));
                    return;
                }
                lastClickTime = now;
                // Stores the current reading under its key before the shoulder branch reads the
                // map.
                showMeasuredValue(measuredValue);
                if (lastMeasure == null) {
                    if ((measureMode == 0) && (MyApplication.pendingCount == 3) && (currentIndex == 9)) { // 肩宽
                        // Uses the armLength entry stored while index 8 was on screen, so that
                        // part must have had a reading before the shoulder is saved.
                        if (measuredValues.get("shoulder").floatValue() > measuredValues.get("armLength").floatValue()) {
                            float value = measuredValues.get("shoulder").floatValue() - measuredValues.get("armLength").floatValue();
                            measuredValue = Float.parseFloat(NumberFormatHelper.formatOneDecimal(value + value));
                        } else {
                            ToastUtils.showShortToast("肩宽必须大于臂长");
                            return;
                        }
                    }
                    // In the calls below, the first argument is "0" for the first part and "1"
                    // after it, and the boolean is true only at the last part. Chest sets send
                    // pendingCount - 3, so sets 4, 5 and 6 become "1", "2" and "3". With no
                    // current user, the save calls carry device and macAddress.
                    if (currentUser == null) {
                        if ((MyApplication.pendingCount == 4) || (MyApplication.pendingCount == 5) || (MyApplication.pendingCount == 6)) {
                            presenter.saveChestMeasure(
                                    (currentIndex == 0) ? "0" : "1",
                                    String.valueOf(MyApplication.pendingCount - 3),
                                    partKeys[currentIndex],
                                    String.valueOf(measuredValue),
                                    (currentIndex == (partTitles.length - 1)),
                                    device,
                                    macAddress);
                        } else {
                            presenter.saveMeasure(
                                    (currentIndex == 0) ? "0" : "1",
                                    String.valueOf(MyApplication.pendingCount),
                                    partKeys[currentIndex],
                                    String.valueOf(measuredValue),
                                    (currentIndex == (partTitles.length - 1)),
                                    device,
                                    macAddress);
                        }
                    } else {
                        // A user with memberType "1" is uploaded under their userCode, or under
                        // their subaccountCode when userCode is empty.
                        if ("1".equals(currentUser.getMemberType())) {
                            if ((MyApplication.pendingCount == 4) || (MyApplication.pendingCount == 5) || (MyApplication.pendingCount == 6)) {
                                presenter.uploadChest(
                                        ClipboardUtils.isNullOrEmpty(currentUser.getUserCode())
                                                ? currentUser.getSubaccountCode()
                                                : currentUser.getUserCode(),
                                        (currentIndex == 0) ? "0" : "1",
                                        String.valueOf(MyApplication.pendingCount - 3),
                                        partKeys[currentIndex],
                                        String.valueOf(measuredValue),
                                        (currentIndex == (partTitles.length - 1)),
                                        currentUser);
                            } else {
                                presenter.uploadMeasure(
                                        ClipboardUtils.isNullOrEmpty(currentUser.getUserCode())
                                                ? currentUser.getSubaccountCode()
                                                : currentUser.getUserCode(),
                                        (currentIndex == 0) ? "0" : "1",
                                        String.valueOf(MyApplication.pendingCount),
                                        partKeys[currentIndex],
                                        String.valueOf(measuredValue),
                                        (currentIndex == (partTitles.length - 1)),
                                        currentUser);
                            }
                        } else {
                            // For other users, chest sets are saved with the device. Body sets are
                            // saved too, unless an orderNo is set and sortType is "1"; then the
                            // value is uploaded under the order number with no user.
                            if ((MyApplication.pendingCount == 4) || (MyApplication.pendingCount == 5) || (MyApplication.pendingCount == 6)) {
                                presenter.saveChestMeasure(
                                        (currentIndex == 0) ? "0" : "1",
                                        String.valueOf(MyApplication.pendingCount - 3),
                                        partKeys[currentIndex],
                                        String.valueOf(measuredValue),
                                        (currentIndex == (partTitles.length - 1)),
                                        device,
                                        macAddress);
                            } else {
                                if (ClipboardUtils.isNullOrEmpty(MyApplication.orderNo)) {
                                    presenter.saveMeasure(
                                            (currentIndex == 0) ? "0" : "1",
                                            String.valueOf(MyApplication.pendingCount),
                                            partKeys[currentIndex],
                                            String.valueOf(measuredValue),
                                            (currentIndex == (partTitles.length - 1)),
                                            device,
                                            macAddress);
                                } else {
                                    if (!MyApplication.sortType.equals("1")) {
                                        presenter.saveMeasure(
                                                (currentIndex == 0) ? "0" : "1",
                                                String.valueOf(MyApplication.pendingCount),
                                                partKeys[currentIndex],
                                                String.valueOf(measuredValue),
                                                (currentIndex == (partTitles.length - 1)),
                                                device,
                                                macAddress);
                                    } else {
                                        presenter.uploadMeasure(
                                                MyApplication.orderNo,
                                                (currentIndex == 0) ? "0" : "1",
                                                String.valueOf(MyApplication.pendingCount),
                                                partKeys[currentIndex],
                                                String.valueOf(measuredValue),
                                                (currentIndex == (partTitles.length - 1)),
                                                null);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Continuing a stored session. The set number comes from
                    // lastMeasure.getMeasureType() unchanged, and measureMethod "1" selects the
                    // chest calls.
                    if ((measureMode == 0) && (MyApplication.pendingCount == 3) && (currentIndex == 9)) { // 肩宽
                        if (measuredValue > lastMeasure.getArmLength()) {
                            float value = measuredValue - lastMeasure.getArmLength();
                            measuredValue = Float.parseFloat(NumberFormatHelper.formatOneDecimal(value + value));
                        } else {
                            ToastUtils.showShortToast("肩宽必须大于臂长");
                            return;
                        }
                    }
                    String type = lastMeasure.getMeasureMethod();
                    String isSubAccount = lastMeasure.getIsSubAccountFlag();
                    String userCode = lastMeasure.getUserCode();
                    // A sub-account flag other than "0" saves with the device. "0" reopens the
                    // picker, preselecting the stored userCode, and uploads under that code with
                    // currentUser.
                    if (!"0".equals(isSubAccount)) {
                        if ("1".equals(type)) {
                            presenter.saveChestMeasure(
                                    (currentIndex == 0) ? "0" : "1",
                                    lastMeasure.getMeasureType(),
                                    partKeys[currentIndex],
                                    String.valueOf(measuredValue),
                                    (currentIndex == (partTitles.length - 1)),
                                    device,
                                    macAddress);
                        } else {
                            presenter.saveMeasure(
                                    (currentIndex == 0) ? "0" : "1",
                                    lastMeasure.getMeasureType(),
                                    partKeys[currentIndex],
                                    String.valueOf(measuredValue),
                                    (currentIndex == (partTitles.length - 1)),
                                    device,
                                    macAddress);
                        }
                    } else {
                        showUserSelectPopup(view, userCode);
                        if ("1".equals(type)) {
                            presenter.uploadChest(
                                    userCode,
                                    (currentIndex == 0) ? "0" : "1",
                                    lastMeasure.getMeasureType(),
                                    partKeys[currentIndex],
                                    String.valueOf(measuredValue),
                                    (currentIndex == (partTitles.length - 1)),
                                    currentUser);
                        } else {
                            ToastUtils.showLongToast("");
                            presenter.uploadMeasure(
                                    userCode,
                                    (currentIndex == 0) ? "0" : "1",
                                    lastMeasure.getMeasureType(),
                                    partKeys[currentIndex],
                                    String.valueOf(measuredValue),
                                    (currentIndex == (partTitles.length - 1)),      // 如果是最后一个部位
                                    currentUser);
                        }
                    }
                }
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, stops recognition, releases the player and drops queued
        // refresh messages, which ends the 250 ms loop.
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        SpeechRecognizerManager.getInstance().stopListening();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Wires the click targets, starts the refresh loop and builds the user picker once at the
     * toolbar. Building it here makes the popup field non-null before the switch listener, which
     * dismisses it on uncheck, can fire.
     */
    private void initViews() {
        getBinding().ivLast.setOnClickListener(this);
        getBinding().linearNext.setOnClickListener(this);
        getBinding().tvVideo.setOnClickListener(this);
        getBinding().linearHelp.setOnClickListener(this);
        getBinding().linearLast.setOnClickListener(this);
        messageHandler.sendEmptyMessage(refreshWhat);
        showUserSelectPopup(getBinding().toolbar, "");
        initToolbar(getBinding().toolbar, "");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        updateHintVisibility();
        // The intent's subaccount user replaces any earlier currentUser. When one is present, or
        // when MyApplication has a cachedUrl or channelId, the user-data hint is hidden.
        currentUser = (UserBean) getIntent().getSerializableExtra("subaccountUserBean");
        indexUser = (UserBean) getIntent().getSerializableExtra("measureIndexUser");
        if (currentUser != null) {
            getBinding().relUserData.setVisibility(View.GONE);
        }
        if (!ClipboardUtils.isNullOrEmpty(MyApplication.cachedUrl) || !ClipboardUtils.isNullOrEmpty(MyApplication.channelId)) {
            getBinding().relUserData.setVisibility(View.GONE);
        }
        getBinding().switchBttton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showUserSelectPopup(findViewById(R.id.switch_bttton), "");
                } else {
                    popup.dismiss();
                }
            }
        });
    }

    /**
     * Reads the extras, resolves the measurement set, fills the part arrays, shows the starting
     * part and then calls initViews. An unknown set shows a toast and finishes, returning before
     * any array is used.
     */
    private void initData() {
        Intent intent = getIntent();
        int bodyPartIndex = 0;
        measureMode = intent.getIntExtra("measureMode", 0);
        measureIndex = intent.getStringExtra("measureIndex");
        device = (DeviceBean) intent.getSerializableExtra("deviceBean");
        lastMeasure = (LastMeasureData.LastMeasureBean) intent.getSerializableExtra("lastMeasureBean");
        macAddress = intent.getStringExtra("macAddress");
        VideoBean videoBean = (VideoBean) getIntent().getSerializableExtra("measureVideo");
        // The list follows measureMode: getVideoSingleList for 0, getVideoList for 1 and
        // getBraVideoList for any other value. Without the extra, a new empty Video is used.
        video = videoBean != null ? (
                (measureMode == 0)
                        ? videoBean.getVideoSingleList()
                        : ((measureMode == 1)
                        ? videoBean.getVideoList()
                        : videoBean.getBraVideoList())
        ) : new VideoBean.Video();
        // A resumed session starts at measureOrder - 1, turning the stored 1-based order into an
        // index, and overwrites the global pendingCount. Method "0" uses the type directly, and
        // any other method adds 3; for example, method "1" with type "2" gives set 5. A
        // non-numeric order or type throws NumberFormatException.
        if (lastMeasure != null) {
            String type = lastMeasure.getMeasureMethod();
            String index = lastMeasure.getMeasureType();
            bodyPartIndex = Integer.valueOf(lastMeasure.getMeasureOrder());
            bodyPartIndex--;
            MyApplication.pendingCount = "0".equals(type) ? Integer.valueOf(index) : (Integer.valueOf(index) + 3);
        }
        // Sets 1 to 3 are body sets with 5, 8 and 13 titles. Sets 4 to 6 are chest sets and force
        // measureMode to -1. Within a case, every array must keep the same order and cover every
        // title.
        switch (MyApplication.pendingCount) {
            case 1:
                partKeys = new String[]{"chest", "waist", "abdominal", "lowerWaist", "hips"};
                partTitles = new String[]{"", "", "", "", ""};
                partVideoUrls = new String[]{video.getChestVideoUrl(), video.getWaistVideoUrl(), video.getAbdominalVideoUrl(), video.getLowerWaistVideoUrl(), video.getHipsVideoUrl()};
                partImageIds = new int[]{R.mipmap.ctmm_bust, R.mipmap.ctmm_waist, R.mipmap.body_abdominal, R.mipmap.body_lowwaist, R.mipmap.ctmm_hip};
                partAudioIds = new int[]{R.raw.chest, R.raw.waist, R.raw.abdominal, R.raw.lowerwaist, R.raw.hips};
                partTips = ResourceUtils.getStringArray2(R.array.bodyTipsList5);
                break;
            case 2:
                partKeys = new String[]{"chest", "waist", "abdominal", "lowerWaist", "hips", "bicep", "thigh", "legLength"};
                partTitles = new String[]{"", "", "", "", "", "", "", "",};
                partVideoUrls = new String[]{video.getChestVideoUrl(), video.getWaistVideoUrl(), video.getAbdominalVideoUrl(), video.getLowerWaistVideoUrl(),
                        video.getHipsVideoUrl(), video.getBicepVideoUrl(), video.getThighVideoUrl(), video.getLegLengthVideoUrl()};
                partImageIds = new int[]{R.mipmap.ctmm_bust, R.mipmap.ctmm_waist, R.mipmap.body_abdominal, R.mipmap.body_lowwaist, R.mipmap.ctmm_hip, R.mipmap.ctmm_arm, R.mipmap.ctmm_bigleg, R.mipmap.ctmm_leglength};
                partAudioIds = new int[]{R.raw.chest, R.raw.waist, R.raw.abdominal, R.raw.lowerwaist, R.raw.hips, R.raw.bicep, R.raw.thigh, R.raw.leglength};
                partTips = ResourceUtils.getStringArray2(R.array.bodyTipsList9);
                break;
            case 3:
                partKeys = new String[]{"neck", "chest", "waist", "lowerWaist", "abdominal", "hips", "bicep", "wrist",
                        "armLength", "shoulder", "thigh", "calf", "legLength"};
                partTitles = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
                partVideoUrls = new String[]{video.getNeckVideoUrl(), video.getChestVideoUrl(), video.getWaistVideoUrl(), video.getLowerWaistVideoUrl(), video.getAbdominalVideoUrl(),
                        video.getHipsVideoUrl(), video.getBicepVideoUrl(), video.getWristVideoUrl(), video.getArmLengthVideoUrl(),
                        video.getShoulderVideoUrl(), video.getThighVideoUrl(), video.getCalfVideoUrl(), video.getLegLengthVideoUrl()};
                partImageIds = new int[]{R.mipmap.body_neck, R.mipmap.ctmm_bust, R.mipmap.ctmm_waist, R.mipmap.body_lowwaist, R.mipmap.body_abdominal, R.mipmap.ctmm_hip, R.mipmap.ctmm_arm,
                        R.mipmap.body_wrist, R.mipmap.ctmm_hand, R.mipmap.ctmm_shoulder, R.mipmap.ctmm_bigleg, R.mipmap.ctmm_smallleg, R.mipmap.ctmm_leglength};
                partAudioIds = new int[]{R.raw.neck, R.raw.chest, R.raw.waist, R.raw.lowerwaist, R.raw.abdominal, R.raw.hips, R.raw.bicep, R.raw.wrist, R.raw.hand, R.raw.shoulder, R.raw.thigh, R.raw.calf, R.raw.leglength};
                partTips = ResourceUtils.getStringArray2(R.array.bodyTipsList13);
                break;
            case 4:
                measureMode = -1;
                partKeys = new String[]{"underBust", "upright", "bend45", "bend90", "breastDis"};
                partTitles = new String[]{"", "", "", "", ""};
                partVideoUrls = new String[]{video.getUnderBustVideoUrl(), video.getUprightVideoUrl(), video.getBend45VideoUrl(), video.getBend90VideoUrl(), video.getBreastDisVideoUrl()};
                partImageIds = new int[]{R.mipmap.brust_underbust, R.mipmap.brust_upright, R.mipmap.brust_bend45, R.mipmap.brust_bend90, R.mipmap.brust_breastdis};
                partAudioIds = new int[]{R.raw.brust_underbust, R.raw.brust_upright, R.raw.brust_bend45, R.raw.brust_bend90, R.raw.brust_breastdis};
                partTips = ResourceUtils.getStringArray2(R.array.chestTipsList5);
                break;
            case 5:
                measureMode = -1;
                // Sets 5 and 6 both take their keys from Constants.chestPositions, so that array
                // must hold at least as many entries as set 6 has titles.
                partKeys = Constants.chestPositions;
                partTitles = new String[]{"", "", "", "", "", "", "", "", ""};
                partVideoUrls = new String[]{video.getUnderBustVideoUrl(), video.getUprightVideoUrl(), video.getBend45VideoUrl(), video.getBend90VideoUrl(),
                        video.getBreastDisVideoUrl(), video.getHangDisLeftVideoUrl(), video.getHangDisRightVideoUrl(), video.getBreastLeftVideoUrl(), video.getBreastRightVideoUrl()};
                partImageIds = new int[]{R.mipmap.brust_underbust, R.mipmap.brust_upright, R.mipmap.brust_bend45, R.mipmap.brust_bend90, R.mipmap.brust_breastdis,
                        R.mipmap.brust_hangdisleft, R.mipmap.brust_hangdisright, R.mipmap.brust_breastleft, R.mipmap.brust_breastright};
                partAudioIds = new int[]{R.raw.brust_underbust, R.raw.brust_upright, R.raw.brust_bend45, R.raw.brust_bend90, R.raw.brust_breastdis,
                        R.raw.brust_hangdisleft, R.raw.brust_hangdisright, R.raw.brust_breastleft, R.raw.brust_breastright};
                partTips = ResourceUtils.getStringArray2(R.array.chestTipsList9);
                break;
            case 6:
                measureMode = -1;
                partKeys = Constants.chestPositions;
                partTitles = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
                partVideoUrls = new String[]{video.getUnderBustVideoUrl(), video.getUprightVideoUrl(),
                        video.getBend45VideoUrl(), video.getBend90VideoUrl(), video.getBreastDisVideoUrl(),
                        video.getHangDisLeftVideoUrl(), video.getHangDisRightVideoUrl(), video.getBreastLeftVideoUrl(), video.getBreastRightVideoUrl(), video.getBreastWaistVideoUrl(),
                        video.getBreastAbdominalVideoUrl(), video.getBreastHipsVideoUrl(), video.getBreastThighVideoUrl()};
                partImageIds = new int[]{R.mipmap.brust_underbust, R.mipmap.brust_upright, R.mipmap.brust_bend45, R.mipmap.brust_bend90, R.mipmap.brust_breastdis,
                        R.mipmap.brust_hangdisleft, R.mipmap.brust_hangdisright, R.mipmap.brust_breastleft, R.mipmap.brust_breastright, R.mipmap.brust_breastwaist,
                        R.mipmap.brust_breastabdominal, R.mipmap.brust_breasthips, R.mipmap.brust_breastthigh};
                partAudioIds = new int[]{
                        R.raw.brust_underbust, R.raw.brust_upright,
                        R.raw.brust_bend45, R.raw.brust_bend90, R.raw.brust_breastdis,
                        R.raw.brust_hangdisleft, R.raw.brust_hangdisright, R.raw.brust_breastleft, R.raw.brust_breastright,
                        R.raw.waist, R.raw.abdominal, R.raw.hips, R.raw.thigh};
                partTips = ResourceUtils.getStringArray2(R.array.chestTipsList13);
                break;
            default:
                ToastUtils.showShortToast("");
                finish();
                return;
        }
        // Single-part mode hides the animation, back button and spoken-command text, then starts
        // at the index whose key equals measureIndex. With no match, the index chosen above stays.
        if (!ClipboardUtils.isNullOrEmpty(measureIndex)) {
            getBinding().gifImageView.setVisibility(View.GONE);
            getBinding().ivLast.setVisibility(View.GONE);
            getBinding().tvSpakeText.setVisibility(View.GONE);
            for (int i = 0; i < partKeys.length; i++) {
                if (measureIndex.equals(partKeys[i])) {
                    bodyPartIndex = i;
                    break;
                }
            }
        }
        currentIndex = bodyPartIndex;
        videoUrl = partVideoUrls[currentIndex];
        currentPartKey = partKeys[currentIndex];
        getBinding().tvTitle.setText(partTitles[currentIndex]);
        if ((measureMode == 0) && (MyApplication.pendingCount == 3) && (currentIndex == 9)) {
            getBinding().tvMethod.setText(shoulderTip);
            getBinding().tvShoulderTips.setVisibility(View.VISIBLE);
            getBinding().ivIcon.setImageResource(R.mipmap.ctmm_shoulder2);
        } else {
            getBinding().tvMethod.setText(partTips[currentIndex]);
            getBinding().tvShoulderTips.setVisibility(View.GONE);
            getBinding().ivIcon.setImageResource(partImageIds[currentIndex]);
        }
        // The counter is read under the set number as a string and defaults to 0.
        retryCount = (int) PermanentPrefs.get(String.valueOf(MyApplication.pendingCount), 0);
        // When the start is already the last part, the button shows the save text from the outset.
        if (currentIndex == (partTips.length - 1)) {
            getBinding().tvNextTitle.setText(finishButtonText);
        }
        initViews();
    }

    @Override
    protected void onPause() {
        // Stops recognition and releases the player whenever the screen leaves the foreground,
        // including while an intro video plays; onResume starts listening again.
        super.onPause();
        SpeechRecognizerManager.getInstance().stopListening();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Recognition starts only when the permission was granted, but the guide and intro video
        // follow either way.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SpeechRecognizerManager.getInstance().startListening();
            }
            showGuideThenStart();
        }
    }

    @Override
    protected void onResume() {
        // Restarts recognition on every resume. After returning from an automatic intro video with
        // no zero reading yet, the flag is cleared and the zero clip plays. firstResume stops this
        // on the resume that follows creation.
        super.onResume();
        SpeechRecognizerManager.getInstance().startListening();
        if (videoPlayed && !zeroed && !firstResume) {
            videoPlayed = false;
            playRawAudio(R.raw.zero);
        }
        firstResume = false;
    }

    /**
     * Cleared at the end of the first onResume.
     */
    private boolean firstResume = true;

}
