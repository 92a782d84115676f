/*
 * Turns a raw payment-result map into three fields by matching exact key names. Keys other than
 * resultStatus, result and memo are ignored.
 */
package com.solronor.ctmm.entity.model;

import java.util.Map;

/**
 * 支付宝支付结果：由 PayTask.payV2 返回的 Map 解析出 resultStatus、result 与 memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            // The literal comes first, so a null key in the map is compared without a
            // NullPointerException. For example, {resultStatus=9000, memo=ok} gives memo "ok" and
            // result null.
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            } else if ("memo".equals(key)) {
                memo = rawResult.get(key);
            }
        }
    }

    /**
     * 9000 支付成功，8000 支付结果确认中，其余为失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
