// Stand-in for the app's back end (not available): WeChat sign-in and binding, the staff (merchant)
// login, file upload (rule/sys/oss/upload: profile, report and chat files, then served under /files/NAME), the avatar update,
// member upgrade cards and privileges, complaints (reports of a chat user) and the app's versions.
package ctmm.server;

import static ctmm.server.StubServer.BAD_PARAM;
import static ctmm.server.StubServer.EXISTS;
import static ctmm.server.StubServer.NOT_FOUND;
import static ctmm.server.StubServer.WRONG_CODE;
import static ctmm.server.StubServer.WRONG_PASSWORD;
import static ctmm.server.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import ctmm.server.StubServer.Part;
import ctmm.server.StubServer.Refused;
import ctmm.server.StubServer.Req;
import ctmm.server.State.Complaint;
import ctmm.server.State.Member;

import java.util.ArrayList;
import java.util.List;

final class MemberApi {
    static void routes(StubServer s) {
        s.route("GET", "rule/api/member/app/wxLogin/v2", MemberApi::wechatLogin);             // wechatLogin
        s.route("POST", "rule/api/member/app/wxBinding/v3", MemberApi::registerWechat);       // registerWechatUser(UserBean)
        s.route("POST", "rule/api/member/app/wxBinding/v2", MemberApi::bindWechat);           // bindWechat(UserBean)
        s.route("POST", "rule/api/merchant/user/loginMerchant", MemberApi::staffLogin);       // login(UserBean)
        s.route("POST", "rule/sys/oss/upload", MemberApi::upload);                             // uploadFiles
        s.route("GET", "rule/api/rule/member/uploadAvatar", MemberApi::updateAvatar);         // updateAvatar
        s.route("GET", "rule/api/upgradecard/useUpGradeCard", MemberApi::useUpgradeCard);     // updateIntegral
        s.route("GET", "rule/api/integralstatistics/myPrivilege", MemberApi::privilege);      // getMemberUpgrade
        s.route("POST", "rule/api/complaint/save", MemberApi::saveComplaint);                 // report(ReportBean)
        s.route("GET", "rule/api/version/list", MemberApi::versions);                         // VersionChecker (settings)
    }

    /** ?accessToken&wxUnionid&wxOpenid&imei: the member with that unionid, logged in; else data {isExist: "2"}. */
    static Object wechatLogin(Req r) {
        r.need("accessToken");
        Member m = byUnionid(r.state, r.need("wxUnionid"));
        if (m == null) {
            JsonObject unknown = new JsonObject();
            unknown.addProperty("isExist", "2");
            return ok(unknown);
        }
        if (r.param("wxOpenid") != null) m.wxOpenid = r.param("wxOpenid");
        if (r.param("imei") != null) m.imei = r.param("imei");
        r.setSessionCookie(r.state.openSession(m));
        return ok(AccountApi.view(m, m));
    }

    /** UserBean {wxUnionid, userName, avatar, sex}: a new account for an unknown WeChat user, logged in. */
    static Object registerWechat(Req r) {
        String unionid = r.need("wxUnionid");
        if (byUnionid(r.state, unionid) != null) throw new Refused(EXISTS, "该微信已注册");
        Member m = wechatMember(r, unionid);
        r.state.addMember(m);
        r.setSessionCookie(r.state.openSession(m));
        return ok(AccountApi.view(m, m));
    }

    /** UserBean {mobile, verCode, wxUnionid, imei, type}: "I" makes an account with the phone, "U" links the phone's account. */
    static Object bindWechat(Req r) {
        String mobile = AccountApi.mobile(r), unionid = r.need("wxUnionid");
        if (byUnionid(r.state, unionid) != null) throw new Refused(EXISTS, "该微信已绑定");
        Member m = r.state.byMobile(mobile);
        boolean create = "I".equals(r.param("type"));
        if (create && m != null) throw new Refused(EXISTS, "该手机号已注册");
        if (!create && m == null) throw new Refused(NOT_FOUND, "用户不存在");
        if (!r.state.useCode(mobile, r.need("verCode"))) throw new Refused(WRONG_CODE, "验证码错误或已过期");
        if (create) {
            m = wechatMember(r, unionid);
            m.mobile = mobile;
            r.state.addMember(m);
        } else {
            m.wxUnionid = unionid;
        }
        if (r.param("imei") != null) m.imei = r.param("imei");
        r.setSessionCookie(r.state.openSession(m));
        return ok(AccountApi.view(m, m));
    }

