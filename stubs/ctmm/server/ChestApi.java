// Stand-in for the app's back end (not available): bust records and reports, sub-account profiles,
// bra packages (products, package cart, bra fit, orders), prize orders and delivery addresses.
// Bust records are State.measurements of kind "chest" (values in ChestHistoryBean's field names,
// cm), owned by a sub-account (subaccountCode) or the member (userCode); newest first.
// The report's labels and the bra fit are not image or body analysis: a plain rule on the stored values.
//   cup (frontUnderChest)   diff = upright - underBust; cup = "ABCDE"[round((diff - 10) / 2.5)], clamped
//   band                    underBust rounded to the nearest 5 (70, 75, 80 ...)
//   shape (breastShapeLabel) bend90 - upright  < 2 "半球型", < 4 "圆锥型", else "水滴型"
//   droop (breastDroopLabel) mean(hangDisLeft, hangDisRight)  < 18 "无下垂", < 21 "轻度下垂", else "下垂"
//   spread (breastScaleOut)  breastDis  < 18 "无外扩", < 21 "轻度外扩", else "外扩"
//   size difference (bigSmallChest)  |breastLeft - breastRight| < 1 "无大小胸", else "左胸大" / "右胸大"
//   softness (breastElasticLabel)  bend45 - upright  < 1 "紧实", < 2.5 "适中", else "柔软"
//   thisScore = 100 - 10 per label other than the first of its list (a "下垂"/"外扩" counts 20);
//   lastScore = the record before's thisScore (0 for the first); bestScore = best thisScore up to it.
//   bra fit of size BANDCUP: totalFit = 100 - 10 * |band steps| - 10 * |cup steps| ("%"), underBustFit /
//   uprightFit / frontUnderChestFit "match" or "mismatch", the five labels as text, the rest "none";
//   the three best sizes of the product, best first; tips say which way a size is off. The product is a
//   package bra (braMeals) or a Home-tab bra (fitProducts); no bust record answers status 2066.
//   Every bra match is also kept as a brand-sale match record (HomeApi.keep).
package ctmm.server;

