/*
 * Joins the first candidate word of each segment in an iFlytek dictation JSON result into one
 * string.
 */
package com.solronor.ctmm.utils.speech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞听写结果（result_type=json）解析：{"ws":[{"cw":[{"w":"今天"}]},{"cw":[{"w":"天气"}]}]} 得 "今天天气"
 */
public class RecognizeResultParser {

    /**
     * 每个词取第一个候选；不是合法 JSON 时返回 ""
     */
    public static String parse(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    // A segment with no candidates adds nothing. A JSONException stops the loop
                    // but keeps the words already appended.
                    text.append(candidates.getJSONObject(0).getString("w"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