    private static Member wechatMember(Req r, String unionid) {
        Member m = new Member();
        m.userName = m.nickname = r.need("userName");
        m.avatar = r.param("avatar");
        m.sex = r.param("sex") == null ? "3" : r.param("sex");
        m.wxUnionid = unionid;
        m.wxOpenid = r.param("wxOpenid");
        m.userType = "0";
        return m;
    }

    static Member byUnionid(State state, String unionid) {
        for (Member m : state.members.values()) if (unionid.equals(m.wxUnionid)) return m;
        return null;
    }

    /** UserBean {loginCode, password} (logged in): a store staff account from the catalogue makes the member staff (userType "1"). */
    static Object staffLogin(Req r) {
        Member m = r.member();
        String loginCode = r.need("loginCode"), password = r.need("password");
        for (JsonElement e : r.state.list("staff")) {
            JsonObject s = e.getAsJsonObject();
            if (!loginCode.equals(s.get("loginCode").getAsString())) continue;
            if (!password.equals(s.get("password").getAsString())) throw new Refused(WRONG_PASSWORD, "密码错误");
            m.userType = "1";
            m.firstStoreCode = s.get("storeCode").getAsString();
            return ok(AccountApi.view(m, m));
        }
        throw new Refused(NOT_FOUND, "账号不存在");
    }

    /** Multipart parts named "file": each stored under /files/; data {url, showUrl} (several urls comma-joined). */
    static Object upload(Req r) {
        List<String> urls = new ArrayList<>();
        for (Part p : r.parts) {
            if (!"file".equals(p.name()) || p.data().length == 0) continue;
            String name = "upload-" + r.state.nextCode() + "-" + (p.filename() == null ? "file" : p.filename()).replaceAll("[^A-Za-z0-9._-]", "_");
            r.state.files.put(name, p.data());
            urls.add(r.state.baseUrl + "files/" + name);
        }
        if (urls.isEmpty()) throw new Refused(BAD_PARAM, "缺少文件");
        JsonObject data = new JsonObject();
        data.addProperty("url", String.join(",", urls));
        data.addProperty("showUrl", String.join(",", urls));
        return ok(data);
    }

    /** ?avatarUrl (logged in): the member's avatar becomes that URL. */
    static Object updateAvatar(Req r) {
        Member m = r.member();
        m.avatar = m.avatarUrl = r.need("avatarUrl");
        return ok();
    }

    /** ?cardCode (logged in): an unused upgrade card from the catalogue raises the member to its level; data is the level. */
    static Object useUpgradeCard(Req r) {
        Member m = r.member();
        String code = r.need("cardCode");
        for (JsonElement e : r.state.list("upgradeCards")) {
            JsonObject card = e.getAsJsonObject();
            if (!code.equals(card.get("cardCode").getAsString())) continue;
            if (r.state.usedCards.containsKey(code)) throw new Refused(EXISTS, "该升级卡已使用");
            r.state.usedCards.put(code, m.userCode);
            String level = card.get("level").getAsString();
            r.state.levels.put(m.userCode, level);
            return ok(level);
        }
        throw new Refused(NOT_FOUND, "升级卡不存在");
    }

    /** (logged in) MemberUpgradeBean: the member's level ("1" until a card raised it) and its neighbours. */
    static Object privilege(Req r) {
        Member m = r.member();
        int level = Integer.parseInt(r.state.levels.getOrDefault(m.userCode, "1"));
        JsonObject data = new JsonObject();
        data.addProperty("avatar", m.avatar);
        data.addProperty("userName", m.userName);
        data.addProperty("level", String.valueOf(level));
        data.addProperty("lastLevel", String.valueOf(Math.max(1, level - 1)));
        data.addProperty("nextLevel", String.valueOf(level + 1));
        return ok(data);
    }

    /** ReportBean {content, evidencePhotos, remarks, respondentCode} (logged in): stores the complaint. */
    static Object saveComplaint(Req r) {
        Member m = r.member();
        Complaint c = r.body(Complaint.class);
        if (c.content == null || c.content.isBlank()) throw new Refused(BAD_PARAM, "缺少参数 content");
        c.memberCode = m.userCode;
        c.createDate = State.now();
        r.state.complaints.add(c);
        return ok();
    }

    /** VersionData: data.records, the catalogue's app versions, newest first. */
    static Object versions(Req r) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        r.state.list("appVersions").forEach(list::add);
        list.sort(java.util.Comparator.comparingInt((JsonElement e) -> e.getAsJsonObject().get("andVersionCode").getAsInt()).reversed());
        com.google.gson.JsonArray records = new com.google.gson.JsonArray();
        list.forEach(records::add);
        JsonObject data = new JsonObject();
        data.add("records", records);
        return ok(data);
    }
}
