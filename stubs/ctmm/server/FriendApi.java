// Stand-in for the app's back end (not available): friends and the friend circle — search a member
// by code, add a friend (both sides at once, with the chat topic they share), friend lists, shared
// activities (sendActivity / myActivityList). (The invite poster is ShopApi's, the chat's file
// upload MemberApi's.)
package ctmm.server;

import static ctmm.server.StubServer.NOT_FOUND;
import static ctmm.server.StubServer.BAD_PARAM;
import static ctmm.server.StubServer.EXISTS;
import static ctmm.server.StubServer.ok;

import ctmm.server.State.Member;
import ctmm.server.State.SharedActivity;
import ctmm.server.StubServer.Refused;
import ctmm.server.StubServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FriendApi {
    static void routes(StubServer s) {
        s.route("GET", "rule/api/social/selectFriend/{friendCode}", FriendApi::selectFriend);    // searchFriend
        s.route("POST", "rule/api/social/addFriend/{friendCode}", FriendApi::addFriend);         // addFriend
        s.route("GET", "rule/api/social/getFriendsList", FriendApi::friends);                     // getFriendsList
        s.route("GET", "rule/api/social/getFriendListByShare", FriendApi::friendsByShare);        // getShareUserList
        s.route("POST", "rule/api/social/sendActivity", FriendApi::sendActivity);                 // shareProduct
        s.route("GET", "rule/api/social/myActivityList", FriendApi::myActivities);                // getActList
    }

    /** SearchFriendBean {userCode, userName, avatar, levelName, socialTopicId, isFriend, actInfo[{img_small}]}. */
    static Object selectFriend(Req r) {
        Member me = r.member(), other = r.state.byCode(r.need("friendCode"));
        if (other == null) throw new Refused(NOT_FOUND, "用户不存在");
        boolean friend = State.setOf(r.state.friends, me.userCode).contains(other.userCode);
        Map<String, Object> bean = user(r.state, other);
        bean.put("levelName", PointsApi.levelName(r.state, other));
        bean.put("socialTopicId", friend ? topic(me.userCode, other.userCode) : null);
        bean.put("isFriend", friend);
        List<Map<String, Object>> acts = new ArrayList<>();
        for (SharedActivity a : r.state.activities)
            if (a.memberCode.equals(other.userCode)) acts.add(Map.of("img_small", r.state.baseUrl + "files/act-" + a.actId + ".png"));
        bean.put("actInfo", acts);
        return ok(bean);
    }

    /** Both become friends of each other and get a chat topic of two. */
    static Object addFriend(Req r) {
        Member me = r.member(), other = r.state.byCode(r.need("friendCode"));
        if (other == null) throw new Refused(NOT_FOUND, "用户不存在");
        if (other == me) throw new Refused(BAD_PARAM, "不能添加自己");
        if (!State.setOf(r.state.friends, me.userCode).add(other.userCode)) throw new Refused(EXISTS, "已是好友");
        State.setOf(r.state.friends, other.userCode).add(me.userCode);
        r.state.topics.computeIfAbsent(topic(me.userCode, other.userCode), k -> new ArrayList<>(List.of(me.userCode, other.userCode)));
        return ok();
    }

    /** The topic id two members share, the same from either side. */
    static String topic(String a, String b) { return a.compareTo(b) < 0 ? a + "-" + b : b + "-" + a; }

    /** UserListData: data [UserBean]. */
    static Object friends(Req r) { return ok(friendList(r)); }

    /** ShareUserListData: data {records [UserBean]}. */
    static Object friendsByShare(Req r) { return ok(Map.of("records", friendList(r))); }

    private static List<Map<String, Object>> friendList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        String me = r.member().userCode;
        for (String code : State.setOf(r.state.friends, me)) {
            Map<String, Object> u = user(r.state, r.state.byCode(code));
            u.put("socialTopicId", topic(me, code));
            list.add(u);
        }
        return list;
    }

    private static Map<String, Object> user(State st, Member m) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userCode", m.userCode);
        u.put("memberCode", m.userCode);
        u.put("userName", m.userName);
        u.put("nickname", m.nickname);
        u.put("avatar", m.avatar != null ? m.avatar : st.baseUrl + "files/avatar-" + m.userCode + ".png");
        return u;
    }

    /** ?joinId&type&joinData: posts the activity to the member's friend circle. The app URL-encodes
     *  joinData before Retrofit encodes the query, so it is decoded once more here (as crash/save does). */
    static Object sendActivity(Req r) {
        Member me = r.member();
        SharedActivity a = new SharedActivity();
        a.actId = r.need("joinId");
        a.type = r.need("type");
        a.joinData = java.net.URLDecoder.decode(r.need("joinData"), java.nio.charset.StandardCharsets.UTF_8);
        a.memberCode = me.userCode;
        a.userName = me.userName;
        a.avatar = user(r.state, me).get("avatar").toString();
        a.createDate = State.now();
        r.state.activities.add(a);
        return ok();
    }

    /** ActListData: data [ActBean], the member's own shared activities, newest first. */
    static Object myActivities(Req r) {
        Member me = r.member();
        List<SharedActivity> list = new ArrayList<>();
        for (SharedActivity a : r.state.activities) if (a.memberCode.equals(me.userCode)) list.add(0, a);
        return ok(list);
    }
}
