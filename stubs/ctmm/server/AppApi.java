// Stand-in for the app's back end (not available): the start screens (adverts, start video), the
// device-id upload and crash reports.
package ctmm.server;

import static ctmm.server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import ctmm.server.StubServer.Req;
import ctmm.server.State.Crash;
import ctmm.server.State.Install;
import ctmm.server.State.Member;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class AppApi {
    static void routes(StubServer s) {
        s.route("GET", "rule/api/advertguide/getAdvertByIsStart", AppApi::adverts);  // getAdvertByIsStart
        s.route("GET", "rule/api/crash/apkStartVideo", AppApi::startVideo);         // getStartVideo
        s.route("POST", "rule/api/installhistory/save", AppApi::uploadImei);        // uploadImei(UserBean)
        s.route("POST", "rule/api/crash/save", AppApi::uploadException);            // uploadException(CrashtBean)
    }

    /** AdvertByIsStartData: data.imgsAndTimes [{imgUrl, time}] from the catalogue's adverts. */
    static Object adverts(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.state.list("adverts")) {
            JsonObject a = e.getAsJsonObject(), item = new JsonObject();
            item.add("imgUrl", a.get("imgUrl"));
            item.add("time", a.get("time"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("imgsAndTimes", list);
        return ok(data);
    }

    /** StartVideoData: data is the start video's URL ("" when the catalogue has none). */
    static Object startVideo(Req r) {
        String url = r.state.str("startVideo");
        return ok(url == null ? "" : url);
    }

    /** UserBean {imei, appVersion}: records the install; a known imei gets its version updated. */
    static Object uploadImei(Req r) {
        String imei = r.need("imei");
        Member m = r.memberOrNull();
        Install in = r.state.installs.stream().filter(i -> i.imei.equals(imei)).findFirst().orElse(null);
        if (in == null) {
            in = new Install();
            in.imei = imei;
            in.createDate = State.now();
            r.state.installs.add(in);
        }
        in.appVersion = r.param("appVersion");
        if (m != null) in.memberCode = m.userCode;
        return ok();
    }

    /** CrashtBean {type, content (URL-encoded)}: stores the report with its content decoded. */
    static Object uploadException(Req r) {
        Crash c = new Crash();
        c.type = r.param("type");
        c.content = URLDecoder.decode(r.need("content"), StandardCharsets.UTF_8);
        Member m = r.memberOrNull();
        c.memberCode = m == null ? null : m.userCode;
        c.createDate = State.now();
        r.state.crashes.add(c);
        return ok();
    }
}
