// Stand-in for the app's back end (not available): account endpoints — check codes, register,
// login by phone and password, forgotten password, user info. Login and register set the session
// cookie; the app has no logout endpoint (it drops the cookie itself), StubServer.endSessions ends
// a member's sessions from a test.
package ctmm.server;

import static ctmm.server.StubServer.BAD_PARAM;
import static ctmm.server.StubServer.EXISTS;
import static ctmm.server.StubServer.NOT_FOUND;
import static ctmm.server.StubServer.WRONG_CODE;
import static ctmm.server.StubServer.WRONG_PASSWORD;
import static ctmm.server.StubServer.ok;

import com.google.gson.JsonObject;
import ctmm.server.StubServer.Refused;
import ctmm.server.StubServer.Req;
import ctmm.server.State.Member;

final class AccountApi {
    static final int MIN_PASSWORD = 6;

    static void routes(StubServer s) {
        s.route("GET", "rule/api/member/getCheckCode", AccountApi::sendCheckCode);          // ApiService.sendCheckCode
        s.route("POST", "rule/api/member/app/register", AccountApi::register);              // register(UserBean)
        s.route("POST", "rule/api/member/app/login", AccountApi::phoneLogin);               // phoneLogin
        s.route("POST", "rule/api/member/app/forgetPassword", AccountApi::forgetPassword);  // updatePassword
        s.route("GET", "rule/api/merchant/user/getMerchantMember", AccountApi::userInfo);   // getUserInfo
    }

    /** ?mobile&type: stores a new 6-digit code for the phone (read back by StubServer.lastCode). */
    static Object sendCheckCode(Req r) {
        String mobile = mobile(r);
        r.state.sendCode(mobile, r.param("type"));
        return ok();
    }

    /** UserBean {mobile, verCode, userName, password, recommendCode?, imei?, wx*?} -> UserData, logged in. */
    static Object register(Req r) {
        String mobile = mobile(r), verCode = r.need("verCode"), userName = r.need("userName"), password = password(r);
        if (r.state.byMobile(mobile) != null) throw new Refused(EXISTS, "该手机号已注册");
        String recommend = r.param("recommendCode");
        if (recommend != null && !recommend.isBlank() && r.state.byCode(recommend.trim()) == null)
            throw new Refused(BAD_PARAM, "推荐码不存在");
        if (!r.state.useCode(mobile, verCode)) throw new Refused(WRONG_CODE, "验证码错误或已过期");
        Member m = new Member();
        m.mobile = mobile;
        m.userName = m.nickname = userName;
        m.password = password;
        m.sex = r.param("sex") == null ? "3" : r.param("sex");
        m.avatar = r.param("avatar");
        m.recommendCode = recommend == null || recommend.isBlank() ? null : recommend.trim();
        m.wxUnionid = r.param("wxUnionid");
        m.wxOpenid = r.param("wxOpenid");
        m.imei = r.param("imei");
        m.userType = "0";
        r.state.addMember(m);
        r.setSessionCookie(r.state.openSession(m));
        return ok(view(m, m));
    }

    /** ?mobile&imei, form password -> UserData, session cookie set. */
    static Object phoneLogin(Req r) {
        Member m = r.state.byMobile(mobile(r));
        if (m == null) throw new Refused(NOT_FOUND, "用户不存在");
        if (!r.need("password").equals(m.password)) throw new Refused(WRONG_PASSWORD, "密码错误");
        if (r.param("imei") != null) m.imei = r.param("imei");
        r.setSessionCookie(r.state.openSession(m));
        return ok(view(m, m));
    }

    /** ?mobile&verCode, form password: sets a new password. */
    static Object forgetPassword(Req r) {
        Member m = r.state.byMobile(mobile(r));
        if (m == null) throw new Refused(NOT_FOUND, "用户不存在");
        String password = password(r);
        if (!r.state.useCode(m.mobile, r.need("verCode"))) throw new Refused(WRONG_CODE, "验证码错误或已过期");
        m.password = password;
        return ok();
    }

    /** ?userCode (logged in): that member's public data as UserData. */
    static Object userInfo(Req r) {
        Member viewer = r.member();
        Member m = r.state.byCode(r.need("userCode"));
        if (m == null) throw new Refused(NOT_FOUND, "用户不存在");
        return ok(view(m, viewer));
    }

    /** A member as UserBean JSON for viewer: memberType "1"/isMe "Y" for oneself, else "3"/"N" without token and mobile. */
    static JsonObject view(Member m, Member viewer) {
        JsonObject o = StubServer.GSON.toJsonTree(m).getAsJsonObject();
        boolean self = m == viewer;
        o.addProperty("memberType", self ? "1" : "3");
        o.addProperty("isMe", self ? "Y" : "N");
        if (!self) {
            o.remove("token");
            o.remove("mobile");
        }
        return o;
    }

    static String mobile(Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("\\+?\\d{5,15}")) throw new Refused(BAD_PARAM, "手机号格式不正确");
        return mobile;
    }

    static String password(Req r) {
        String password = r.need("password");
        if (password.length() < MIN_PASSWORD) throw new Refused(BAD_PARAM, "密码至少 " + MIN_PASSWORD + " 位");
        return password;
    }
}
