/*
 * Builds a three-level region picker in code: a title bar with a confirm action, a row of level
 * tabs and a list of choices for the current level. The region table is read once into a static
 * JSONObject, and each list is the child object of the chosen parent code. Choosing an option
 * records it in codes and names, clears deeper levels and opens the next level when it has
 * children. Tabs return to any level whose parent is chosen, and confirm reports the picks once
 * they are complete.
 */
package com.solronor.ctmm.widget.pickeraddressview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solronor.ctmm.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 省市区三级地址选择：依次选择省、市、区后点"确定"回调选中的名称和行政区划代码。
 * 地区数据为res/raw/china_area.json（键为上级代码，值为"代码:名称"，全国省份的上级代码为86）
 */
public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSure(String address, String provinceName, String cityName, String districtName,
                    String provinceCode, String cityCode, String districtCode);
    }

    private static final String ROOT_CODE = "86";
    private static final int LEVEL_COUNT = 3;
    /**
     * Shared by all instances and filled lazily by getAreaData.
     */
    private static JSONObject areaData;

    private final TextView[] tabs = new TextView[LEVEL_COUNT];
    // 每一级选中的代码和名称
    private final String[] codes = new String[LEVEL_COUNT];
    private final String[] names = new String[LEVEL_COUNT];
    /**
     * Choices for currentLevel, kept index-aligned. optionNames is also the adapter's backing
     * list, so refilling it and notifying refreshes the list view.
     */
    private final List<String> optionCodes = new ArrayList<>();
    private final List<String> optionNames = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    /**
     * Level whose choices are shown, from 0 for province to 2 for district.
     */
    private int currentLevel;
    private OnAddressPickerSureListener onAddressPickerSure;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(12);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("选择地区");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setPadding(padding, padding, padding, padding);
        titleBar.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        sure.setTextColor(getResources().getColor(R.color.theme_color));
        sure.setPadding(padding, padding, padding, padding);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureClick();
            }
        });
        titleBar.addView(sure);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout tabBar = new LinearLayout(context);
        for (int i = 0; i < LEVEL_COUNT; i++) {
            final int level = i;
            TextView tab = new TextView(context);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 只能回到已经选过的级别重新选择
                    if (level == 0 || codes[level - 1] != null) {
                        showLevel(level);
                    }
                }
            });
            tabs[i] = tab;
            tabBar.addView(tab);
        }
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, optionNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOptionClick(position);
            }
        });
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));

        // Opens on the province list, which also sets up the tab texts.
        showLevel(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.onAddressPickerSure = listener;
    }

    private void onOptionClick(int position) {
        // Picking at a level invalidates every deeper pick; for example, changing the province
        // clears the city and the district.
        codes[currentLevel] = optionCodes.get(position);
        names[currentLevel] = optionNames.get(position);
        for (int i = currentLevel + 1; i < LEVEL_COUNT; i++) {
            codes[i] = null;
            names[i] = null;
        }
        // Moves on only when a deeper level exists and has entries. Otherwise the list stays on
        // the current level and only the tabs refresh, so a city without districts ends the
        // selection there.
        if (currentLevel < LEVEL_COUNT - 1 && loadChildren(codes[currentLevel]).length() > 0) {
            showLevel(currentLevel + 1);
        } else {
            updateTabs();
        }
    }

    private void onSureClick() {
        // 选到最后一级（或该地区没有下一级）才能确定
        boolean complete = codes[0] != null && codes[1] != null
                && (codes[2] != null || loadChildren(codes[1]).length() == 0);
        if (!complete) {
            Toast.makeText(getContext(), "请选择完整的地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (onAddressPickerSure != null) {
            // A missing district is reported as empty strings for both name and code, and the full
            // address is the plain concatenation of the three names.
            String district = names[2] == null ? "" : names[2];
            onAddressPickerSure.onSure(names[0] + names[1] + district, names[0], names[1], district,
                    codes[0], codes[1], codes[2] == null ? "" : codes[2]);
        }
    }

    private void showLevel(int level) {
        currentLevel = level;
        optionCodes.clear();
        optionNames.clear();
        // Level 0 lists the children of the country root. Deeper levels list the children of the
        // previous level's pick, which the tab click check ensures is set.
        JSONObject children = loadChildren(level == 0 ? ROOT_CODE : codes[level - 1]);
        Iterator<String> keys = children.keys();
        while (keys.hasNext()) {
            String code = keys.next();
            optionCodes.add(code);
            optionNames.add(children.optString(code));
        }
        adapter.notifyDataSetChanged();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < LEVEL_COUNT; i++) {
            boolean reachable = i == 0 || codes[i - 1] != null;
            tabs[i].setVisibility(reachable ? VISIBLE : GONE);
            // Hides levels whose parent is not picked yet, shows each pick or a placeholder, and
            // highlights the current level.
            tabs[i].setText(names[i] != null ? names[i] : "请选择");
            tabs[i].setTextColor(i == currentLevel ? getResources().getColor(R.color.theme_color) : Color.DKGRAY);
        }
    }

    private JSONObject loadChildren(String parentCode) {
        JSONObject data = getAreaData(getContext());
        JSONObject children = data.optJSONObject(parentCode);
        // A missing key yields an empty object, so callers can test length() instead of checking
        // for null.
        return children != null ? children : new JSONObject();
    }

    /**
     * 地区数据只读取一次
     */
    private static synchronized JSONObject getAreaData(Context context) {
        // Static and synchronized, so the file is parsed successfully at most once per process. A
        // failed read is not cached, so the next call tries again.
        if (areaData == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.china_area)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The whole resource is buffered first because JSONObject parses from a string.
                areaData = new JSONObject(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return new JSONObject();
            }
        }
        return areaData;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
