// Stand-in for the app's back end (not available): what the shop's web pages and their bridge
// handlers ask of the server — share texts and invitation posters, the share reward, and the
// payment orders of the WeChat and Alipay channels. Billing: a payment order is only prepared
// (its prepay id / order string are made from the order sent); no money moves and every order
// stays unpaid: nothing here marks one paid. Also the measuring records the pages open by mmCode or
// person (body: MeasureApi's history, bust: ChestApi's report), the member's own people only.
package ctmm.server;

import static ctmm.server.StubServer.ok;

import ctmm.server.State.Member;
import ctmm.server.State.Payment;
import ctmm.server.StubServer.Req;

import java.util.LinkedHashMap;
import java.util.Map;

final class ShopApi {
    static void routes(StubServer s) {
        s.route("GET", "rule/api/sharerecords/share", ShopApi::shareCard);                    // getUserCard(templateCode)
        s.route("GET", "rule/api/sharerecords/shareCustomPro", ShopApi::shareProduct);        // getCustomShare(productId)
        s.route("GET", "rule/api/sharerecords/shareLimitPro", ShopApi::shareProduct);         // getShareLink(productId)
        s.route("GET", "rule/api/sharerecords/shareGetInte", ShopApi::shareReward);           // markAllRead
        s.route("GET", "rule/api/rule/member/shareShoesPrizeActivity/v2", ShopApi::poster);   // getSharePoster(type)
        s.route("POST", "shop/mall-server/api/mall/appPay/pay", r -> wechat(r, false));               // ShopWebViewActivity.requestAppPay
        s.route("POST", "shop/mall-server/api/mall/appPay/teambuyDepositPay", r -> wechat(r, true));
        s.route("POST", "shop/mall-server/api/order/ali/pay", r -> alipay(r, false));                 // requestAlipayOrder
        s.route("POST", "shop/mall-server/api/order/ali/teambuyDepositPay", r -> alipay(r, true));
        s.route("GET", "rule/api/rule/membermeasure/getMemberMeasureByMMCode/{mmCode}", r -> byMmCode(r, "body"));   // getHistoryList
        s.route("GET", "rule/api/rule/memberbreast/getMemberMeasureByMMCode/{mmCode}", r -> byMmCode(r, "chest"));   // getChestHistoryList
        s.route("GET", "rule/api/rule/membermeasure/getMeasureByUserCode", ShopApi::latestBody);                     // getSubBodyHistory
    }

    /** ShareBean {title, text, url, img, mpUrl} of the member's invitation card (templateCode picks the page). */
    static Object shareCard(Req r) {
        Member m = r.member();
        String code = r.param("templateCode") == null ? "" : r.param("templateCode");
        return ok(share(r, m.userName, "#/invite?memberCode=" + m.userCode + "&template=" + code, "card" + code + ".png"));
    }

    /** ShareBean of a product page shared by the member. */
    static Object shareProduct(Req r) {
        Member m = r.member();
        String product = r.need("productId");
        return ok(share(r, product, "#/productdetail?productCode=" + product + "&memberCode=" + m.userCode, "product" + product + ".png"));
    }

    private static Map<String, Object> share(Req r, String title, String route, String img) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("title", title);
        b.put("text", title);
        b.put("url", r.state.baseUrl + "shop/" + route);
        b.put("img", r.state.baseUrl + "files/" + img);
        b.put("mpUrl", route);
        return b;
    }

    /** A share made through WeChat earns the member one share reward entry. */
    static Object shareReward(Req r) {
        Member m = r.member();
        r.state.shareRewards.merge(m.userCode, 1, Integer::sum);
        return ok();
    }

    /** SharePosterBean: background image, where the QR code of the invitation link goes, and the link. */
    static Object poster(Req r) {
        Member m = r.member();
        String type = r.need("type");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("bgImg", r.state.baseUrl + "files/poster" + type + ".png");
        p.put("qrcodeWeight", 8);
        p.put("qrcodeHeight", 8);
        p.put("qrcodePositionX", 4);
        p.put("qrcodePositionY", 4);
        p.put("shareType", Integer.parseInt(type));
        p.put("url", r.state.baseUrl + "shop/#/invite?memberCode=" + m.userCode + "&type=" + type);
        return ok(p);
    }

    /** PayBean {reqsn, trxamt, customArg}: a WeChat prepay order for the order number; a deposit answers it under response. */
    static Object wechat(Req r, boolean deposit) {
        Payment p = pay(r, "wechat", r.need("reqsn"), r.need("trxamt"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("appId", "wx" + r.state.baseUrl.hashCode());
        b.put("partnerId", p.memberCode);
        b.put("prepayId", "prepay" + p.orderNo);
        b.put("nonceStr", Integer.toHexString(p.hashCode()));
        b.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        b.put("packageValue", "Sign=WXPay");
        b.put("sign", Integer.toHexString((p.orderNo + p.amount).hashCode()));
        return ok(answer(b, deposit, p));
    }

    /** PayBean {outTradeNo, totalAmount, businessParams}: the Alipay order string; a deposit answers it under response. */
    static Object alipay(Req r, boolean deposit) {
        Payment p = pay(r, "alipay", r.need("outTradeNo"), r.need("totalAmount"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("body", "out_trade_no=" + p.orderNo + "&total_amount=" + p.amount + "&product_code=" + r.param("productCode"));
        return ok(answer(b, deposit, p));
    }

    private static Payment pay(Req r, String channel, String orderNo, String amount) {
        Payment p = new Payment();
        p.memberCode = r.member().userCode;
        p.channel = channel;
        p.orderNo = orderNo;
        p.amount = amount;
        r.state.payments.add(p);
        return p;
    }

    private static Map<String, Object> answer(Map<String, Object> b, boolean deposit, Payment p) {
        if (!deposit) return b;
        Map<String, Object> outer = new LinkedHashMap<>();
        outer.put("teamCode", "T" + p.orderNo);
        outer.put("response", b);
        return outer;
    }

    /** The record of that mmCode (as a one-entry list) in its owner's body history or bust report. */
    static Object byMmCode(Req r, String kind) {
        String mmCode = r.pathParams.get("mmCode");
        State.Measurement m = r.state.measurements.stream().filter(x -> kind.equals(x.kind) && mmCode.equals(x.mmCode))
                .findFirst().orElseThrow(() -> new StubServer.Refused(StubServer.NOT_FOUND, "记录不存在"));
        String owner = kind.equals("chest") ? ChestApi.owner(m) : m.userCode;
        ChestApi.ownPerson(r, owner);
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        if (kind.equals("chest")) ChestApi.report(ChestApi.records(r.state, owner)).forEach(o -> { if (mmCode.equals(o.getAsJsonObject().get("mmCode").getAsString())) out.add(o); });
        else MeasureApi.history(r.state, owner).stream().filter(o -> mmCode.equals(o.get("mmCode").getAsString())).forEach(out::add);
        return ok(out);
    }

    /** ?userCode: that person's newest body record (HistoryBean), empty when none. */
    static Object latestBody(Req r) {
        String code = r.need("userCode");
        ChestApi.ownPerson(r, code);
        java.util.List<com.google.gson.JsonObject> h = MeasureApi.history(r.state, code);
        return ok(h.isEmpty() ? new com.google.gson.JsonObject() : h.get(0));
    }
}