import static ctmm.server.StubServer.BAD_PARAM;
import static ctmm.server.StubServer.NOT_FOUND;
import static ctmm.server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import ctmm.server.State.Address;
import ctmm.server.State.BraMatch;
import ctmm.server.State.CartItem;
import ctmm.server.State.Measurement;
import ctmm.server.State.Member;
import ctmm.server.State.Order;
import ctmm.server.State.UserMeal;
import ctmm.server.StubServer.Refused;
import ctmm.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ChestApi {
    static final String KIND = "chest";
    private static final String CUPS = "ABCDE";

    static void routes(StubServer s) {
        s.route("GET", "rule/api/rule/memberbreast/getMemberMeasure", ChestApi::myRecords);          // getLatestChestHistory
        s.route("GET", "rule/api/rule/memberbreast/getSubaccountMeasure", ChestApi::personRecords);  // getChestHistory
        s.route("POST", "rule/api/rule/memberbreast/deleteOne", ChestApi::deleteRecord);             // deleteChestHistory
        s.route("GET", "rule/api/rule/subaccount/info/{subaccountCode}", ChestApi::person);          // getUser, getUserProfile
        s.route("POST", "rule/api/rule/subaccount/modifySubaccount/v2", ChestApi::savePerson);       // saveUserProfile
        s.route("POST", "mall-server/api/mall/BraMealProduct/findBraMealProductPage", ChestApi::mealProducts);
        s.route("GET", "mall-server/api/mall/BraMealProduct/findUserBraMeasureTime", ChestApi::lastTime);  // getLastTime
        s.route("POST", "mall-server/api/mall/BraMealProduct/findMateBraPage", ChestApi::matchedBras);     // getBarMealList
        s.route("GET", "rule/api/bra/match/v2", ChestApi::braMatch);                                 // UnderwearActivity
        s.route("POST", "mall-server/api/mall/BraMealCar/insertCart", ChestApi::addCart);            // addCart
        s.route("POST", "mall-server/api/mall/BraMealCar/findBraMealCartList", ChestApi::cart);      // getCartList
        s.route("POST", "mall-server/api/mall/BraMealCar/deleteCart", ChestApi::removeCart);         // updateCart
        s.route("POST", "mall-server/api/mall/C/ShopOrder/create", ChestApi::submitOrder);           // submitOrder
        s.route("POST", "mall-server/api/mall/BraUserMeal/findUserBraMealOrder", ChestApi::mealOrders);   // getMealOrders
        s.route("POST", "rule/api/winprizeuser/choosingWinPrizes", ChestApi::prizeOrder);            // updateOrderStatus
        s.route("GET", "personal-server/api/personal/ShopMemberAddr/findListByMember", ChestApi::addresses);
        s.route("POST", "personal-server/api/personal/ShopMemberAddr/savaAddr", ChestApi::addAddress);
        s.route("POST", "personal-server/api/personal/ShopMemberAddr/updateAddr", ChestApi::updateAddress);
        s.route("POST", "personal-server/api/personal/ShopMemberAddr/delete", ChestApi::removeAddress);
    }

    // ---- bust records and report ----

    /** The logged-in member's own bust records as ChestHistoryListData. */
    static Object myRecords(Req r) { return ok(report(records(r.state, r.member().userCode))); }

    /** ?subaccountCode: that person's bust records (the member's own people only). */
    static Object personRecords(Req r) {
        String code = r.need("subaccountCode");
        ownPerson(r, code);
        return ok(report(records(r.state, code)));
    }

    /** ?mmCode: deletes one of the member's records. */
    static Object deleteRecord(Req r) {
        Measurement m = r.state.measurements.stream().filter(x -> KIND.equals(x.kind) && x.mmCode != null
                && x.mmCode.equals(r.need("mmCode"))).findFirst().orElseThrow(() -> new Refused(NOT_FOUND, "记录不存在"));
        ownPerson(r, owner(m));
        r.state.measurements.remove(m);
        return ok();
    }

    static String owner(Measurement m) { return m.subaccountCode != null && !m.subaccountCode.isBlank() ? m.subaccountCode : m.userCode; }

    /** The person's chest records, newest first. */
    static List<Measurement> records(State st, String code) {
        List<Measurement> list = new ArrayList<>();
        for (Measurement m : st.measurements) if (KIND.equals(m.kind) && code.equals(owner(m))) list.add(m);
        list.sort(Comparator.comparing((Measurement m) -> String.valueOf(m.createDate)).reversed());
        return list;
    }

    /** ChestHistoryBean JSON for each record (newest first), with labels and scores by the rule above. */
    static JsonArray report(List<Measurement> newestFirst) {
        JsonArray out = new JsonArray();
        float[] scores = new float[newestFirst.size()];
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            Measurement m = newestFirst.get(i);
            JsonObject o = m.values.deepCopy();
            o.addProperty("mmCode", m.mmCode);
            o.addProperty("updateDate", m.createDate);
            o.addProperty("frontUnderChest", cup(m.values));
            String[] labels = labels(m.values);
            o.addProperty("breastShapeLabel", labels[0]);
            o.addProperty("breastDroopLabel", labels[1]);
            o.addProperty("breastScaleOut", labels[2]);
            o.addProperty("bigSmallChest", labels[3]);
            o.addProperty("breastElasticLabel", labels[4]);
            scores[i] = score(m.values);
            float best = scores[i];
            for (int j = i; j < scores.length; j++) best = Math.max(best, scores[j]);
            o.addProperty("thisScore", scores[i]);
            o.addProperty("lastScore", i + 1 < scores.length ? scores[i + 1] : 0);
            o.addProperty("bestScore", best);
            out.add(o);
        }
        JsonArray newest = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) newest.add(out.get(i));
        return newest;
    }

    static float v(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsFloat() : 0; }

    static int cupIndex(JsonObject o) {
        return Math.max(0, Math.min(CUPS.length() - 1, Math.round((v(o, "upright") - v(o, "underBust") - 10) / 2.5f)));
    }

    static String cup(JsonObject o) { return String.valueOf(CUPS.charAt(cupIndex(o))); }

    static int band(JsonObject o) { return Math.round(v(o, "underBust") / 5) * 5; }

    /** Index of each label in its list (0 = the first): shape, droop, spread, size difference, softness. */
    static int[] levels(JsonObject o) {
        float shape = v(o, "bend90") - v(o, "upright"), droop = (v(o, "hangDisLeft") + v(o, "hangDisRight")) / 2,
                spread = v(o, "breastDis"), diff = v(o, "breastLeft") - v(o, "breastRight"), soft = v(o, "bend45") - v(o, "upright");
        return new int[]{shape < 2 ? 0 : shape < 4 ? 1 : 2, droop < 18 ? 0 : droop < 21 ? 1 : 2,
                spread < 18 ? 0 : spread < 21 ? 1 : 2, Math.abs(diff) < 1 ? 0 : diff > 0 ? 1 : 2, soft < 1 ? 0 : soft < 2.5 ? 1 : 2};
    }

    static final String[][] LABELS = {{"半球型", "圆锥型", "水滴型"}, {"无下垂", "轻度下垂", "下垂"},
            {"无外扩", "轻度外扩", "外扩"}, {"无大小胸", "左胸大", "右胸大"}, {"紧实", "适中", "柔软"}};

    static String[] labels(JsonObject o) {
        int[] l = levels(o);
        String[] out = new String[l.length];
        for (int i = 0; i < l.length; i++) out[i] = LABELS[i][l[i]];
        return out;
    }

    static float score(JsonObject o) {
        int[] l = levels(o);
        float s = 100;
        for (int i = 0; i < l.length; i++) s -= l[i] == 0 ? 0 : (i == 1 || i == 2) ? 10 * l[i] : 10;
        return s;
    }

    // ---- people ----

    /** The member or one of the member's sub-accounts with this code, else NOT_FOUND. */
    static Member ownPerson(Req r, String code) {
        Member me = r.member();
        if (code.equals(me.userCode)) return me;
        for (Member p : State.listOf(r.state.subaccounts, me.userCode))
            if (code.equals(p.subaccountCode) || code.equals(p.userCode)) return p;
        throw new Refused(NOT_FOUND, "用户数据不存在");
    }

    /** /{subaccountCode}: the person's profile as UserData. */
    static Object person(Req r) { return ok(ownPerson(r, r.need("subaccountCode"))); }

    /** UserBean {subaccountCode, userName, sex, age, height, weight}: updates the person. */
    static Object savePerson(Req r) {
        String code = r.param("subaccountCode") != null ? r.param("subaccountCode") : r.need("userCode");
        Member p = ownPerson(r, code);
        p.userName = r.need("userName");
        p.sex = r.need("sex");
        p.age = Integer.parseInt(r.need("age"));
        p.height = Float.parseFloat(r.need("height"));
        p.weight = Float.parseFloat(r.need("weight"));
        return ok();
    }

    // ---- bra packages ----

    static JsonObject meal(State st, String mealCode) {
        for (JsonElement e : st.list("braMeals"))
            if (e.getAsJsonObject().get("mealCode").getAsString().equals(mealCode)) return e.getAsJsonObject();
        throw new Refused(NOT_FOUND, "套餐不存在");
    }

    static JsonObject product(JsonObject meal, String productCode) {
        for (JsonElement e : meal.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("productCode").getAsString().equals(productCode)) return e.getAsJsonObject();
        throw new Refused(NOT_FOUND, "商品不存在");
    }

    /** The member's package with this code, else NOT_FOUND. */
    static UserMeal userMeal(Req r, String userMealCode) {
        UserMeal um = r.state.userMeals.get(userMealCode);
        if (um == null || !um.memberCode.equals(r.member().userCode)) throw new Refused(NOT_FOUND, "套餐不存在");
        return um;
    }

    /** ?page&limit&mealCode: the package's bras as ShoesListData (data.data, a page of ProductBean). */
    static Object mealProducts(Req r) {
        JsonArray all = meal(r.state, r.need("mealCode")).getAsJsonArray("products"), page = new JsonArray();
        int limit = Integer.parseInt(r.need("limit")), from = (Integer.parseInt(r.need("page")) - 1) * limit;
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + limit); i++) page.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("data", page);
        data.add("records", page);
        return ok(data);
    }

    /** ?userCode: the time of the person's newest bust record (StringData; "" if none). */
    static Object lastTime(Req r) {
        String code = r.need("userCode");
        ownPerson(r, code);
        List<Measurement> list = records(r.state, code);
        return ok(list.isEmpty() ? "" : list.get(0).createDate);
    }

    /** ?userMealCode: the bras matched under the package (BarMealListData: data.data [BarMealBean]). */
    static Object matchedBras(Req r) {
        UserMeal um = userMeal(r, r.need("userMealCode"));
        JsonArray list = new JsonArray();
        for (BraMatch b : r.state.braMatches) if (b.userMealCode.equals(um.userMealCode)) list.add(StubServer.GSON.toJsonTree(b));
        JsonObject data = new JsonObject();
        data.add("data", list);
        return ok(data);
    }

    /** A bra of a package, else a Home-tab bra (catalogue "fitProducts" type "2") with its traits and size names laid flat. */
    static JsonObject braProduct(State st, String code) {
        for (JsonElement e : st.list("braMeals"))
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("products"))
                if (p.getAsJsonObject().get("productCode").getAsString().equals(code)) return p.getAsJsonObject();
        JsonObject f = HomeApi.product(st, code);
        if (f == null || !"2".equals(f.get("productType").getAsString())) throw new Refused(NOT_FOUND, "商品不存在");
        JsonObject p = f.deepCopy();
        merge(p, f.getAsJsonObject("spec"));
        JsonArray sizes = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("sizes")) sizes.add(e.getAsJsonObject().get("size"));
        p.add("sizes", sizes);
        p.add("productImg", f.get("photos"));
        return p;
    }

    static void merge(JsonObject into, JsonObject from) { for (String k : from.keySet()) into.add(k, from.get(k)); }

    /** ?userCode&productCode[&userMealCode&mmCode]: MatchBean of the product for the person's (newest or given) record. */
    static Object braMatch(Req r) {
        String userCode = r.need("userCode"), productCode = r.need("productCode"), mmCode = r.param("mmCode"), um = r.param("userMealCode");
        ownPerson(r, userCode);
        List<Measurement> list = records(r.state, userCode);
        Measurement rec = list.stream().filter(m -> mmCode == null || mmCode.equals(m.mmCode)).findFirst().orElse(null);
        if (rec == null) throw new Refused(HomeApi.NOT_MEASURED, "用户数据不存在");
        JsonObject p = braProduct(r.state, productCode), out = new JsonObject();
        for (String k : new String[]{"cupType", "elastic", "thickness", "hasSteel", "rowMouth", "material", "style", "hasFunction", "applicablePeople"})
            out.add(k, p.get(k));
        JsonArray photo = new JsonArray();
        photo.add(p.get("productImg"));
        out.add("photo", photo);
        JsonArray fits = sizeFit(rec.values, p.getAsJsonArray("sizes"));
        out.add("sizeFit", fits);
        JsonObject best = fits.get(0).getAsJsonObject();
        HomeApi.keep(r, p, "2", userCode, best.get("size").getAsString(), best.get("totalFit").getAsString());
        if (um != null && !um.isBlank()) {
            userMeal(r, um);
            BraMatch b = new BraMatch();
            b.userMealCode = um;
            b.userCode = userCode;
            b.productCode = productCode;
            b.name = p.get("name").getAsString();
            b.productImg = p.get("productImg").getAsString();
            b.createDate = State.now();
            r.state.braMatches.add(b);
        }
        return ok(out);
    }

    /** AnalysisBean JSON of the three best sizes, best first. */
    static JsonArray sizeFit(JsonObject rec, JsonArray sizes) {
        int band = band(rec), cup = cupIndex(rec);
        String[] labels = labels(rec);
        List<JsonObject> fits = new ArrayList<>();
        for (JsonElement e : sizes) {
            String size = e.getAsString();
            int bandSteps = (Integer.parseInt(size.substring(0, size.length() - 1)) - band) / 5;
            int cupSteps = CUPS.indexOf(size.charAt(size.length() - 1)) - cup;
            JsonObject f = new JsonObject();
            f.addProperty("size", size);
            f.addProperty("totalFit", (100 - 10 * Math.abs(bandSteps) - 10 * Math.abs(cupSteps)) + "%");
            f.addProperty("underBustFit", bandSteps == 0 ? "match" : "mismatch");
            f.addProperty("uprightFit", cupSteps == 0 && bandSteps == 0 ? "match" : "mismatch");
            f.addProperty("frontUnderChestFit", cupSteps == 0 ? "match" : "mismatch");
            f.addProperty("breastShapeFit", labels[0]);
            f.addProperty("breastDroopFit", labels[1]);
            f.addProperty("breastScaleOutFit", labels[2]);
            f.addProperty("bigSmallChestFit", labels[3]);
            f.addProperty("breastElasticFit", labels[4]);
            for (String k : new String[]{"breastWaistFit", "breastAbdominalFit", "breastHipsFit", "breastThighFit"}) f.addProperty(k, "none");
            f.addProperty("tips", (bandSteps > 0 ? "下围偏松" : bandSteps < 0 ? "下围偏紧" : "下围合适") + "，"
                    + (cupSteps > 0 ? "罩杯偏大" : cupSteps < 0 ? "罩杯偏小" : "罩杯合适"));
            f.addProperty("totalFitSort", String.valueOf(Math.abs(bandSteps) + Math.abs(cupSteps)));
            fits.add(f);
        }
        fits.sort(Comparator.comparingInt(f -> Integer.parseInt(f.get("totalFitSort").getAsString())));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(3, fits.size()); i++) out.add(fits.get(i));
        return out;
    }

    /** CartBean {userMealCode, productId, bundledName, bundledSkuId, productNum}: adds a bra within the package's limits. */
    static Object addCart(Req r) {
        UserMeal um = userMeal(r, r.need("userMealCode"));
        JsonObject meal = meal(r.state, um.mealCode), p = product(meal, r.need("productId"));
        int num = r.param("productNum") == null ? 1 : Integer.parseInt(r.param("productNum"));
        if (num < 1) throw new Refused(BAD_PARAM, "数量不正确");
        List<CartItem> cart = State.listOf(r.state.mealCarts, um.userMealCode);
        float price = p.get("productPrice").getAsFloat();
        if (count(cart) + num > meal.get("numberLimit").getAsInt() || money(cart) + price * num > meal.get("moneyLimit").getAsFloat())
            throw new Refused(BAD_PARAM, "超出套餐可选范围");
        CartItem c = new CartItem();
        c.id = r.state.nextCode();
        c.memberId = um.memberCode;
        c.userMealCode = um.userMealCode;
        c.productId = p.get("productId").getAsString();
        c.productName = p.get("productName").getAsString();
        c.productImg = p.get("productImg").getAsString();
        c.productPrice = price;
        c.productNum = num;
        c.bundledName = r.param("bundledName");
        c.bundledSkuId = r.param("bundledSkuId");
        c.bundledId = c.bundledSkuId;
        cart.add(c);
        return ok();
    }

    static int count(List<CartItem> cart) { return cart.stream().mapToInt(c -> c.productNum).sum(); }

    static float money(List<CartItem> cart) { return (float) cart.stream().mapToDouble(c -> c.productPrice * c.productNum).sum(); }

    /** ?userMealCode: CartListData.CartList {number and money still free, the limits, mealName, cart}. */
    static Object cart(Req r) {
        UserMeal um = userMeal(r, r.need("userMealCode"));
        JsonObject meal = meal(r.state, um.mealCode), data = new JsonObject();
        List<CartItem> cart = State.listOf(r.state.mealCarts, um.userMealCode);
        data.addProperty("numberLimit", meal.get("numberLimit").getAsInt());
        data.addProperty("moneyLimit", meal.get("moneyLimit").getAsFloat());
        data.addProperty("number", meal.get("numberLimit").getAsInt() - count(cart));
        data.addProperty("money", meal.get("moneyLimit").getAsFloat() - money(cart));
        data.addProperty("mealName", meal.get("mealName").getAsString());
        data.add("cart", StubServer.GSON.toJsonTree(cart));
        return ok(data);
    }

    /** ?id: removes a cart entry of one of the member's packages. */
    static Object removeCart(Req r) {
        String id = r.need("id"), me = r.member().userCode;
        for (List<CartItem> cart : r.state.mealCarts.values())
            if (cart.removeIf(c -> c.id.equals(id) && me.equals(c.memberId))) return ok();
        throw new Refused(NOT_FOUND, "购物车商品不存在");
    }

    /** OrderBean: a package order (orderForm "4") takes the package cart and empties it. */
    static Object submitOrder(Req r) {
        Member me = r.member();
        Order o = r.body(Order.class);
        for (String k : new String[]{"province", "addr", "memberName", "mobile"}) r.need(k);
        if ("4".equals(o.orderForm)) {
            List<CartItem> cart = State.listOf(r.state.mealCarts, userMeal(r, r.need("userMealCode")).userMealCode);
            if (cart.isEmpty()) throw new Refused(BAD_PARAM, "购物车为空");
            o.productList = StubServer.GSON.toJson(new ArrayList<>(cart));
            o.totalprice = String.valueOf(money(cart));
            cart.clear();
        }
        o.memberId = me.userCode;
        o.orderCode = r.state.nextCode();
        o.status = "1";
        o.createDate = State.now();
        r.state.orders.add(o);
        return ok();
    }

    /** ?userMealCode: MealOrderListData {mealOrder: the package, exchangeOrder: its orders with their bras}. */
    static Object mealOrders(Req r) {
        UserMeal um = userMeal(r, r.need("userMealCode"));
        JsonObject meal = meal(r.state, um.mealCode), head = new JsonObject(), data = new JsonObject();
        head.addProperty("orderId", um.userMealCode);
        head.add("name", meal.get("mealName"));
        head.add("totalPrice", meal.get("mealPrice"));
        head.add("productImg", meal.get("productImg"));
        head.addProperty("bundledName", meal.get("numberLimit").getAsInt() + "/" + meal.get("moneyLimit").getAsString());
        JsonArray exchange = new JsonArray();
        for (Order o : r.state.orders) {
            if (!um.userMealCode.equals(o.userMealCode)) continue;
            JsonObject e = new JsonObject();
            JsonArray products = new JsonArray();
            for (CartItem c : StubServer.GSON.fromJson(o.productList, CartItem[].class)) {
                JsonObject p = new JsonObject();
                p.addProperty("orderId", o.orderCode);
                p.addProperty("name", c.productName);
                p.addProperty("bundledName", c.bundledName);
                p.addProperty("productImg", c.productImg);
                p.addProperty("totalPrice", c.productPrice * c.productNum);
                products.add(p);
            }
            e.addProperty("orderId", o.orderCode);
            e.add("orderProduct", products);
            exchange.add(e);
        }
        data.add("mealOrder", head);
        data.add("exchangeOrder", exchange);
        return ok(data);
    }

    /** ?id&productCode&addressId: a prize (id) sent to one of the member's addresses, stored as an order. */
    static Object prizeOrder(Req r) {
        Member me = r.member();
        Address a = address(r, r.need("addressId"));
        Order o = new Order();
        o.memberId = me.userCode;
        o.orderCode = r.state.nextCode();
        o.orderForm = "5";
        o.coupon_id = r.need("id");
        o.productList = "[{\"productId\":" + StubServer.GSON.toJson(r.need("productCode")) + ",\"productNum\":1}]";
        o.province = a.province;
        o.city = a.city;
        o.region = a.region;
        o.addr = a.addr;
        o.memberName = a.memberName;
        o.mobile = a.mobile;
        o.status = "1";
        o.createDate = State.now();
        r.state.orders.add(o);
        return ok();
    }

    // ---- addresses (the logged-in member's) ----

    static Address address(Req r, String id) {
        for (Address a : State.listOf(r.state.addresses, r.member().userCode)) if (a.id.equals(id)) return a;
        throw new Refused(NOT_FOUND, "地址不存在");
    }

    /** ?memberId: the member's addresses (AddressListData). */
    static Object addresses(Req r) { return ok(State.listOf(r.state.addresses, r.member().userCode)); }

    /** AddressBean: a new address; status "1" makes it the only default. */
    static Object addAddress(Req r) {
        Address a = filled(r, new Address());
        a.id = r.state.nextCode();
        State.listOf(r.state.addresses, a.memberId).add(a);
        return ok();
    }

    /** AddressBean with id: replaces the fields of that address. */
    static Object updateAddress(Req r) {
        filled(r, address(r, r.need("id")));
        return ok();
    }

    static Address filled(Req r, Address a) {
        a.memberId = r.member().userCode;
        a.memberName = r.need("memberName");
        a.mobile = r.need("mobile");
        a.region = r.need("region");
        a.addr = r.need("addr");
        a.province = r.param("province");
        a.city = r.param("city");
        a.postal_code = r.param("postal_code");
        a.status = "1".equals(r.param("status")) ? "1" : "0";
        if ("1".equals(a.status)) for (Address o : State.listOf(r.state.addresses, a.memberId)) if (o != a) o.status = "0";
        return a;
    }

    /** ?id&memberId: removes one of the member's addresses. */
    static Object removeAddress(Req r) {
        Address a = address(r, r.need("id"));
        State.listOf(r.state.addresses, a.memberId).remove(a);
        return ok();
    }
}
