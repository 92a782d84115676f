/*
 * Carries an order's payment request out and the returned payment parameters back in one type.
 * Request fields have setters only and response fields have getters only. The caller fills one
 * instance before the call and reads another after the reply. Nothing in the class converts,
 * checks or links values.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：支付。下单时作为请求体提交（通联微信支付或支付宝），返回时携带调起支付所需的参数；
 * 部分接口把这些参数放在 response 里
 */
public class PayBean {

    // 下单时提交
    private String paytype;
    private String reqsn;
    private String customArg;
    /**
     * Amounts are Strings and are passed through exactly as set, with no number parsing or
     * formatting in this class.
     */
    private String trxamt;
    private String totalAmount;
    private String subject;
    private String outTradeNo;
    private String businessParams;
    private String productCode;

    // 返回的支付参数
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;
    private String teamCode;
    private String body;
    /**
     * Nested instance of the same class. getResponse() returns null unless it was filled, so a
     * caller looking for prepayId may need both getPrepayId() and getResponse().getPrepayId(),
     * guarding against null first.
     */
    private PayBean response;

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setReqsn(String reqsn) {
        this.reqsn = reqsn;
    }

    public void setCustomArg(String customArg) {
        this.customArg = customArg;
    }

    public void setTrxamt(String trxamt) {
        this.trxamt = trxamt;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setBusinessParams(String businessParams) {
        this.businessParams = businessParams;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getBody() {
        return body;
    }

    public PayBean getResponse() {
        return response;
    }
}
