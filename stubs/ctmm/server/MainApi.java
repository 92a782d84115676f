// Stand-in for the app's back end (not available): what the main screen and its five tabs ask at
// start (MainActivity/MainPresenter, HomeFragment/HomePresenter2, MyFragment/UserCenterPresenter):
// phone info and push id, position, daily shake and home promo checks, the referral-points popup,
// the home gif, gender, friend search/add by QR code, data authorisations, banners, the member and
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
import ctmm.server.State.Version;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MainApi {
    static void routes(StubServer s) {
        s.route("POST", "rule/api/rule/member/saveUserPhoneData", MainApi::savePhone);          // saveUserPhone(PhoneInfoBean)
        s.route("POST", "rule/api/rule/member/locationUpdate", MainApi::location);              // uploadLocation(LocationBean)
        s.route("GET", "rule/api/shakerule/checkShake", MainApi::checkShake);                    // checkShakeStatus
        s.route("GET", "rule/api/videopush/checkPush", MainApi::checkPush);                      // checkHomePush
        s.route("GET", "rule/api/integraldetails/showIntegralRigestByRecommend", MainApi::referrals); // getRecomIntegral
        s.route("GET", "rule/api/banner/getHomepageUrl", MainApi::homeGif);                      // getHomeGifUrl
        s.route("POST", "rule/api/rule/member/updateSex", MainApi::updateSex);                   // removeItem(sex)
        s.route("POST", "rule/api/rule/member/updateWechatAvatar", MainApi::wechatAvatar);       // getUserAvatar
        s.route("GET", "rule/api/social/selectFriend/{friendCode}", MainApi::searchFriend);      // searchFriend
        s.route("POST", "rule/api/social/addFriend/{friendCode}", MainApi::addFriend);           // addFriend
        s.route("GET", "rule/api/measurerelevance/showDataAuthPush", MainApi::authData);         // submitValue(otherCode)
        s.route("GET", "rule/api/measurerelevance/scanGetMeasure", MainApi::authSubaccount);     // submitValues
        s.route("GET", "rule/api/banner/list", MainApi::banners);                                // getBannerList(bannerType)
        s.route("GET", "rule/api/rule/member/getDetails", MainApi::userList);                    // getUserList
        s.route("GET", "rule/api/rule/member/userCenter", MainApi::userCenter);                  // getUserCenter
        s.route("GET", "rule/api/levelconditions/getLevelList", MainApi::levels);                // getRankList
        s.route("GET", "rule/api/integralstatistics/myPrivilege", MainApi::privilege);           // getMemberUpgrade
        s.route("GET", "rule/api/rule/member/getFootBathStaffRole", MainApi::footRole);          // getFootBathRole
        s.route("POST", "rule/api/getTypeBySocialLogin", MainApi::socialType);                   // getSocialType
        s.route("GET", "rule/api/index/frame/userLoginFrame", MainApi::loginFrame);              // getUserLoginFrame
        s.route("GET", "rule/api/version/list", MainApi::versions);                              // VersionChecker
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

    /** BooleanData: true while the member has not shaken today (State.shakenOn). */
    static Object checkShake(Req r) {
        return ok(!LocalDate.now().toString().equals(r.state.shakenOn.get(r.member().userCode)));
    }

    /** CheckPushData: the first home promo (mainScreen.homePushes) the member has not been shown yet, else no data. */
    static Object checkPush(Req r) {
        for (JsonElement e : mainList(r.state, "homePushes")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (State.setOf(r.state.pushesSeen, r.member().userCode).add(id)) {
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                return ok(data);
            }
        }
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

    /** SearchFriendData: the member with this code, and whether already a friend. */
    static Object searchFriend(Req r) {
        Member self = r.member(), other = r.state.byCode(r.need("friendCode"));
        if (other == null) throw new Refused(StubServer.NOT_FOUND, "用户不存在");
        JsonObject data = new JsonObject();
        data.addProperty("userCode", other.userCode);
        data.addProperty("userName", other.userName);
        data.addProperty("avatar", other.avatar);
        data.addProperty("isFriend", State.setOf(r.state.friends, self.userCode).contains(other.userCode));
        return ok(data);
    }

    static Object addFriend(Req r) {
        Member self = r.member(), other = r.state.byCode(r.need("friendCode"));
        if (other == null) throw new Refused(StubServer.NOT_FOUND, "用户不存在");
        if (other == self) throw new Refused(StubServer.BAD_PARAM, "不能添加自己");
        if (!State.setOf(r.state.friends, self.userCode).add(other.userCode)) throw new Refused(StubServer.EXISTS, "已是好友");
        State.setOf(r.state.friends, other.userCode).add(self.userCode);
        return ok();
    }

    /** ?otherCode: the member lets otherCode see their data. */
    static Object authData(Req r) {
        Member self = r.member();
        if (r.state.byCode(r.need("otherCode")) == null) throw new Refused(StubServer.NOT_FOUND, "用户不存在");
        State.setOf(r.state.dataAuth, self.userCode).add(r.need("otherCode"));
        return ok();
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

    /** BannerListData: data.records, the catalogue's banners of this type. */
    static Object banners(Req r) {
        String type = r.need("bannerType");
        JsonArray records = new JsonArray();
        for (JsonArray list : List.of(r.state.list("banners"), mainList(r.state, "banners")))
            for (JsonElement e : list)
                if (type.equals(e.getAsJsonObject().get("bannerType").getAsString())) records.add(e);
        JsonObject data = new JsonObject();
        data.add("records", records);
        return ok(data);
    }

    /** UserListData: the member first, then their sub-accounts and family members. */
    static Object userList(Req r) {
        Member self = r.member();
        JsonArray list = new JsonArray();
        list.add(AccountApi.view(self, self));
        for (Map<String, List<Member>> people : List.of(r.state.subaccounts, r.state.family))
            for (Member m : State.listOf(people, self.userCode)) list.add(AccountApi.view(m, self));
        return ok(list);
    }

    static int integral(State state, String memberCode) {
        return state.points.stream().filter(p -> memberCode.equals(p.memberCode)).mapToInt(p -> p.integral).sum();
    }

    /** The member's level: the highest catalogue level whose magicValue their points reach. */
    static JsonObject level(State state, String memberCode) {
        int points = integral(state, memberCode);
        JsonObject best = new JsonObject();
        for (JsonElement e : mainList(state, "levels"))
            if (e.getAsJsonObject().get("magicValue").getAsFloat() <= points) best = e.getAsJsonObject();
        return best;
    }

    /** UserCenterBean from the member and their point entries. */
    static Object userCenter(Req r) {
        Member m = r.member();
        int points = integral(r.state, m.userCode);
        JsonObject data = new JsonObject();
        data.addProperty("userName", m.userName);
        data.addProperty("userCode", m.userCode);
        data.addProperty("avatar", m.avatar);
        data.addProperty("availableIntegral", points);
        data.addProperty("totalIntegral", r.state.points.stream().filter(p -> m.userCode.equals(p.memberCode) && p.integral > 0).mapToInt(p -> p.integral).sum());
        data.addProperty("magicValue", points);
        JsonElement level = level(r.state, m.userCode).get("level");
        data.addProperty("level", level == null ? 0 : level.getAsInt());
        data.addProperty("fansNum", State.setOf(r.state.friends, m.userCode).size());
        return ok(data);
    }

    static Object levels(Req r) { return ok(mainList(r.state, "levels")); }

    /** MemberUpgradeBean: the member's level and the ones around it. */
    static Object privilege(Req r) {
        Member m = r.member();
        JsonArray levels = mainList(r.state, "levels");
        JsonObject now = level(r.state, m.userCode);
        int at = -1;
        for (int i = 0; i < levels.size(); i++) if (levels.get(i).equals(now)) at = i;
        JsonObject data = new JsonObject();
        data.addProperty("userName", m.userName);
        data.addProperty("avatar", m.avatar);
        data.addProperty("level", at < 0 ? "" : now.get("levelName").getAsString());
        data.addProperty("lastLevel", at < 1 ? "" : levels.get(at - 1).getAsJsonObject().get("levelName").getAsString());
        data.addProperty("nextLevel", at + 1 >= levels.size() ? "" : levels.get(at + 1).getAsJsonObject().get("levelName").getAsString());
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

    /** VersionData: data.records, the releases newest first. */
    static Object versions(Req r) {
        List<Version> list = new ArrayList<>(r.state.versions);
        list.sort(Comparator.comparingInt((Version v) -> Integer.parseInt(v.andVersionCode)).reversed());
        JsonObject data = new JsonObject();
        data.add("records", StubServer.GSON.toJsonTree(list));
        return ok(data);
    }
}
