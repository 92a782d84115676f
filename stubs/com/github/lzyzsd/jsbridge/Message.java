// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.Message (not served): one bridge message and its JSON form.
package com.github.lzyzsd.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Message {
    private static final String CALLBACK_ID = "callbackId", RESPONSE_ID = "responseId", RESPONSE_DATA = "responseData",
            DATA = "data", HANDLER_NAME = "handlerName";
    private String callbackId, responseId, responseData, data, handlerName;

    public String getCallbackId() { return callbackId; }
    public void setCallbackId(String callbackId) { this.callbackId = callbackId; }
    public String getResponseId() { return responseId; }
    public void setResponseId(String responseId) { this.responseId = responseId; }
    public String getResponseData() { return responseData; }
    public void setResponseData(String responseData) { this.responseData = responseData; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getHandlerName() { return handlerName; }
    public void setHandlerName(String handlerName) { this.handlerName = handlerName; }

    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.putOpt(CALLBACK_ID, callbackId);
            o.putOpt(RESPONSE_ID, responseId);
            o.putOpt(RESPONSE_DATA, responseData);
            o.putOpt(DATA, data);
            o.putOpt(HANDLER_NAME, handlerName);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    /** Messages the page queued, as its _fetchQueue returns them (a JSON array); non-string values arrive as JSON text. */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Message m = new Message();
                m.callbackId = o.optString(CALLBACK_ID, null);
                m.responseId = o.optString(RESPONSE_ID, null);
                m.responseData = o.optString(RESPONSE_DATA, null);
                m.data = o.optString(DATA, null);
                m.handlerName = o.optString(HANDLER_NAME, null);
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
