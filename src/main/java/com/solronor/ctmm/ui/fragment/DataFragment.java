/*
 * Shows the selected user's profile and body, chest and foot measurements in three editable lists,
 * switches between own data, sub-accounts and linked users, and saves edits through
 * UserManagePresenter. refreshUserData picks currentUser from the view-model user list and rebinds
 * the header, inputs and adapters; rows copy typed text into bodyValues, chestValues or
 * footValues, which the save methods parse back into currentUser. Measurement results arrive in
 * onActivityResult, which writes one slot, relabels the section button as save and clicks it.
 * DataEvent messages on EventBus trigger reloads and user switches, and static MyApplication
 * fields share user and measurement state with other screens.
 */
package com.solronor.ctmm.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.HighLight;
import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.FragmentUserDataBinding;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.ShopEvent;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.presenter.UserManagePresenter;
import com.solronor.ctmm.presenter2.UserHistoryPresenter;
import com.solronor.ctmm.ui.activity.DataDetailsActivity;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.ui.activity.chest.ChestDetailsActivity;
import com.solronor.ctmm.ui.activity.foot.FootDetailsActivity;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.FootTypeNames;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NetworkUtils;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.QrCodeUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.DrawableCenterButton;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.WheelView;
import com.solronor.ctmm.widget.camera.FootMainActivity;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataFragment extends BaseFragment<FragmentUserDataBinding> implements View.OnClickListener
{
	/**
	 * Row titles per section. Their lengths size the value arrays in initListeners and bound the
	 * fill loops, which read 13 body, 13 chest and 7 foot list entries, so each title array must
	 * have no more entries than its list gets or the loop's get(i) throws.
	 */
	private String[] bodyTitles = ResourceUtils.getStringArray2(R.array.bodyTitleList);
	private String[] chestTitles = ResourceUtils.getStringArray2(R.array.chestTitleList);
	private String[] footTitles = ResourceUtils.getStringArray2(R.array.footTitlesList);
	/**
	 * Measurement keys for the row that was tapped, indexed by selectedIndex; set to the body key
	 * array or Constants.chestPositions just before DeviceActivity is started.
	 */
	private String[] measureIndexes = null;
	/**
	 * Icons are picked by row position in the adapters, so each array must line up with its title
	 * array and list order.
	 */
	private int[] bodyIcons = {R.mipmap.neck1, R.mipmap.shoulder1, R.mipmap.bust1, R.mipmap.waist1, R.mipmap.abdominal1, R.mipmap.lowerwaist1, R.mipmap.hip1, R.mipmap.arm1, R.mipmap.hand1, R.mipmap.wrist1, R.mipmap.bigleg1, R.mipmap.smallleg1, R.mipmap.legs1};
	private int[] chestIcons = {R.mipmap.chest1a, R.mipmap.chest2a, R.mipmap.chest3a, R.mipmap.chest4a, R.mipmap.chest5a, R.mipmap.chest6a, R.mipmap.chest7a, R.mipmap.chest8a, R.mipmap.chest9a, R.mipmap.chest10a, R.mipmap.chest11a, R.mipmap.chest12a, R.mipmap.chest13a};
	private int[] footIcons = {R.mipmap.foot_lenght1, R.mipmap.foot_lenght2, R.mipmap.foot_lenght3, R.mipmap.foot_lenght4, R.mipmap.foot_lenght5, R.mipmap.foot_lenght6, R.mipmap.foot_lenght7};

	/**
	 * Display lists backing the three adapters; rebuilt from currentUser on every bind. The
	 * editable copies the user types into are the *Values arrays below.
	 */
	private List<String> bodyList = new ArrayList<>();
	private List<String> chestList = new ArrayList<>();
	private List<String> footList = new ArrayList<>();
	/**
	 * Row selection flags read with get() and unboxed in convert, so every position must be put
	 * before the list renders; the bind methods put false for each index and the refresh*Checks
	 * methods set at most one true.
	 */
	private Map<Integer, Boolean> bodyChecked = new HashMap<>();
	private Map<Integer, Boolean> chestChecked = new HashMap<>();
	private Map<Integer, Boolean> footChecked = new HashMap<>();
	private Context context;
	private BodyDataAdapter bodyAdapter;
	private ChestDataAdapter chestAdapter;
	private FootDataAdapter footAdapter;
	private UserManagePresenter presenter;
	/**
	 * Row that launched a DeviceActivity measurement with request 1991; onActivityResult writes
	 * the returned value into this slot of the body or chest arrays.
	 */
	private int selectedIndex = -1;
	/**
	 * The most recent user-switch popup; dismissed from the switch listener, the my-data row click
	 * and the delete button in UserListAdapter.
	 */
	private PopupHelper popup;
	/**
	 * Editable string per row, sized in initListeners, filled by the bind methods, kept current by
	 * keepTypedValue and by focus and result handlers, and parsed by the save methods by fixed
	 * index.
	 */
	private String[] bodyValues;
	private String[] chestValues;
	private String[] footValues;
	/**
	 * User code given to the synthetic last row of the user popup; a row carrying this code opens
	 * the create-sub-account popup instead of selecting a user.
	 */
	private String selfUserCode = "";
	/**
	 * User code given to the synthetic add-user row; the popup, its adapter and its delete handler
	 * recognise that row by comparing against this field.
	 */
	private String addUserLabel = "\u6dfb\u52a0\u7528\u6237\u6570\u636e";
	/**
	 * Compared with the current label of the matching details button in onClick; on a match the
	 * button posts a HomeEvent to start a measurement instead of saving or opening details.
	 */
	private String bodyButtonText = "";
	private String chestButtonText = "";
	private String footButtonText = "";
	/**
	 * True while a linked user (not own data, not a sub-account) is shown; it blocks the body and
	 * chest detail buttons and the foot measurement event in onClick.
	 */
	private boolean isOtherUser = false;
	private String emptyBodyHint = "\u5c1a\u65e0\u4f53\u578b\u6570\u636e";
	private String emptyChestHint = "\u5c1a\u65e0\u80f8\u90e8\u6570\u636e";
	private String emptyFootHint = "\u5c1a\u65e0\u811a\u90e8\u6570\u636e";
	/**
	 * The user whose data is on screen. refreshUserData replaces it with the same-code entry of
	 * the newest list and publishes it as MyApplication.loginUser; the adapters read it while
	 * binding, so they must not render before it is set.
	 */
	private UserBean currentUser;
	/**
	 * The list handed to the popup adapter; showUserPopup rearranges it in place and the item
	 * click writes it back with setUsers.
	 */
	private List<UserBean>userList;
	/**
	 * Set when a changUser event rebinds the user and cleared each time the create-user popup
	 * opens.
	 */
	private boolean userChanged=false;
	/**
	 * Request code pairing the QR scan started in showCopyDataPopup with its branch in
	 * onActivityResult.
	 */
	private final int requestCodeScan = 1010;

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		// Registered here and unregistered in onDestroy, so DataEvent messages reach this fragment
		// only while it exists.
		EventBus.getDefault().register(this);
		MyApplication.subAccountFlag = 0;
		// Uses presenter, so createPresenter must already have run. The model bound as memberModel
		// is the view model present before the replacement two lines below; later getViewModel
		// calls return the new UserHistoryPresenter.
		presenter.getViewModel().setBinding(getBinding());
		getBinding().setUserModel(presenter);
		getBinding().setMemberModel(presenter.getViewModel());
		presenter.setViewModel(new UserHistoryPresenter(getBinding()));
		// Activity context kept for popups, adapters, permission checks and styleButton.
		context = getActivity();
		String str = UserSessionHelper.getAvatar();
		ImageLoader2.loadImage(getBinding().circleImageView, str);
		MyApplication.pendingCount = 0;
		// Checking the switch opens the user popup anchored at the switch view, unchecking
		// dismisses it; the popup's dismiss callback unchecks the switch, so closing the popup any
		// other way keeps the two in step.
		getBinding().switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b)
			{
				if (b)
					showUserPopup(getActivity().findViewById(R.id.switch_bttton));
				else
					popup.dismiss();
			}
		});
		// Enters profile edit mode; the save text leaves it and runs the validation in
		// saveUserInfo.
		getBinding().linearUpdateData.setOnClickListener(v -> {
			toggleEditMode(true);
		});
		getBinding().saveDataText.setOnClickListener(v -> {
			toggleEditMode(false);
		});
		// Profile inputs start read-only until edit mode is entered.
		setInputsEnabled(false);
		// Must run before any bind method, because it creates the value arrays those methods fill.
		initListeners();
		getBinding().nickNameText.setText(UserSessionHelper.getNickname());
		getBinding().ivGetData.setOnClickListener(v -> {
			showCopyDataPopup();
		});
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_data;
	}


	@Override
	protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter()
	{
		// Creates the presenter once and returns the same instance on later calls, so initView and
		// the rest of the fragment share one presenter.
		if (presenter == null)
			presenter = new UserManagePresenter(this, new UserHistoryPresenter(getBinding()));
		return presenter;
	}

	private void initListeners()
	{
		getBinding().ctidView.setOnClickListener(this);
		getBinding().dataDetails.setOnClickListener(this);
		getBinding().footDataDetails.setOnClickListener(this);
		EditText etWeight = getBinding().weightInput;
		// When the weight field gains focus holding only a dot or a zero value, it is cleared so
		// the user types a new value instead of editing it; for example "0.0" parses to 0 and is
		// erased, while "65.5" is kept. Text Float.valueOf cannot parse makes it throw
		// NumberFormatException.
		etWeight.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus && etWeight.getText().length() > 0)
				{
					String weight = etWeight.getText().toString();
					if (".".equals(weight) || Float.valueOf(weight) == 0 || Float.valueOf(weight) == 0.0)
						etWeight.setText("");
				}
			}
		});
		EditText etHeight = getBinding().heightInput;
		// Same clearing rule as the weight field, applied to height.
		etHeight.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus && etHeight.getText().length() > 0)
				{
					String height = etHeight.getText().toString();
					if (".".equals(height) || Float.valueOf(height) == 0 || Float.valueOf(height) == 0.0)
						etHeight.setText("");
				}
			}
		});
		// Opens the sex wheel below the label; the chosen label is written back into sexText,
		// where saveUserInfo later maps it to a code.
		getBinding().sexText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSexPicker(v, getBinding().sexText);
			}
		});
		// Sized from the title arrays so each row position has one slot; the bind methods then
		// copy display values into them.
		bodyValues = new String[bodyTitles.length];
		chestValues = new String[chestTitles.length];
		footValues = new String[footTitles.length];
	}

	/**
	 * Dispatches every click routed to this fragment. Each details button has three roles chosen
	 * by its current label: the measure-prompt label posts a HomeEvent, the save label saves the
	 * section, and any other label opens the details screen. Branches that break reach
	 * startActivity at the end; all others return.
	 */
	@Override
	public void onClick(View view)
	{
		Intent intent;
		switch (view.getId())
		{
			case R.id.dataDeatils:
				// Linked users may not open or save body data from here.
				if(isOtherUser)return;
				if (bodyButtonText.equals(getBinding().dataDetails.getText().toString()))
				{
					MyApplication.searchKeyword = "";
					EventBus.getDefault().post(new HomeEvent().withType("measurement"));
					return;
				}
				// Saving happens only when the label reads save and the shown user passes the
				// getIsMe check or is a sub-account (memberType "1"); otherwise the click falls
				// through to opening the details screen.
				if (ResourceUtils.getString2(R.string.save_data).equals(getBinding().dataDetails.getText().toString())&&("".equals(currentUser.getIsMe())||"1".equals(currentUser.getMemberType())))
				{
					saveBodyData();
					return;
				}
				if (currentUser != null)
				{
					intent = new Intent(context, DataDetailsActivity.class);
					// Before opening details, the score and comparison fields of entry 0 of the
					// history list are copied onto currentUser: getHistories for own data,
					// getFilteredHistories for a sub-account. An empty or null list leaves
					// currentUser unchanged.
					if ("".equals(currentUser.getIsMe())&&presenter.getViewModel().getHistories()!=null)
					{
						ArrayList<HistoryBean> list = presenter.getViewModel().getHistories();
						if (list.size() > 0)
						{
							currentUser.setLastScore(list.get(0).getLastScore());
							currentUser.setThisScore(list.get(0).getThisScore());
							currentUser.setBestScore(list.get(0).getBestScore());
							currentUser.setSbcShoulder(list.get(0).getSbcShoulder());
							currentUser.setSbcChest(list.get(0).getSbcChest());
							currentUser.setSbcBicep(list.get(0).getSbcBicep());
							currentUser.setSbcArmLength(list.get(0).getSbcArmLength());
							currentUser.setSbcWaist(list.get(0).getSbcWaist());
							currentUser.setSbcHips(list.get(0).getSbcHips());
							currentUser.setSbcThigh(list.get(0).getSbcThigh());
							currentUser.setSbcCalf(list.get(0).getSbcCalf());
							currentUser.setSbcLegLength(list.get(0).getSbcLegLength());
							currentUser.setSbcAbdominal(list.get(0).getSbcAbdominal());
							currentUser.setSbcWrist(list.get(0).getSbcWrist());
							currentUser.setSbcLowerWaist(list.get(0).getSbcLowerWaist());
							currentUser.setSbcNeck(list.get(0).getSbcNeck());
						}
					}
					if ("1".equals(currentUser.getMemberType())&&presenter.getViewModel().getFilteredHistories()!=null)
					{
						ArrayList<HistoryBean> list = presenter.getViewModel().getFilteredHistories();
						if (list.size() > 0)
						{
							currentUser.setLastScore(list.get(0).getLastScore());
							currentUser.setThisScore(list.get(0).getThisScore());
							currentUser.setBestScore(list.get(0).getBestScore());
							currentUser.setSbcShoulder(list.get(0).getSbcShoulder());
							currentUser.setSbcChest(list.get(0).getSbcChest());
							currentUser.setSbcBicep(list.get(0).getSbcBicep());
							currentUser.setSbcArmLength(list.get(0).getSbcArmLength());
							currentUser.setSbcWaist(list.get(0).getSbcWaist());
							currentUser.setSbcHips(list.get(0).getSbcHips());
							currentUser.setSbcThigh(list.get(0).getSbcThigh());
							currentUser.setSbcCalf(list.get(0).getSbcCalf());
							currentUser.setSbcLegLength(list.get(0).getSbcLegLength());
							currentUser.setSbcAbdominal(list.get(0).getSbcAbdominal());
							currentUser.setSbcWrist(list.get(0).getSbcWrist());
							currentUser.setSbcLowerWaist(list.get(0).getSbcLowerWaist());
							currentUser.setSbcNeck(list.get(0).getSbcNeck());
						}
					}
					// The details screen receives the possibly updated currentUser and is told to
					// show history and hide account switching.
					intent.putExtra("userBean", currentUser);
					intent.putExtra("isShowHistory", true);
					intent.putExtra("hideChangeAccount", "true");
				}
				else{
					// With no user selected nothing opens.
					return;
				}
				break;
			case R.id.chestDataDeatils:
				if(isOtherUser)return;
				if (chestButtonText.equals(getBinding().chestDataDetails.getText().toString()))
				{
					EventBus.getDefault().post(new HomeEvent().withType("measurement_chest"));
					return;
				}
				// Unlike the body branch, the chest save runs on the save label alone, without the
				// ownership check.
				if (ResourceUtils.getString2(R.string.save_data).equals(getBinding().chestDataDetails.getText().toString()))
				{
					saveChestData();
					return;
				}
				intent = new Intent(context, ChestDetailsActivity.class);
				intent.putExtra("userBean", currentUser);
				intent.putExtra("isShowHistory", true);
				break;
			case R.id.footDataDeatils:
				// For the foot section only the measurement event is blocked for linked users;
				// saving and opening details still work for them.
				if (footButtonText.equals(getBinding().footDataDetails.getText().toString()))
				{
					if (!isOtherUser)
						EventBus.getDefault().post(new HomeEvent().withType("measurement_foot"));
					return;
				}
				if (ResourceUtils.getString2(R.string.save_data).equals(getBinding().footDataDetails.getText().toString()))
				{
					saveFootData();
					return;
				}
				// Clears the shared keyword before the foot details screen starts.
				MyApplication.lastKeyword = "";
				intent = new Intent(context, FootDetailsActivity.class);
				break;
			case R.id.body_mesure:

				// From API 23 the coarse-location grant is checked first; without it the
				// permission is requested and the click ends, so the user has to tap again after
				// granting.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					int checkPermission = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
					if (checkPermission != PackageManager.PERMISSION_GRANTED)
					{
						requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3212);
						return;
					}
				}
				intent = new Intent(getContext(), DeviceActivity.class);
				MyApplication.searchKeyword = "";
				// Modifies the shared MyApplication.loginUser in place: its user name becomes its
				// remark and its member type is derived from getIsMe, giving "0" or "1". Later
				// readers of loginUser see these changes.
				UserBean bean = MyApplication.loginUser;
				bean.setUserName(bean.getOtherMemberRemarks());
				bean.setMemberType( bean != null && !bean.getIsMe().equals("") ? "0" : "1");
				// measureType 0 starts a body measurement in DeviceActivity; the chest branch
				// below passes 1.
				intent.putExtra("measureType", 0);
				intent.putExtra("subaccountUserBean", bean);
				getContext().startActivity(intent);
				return;
			case R.id.foot_mesure:
				startFootMeasure();
				return;
			case R.id.chest_mesure:
				// Same permission gate and shared-user preparation as the body branch, differing
				// only in measureType.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					int checkPermission = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
					if (checkPermission != PackageManager.PERMISSION_GRANTED)
					{
						requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3212);
						return;
					}
				}
				intent = new Intent(getContext(), DeviceActivity.class);
				MyApplication.searchKeyword = "";
				UserBean user = MyApplication.loginUser;
				user.setUserName(user.getOtherMemberRemarks());
				user.setMemberType(user != null && !user.getIsMe().equals("") ? "0" : "1");
				intent.putExtra("measureType", 1);
				intent.putExtra("subaccountUserBean", user);
				getContext().startActivity(intent);
				return;
			case R.id.tvCTID:
				showUserCodePopup(view);
				return;
			case R.id.linear_mydata:
				popup.dismiss();
				return;
			default:
				return;
		}
		// Reached only by the detail branches that built an intent and broke out of the switch.
		startActivity(intent);
	}

	private void setInputsEnabled(boolean enabled)
	{
		// When enabling, each cursor is moved to the end of its text before the fields become
		// editable.
		if (enabled)
		{
			getBinding().nickNameInput.setSelection(getBinding().nickNameInput.getText().toString().length());
			getBinding().weightInput.setSelection(getBinding().weightInput.getText().toString().length());
			getBinding().ageInput.setSelection(getBinding().ageInput.getText().toString().length());
			getBinding().heightInput.setSelection(getBinding().heightInput.getText().toString().length());
		}
		// Enabled, focusable and focusable-in-touch-mode are set together so the fields accept or
		// refuse focus and input by touch as well as by keys; the sex label is made clickable only
		// in edit mode.
		getBinding().nickNameInput.setEnabled(enabled);
		getBinding().weightInput.setEnabled(enabled);
		getBinding().ageInput.setEnabled(enabled);
		getBinding().heightInput.setEnabled(enabled);
		getBinding().nickNameInput.setFocusable(enabled);
		getBinding().weightInput.setFocusable(enabled);
		getBinding().ageInput.setFocusable(enabled);
		getBinding().heightInput.setFocusable(enabled);
		getBinding().nickNameInput.setFocusableInTouchMode(enabled);
		getBinding().weightInput.setFocusableInTouchMode(enabled);
		getBinding().ageInput.setFocusableInTouchMode(enabled);
		getBinding().heightInput.setFocusableInTouchMode(enabled);
		getBinding().sexText.setClickable(enabled);
		getBinding().sexText.setEnabled(enabled);
	}

	/**
	 * Rebinds the whole screen from the presenter's user list. If the list is null or empty, a
	 * toast is shown and nothing else changes. Otherwise currentUser keeps its identity by user
	 * code: with currentUser code A and list [B, A], the list's A object is taken with its fresh
	 * data; with list [B, C], B is taken.
	 */
	private void refreshUserData()
	{
		getBinding().linearBodyDataDetails.setVisibility(View.VISIBLE);
		List<UserBean> list = presenter.getViewModel().getUsers();
		if (list == null || list.size() <= 0)
		{
			ToastUtils.showLongToast("\u7528\u6237\u6570\u636e\u5217\u8868\u4e3a\u7a7a");
			return;
		}
		if (currentUser != null)
		{
			boolean found = false;
			String userCode = currentUser.getUserCode();
			for (UserBean user : list)
			{
				if (userCode.equals(user.getUserCode()))
				{
					currentUser = user;
					found = true;
					break;
				}
			}
			if (!found) currentUser = list.get(0);
		}
		else
		{
			currentUser = list.get(0);
		}

		// Published so the measure buttons and startFootMeasure act on the same user shown here.
		MyApplication.loginUser = currentUser;
		showUserInfo(currentUser);
		bindChestData(currentUser);
		bindFootData(currentUser);
		UserBean user = currentUser;
		// Order must match bodyTitles, bodyIcons, the fixed indexes 0 to 12 in saveBodyData and
		// the measurement keys in BodyDataAdapter; for example index 3 is waist everywhere.
		bodyList.clear();
		bodyList.add(user.getNeck() + "");
		bodyList.add(user.getShoulder() + "");
		bodyList.add(user.getChest() + "");
		bodyList.add(user.getWaist() + "");
		bodyList.add(user.getAbdominal() + "");
		bodyList.add(user.getLowerWaist() + "");
		bodyList.add(user.getHips() + "");
		bodyList.add(user.getBicep() + "");
		bodyList.add(user.getArmLength() + "");
		bodyList.add(user.getWrist() + "");
		bodyList.add(user.getThigh() + "");
		bodyList.add(user.getCalf() + "");
		bodyList.add(user.getLegLength() + "");
		// Clears every row selection and resets the editable copies, discarding unsaved typing.
		for (int i = 0; i < bodyTitles.length; i++)
		{
			bodyChecked.put(i, false);
			bodyValues[i] = bodyList.get(i);
		}
		getBinding().bodyListView.setVisibility(View.VISIBLE);
		// Resets the body button to its details label with the arrow icon.
		styleButton(getBinding().dataDetails, ResourceUtils.getString2(R.string.body_data_details), R.color.text_whiteness, context.getResources().getDrawable(R.drawable.ctmm_datatails_go), R.mipmap.ico_foot_bg_long);
		getBinding().bodyMeasure.setOnClickListener(this);
		// Rows are editable only when chest or neck is nonzero; a user whose measurements are all
		// zero gets rows that ignore taps.
		bodyAdapter = new BodyDataAdapter(context, bodyList, R.layout.item_list_data_new, user.getChest() != 0 || user.getNeck() != 0);
		getBinding().bodyListView.setAdapter(bodyAdapter);
		// Called on every rebind; the preference check inside limits the guide to the first time.
		showGuide();
	}

	private void saveBodyData()
	{
		// Each slot is normalised by formatValue, so an empty, null or dot-edged slot saves as 0;
		// index order follows bodyList.
		float neck = Float.valueOf(formatValue(bodyValues[0]));
		float shoulder = Float.valueOf(formatValue(bodyValues[1]));
		float chest = Float.valueOf(formatValue(bodyValues[2]));
		float waist = Float.valueOf(formatValue(bodyValues[3]));
		float abdominal = Float.valueOf(formatValue(bodyValues[4]));
		float lowerWaist = Float.valueOf(formatValue(bodyValues[5]));
		float hips = Float.valueOf(formatValue(bodyValues[6]));
		float bicep = Float.valueOf(formatValue(bodyValues[7]));
		float armLength = Float.valueOf(formatValue(bodyValues[8]));
		float wrist = Float.valueOf(formatValue(bodyValues[9]));
		float thigh = Float.valueOf(formatValue(bodyValues[10]));
		float calf = Float.valueOf(formatValue(bodyValues[11]));
		float legLength = Float.valueOf(formatValue(bodyValues[12]));
		currentUser.setNeck(neck);
		currentUser.setAbdominal(abdominal);
		currentUser.setWrist(wrist);
		currentUser.setLowerWaist(lowerWaist);
		currentUser.setShoulder(shoulder);
		currentUser.setChest(chest);
		currentUser.setBicep(bicep);
		currentUser.setArmLength(armLength);
		currentUser.setWaist(waist);
		currentUser.setHips(hips);
		currentUser.setThigh(thigh);
		currentUser.setCalf(calf);
		currentUser.setLegLength(legLength);
		// Clears the row selection and resets the body button label before the save call.
		refreshBodyChecks(-1);
		// Sub-accounts (memberType "1") are saved with saveUserCode after copying their user code
		// into subaccountCode; other users go through updateUserInfo.
		if ("1".equals(currentUser.getMemberType())){
			currentUser.setSubaccountCode(currentUser.getUserCode());
			presenter.saveUserCode(currentUser);
		}else{
			presenter.updateUserInfo(currentUser);
		}
	}

	/**
	 * Normalises a typed measurement. Null or empty text and text starting or ending with a dot
	 * give "0", so ".5" and "5." both save as 0; anything else is parsed and formatted by
	 * NumberFormatHelper.formatOneDecimal. Text Float.valueOf cannot parse, such as "1.2.3", makes
	 * it throw NumberFormatException.
	 */
	private String formatValue(String value)
	{
		if (ClipboardUtils.isNullOrEmpty(value))
			return "0";
		if (value.startsWith(".") || value.endsWith(".") || ".".equals(value))
			return "0";
		return NumberFormatHelper.formatOneDecimal(Float.valueOf(value));
	}

	private void saveChestData()
	{
		// Indexes follow chestList order from bindChestData, for example index 4 is breast
		// distance.
		float underBust = Float.valueOf(formatValue(chestValues[0]));
		float upright = Float.valueOf(formatValue(chestValues[1]));
		float bend45 = Float.valueOf(formatValue(chestValues[2]));
		float bend90 = Float.valueOf(formatValue(chestValues[3]));
		float breastDis = Float.valueOf(formatValue(chestValues[4]));
		float hangDisLeft = Float.valueOf(formatValue(chestValues[5]));
		float hangDisRight = Float.valueOf(formatValue(chestValues[6]));
		float breastLeft = Float.valueOf(formatValue(chestValues[7]));
		float breastRight = Float.valueOf(formatValue(chestValues[8]));
		float breastWaist = Float.valueOf(formatValue(chestValues[9]));
		float breastAbdominal = Float.valueOf(formatValue(chestValues[10]));
		float breastHips = Float.valueOf(formatValue(chestValues[11]));
		float breastThigh = Float.valueOf(formatValue(chestValues[12]));


		currentUser.setUnderBust(underBust);
		currentUser.setUpright(upright);
		currentUser.setBend45(bend45);
		currentUser.setBend90(bend90);
		currentUser.setBreastDis(breastDis);
		currentUser.setHangDisLeft(hangDisLeft);
		currentUser.setHangDisRight(hangDisRight);
		currentUser.setBreastLeft(breastLeft);
		currentUser.setBreastRight(breastRight);
		currentUser.setBreastWaist(breastWaist);
		currentUser.setBreastAbdominal(breastAbdominal);
		currentUser.setBreastHips(breastHips);
		currentUser.setBreastThigh(breastThigh);
		refreshChestChecks(-1);
		// Same split as the body save: sub-accounts with their code copied into subaccountCode go
		// to updateUserPreference, others to updateUserSetting.
		if ("1".equals(currentUser.getMemberType())){
			currentUser.setSubaccountCode(currentUser.getUserCode());
			presenter.updateUserPreference(currentUser);
		}else{
			presenter.updateUserSetting(currentUser);
		}
	}

	private void saveFootData()
	{
		// Without a network connection a toast is shown and nothing is saved or changed.
		if (!NetworkUtils.isNetworkConnected())
		{
			ToastUtils.showShortToast("");
			return;
		}
		refreshFootChecks(-1);
		// Only the first four foot rows are numeric and saved here; rows 4 to 6 are read-only
		// names. Index 2 is stored as sole thickness.
		Double length = Double.valueOf(formatValue(footValues[0]));
		Double width = Double.valueOf(formatValue(footValues[1]));
		Double bigPointer = Double.valueOf(formatValue(footValues[2]));
		Double instep = Double.valueOf(formatValue(footValues[3]));
		currentUser.setFootLength(length);
		currentUser.setSoleWidth(width);
		currentUser.setSoleThickness(bigPointer);
		currentUser.setInstepHigh(instep);
		// Second argument for the coordinate-aware presenter calls: MyApplication.shareUrl, or the
		// user's code when that is empty.
		String mac = MyApplication.shareUrl;
		if (mac.length() == 0)
			mac = currentUser.getUserCode();
		// Without a pending foot-shot coordinate the save carries measurements only and returns
		// here.
		if (MyApplication.currentCoordinate == null)
		{
			if ("1".equals(currentUser.getMemberType())){
				currentUser.setSubaccountCode(currentUser.getUserCode());
				presenter.saveUserInfo(currentUser);
			}else{
				presenter.updateUserBasic(currentUser);
			}
			return;
		}
		if (MyApplication.soleIndex != null)
			currentUser.setSoleIndex(MyApplication.soleIndex);
		// With a coordinate, the sole index (when set) and the coordinate are attached and the
		// two-argument presenter call is used.
		currentUser.setFootShootCoordinateVo(MyApplication.currentCoordinate);
		if ("1".equals(currentUser.getMemberType())){
			currentUser.setSubaccountCode(currentUser.getUserCode());
			presenter.saveUserWithCode(currentUser, mac);
		}else{
			presenter.updateUser(currentUser, mac);
		}
		// Cleared after use so the next save does not resend the same coordinate.
		MyApplication.currentCoordinate = null;
	}

	private void toggleEditMode(boolean enable)
	{
		UserBean bean = currentUser;
		// Nothing happens until a user is bound.
		if (bean == null) return;
		// The update row and the save text swap visibility to show which mode is active.
		getBinding().linearUpdateView.setVisibility(enable ? View.GONE : View.VISIBLE);
		getBinding().saveDataText.setVisibility(enable ? View.VISIBLE : View.GONE);
		String userName = bean.getUserName();
		if (enable)
		{
			setInputsEnabled(true);
			getBinding().nickNameInput.setText(userName);
		}
		else
		{
			setInputsEnabled(false);
			// saveUserInfo validates; when a check fails it calls toggleEditMode(true) itself, so
			// the screen returns to edit mode before this method continues.
			saveUserInfo();
			userName = bean.getUserName();
			// The field then shows at most the first four characters of the stored name; for
			// example "abcdefg" shows "abcd".
			int len2 = userName.length() < 4 ? userName.length() : 4;
			getBinding().nickNameInput.setText(userName.substring(0, len2));
		}
	}

	/**
	 * Validates the profile inputs and, when all pass, writes them into currentUser and saves.
	 * Checks run in order: nickname present, weight nonzero and at most 200, height nonzero and at
	 * most 250, age nonzero, sex selected. Any failure re-enables the inputs, reopens edit mode,
	 * shows a toast and saves nothing.
	 */
	private void saveUserInfo()
	{
		String nickName = getBinding().nickNameInput.getText().toString();
		String weight = getBinding().weightInput.getText().toString();
		String height = getBinding().heightInput.getText().toString();
		String age = getBinding().ageInput.getText().toString();
		// Normalised before the checks, so a lone "." becomes "0" and fails the zero test; for
		// example weight "250" formats to "250.0" and fails the 200 limit.
		weight = formatValue(weight);
		height = formatValue(height);
		if (ClipboardUtils.isNullOrEmpty(nickName))
		{
			setInputsEnabled(true);
			toggleEditMode(true);
			ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
			return;
		}
		if (ClipboardUtils.isNullOrEmpty(weight) || Float.valueOf(weight) == 0.0f)
		{
			setInputsEnabled(true);
			toggleEditMode(true);
			ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
			return;
		}
		if (Float.valueOf(weight) > 200)
		{
			setInputsEnabled(true);
			toggleEditMode(true);
			ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
			return;
		}
		if (ClipboardUtils.isNullOrEmpty(height) || Float.valueOf(height) == 0.0f)
		{
			setInputsEnabled(true);
			toggleEditMode(true);
			ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
			return;
		}
		if (Float.valueOf(height) > 250)
		{
			setInputsEnabled(true);
			toggleEditMode(true);
			ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
			return;
		}
		if (ClipboardUtils.isNullOrEmpty(age) || Float.valueOf(age) == 0.0f)
		{
			setInputsEnabled(true);
			toggleEditMode(true);
			ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
			return;
		}
		// Code "3" marks an unselected sex and stops the save.
		String sex = toSexCode(getBinding().sexText.getText().toString());
		if ("3".equals(sex))
		{
			setInputsEnabled(true);
			toggleEditMode(true);
			ToastUtils.showShortToast("");
			return;
		}
		currentUser.setSex(sex);
		currentUser.setUserName(nickName);
		currentUser.setWeight(Float.valueOf(weight));
		currentUser.setAge(Integer.valueOf(age));
		currentUser.setHeight(Float.valueOf(height));
		// Sub-accounts are saved with saveUserProfile after copying their user code into
		// subaccountCode; other users go through saveUserSettings.
		if ("1".equals(currentUser.getMemberType())){
			currentUser.setSubaccountCode(currentUser.getUserCode());
			presenter.saveUserProfile(currentUser);
		}else{
			presenter.saveUserSettings(currentUser);
		}
	}

	/**
	 * Maps a sex label to a code, giving "1", "2" or "3"; both save paths treat "3" as not chosen.
	 */
	private String toSexCode(String s)
	{
		if (s.equals(""))return "1";
		if (s.equals(""))return "2";
		return "3";
	}

	private void bindChestData(UserBean bean)
	{
		// The chest section is shown only for users with sex code "2"; its list is still rebuilt
		// either way.
		getBinding().linearChestDataDetails.setVisibility(bean != null && "2".equals(bean.getSex()) ? View.VISIBLE : View.GONE);
		getBinding().chestDataDetails.setOnClickListener(this);
		getBinding().chestMeasure.setOnClickListener(this);
		chestList.clear();
		// Order must match chestTitles, chestIcons, the indexes in saveChestData and
		// Constants.chestPositions used by ChestDataAdapter.
		chestList.add(bean.getUnderBust()+"");
		chestList.add(bean.getUpright()+"");
		chestList.add(bean.getBend45()+"");
		chestList.add(bean.getBend90()+"");
		chestList.add(bean.getBreastDis()+"");
		chestList.add(bean.getHangDisLeft()+"");
		chestList.add(bean.getHangDisRight()+"");
		chestList.add(bean.getBreastLeft()+"");
		chestList.add(bean.getBreastRight()+"");
		chestList.add(bean.getBreastWaist()+"");
		chestList.add(bean.getBreastAbdominal()+"");
		chestList.add(bean.getBreastHips()+"");
		chestList.add(bean.getBreastThigh()+"");

		for (int i = 0; i < chestTitles.length; i++)
		{
			chestChecked.put(i, false);
			chestValues[i] = chestList.get(i);
		}
		float underBust = bean.getUnderBust();

		getBinding().chestListView.setVisibility(View.VISIBLE);

		// Chest rows are editable only when under-bust is nonzero.
		chestAdapter = new ChestDataAdapter(context, chestList, R.layout.item_list_data_new, underBust != 0);
		getBinding().chestListView.setAdapter(chestAdapter);
		styleButton(getBinding().chestDataDetails, ResourceUtils.getString2(R.string.chest_data_details), R.color.text_whiteness, context.getResources().getDrawable(R.drawable.ctmm_datatails_go), R.mipmap.ico_foot_bg_long);
	}

	private void bindFootData(UserBean bean)
	{
		getBinding().linearFootDataDetails.setVisibility(View.VISIBLE);
		getBinding().footListView.setVisibility(View.VISIBLE);
		styleButton(getBinding().footDataDetails, ResourceUtils.getString2(R.string.foot_data_details), R.color.text_whiteness, context.getResources().getDrawable(R.drawable.ctmm_datatails_go), R.mipmap.ico_foot_bg_long);
		getBinding().footMeasure.setOnClickListener(this);
		footList.clear();
		// Seven entries: four numbers, then arch, varus and foot-type names looked up by index, so
		// those getters must return valid positions in the FootTypeNames arrays or the lookup
		// throws.
		footList.add(String.valueOf(bean.getFootLength()));
		footList.add(String.valueOf(bean.getSoleWidth()));
		footList.add(String.valueOf(bean.getSoleThickness()));
		footList.add(String.valueOf(bean.getInstepHigh()));
		footList.add(FootTypeNames.archNames[bean.getFootArch()]);
		footList.add(FootTypeNames.varusNames[bean.getFootVarus()]);
		footList.add(FootTypeNames.typeNames[bean.getFootType()]);
		for (int i = 0; i < footTitles.length; i++)
		{
			footChecked.put(i, false);
			footValues[i] = footList.get(i);
		}
		Double footLength = bean.getFootLength();
		Double soleWidth = bean.getSoleWidth();
		// Foot rows become editable only when both length and width are present and nonzero; for
		// example length 25.0 with width 0.0 gives read-only rows.
		boolean hasData = footLength != null && footLength != 0.0 && soleWidth != null && soleWidth != 0.0;
		footAdapter = new FootDataAdapter(context, footList, R.layout.item_list_data2_new, hasData);
		getBinding().footListView.setAdapter(footAdapter);
	}

	private void showUserPopup(View parentView)
	{
		// A new popup is built on every call and stored in the field so other handlers can dismiss
		// it.
		popup = new PopupHelper(context, R.layout.popup_data3, true);
		popup.setAnimStyle(android.R.style.Animation_Dialog);
		popup.showAtLocation(parentView, Gravity.CENTER);
		popup.findView(R.id.ivCancal).setOnClickListener( v-> {

			popup.dismiss();
		});
		popup.findView(R.id.view_bg).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popup.dismiss();
			}
		});
		// Unchecks the switch on any dismissal so the switch state follows the popup.
		popup.setDismissCallback(new PopupHelper.DismissCallback()
		{
			@Override
			public void onDismiss2()
			{
				getBinding().switchButton.setChecked(false);
			}
		});
		ListView listView = (ListView) popup.findView(R.id.listView);
		userList = presenter.getViewModel().getUsers();
		if (userList == null) return;
		// Rearranges the list unless it already ends with the create row, so reopening does not
		// add the synthetic rows twice. Entry 0 and non-sub-accounts come first, then the add-user
		// row, then the sub-accounts, then the create row; for example [own, linked A, sub B,
		// linked C] becomes [own, linked A, linked C, add, sub B, create].
		if (userList.size() > 0 && !selfUserCode.equals(userList.get(userList.size() - 1).getUserCode()))
		{
			List<UserBean> userList1 = new ArrayList();
			List<UserBean> userList2 = new ArrayList();
			for (int i = 0; i < userList.size(); i++)
			{
				UserBean bean = userList.get(i);
				if (i != 0 && "1".equals(bean.getMemberType()))
					userList2.add(bean);
				else
					userList1.add(bean);
			}
			UserBean bean1 = new UserBean();
			bean1.setUserCode(addUserLabel);
			bean1.setOtherMemberRemarks(addUserLabel);
			UserBean bean2 = new UserBean();
			bean2.setUserCode(selfUserCode);
			bean2.setOtherMemberRemarks(selfUserCode);
			userList.clear();
			userList.addAll(userList1);
			userList.add(bean1);
			userList.addAll(userList2);
			userList.add(bean2);
		}
		listView.setAdapter(new UserListAdapter(context, userList, R.layout.item_list_user3));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				// The popup is dismissed before any branch, including those that open another
				// popup.
				popup.dismiss();
				// Row 0 is the viewer's own data: flags and views are reset to the editable layout
				// and both HomeEvent and ShopEvent receive the user.
				if (position == 0)
				{
					isOtherUser = false;
					MyApplication.subAccountFlag = 0;
					getBinding().linearDataDetails.setVisibility(View.VISIBLE);
					getBinding().linearQrCode.setVisibility(View.GONE);
					getBinding().linearUpdateData.setVisibility(View.VISIBLE);
					getBinding().linearUpdateData.setEnabled(true);
					getBinding().ctidView.setVisibility(View.VISIBLE);
					getBinding().nickNameText.setText(userList.get(position).getUserName());
					currentUser = userList.get(position);
					MyApplication.pendingUser = currentUser;
					ImageLoader2.loadImage(getBinding().circleImageView, UserSessionHelper.getAvatar());
					EventBus.getDefault().post(new ShopEvent().withType(currentUser));
					EventBus.getDefault().post(new HomeEvent().withType(currentUser));
				}
				else
				{
					// Synthetic rows open their popup and return before the list is written back
					// or the screen is rebound.
					if (selfUserCode.equals(userList.get(position).getUserCode())){
						showCreateUserPopup(view);
						return;
					}
					if (addUserLabel.equals(userList.get(position).getUserCode()))
					{
						showAddUserPopup(view);
						return;
					}
					currentUser = userList.get(position);
					MyApplication.pendingUser = currentUser;
					ImageLoader2.loadImage(getBinding().circleImageView, currentUser.getAvatar());
					String remark = currentUser.getOtherMemberRemarks();
					// Remarks longer than four characters are cut to five plus an ellipsis:
					// "abcdefg" becomes "abcde..." followed by the ofdata string; "abcd" is shown
					// whole.
					if (remark.length() > 4)
						getBinding().nickNameText.setText(remark.substring(0, 5) + "..." + ResourceUtils.getString2(R.string.ofdata));
					else
						getBinding().nickNameText.setText(remark + ResourceUtils.getString2(R.string.ofdata));
					// Sub-accounts are editable like own data, and their history is loaded by user
					// code.
					if ("1".equals(currentUser.getMemberType()))
					{
						MyApplication.subAccountFlag = 1;
						isOtherUser = false;
						getBinding().linearDataDetails.setVisibility(View.VISIBLE);
						getBinding().linearQrCode.setVisibility(View.GONE);
						getBinding().ctidView.setVisibility(View.VISIBLE);
						getBinding().linearUpdateData.setVisibility(View.VISIBLE);
						presenter.loadHistoryByCode(currentUser.getUserCode());
					}
					else
					{
						// Linked users are read-only; INVISIBLE keeps the update row's space in
						// the layout. When showDataAuth is "1", the data section is hidden and a
						// 500 by 500 QR code of the user's code with the logo is shown with the
						// code beside it.
						isOtherUser = true;
						getBinding().linearUpdateData.setVisibility(View.INVISIBLE);
						String showDataAuth = currentUser.getShowDataAuth();
						getBinding().linearDataDetails.setVisibility("1".equals(showDataAuth) ? View.GONE : View.VISIBLE);
						getBinding().linearQrCode.setVisibility("1".equals(showDataAuth) ? View.VISIBLE : View.GONE);
						if ("1".equals(showDataAuth))
						{
							Bitmap QRCode = QrCodeUtils.createQrCode(currentUser.getUserCode(), 500, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.ctmmlogo));
							getBinding().qrCode.setImageBitmap(QRCode);
							getBinding().memberCode.setText(currentUser.getUserCode());
						}
					}
				}
				// Stores the rearranged list, then rebinds; refreshUserData finds the clicked user
				// again by code, and the selection clears reset every row.
				presenter.getViewModel().setUsers(userList);
				refreshUserData();
				refreshBodyChecks(-1);
				refreshChestChecks(-1);
				ScreenUtils.hideKeyboard(getActivity());
			}
		});
	}

	/**
	 * Applies a user chosen elsewhere, as the changUser event does, with the same layout rules as
	 * choosing a sub-account or linked user in the popup. The header uses the user name with the
	 * same five-character cut, where the popup uses the remark.
	 */
	private void bindUser(UserBean bean)
	{
		MyApplication.pendingUser = bean;
		currentUser = bean;
		EventBus.getDefault().post(new ShopEvent().withType(currentUser));
		EventBus.getDefault().post(new HomeEvent().withType(currentUser));
		ImageLoader2.loadImage(getBinding().circleImageView, currentUser.getAvatar());
		String userName = currentUser.getUserName();
		if (userName.length() > 4)
			getBinding().nickNameText.setText(userName.substring(0, 5) + "..." + ResourceUtils.getString2(R.string.ofdata));
		else
			getBinding().nickNameText.setText(userName + ResourceUtils.getString2(R.string.ofdata));
		if ("1".equals(currentUser.getMemberType()))
		{
			isOtherUser = false;
			getBinding().linearDataDetails.setVisibility(View.VISIBLE);
			getBinding().linearQrCode.setVisibility(View.GONE);
			getBinding().ctidView.setVisibility(View.VISIBLE);
			getBinding().linearUpdateData.setVisibility(View.VISIBLE);
			presenter.loadHistoryByCode(currentUser.getUserCode());
		}
		else
		{
			isOtherUser = true;
			getBinding().linearUpdateData.setVisibility(View.INVISIBLE);
			String showDataAuth = currentUser.getShowDataAuth();
			getBinding().linearDataDetails.setVisibility("1".equals(showDataAuth) ? View.GONE : View.VISIBLE);
			getBinding().linearQrCode.setVisibility("1".equals(showDataAuth) ? View.VISIBLE : View.GONE);
			if ("1".equals(showDataAuth))
			{
				Bitmap QRCode = QrCodeUtils.createQrCode(currentUser.getUserCode(), 500, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.ctmmlogo));
				getBinding().qrCode.setImageBitmap(QRCode);
				getBinding().memberCode.setText(currentUser.getUserCode());
			}
		}
		refreshUserData();
		refreshBodyChecks(-1);
		refreshChestChecks(-1);
	}

	private void showCreateUserPopup(View parentView) {
		// Cleared each time this popup opens; the changUser event sets it again.
		userChanged=false;
		PopupHelper popup = new PopupHelper(context, R.layout.popup_create_user);
		popup.setAnimStyle(android.R.style.Animation_Dialog);
		popup.showAtLocation(parentView, Gravity.CENTER);
		TextView tvSex = (TextView) popup.findView(R.id.tvSex);
		EditText etNickName = (EditText) popup.findView(R.id.etNickName);
		EditText etWeight = (EditText) popup.findView(R.id.etWeight);
		EditText etAge = (EditText) popup.findView(R.id.etAge);
		EditText etHeight = (EditText) popup.findView(R.id.etHeight);
		// The picker is anchored at the fragment's sex label but writes its choice into this
		// popup's label.
		tvSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSexPicker(getBinding().sexText, tvSex);
			}

		});
		popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation order differs from saveUserInfo: nickname (trimmed), age, weight,
				// height, then sex. A failure only shows a toast and leaves the popup open for
				// correction.
				String nickName = etNickName.getText().toString().trim();
				if (ClipboardUtils.isNullOrEmpty(nickName)) {
					ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
					return;
				}
				String age = etAge.getText().toString();
				if (ClipboardUtils.isNullOrEmpty(age) || Float.valueOf(age) == 0.0f) {
					ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
					return;
				}
				String weight = etWeight.getText().toString();
				if (ClipboardUtils.isNullOrEmpty(weight) || Float.valueOf(weight) == 0.0f) {
					ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
					return;
				}
				if (Float.valueOf(weight) > 200) {
					ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
					return;
				}
				String height = etHeight.getText().toString();
				if (ClipboardUtils.isNullOrEmpty(height) || Float.valueOf(height) == 0.0f) {
					ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
					return;
				}
				if (Float.valueOf(height) > 250) {
					ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
					return;
				}
				String sex = toSexCode(tvSex.getText().toString());
				if ("3".equals(sex)) {
					ToastUtils.showResToast(R.string.please_select_sex);
					return;
				}
				// The popup closes only after every check passes; weight and height go through
				// formatValue before the new sub-account is handed to addSubAccount.
				popup.dismiss();
				UserBean userBean = new UserBean();
				userBean.setUserName(nickName);
				userBean.setAge(Integer.valueOf(age));
				userBean.setSex(sex);
				userBean.setWeight(Float.valueOf(formatValue(weight)));
				userBean.setHeight(Float.valueOf(formatValue(height)));
				presenter.addSubAccount(userBean);
			}
		});
	}

	private void showSexPicker(View parentView, TextView textView)
	{
		// Wheel positions are 0 boy, 1 girl, 2 unknown; the confirm handler relies on this order.
		List<String> data = Arrays.asList(ResourceUtils.getString2(R.string.boy), ResourceUtils.getString2(R.string.girl),ResourceUtils.getString2(R.string.unknow));
		PopupHelper popup = new PopupHelper(context, R.layout.popup_select_sex);
		popup.setAnimStyle(android.R.style.Animation_InputMethod);
		WheelView wheelView = (WheelView) popup.findView(R.id.wheelView);
		// The wheel starts at the option matching the target label's current text, defaulting to
		// unknown for any other text.
		String sex = textView.getText().toString();
		if (sex.equals(ResourceUtils.getString2(R.string.boy))) {
			wheelView.setSeletion(0);
		} else if (sex.equals(ResourceUtils.getString2(R.string.girl))) {
			wheelView.setSeletion(1);
		}
		else{
			wheelView.setSeletion(2);
		}
		wheelView.setOffset(1);
		wheelView.setItems(data);

		popup.showAtLocation(parentView, Gravity.BOTTOM);
		popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popup.dismiss();
			}
		});
		popup.findView(R.id.tv_sure).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popup.dismiss();
				// Index 2 writes the unknown label, 0 writes boy and any other index writes girl.
				if(wheelView.getSeletedIndex()==2){
					textView.setText(ResourceUtils.getString2(R.string.unknow));
				}else{
					textView.setText(wheelView.getSeletedIndex() == 0 ? ResourceUtils.getString2(R.string.boy) : ResourceUtils.getString2(R.string.girl));
				}
			}
		});
	}

	private void showAddUserPopup(View parentView)
	{
		PopupHelper popup = new PopupHelper(context, R.layout.popup_add_user);
		popup.showAtLocation(parentView, Gravity.CENTER);
		EditText etID = (EditText) popup.findView(R.id.et_id);
		EditText etName = (EditText) popup.findView(R.id.et_name);
		popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popup.dismiss();
			}
		});
		popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String userId = etID.getText().toString().trim();
				String userName = etName.getText().toString().trim();
				// Both the account ID and the name are required after trimming; otherwise a toast
				// is shown and the popup stays open.
				if (ClipboardUtils.isNullOrEmpty(userId) || ClipboardUtils.isNullOrEmpty(userName))
				{
					ToastUtils.showShortToast(ResourceUtils.getString2(R.string.account_name_empty));
					return;
				}
				popup.dismiss();
				// The viewer's stored member code, default empty, is sent with the new link
				// request.
				String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
				presenter.addUser(new UserBean(memberCode, userId, userName));
			}
		});
	}

	private void showCopyDataPopup()
	{
		PopupHelper popup = new PopupHelper(context, R.layout.popup_copy_data, true);
		popup.showAtLocation(getActivity().findViewById(R.id.etWeight), Gravity.CENTER);
		EditText editText = (EditText) popup.findView(R.id.editText);
		// The scan icon and the scan text behave alike. On API 23 and up without camera permission
		// they only request it with code 1001 and do nothing more, so the user taps again after
		// granting; otherwise the switch is unchecked and the scanner starts for requestCodeScan.
		popup.findView(R.id.ivScanCode).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popup.dismiss();
				if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) && (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED))
					ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1001);
				else
				{
					getBinding().switchButton.setChecked(false);
					startActivityForResult(new Intent(getActivity(), CaptureActivity.class), requestCodeScan);
				}
			}
		});
		popup.findView(R.id.tvScanCode).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popup.dismiss();
				if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) && (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED))
					ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1001);
				else
				{
					getBinding().switchButton.setChecked(false);
					startActivityForResult(new Intent(getActivity(), CaptureActivity.class), requestCodeScan);
				}
			}
		});
		popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A typed code is trimmed and sent through the same sendVerifyCode path as a
				// scanned one; empty input shows a toast and keeps the popup.
				String memCode = editText.getText().toString().trim();
				if (ClipboardUtils.isNullOrEmpty(memCode))
				{
					ToastUtils.showShortToast("\u8bf7\u8f93\u5165\u5b50\u8d26\u53f7ID");
					return;
				}
				getBinding().switchButton.setChecked(false);
				popup.dismiss();
				presenter.sendVerifyCode(memCode);
			}
		});
		popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popup.dismiss();
			}
		});
	}

	/**
	 * Kept so a second tap while the code popup is showing is ignored.
	 */
	private PopupHelper userCodePopup = null;

	private void showUserCodePopup(View parentView)
	{
		if (userCodePopup != null && userCodePopup.isShowing())
			return;
		userCodePopup = new PopupHelper(context, R.layout.popup_user_code, true);
		userCodePopup.showAtLocation(parentView, Gravity.CENTER);
		ImageView imageView = (ImageView) userCodePopup.findView(R.id.qrCode);
		// With a current user, its name, code, avatar and a 250 dp square QR code of its code are
		// shown; otherwise the stored nickname and avatar and the session member code are used.
		if (currentUser != null)
		{
			userCodePopup.setText(R.id.tvNickName, currentUser.getUserName());
			userCodePopup.setText(R.id.tvID, "" + currentUser.getUserCode());
			imageView.setImageBitmap(QrCodeUtils.createQrCode(currentUser.getUserCode(), ScreenUtils.dpToPx(250.0F), ScreenUtils.dpToPx(250.0F), BitmapFactory.decodeResource(context.getResources(), R.mipmap.ctmmlogo)));
			userCodePopup.setImageUrl(R.id.iv_touxiang, currentUser.getAvatar());
		}
		else
		{
			String nickname = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "nickname", "");
			userCodePopup.setText(R.id.tvNickName, nickname);
			userCodePopup.setText(R.id.tvID, "" + UserSessionHelper.getMemberCode());
			imageView.setImageBitmap(QrCodeUtils.createQrCode(UserSessionHelper.getMemberCode(), ScreenUtils.dpToPx(250.0F), ScreenUtils.dpToPx(250.0F), BitmapFactory.decodeResource(context.getResources(), R.mipmap.ctmmlogo)));
			String head_url = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "avatar", "");
			userCodePopup.setImageUrl(R.id.iv_touxiang, head_url);
		}
		userCodePopup.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				userCodePopup.dismiss();
			}
		});
	}

	/**
	 * Handles three independent results: foot retakes (1212), QR scans (requestCodeScan) and body
	 * or chest device measurements (1991). Each writes into the editable arrays or the presenter
	 * and, for measurements, saves at once.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A retake counts only when both codes are 1212 and the value is positive.
		// MyApplication.selectedIndex, set in FootDataAdapter, chooses the slot: 0 writes
		// footValues[1] (width), 1 writes footValues[0] (length), 2 writes slots 2 and 3 from the
		// retaken value and instep height.
		if (requestCode == 1212 && resultCode == 1212 && MyApplication.retakenValue > 0)
		{
			if (MyApplication.selectedIndex == 0)
				footValues[1] = String.valueOf(MyApplication.retakenValue);
			if (MyApplication.selectedIndex == 1)
				footValues[0] = String.valueOf(MyApplication.retakenValue);
			if (MyApplication.selectedIndex == 2)
			{
				footValues[2] = String.valueOf(MyApplication.retakenValue);
				footValues[3] = String.valueOf(MyApplication.retakenInstepHigh);
			}
			// The label must read save before performClick, because onClick picks saveFootData by
			// that label.
			styleButton(getBinding().footDataDetails,ResourceUtils.getString2(R.string.save_data),R.color.text_whiteness,null,R.mipmap.ico_foot_bg_long);

			getBinding().footDataDetails.performClick();
			// Reset so a later result cannot reapply the same retake.
			MyApplication.selectedIndex = -1;
			MyApplication.retakenValue = -1;
			return;
		}
		if (requestCode == requestCodeScan)
		{
			Activity activity = getActivity();
			if (resultCode == Activity.RESULT_OK)
			{
				// A non-empty scanned string is sent to sendVerifyCode; an empty one shows a
				// toast. Results other than RESULT_OK are ignored.
				String content = data.getStringExtra("result_string");
				if (ClipboardUtils.isNullOrEmpty(content))
				{
					ToastUtils.showShortToast("");
					return;
				}
				presenter.sendVerifyCode(content);
			}
		}
		if (requestCode == 1991 && resultCode == 1991)
		{
			// A missing "result" extra gives 0. pendingCount 3 was set by a body row tap and sends
			// the value to the body arrays; any other count, such as the 6 set by chest rows,
			// sends it to the chest arrays at selectedIndex.
			float data_value = data.getFloatExtra("result", 0);
			if (MyApplication.pendingCount == 3)
			{
				bodyValues[selectedIndex] = String.valueOf(data_value);
				bodyList.set(selectedIndex, String.valueOf(data_value));
				refreshBodyChecks(selectedIndex);
				refreshChestChecks(selectedIndex);
				bodyAdapter.notifyDataSetChanged();
				// refreshBodyChecks above resets the body label, so the save label is applied
				// after it and before performClick; clicking then runs saveBodyData, for example
				// storing 72.5 for waist when row 3 was measured.
				styleButton(getBinding().dataDetails,ResourceUtils.getString2(R.string.save_data),R.color.text_whiteness,null,R.mipmap.ico_foot_bg_long);
				getBinding().dataDetails.performClick();
			}
			else
			{
				chestValues[selectedIndex] = String.valueOf(data_value);
				chestList.set(selectedIndex, String.valueOf(data_value));
				refreshBodyChecks(selectedIndex);
				refreshChestChecks(selectedIndex);
				chestAdapter.notifyDataSetChanged();
				// Same order for chest: relabel as save after the refresh calls, then click to run
				// saveChestData.
				styleButton(getBinding().chestDataDetails,ResourceUtils.getString2(R.string.save_data),R.color.text_whiteness,null,R.mipmap.ico_foot_bg_long);
				getBinding().chestDataDetails.performClick();
			}
		}
	}

	/**
	 * Binds one chest row per position. Editability follows the adapter's flag and whether the
	 * shown user passes the getIsMe check or is a sub-account; the checked row takes focus.
	 * Tapping an editable row starts a DeviceActivity measurement for that row's key, and focusing
	 * its field switches the chest button to its save label.
	 */
	private class ChestDataAdapter extends BaseListAdapter<String>
	{
		private boolean editable;

		public ChestDataAdapter(Context context, List<String> items, int layoutId, boolean editable)
		{
			super(context, items, layoutId);
			this.editable = editable;
		}

		@Override
		public void convert(final ItemHolder holder, String s)
		{
			final ImageView checkBox = (ImageView) holder.getView(R.id.checkBox);
			ImageView icon = (ImageView) holder.getView(R.id.icon);
			final EditText editText = (EditText) holder.getView(R.id.et_data);
			editText.setSelection(editText.getText().length());
			icon.setImageResource(chestIcons[holder.getPosition()]);
			holder.setText3(R.id.tv_title, chestTitles[holder.getPosition()]);
			editText.setText(chestValues[holder.getPosition()]);
			LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linearEdit);
			// Reads currentUser while binding, so the adapter must not render before a user is
			// bound.
			String memberType=currentUser.getMemberType();
			if (chestChecked.get(holder.getPosition()))
			{
				if ("".equals(currentUser.getIsMe())||"1".equals(memberType))
				{
					editText.setFocusable(editable);
					linearLayout.setClickable(editable);
					linearLayout.setEnabled(editable);
				}
				else
				{
					editText.setFocusable(false);
					linearLayout.setClickable(false);
					linearLayout.setEnabled(false);
				}
				editText.requestFocus();
				checkBox.setImageResource(R.mipmap.ruler_icon_white1);
				linearLayout.setFocusable(true);
				linearLayout.setEnabled(true);
			}
			else
			{
				if ("".equals(currentUser.getIsMe())||"1".equals(memberType))
				{
					editText.setFocusable(editable);
					linearLayout.setClickable(editable);
					linearLayout.setEnabled(editable);
				}
				else
				{
					editText.setFocusable(false);
					linearLayout.setClickable(false);
					linearLayout.setEnabled(false);
				}
				editText.clearFocus();
				checkBox.setImageResource(R.mipmap.ruler_icon_white1);
				linearLayout.setFocusable(false);
			}
			linearLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Rows of a non-editable adapter ignore taps; without the coarse-location
					// grant on API 23 and up the permission is requested and nothing starts.
					if (!editable)return;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
					{
						int result = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
						if (result != PackageManager.PERMISSION_GRANTED)
						{
							requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3212);
							return;
						}
					}
					selectedIndex = holder.getPosition();
					// 6 marks the pending 1991 result as chest, which onActivityResult separates
					// from the body count 3.
					MyApplication.pendingCount = 6;
					measureIndexes =Constants.chestPositions;
					Intent intent = new Intent(context, DeviceActivity.class);
					MyApplication.searchKeyword = "";
					// The key is taken from Constants.chestPositions at the row position, so that
					// array must have an entry for every chest row.
					intent.putExtra("measureIndex", measureIndexes[selectedIndex]);
					intent.putExtra("measureIndexUser", currentUser);
					startActivityForResult(intent, 1991);
				}
			});
			// Replaces any watcher left on a reused field so typing writes only into this row's
			// chestValues slot.
			keepTypedValue(editText, chestValues, holder);
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
			{
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					if (hasFocus)
					{
						// Gaining focus copies the field into its slot and offers saving through
						// the chest button label.
						chestValues[holder.getPosition()] = editText.getText().toString().trim();
						styleButton(getBinding().chestDataDetails,ResourceUtils.getString2(R.string.save_data),R.color.text_whiteness,null,R.mipmap.ico_foot_bg_long);
					}
					checkBox.setImageResource(R.mipmap.ruler_icon_white1);
				}
			});
		}
	}


	/**
	 * Marks only the given row as checked, or none for -1 or any position outside the titles, then
	 * redraws; before the chest adapter exists it does nothing.
	 */
	public void refreshChestChecks(int position)
	{
		if (chestAdapter != null)
		{
			for (int i = 0; i < chestTitles.length; i++)
			{
				if (position == i)
					chestChecked.put(i, true);
				else
					chestChecked.put(i, false);
			}
			chestAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same as the chest version, but also resets the body button to its details label, which is
	 * why callers wanting the save label apply it afterwards.
	 */
	public void refreshBodyChecks(int position)
	{
		if (bodyAdapter != null)
		{
			for (int i = 0; i < bodyTitles.length; i++)
			{
				if (position == i)
					bodyChecked.put(i, true);
				else
					bodyChecked.put(i, false);
			}
			bodyAdapter.notifyDataSetChanged();
			getBinding().dataDetails.setText(ResourceUtils.getString2(R.string.body_data_details));
		}
	}

	/**
	 * Foot variant; it redraws the foot list but leaves the foot button label alone.
	 */
	public void refreshFootChecks(int position)
	{
		if (footAdapter != null)
		{
			for (int i = 0; i < footTitles.length; i++)
			{
				if (position == i)
					footChecked.put(i, true);
				else
					footChecked.put(i, false);
			}
			footAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Binds the rows of the user popup. Row 0 shows the viewer's name and session avatar without a
	 * delete icon; other rows show remark plus the ofdata string, a fixed icon for sub-accounts or
	 * the user's avatar otherwise. The synthetic add and create rows are checked last, so their
	 * centred layout and add icon override what was set earlier.
	 */
	class UserListAdapter extends BaseListAdapter<UserBean>
	{
		public UserListAdapter(Context context, List<UserBean> items, int layoutId)
		{
			super(context, items, layoutId);
		}

		@Override
		public void convert(final ItemHolder holder, final UserBean user)
		{
			LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linear_mydata);
			CircleImageView imageView = (CircleImageView) holder.getView(R.id.ivIcon);
			if (holder.getPosition() == 0)
			{
				holder.setText3(R.id.tvNickName, user.getUserName());
				String avatar = UserSessionHelper.getAvatar();
				ImageLoader2.loadImage(imageView, avatar);
				holder.getView(R.id.ivDeleteUser).setVisibility(View.GONE);
				linearLayout.setGravity(Gravity.LEFT);
			}
			else
			{
				linearLayout.setGravity(Gravity.LEFT);
				String memberType = user.getMemberType();
				String memberType2 = user.getOtherMemberRemarks() + ResourceUtils.getString2(R.string.ofdata) + ("1".equals(memberType) ? "" : "");
				holder.setText3(R.id.tvNickName, memberType2);
				if ("1".equals(memberType))
				{
					imageView.setImageResource(R.mipmap.sub_icon);
				}
				else
				{
					ImageLoader2.loadImage(imageView, user.getAvatar());
				}
				holder.getView(R.id.ivDeleteUser).setVisibility(View.VISIBLE);
			}
			if (addUserLabel.equals(user.getUserCode()))
			{
				linearLayout.setGravity(Gravity.CENTER);
				holder.setText3(R.id.tvNickName, user.getOtherMemberRemarks());
				imageView.setImageResource(R.mipmap.adduser2);
				holder.getView(R.id.ivDeleteUser).setVisibility(View.GONE);
			}
			if (selfUserCode.equals(user.getUserCode()))
			{
				linearLayout.setGravity(Gravity.CENTER);
				holder.getView(R.id.ivDeleteUser).setVisibility(View.GONE);
				holder.setText3(R.id.tvNickName, user.getOtherMemberRemarks());
				imageView.setImageResource(R.mipmap.adduser2);
			}

			// Delete is ignored on row 0 and on both synthetic rows. Otherwise the popup closes
			// and a confirm dialog opens; confirming deletes a sub-account with deleteUser and a
			// linked user with deleteUserByCode, and cancelling does nothing.
			holder.getView(R.id.ivDeleteUser).setOnClickListener(v -> {
				if (holder.getPosition() == 0){
					return;
				}
				if (addUserLabel.equals(user.getUserCode())){
					return;
				}
				if (selfUserCode.equals(user.getUserCode())){
					return;
				}
				popup.dismiss();
				StyledDialog.buildIosAlert(ResourceUtils.getString2(R.string.tips), String.format(ResourceUtils.getString2(R.string.delete_data_tips), user.getOtherMemberRemarks()), new MyDialogListener()
				{
					@Override
					public void onFirst()
					{
						if ("1".equals(user.getMemberType())){
							presenter.deleteUser(user.getUserCode());
						}else
						{
							presenter.deleteUserByCode(user.getUserCode());
						}
					}

					@Override
					public void onSecond()
					{
					}
				}).setBtnText(ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.cancal)).show();
			});
		}
	}


	/**
	 * Runs on the main thread. The type checks are independent ifs, not a chain, and a user bean
	 * carried by the event is applied after them whatever the type.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DataEvent myEvent3)
	{
		String type2 = myEvent3.getType();
		// "success" restores the data layout and rebinds around MyApplication.pendingUser.
		if ("success".equals(type2))
		{
			getBinding().linearDataDetails.setVisibility(View.VISIBLE);
			getBinding().linearQrCode.setVisibility(View.GONE);
			currentUser = MyApplication.pendingUser;
			refreshUserData();
		}
		if ("updateData".equals(type2))
		{
			presenter.loadUserList(false,false);
		}
		// Reloads only after the body adapter exists, that is after refreshUserData has bound a
		// user once.
		if ("refreshData".equals(type2)){
			if (bodyAdapter!=null){
				presenter.loadUserList(false,false);
			}
		}
		if ("updateUser".equals(type2))
		{
			presenter.loadUserList(false,false);
		}
		// Rebinds around MyApplication.loginUser and records that the user was changed.
		if ("changUser".equals(type2))
		{
			bindUser(MyApplication.loginUser);
			userChanged=true;
		}
        if ("measurement_foot".equals(type2)) {

			startFootMeasure();
        }
        if ("createMeasureFoot".equals(type2)) {
			startFootMeasure();
        }
		// An event carrying a user bean replaces currentUser; refreshUserData then keeps that user
		// only if the view-model list holds the same code, and falls back to the first entry
		// otherwise.
		UserBean bean = myEvent3.getUserBean();
		if (bean != null)
		{
			currentUser = bean;
			refreshUserData();
		}
	}

    /**
     * Starts a foot measurement according to the view model's selected index: 0 leaves it to the
     * presenter, 2 shows a tip popup, and any other value opens FootMainActivity for
     * MyApplication.loginUser. Nothing starts when loginUser is null.
     */
    public void startFootMeasure() {
        int index = presenter.getViewModel().getSelectedIndex();
        if (index == 0) {
            presenter.startFootMeasure();
            return;
        }
        if (index == 2) {
            showFootTip();
            return;
		}
		UserBean bean = MyApplication.loginUser;
        if (bean == null) {
            return;
        }
        // Clears the shared retake and failure state first, so values from an earlier retake
        // cannot be applied to this new measurement; subAccountFlag is then derived from getIsMe.
        MyApplication.currentUser = null;
        MyApplication.selectedIndex = -1;
        MyApplication.retakenValue = -1;
        MyApplication.retakenInstepHigh = -1;
        MyApplication.failedStep = 0;
        MyApplication.failedStepCount = 0;
        MyApplication.lastKeyword = "";
        MyApplication.cityCode = "";
        MyApplication.subAccountFlag = bean.getIsMe().equals("") ? 1 : 0;
        Intent intent = new Intent(context, FootMainActivity.class);
        intent.putExtra("userBean", bean);
        context.startActivity(intent);
    }

	private void showFootTip()
	{
		// The tip is anchored at the activity's mRecyclerView view and closes with its cancel
		// button only.
		PopupHelper popup = new PopupHelper(getContext(), R.layout.popup_meafoot_tip);
		popup.showAtLocation(getActivity().findViewById(R.id.mRecyclerView), Gravity.CENTER);
		popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popup.dismiss();
			}
		});
	}

	/**
	 * Fills the header and profile inputs from a user. The header uses the remark with the
	 * five-character cut used elsewhere, while the nickname input gets at most the first four
	 * characters: "abcdefg" gives header "abcde..." plus ofdata and input "abcd". Code "3" is
	 * handled before the other sex codes.
	 */
	public void showUserInfo(UserBean user)
	{
		String remark = user.getOtherMemberRemarks();
		if (remark.length() > 4)
			getBinding().nickNameText.setText(remark.substring(0, 5) + "..." + ResourceUtils.getString2(R.string.ofdata));
		else
			getBinding().nickNameText.setText(remark + ResourceUtils.getString2(R.string.ofdata));
		ImageLoader2.loadImage(getBinding().circleImageView, user.getAvatar());
		int length2 = remark.length() < 4 ? remark.length() : 4;
		getBinding().nickNameInput.setText(remark.substring(0, length2));
		getBinding().weightInput.setText(String.valueOf(user.getWeight()));
		getBinding().ageInput.setText(String.valueOf(user.getAge()));
		getBinding().heightInput.setText(String.valueOf(user.getHeight()));
		if (user.getSex().equals("3")){
			getBinding().sexText.setText("");
		}else{
			getBinding().sexText.setText(user.getSex().equals("1") ? "" : "");
		}
	}

	/**
	 * For each section whose trimmed button label equals the literal compared here, clears that
	 * section's row selection; the chest and foot buttons also get their details labels back.
	 */
	public void restoreDefaults()
	{
		if ("".equals(getBinding().dataDetails.getText().toString().trim()))
			refreshBodyChecks(-1);
		if ("".equals(getBinding().chestDataDetails.getText().toString().trim()))
		{
			refreshChestChecks(-1);
			getBinding().chestDataDetails.setText(ResourceUtils.getString2(R.string.chest_data_details));
		}
		if ("".equals(getBinding().footDataDetails.getText().toString().trim()))
		{
			refreshFootChecks(-1);
			getBinding().footDataDetails.setText(ResourceUtils.getString2(R.string.foot_data_details));
		}
	}

	/**
	 * Binds one body row per position with the same editability, focus and save-label rules as
	 * ChestDataAdapter. Tapping an editable row starts a DeviceActivity measurement, with
	 * pendingCount 3 so onActivityResult writes the result into the body arrays.
	 */
	private class BodyDataAdapter extends BaseListAdapter<String>
	{
		private boolean editable;

		public BodyDataAdapter(Context context, List<String> items, int layoutId, boolean editable)
		{
			super(context, items, layoutId);
			this.editable = editable;
		}

		@Override
		public void convert(final ItemHolder holder, String s)
		{
			final ImageView checkBox = (ImageView) holder.getView(R.id.checkBox);
			ImageView icon = (ImageView) holder.getView(R.id.icon);
			final EditText editText = (EditText) holder.getView(R.id.et_data);
			editText.setSelection(editText.getText().length());
			icon.setImageResource(bodyIcons[holder.getPosition()]);
			holder.setText3(R.id.tv_title, DataFragment.this.bodyTitles[holder.getPosition()]);
			editText.setText(bodyValues[holder.getPosition()]);
			LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linearEdit);
			// Reads currentUser while binding, so the adapter must not render before a user is
			// bound.
			String memberType=currentUser.getMemberType();
			if (bodyChecked.get(holder.getPosition()))
			{
				if ("".equals(currentUser.getIsMe())||"1".equals(memberType))
				{
					editText.setFocusable(editable);
					linearLayout.setClickable(editable);
					linearLayout.setEnabled(editable);
				}
				else
				{
					editText.setFocusable(false);
					linearLayout.setClickable(false);
					linearLayout.setEnabled(false);
				}
				editText.requestFocus();
				checkBox.setImageResource(R.mipmap.ruler_icon_white1);
				linearLayout.setFocusable(true);
				linearLayout.setEnabled(true);
			}
			else
			{
				if ("".equals(currentUser.getIsMe())||"1".equals(memberType))
				{
					editText.setFocusable(editable);
					linearLayout.setClickable(editable);
					linearLayout.setEnabled(editable);
				}
				else
				{
					editText.setFocusable(false);
					linearLayout.setClickable(false);
					linearLayout.setEnabled(false);
				}
				editText.clearFocus();
				checkBox.setImageResource(R.mipmap.ruler_icon_white1);
				linearLayout.setFocusable(false);
			}
			linearLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (!editable)return;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
					{
						int result = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
						if (result != PackageManager.PERMISSION_GRANTED)
						{
							requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3212);
							return;
						}
					}
					selectedIndex = holder.getPosition();
					// Cleared before each body measurement starts.
					MyApplication.cachedUrl = "";
					MyApplication.pendingCount = 3;
					// Key order must match bodyList in refreshUserData; for example row 6 sends
					// "hips".
					measureIndexes = new String[]{"neck", "shoulder", "chest", "waist", "abdominal", "lowerWaist", "hips", "bicep", "armLength", "wrist", "thigh", "calf", "legLength"};
					Intent intent = new Intent(context, DeviceActivity.class);
					MyApplication.searchKeyword = "";
					intent.putExtra("measureIndex", measureIndexes[selectedIndex]);
					intent.putExtra("measureIndexUser", currentUser);
					startActivityForResult(intent, 1991);
				}
			});
			// Replaces any watcher left on a reused field so typing writes only into this row's
			// bodyValues slot.
			keepTypedValue(editText, bodyValues, holder);
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
			{
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					if (hasFocus)
					{
						bodyValues[holder.getPosition()] = editText.getText().toString().trim();
						styleButton(getBinding().dataDetails,ResourceUtils.getString2(R.string.save_data),R.color.text_whiteness,null,R.mipmap.ico_foot_bg_long);
					}
					checkBox.setImageResource(R.mipmap.ruler_icon_white1);
				}
			});
		}
	}

	/**
	 * Keeps values[row] equal to what is typed in the row's field. The watcher that a reused row
	 * had before is taken off first.
	 */
	public static void keepTypedValue(EditText editText, final String[] values, final ItemHolder holder)
	{
		// The watcher is stored on the field under the R.id.et_data tag; without removing it, a
		// recycled field would keep watchers from earlier binds and write one edit into several
		// slots.
		Object oldWatcher = editText.getTag(R.id.et_data);
		if (oldWatcher instanceof TextWatcher)
		{
			editText.removeTextChangedListener((TextWatcher) oldWatcher);
		}
		TextWatcher watcher = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The position is read when the text changes, not when the watcher was made, so
				// the write follows the holder's current row; trimming means " 12.5 " is stored as
				// "12.5".
				values[holder.getPosition()] = s.toString().trim();
			}
		};
		editText.addTextChangedListener(watcher);
		editText.setTag(R.id.et_data, watcher);
	}

	/**
	 * Restyles a section button. With a null drawable the arrow is still set but with zero bounds,
	 * so no icon shows; with a drawable it is shown at its intrinsic size. Text, colour and
	 * background are then applied; the save label is shown with a null drawable throughout this
	 * class.
	 */
	public void styleButton(DrawableCenterButton view, String text, int colorId, Drawable drawable, int bgResId)
	{
		if (drawable == null)
		{
			Drawable drawable2 = context.getResources().getDrawable(R.drawable.ctmm_datatails_go);
			drawable2.setBounds(0, 0, 0, 0);
			view.setCompoundDrawables(null, null, drawable2, null);
		}
		else
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

		view.setText(text);
		int color = getResources().getColor(colorId);
		view.setTextColor(color);
		view.setBackgroundResource(bgResId);
	}

	/**
	 * Binds the seven foot rows: the first four are editable numbers and the rest are read-only
	 * names. Tapping the checkbox of a numeric row starts a FootMainActivity retake whose result
	 * onActivityResult writes back by MyApplication.selectedIndex.
	 */
	private class FootDataAdapter extends BaseListAdapter<String>
	{
		private boolean editable;

		public FootDataAdapter(Context context, List<String> items, int layoutId, boolean editable)
		{
			super(context, items, layoutId);
			this.editable = editable;
		}

		@Override
		public void convert(final ItemHolder holder, String s)
		{
			ImageView icon = (ImageView) holder.getView(R.id.icon);
			final EditText editText = (EditText) holder.getView(R.id.et_data);
			TextView textView = (TextView) holder.getView(R.id.tv_data);
			editText.setSelection(editText.getText().length());
			icon.setImageResource(footIcons[holder.getPosition()]);
			holder.setText3(R.id.tv_title, footTitles[holder.getPosition()]);
			editText.setText(footValues[holder.getPosition()]);
			textView.setText(footValues[holder.getPosition()]);
			String memberType=currentUser.getMemberType();
			final LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linearEdit);
			// the last three rows (arch, varus, foot type) are read-only text
			if (holder.getPosition() >= footList.size() - 3)
			{
				linearLayout.setVisibility(View.GONE);
				holder.getView(R.id.tvUnit).setVisibility(View.GONE);
				textView.setVisibility(View.VISIBLE);
				editText.setVisibility(View.GONE);
				textView.setPadding(0, 0, ScreenUtils.dpToPx(10.0F), 0);
			}
			else
			{
				holder.getView(R.id.tvUnit).setVisibility(View.VISIBLE);
				linearLayout.setVisibility(View.VISIBLE);
				textView.setVisibility(View.GONE);
				editText.setVisibility(View.VISIBLE);
				// Numeric rows follow the adapter's editable flag only for a user that passes the
				// getIsMe check or is a sub-account; others stay read-only.
				if ("".equals(currentUser.getIsMe())||"1".equals(memberType))
				{
					editText.setFocusable(editable);
					linearLayout.setClickable(editable);
					linearLayout.setEnabled(editable);
				}
				else
				{
					editText.setFocusable(false);
					linearLayout.setClickable(false);
					linearLayout.setEnabled(false);
				}
			}
			// Replaces any watcher left on a reused field so typing writes only into this row's
			// footValues slot.
			keepTypedValue(editText, footValues, holder);
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
			{
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					if (hasFocus)
					{
						// Gaining focus copies the field into its slot and switches the foot
						// button to its save label.
						footValues[holder.getPosition()] = editText.getText().toString().trim();
						styleButton(getBinding().footDataDetails,ResourceUtils.getString2(R.string.save_data),R.color.text_whiteness,null,R.mipmap.ico_foot_bg_long);
					}
				}
			});
			ImageView checkBox = (ImageView) holder.getView(R.id.checkBox);
			checkBox.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Taps are ignored for a non-editable adapter and for a user that neither
					// passes the getIsMe check nor is a sub-account.
					if(!editable)return;
					if (!"".equals(currentUser.getIsMe())&&!"1".equals(memberType))
					{
						return;
					}
					if (holder.getPosition() < 4)
					{
						// Row-to-step mapping read back in onActivityResult: row 0 (length) uses
						// 1, row 1 (width) uses 0, and rows 2 and 3 share 2, which returns both
						// slots 2 and 3.
						if (holder.getPosition() == 0)
							MyApplication.selectedIndex = 1;
						if (holder.getPosition() == 1)
							MyApplication.selectedIndex = 0;
						if (holder.getPosition() == 2 || holder.getPosition() == 3)
							MyApplication.selectedIndex = 2;
						Intent intent = new Intent(context, FootMainActivity.class);
						intent.putExtra("hideChangeAccount", "true");
						// currentUser is replaced by MyApplication.loginUser when set, or by the
						// first shared user when it is null, before being handed to the retake
						// screen.
						if (MyApplication.loginUser != null)
						{
							currentUser = MyApplication.loginUser;
						}
						if (currentUser == null && MyApplication.userList != null && MyApplication.userList.size() > 0)
							currentUser = MyApplication.userList.get(0);
						intent.putExtra("userBean", currentUser);
						MyApplication.cityCode = "";
						MyApplication.currentUser = currentUser;
						startActivityForResult(intent, 1212);
					}
				}
			});
		}
	}

	public void showGuide()
	{
		// The "guide_data" flag defaults to true and is set false before the guide is built, so
		// the guide appears only on the first call even though the builder uses alwaysShow.
		Boolean isGuideData = (Boolean) PermanentPrefs.get("guide_data", true);
		if (isGuideData)
		{
			PermanentPrefs.put("guide_data", false);
			// The first tip is shifted left by 12 dp; the next two are pinned to a zero left
			// margin.
			com.app.hubert.guide.model.HighlightOptions guidePage = new com.app.hubert.guide.model.HighlightOptions.Builder()
					.setRelativeGuide(new com.app.hubert.guide.model.RelativeGuide(R.layout.guide_datafragment1, Gravity.BOTTOM, 0) {
						@Override
						protected void offsetMargin(com.app.hubert.guide.model.RelativeGuide.MarginInfo params, ViewGroup container, View view) {
							params.leftMargin -= ScreenUtils.dpToPx(12.0F);
						}
					})
					.build();
			com.app.hubert.guide.model.HighlightOptions guidePage2 = new com.app.hubert.guide.model.HighlightOptions.Builder()
					.setRelativeGuide(new com.app.hubert.guide.model.RelativeGuide(R.layout.guide_datafragment2, Gravity.BOTTOM, 0) {
						@Override
						protected void offsetMargin(com.app.hubert.guide.model.RelativeGuide.MarginInfo params, ViewGroup container, View view) {
							params.leftMargin = 0;
						}
					})
					.build();
			com.app.hubert.guide.model.HighlightOptions guidePage3 = new com.app.hubert.guide.model.HighlightOptions.Builder()
					.setRelativeGuide(new com.app.hubert.guide.model.RelativeGuide(R.layout.guide_datafragment3, Gravity.BOTTOM, 0) {
						@Override
						protected void offsetMargin(com.app.hubert.guide.model.RelativeGuide.MarginInfo params, ViewGroup container, View view) {
							params.leftMargin = 0;
						}
					})
					.build();
			com.app.hubert.guide.core.Builder builder;
			// With body rows present the guide highlights three targets, and guideTextThree is set
			// INVISIBLE while keeping its place for the highlight; otherwise only the first two
			// are highlighted.
			if (bodyAdapter!= null && bodyAdapter.getCount() > 0)
			{
				getBinding().guideTextThree.setVisibility(View.INVISIBLE);
				builder = NewbieGuide.with(getActivity())
						.setLabel("guide1")
						.alwaysShow(true)
						.addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
								.addHighLightWithOptions(getBinding().guideLayout, HighLight.Shape.ROUND_RECTANGLE, 360, 0, guidePage)
								.addHighLightWithOptions(getBinding().linearUpdateView, HighLight.Shape.ROUND_RECTANGLE, 360, 0, guidePage2)
								.addHighLightWithOptions(getBinding().guideTextThree, HighLight.Shape.ROUND_RECTANGLE, 360, 0, guidePage3)
								.setLayoutRes(R.layout.guide_datafragment_bg)
						);
			}else{
				builder = NewbieGuide.with(getActivity())
						.setLabel("guide1")
						.alwaysShow(true)
						.addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
								.addHighLightWithOptions(getBinding().guideLayout, HighLight.Shape.ROUND_RECTANGLE, 360, 0, guidePage)
								.addHighLightWithOptions(getBinding().linearUpdateView, HighLight.Shape.ROUND_RECTANGLE, 360, 0, guidePage2)
								.setLayoutRes(R.layout.guide_datafragment_bg)
						);
			}
			builder.show();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registration in initView; without it EventBus would keep the destroyed
		// fragment registered and keep delivering events to it.
		EventBus.getDefault().unregister(this);
	}
}
