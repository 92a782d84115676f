// Stand-in for the app's back end (not available): what the main screen and its five tabs ask at
// start (MainActivity/MainPresenter, HomeFragment/HomePresenter2, MyFragment/UserCenterPresenter):
// phone info and push id, position, daily shake and home promo checks, the referral-points popup,
// the home gif, gender, data authorisations, banners, the member and
// family list, user centre, levels, privileges, roles and the app's version list.
package ctmm.server;

import static ctmm.server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import ctmm.server.StubServer.Refused;
import ctmm.server.StubServer.Req;
import ctmm.server.State.Member;
import ctmm.server.State.Phone;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MainApi {
    static void routes(StubServer s) {
        s.route("POST", "rule/api/rule/member/saveUserPhoneData", MainApi::savePhone);          // saveUserPhone(PhoneInfoBean)
        s.route("POST", "rule/api/rule/member/locationUpdate", MainApi::location);              // uploadLocation(LocationBean)
        s.route("GET", "rule/api/integraldetails/showIntegralRigestByRecommend", MainApi::referrals); // getRecomIntegral
        s.route("GET", "rule/api/banner/getHomepageUrl", MainApi::homeGif);                      // getHomeGifUrl
        s.route("POST", "rule/api/rule/member/updateSex", MainApi::updateSex);                   // removeItem(sex)
        s.route("POST", "rule/api/rule/member/updateWechatAvatar", MainApi::wechatAvatar);       // getUserAvatar
        s.route("GET", "rule/api/measurerelevance/scanGetMeasure", MainApi::authSubaccount);     // submitValues
        s.route("GET", "rule/api/banner/list", MainApi::banners);                                // getBannerList(bannerType), getBannerRecords
        s.route("GET", "rule/api/rule/member/getFootBathStaffRole", MainApi::footRole);          // getFootBathRole
        s.route("POST", "rule/api/getTypeBySocialLogin", MainApi::socialType);                   // getSocialType
        s.route("GET", "rule/api/index/frame/userLoginFrame", MainApi::loginFrame);              // getUserLoginFrame
    }

    static JsonObject main(State state) {
        JsonElement e = state.catalogue.get("mainScreen");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray mainList(State state, String key) {
        JsonElement e = main(state).get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static Phone phone(Req r) { return r.state.phones.computeIfAbsent(r.member().userCode, k -> new Phone()); }

    /** PhoneInfoBean: kept per member; SaveUserPhoneData.data.newGuide is true the first time. */
    static Object savePhone(Req r) {
        boolean first = !r.state.phones.containsKey(r.member().userCode);
        Phone p = phone(r);
        p.appSystemLast = r.param("appSystemLast");
        p.getuiPushClientidLast = r.need("getuiPushClientidLast");
        p.phoneModelLast = r.param("phoneModelLast");
        p.systemVersionLast = r.param("systemVersionLast");
        JsonObject data = new JsonObject();
        data.addProperty("newGuide", first);
        return ok(data);
    }

    /** LocationBean {lng, lat, areaCode}. */
    static Object location(Req r) {
        Phone p = phone(r);
        p.lng = Float.parseFloat(r.need("lng"));
        p.lat = Float.parseFloat(r.need("lat"));
        p.areaCode = r.param("areaCode");
        return ok();
    }

    /** RecomIntegralData {integral, member}: members registered with this member's code since the last ask. */
    static Object referrals(Req r) {
        Member m = r.member();
        int referred = (int) r.state.members.values().stream().filter(o -> m.userCode.equals(o.recommendCode)).count();
        int fresh = referred - r.state.referralsShown.getOrDefault(m.userCode, 0);
        r.state.referralsShown.put(m.userCode, referred);
        JsonElement each = main(r.state).get("referralIntegral");
        JsonObject data = new JsonObject();
        data.addProperty("member", fresh);
        data.addProperty("integral", fresh * (each == null ? 0 : each.getAsInt()));
        return ok(data);
    }

    static Object homeGif(Req r) {
        JsonElement url = main(r.state).get("homeGif");
        return ok(url == null ? "" : url.getAsString());
    }

    /** ?sex (1 girl, 2 boy as the gender prompt sends). */
    static Object updateSex(Req r) {
        String sex = r.need("sex");
        if (!sex.matches("[123]")) throw new Refused(StubServer.BAD_PARAM, "性别不正确");
        r.member().sex = sex;
        return ok();
    }

    /** ?imgUrl: the WeChat avatar becomes the member's avatar. */
    static Object wechatAvatar(Req r) {
        Member m = r.member();
        m.avatar = m.avatarUrl = r.need("imgUrl");
        return ok(AccountApi.view(m, m));
    }

    /** ?subaccountCode&userCode: the member lets userCode see the data of one of their sub-accounts. */
    static Object authSubaccount(Req r) {
        Member self = r.member();
        String sub = r.need("subaccountCode");
        boolean own = State.listOf(r.state.subaccounts, self.userCode).stream().anyMatch(s -> sub.equals(s.subaccountCode) || sub.equals(s.userCode));
        if (!own) throw new Refused(StubServer.NOT_FOUND, "子账号不存在");
        State.setOf(r.state.dataAuth, sub).add(r.need("userCode"));
        return ok();
    }

    /** BannerListData: data.records, the catalogue's banners of this type (every type when none is given). */
    static Object banners(Req r) {
        String type = r.param("bannerType");
        JsonArray records = new JsonArray();
        for (JsonArray list : List.of(r.state.list("banners"), mainList(r.state, "banners")))
            for (JsonElement e : list)
                if (type == null || type.equals(e.getAsJsonObject().get("bannerType").getAsString())) records.add(e);
        JsonObject data = new JsonObject();
        data.add("records", records);
        return ok(data);
    }

    /** FootBatchRoleData: staff accounts (userType "2") run foot baths. */
    static Object footRole(Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("isFootBathStaffFlag", "2".equals(r.member().userType));
        return ok(data);
    }

    /** TypeData: 1 for a member signed up through WeChat, else 0. */
    static Object socialType(Req r) {
        Member m = r.member();
        JsonObject data = new JsonObject();
        data.addProperty("type", m.wxUnionid == null || m.wxUnionid.isBlank() ? 0 : 1);
        return ok(data);
    }

    /** UserLoginFrameData: the promo frame; none in the catalogue gives an empty one. */
    static Object loginFrame(Req r) {
        JsonElement frame = main(r.state).get("loginFrame");
        r.member();
        return ok(frame == null ? new JsonObject() : frame);
    }

}
