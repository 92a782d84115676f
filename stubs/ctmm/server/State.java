// Stand-in for the app's back end (not available): everything one StubServer instance keeps in
// memory. The catalogue (products, banners, adverts, start video, shoes, meals, bra packages) is seeded from
// catalogue.json; all else is made from what the app sends. Record classes use the field names
// of the app's beans (entity/model/*Bean.java), so Gson writes them in the shapes the app reads.
package ctmm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {
    /** Where catalogue.json is looked for: system property ctmm.catalogue, then this path under the working directory. */
    public static final String CATALOGUE_PROPERTY = "ctmm.catalogue", CATALOGUE_PATH = "stubs/ctmm/server/catalogue.json";
    static final long CODE_TTL_MS = 10 * 60 * 1000;

    public final String baseUrl;
    public final JsonObject catalogue;
    // accounts, check codes, sessions
    public final Map<String, Member> members = new LinkedHashMap<>();          // memberCode -> member
    public final Map<String, CheckCode> codes = new HashMap<>();               // mobile -> last code sent
    public final Map<String, String> sessions = new HashMap<>();               // session cookie -> memberCode
    public final Map<String, String> usedCards = new HashMap<>();              // upgrade card code -> memberCode
    public final Map<String, String> levels = new HashMap<>();                 // memberCode -> member level
    // people and their data
    public final Map<String, List<Member>> subaccounts = new HashMap<>();      // memberCode -> sub-accounts
    public final Map<String, List<Member>> family = new HashMap<>();           // memberCode -> family members
    public final List<Measurement> measurements = new ArrayList<>();
    public final List<JsonObject> matchRecords = new ArrayList<>();           // size matches, MatchClothBean's shape + kind
    public final Map<String, List<Device>> devices = new HashMap<>();          // memberCode -> devices
    public final Map<String, Set<String>> dataAuthRequests = new HashMap<>();  // memberCode -> codes asking to see its data
    public final Map<String, List<Address>> addresses = new HashMap<>();       // memberCode -> addresses
    // shop
    public final Map<String, List<CartItem>> carts = new HashMap<>();          // memberCode -> cart
    public final Map<String, Set<String>> favourites = new HashMap<>();        // memberCode -> product codes
    public final Map<String, JsonObject> productAnalyses = new HashMap<>();    // productCode -> saved size analysis (ProductBean)
    public final List<Order> orders = new ArrayList<>();
    // bra packages: a member's package (userMealCode), its package cart, the bras matched under it
    public final Map<String, UserMeal> userMeals = new LinkedHashMap<>();      // userMealCode -> package
    public final Map<String, List<CartItem>> mealCarts = new HashMap<>();      // userMealCode -> package cart
    public final List<BraMatch> braMatches = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();                   // payment orders prepared (never paid here)
    public final Map<String, Integer> shareRewards = new HashMap<>();          // memberCode -> shares rewarded
    // social and points
    public final Map<String, Set<String>> friends = new HashMap<>();           // memberCode -> friend codes
    public final Map<String, Set<String>> dataAuth = new HashMap<>();          // member/sub-account code -> codes allowed its data
    public final List<Message> messages = new ArrayList<>();
    public final Map<String, List<String>> topics = new LinkedHashMap<>();    // chat topicId -> its members' codes
    public final List<ChatLine> chats = new ArrayList<>();                    // chat messages, oldest first
    public final List<SharedActivity> activities = new ArrayList<>();         // activities posted to the friend circle
    public final List<PointEntry> points = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();             // reports of a chat user
    public final Set<String> pushesSeen = new LinkedHashSet<>();               // memberCode + " " + video push id
    /** The stand-in's clock for daily rules (one shake reward a day); a test may move it on. */
    public java.time.Clock clock = java.time.Clock.systemDefaultZone();
    // live rooms: roomId -> audience messages, roomId -> product ids sent to the audience
    public final Map<String, List<LiveMessage>> liveMessages = new HashMap<>();
    public final Map<String, Set<String>> liveSent = new HashMap<>();
    // device ids, crash reports, uploaded files (served under /files/NAME)
    public final List<Install> installs = new ArrayList<>();
    public final Map<String, Phone> phones = new HashMap<>();                  // memberCode -> last phone info and position
    public final Map<String, Integer> referralsShown = new HashMap<>();        // memberCode -> referred members already reported
    public final List<Crash> crashes = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> bodyVideos = new HashMap<>();              // memberCode -> uploaded try-on body video URL

    private final SecureRandom random = new SecureRandom();
    private long seq = 10000000L;

    /** catalogueJson: the text of catalogue.json, "${base}" in it becomes baseUrl. */
    public State(String baseUrl, String catalogueJson) {
        this.baseUrl = baseUrl;
        this.catalogue = JsonParser.parseString(catalogueJson.replace("${base}", baseUrl)).getAsJsonObject();
    }

    static String readCatalogue() {
        try {
            String prop = System.getProperty(CATALOGUE_PROPERTY);
            if (prop != null && Files.isRegularFile(Path.of(prop))) return Files.readString(Path.of(prop), StandardCharsets.UTF_8);
            if (Files.isRegularFile(Path.of(CATALOGUE_PATH))) return Files.readString(Path.of(CATALOGUE_PATH), StandardCharsets.UTF_8);
            try (InputStream in = State.class.getResourceAsStream("catalogue.json")) {
                if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read catalogue.json", e);
        }
        throw new IllegalStateException("catalogue.json not found: run from the project root or set -D" + CATALOGUE_PROPERTY + "=PATH");
    }

    /** A catalogue list (empty if the file has none). */
    public JsonArray list(String key) {
        JsonElement e = catalogue.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public String str(String key) {
        JsonElement e = catalogue.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    public String nextCode() { return String.valueOf(++seq); }

    public static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    // ---- accounts ----
    public Member byMobile(String mobile) {
        for (Member m : members.values()) if (mobile != null && mobile.equals(m.mobile)) return m;
        return null;
    }

    public Member byCode(String memberCode) { return memberCode == null ? null : members.get(memberCode); }

    public Member addMember(Member m) {
        m.userCode = m.memberCode = nextCode();
        m.createDate = now();
        members.put(m.userCode, m);
        return m;
    }

    public String sendCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new CheckCode(code, type, System.currentTimeMillis()));
        return code;
    }

    public String lastCode(String mobile) {
        CheckCode c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    /** True if code is the live code last sent to mobile; a matching code is used up. */
    public boolean useCode(String mobile, String code) {
        CheckCode c = codes.get(mobile);
        if (c == null || code == null || System.currentTimeMillis() - c.sentAt > CODE_TTL_MS || !c.code.equals(code.trim())) return false;
        codes.remove(mobile);
        return true;
    }

    public String openSession(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, m.userCode);
        m.token = token;
        return token;
    }

    public Member session(String token) { return token == null ? null : byCode(sessions.get(token)); }

    public int endSessions(String mobile) {
        Member m = byMobile(mobile);
        if (m == null) return 0;
        int before = sessions.size();
        sessions.values().removeIf(m.userCode::equals);
        return before - sessions.size();
    }

    // ---- records (field names as in the app's beans) ----
    public record CheckCode(String code, String type, long sentAt) {}

    /** A member, sub-account or family member, in UserBean's shape. password and imei are never written out. */
    public static class Member {
        public String userCode, memberCode, subaccountCode, userName, nickname, mobile, sex, avatar, avatarUrl;
        public int age;
        public float height, weight;
        public String memberType, isMe, userType, firstStoreCode, recommendCode, wxUnionid, wxOpenid, token, createDate;
        public String otherUserCode, otherMemberRemarks, showDataAuth;
        public transient String password, imei;
    }

    /** A body, chest or foot measurement (kind), values as the app sent them (UserBean / DataBean fields). */
    public static class Measurement {
        public String mmCode, kind, userCode, subaccountCode, createDate;
        public JsonObject values = new JsonObject();
    }

    /** DeviceBean's shape plus its owner. */
    public static class Device {
        public String deviceCode, remarks, isBindDevice, mac, memberCode, createDate;
    }

    /** AddressBean's shape. */
    public static class Address {
        public String id, memberId, memberName, mobile, province, city, region, addr, postal_code, status;
    }

    /** CartBean's shape. */
    public static class CartItem {
        public String id, memberId, productId, bundledId, bundledSkuId, bundledName, productImg, productName, userMealCode;
        public int productNum;
        public float productPrice;
    }

    /** OrderBean's shape plus code, status and time. */
    public static class Order {
        public String orderCode, memberId, productList, totalprice, deductionprice, province, city, region, addr,
                memberName, mobile, userMealCode, coupon_id, orderForm, status, createDate;
        public float freight;
    }

    /** A member's bought package (catalogue braMeals' mealCode), for one person (subaccountCode or the member). */
    public static class UserMeal {
        public String userMealCode, mealCode, memberCode, subaccountCode, createDate;
    }

    /** A bra matched for a person under a package (BarMealBean's shape plus its keys). */
    public static class BraMatch {
        public String userMealCode, userCode, productCode, name, productImg, createDate;
    }

    /** A payment order the shop's pages asked for (billing: never paid here). */
    public static class Payment {
        public String memberCode, channel, orderNo, amount;
    }

    /** MessageBean's shape. */
    public static class Message {
        public String content, headImage, name, ownerCode, subscriptionId, topicId, type;
        public long newDate;
    }

    /** LiveMessageBean's shape. */
    public static class LiveMessage {
        public String message, roomId, userName;
        public long sendDate;
    }

    /** One stored chat message (type lowercase, content decoded, createTime in seconds). */
    public static class ChatLine {
        public String topicId, fromCode, toUser, type, content;
        public long createTime;
    }

    /** An activity a member shared (sendActivity), in ActBean's shape. */
    public static class SharedActivity {
        public String actId, avatar, createDate, joinData, type, userName;
        public transient String memberCode;
    }

    public static class PointEntry {
        public String memberCode, reason, createDate;
        public int integral;
    }

    /** ReportBean's shape plus the reporting member and time. */
    public static class Complaint {
        public String content, evidencePhotos, remarks, respondentCode, memberCode, createDate;
    }

    /** An uploaded device id (installhistory/save). */
    public static class Install {
        public String imei, appVersion, memberCode, createDate;
    }

    /** A member's phone (PhoneInfoBean's fields) and last uploaded position (LocationBean's). */
    public static class Phone {
        public String appSystemLast, getuiPushClientidLast, phoneModelLast, systemVersionLast, areaCode;
        public float lng, lat;
    }

    /** An uploaded crash report (crash/save); content is URL-decoded. */
    public static class Crash {
        public String type, content, memberCode, createDate;
    }

    static <K, V> List<V> listOf(Map<K, List<V>> map, K key) { return map.computeIfAbsent(key, k -> new ArrayList<>()); }

    static <K> Set<String> setOf(Map<K, Set<String>> map, K key) { return map.computeIfAbsent(key, k -> new LinkedHashSet<>()); }
}
