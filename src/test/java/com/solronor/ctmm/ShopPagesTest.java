package com.solronor.ctmm;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.iflytek.cloud.SpeechRecognizer;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.presenter.UserDataPresenter;
import com.solronor.ctmm.presenter2.SharePosterPresenter2;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.ui.activity.PreviewQrCodeActivity;
import com.solronor.ctmm.ui.activity.QrCodeActivity;
import com.solronor.ctmm.ui.activity.dress.DressMainActivity;
import com.solronor.ctmm.ui.activity.foot.FootDetailsActivity;
import com.solronor.ctmm.ui.activity.friend.FriendMainFragment;
import com.solronor.ctmm.ui.activity.friend.MessageActivity;
import com.solronor.ctmm.ui.activity.integral.FansListActivity;
import com.solronor.ctmm.ui.activity.integral.ShakeActivity;
import com.solronor.ctmm.ui.activity.shop.BrandSaleActivity;
import com.solronor.ctmm.ui.activity.shop.ShopWebViewActivity;
import com.solronor.ctmm.ui.fragment.WebViewFragment;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.widget.camera.IntroduceActivity;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;
import com.solronor.ctmm.widget.webview.BaseWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ctmm.server.StubServer;

/** The shop's web pages (shop tab, shop screens, friends tab) and their bridge handlers driven as a page calls them; payment, sharing, QR codes. */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {
    /**
     * Started once per class by AppTestSupport.server() and read for verification codes, payments
     * and share rewards.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() { server = AppTestSupport.server(); }

    @Before
    public void login() throws Exception {
        AppTestSupport.grantPermissions();
        String phone = AppTestSupport.newPhone();
        // Requests a check code first, so lastCode(phone) has one to return for the registration
        // below.
        ApiClient.getInstance().sendCheckCode(phone, "").blockingFirst();
        UserBean bean = new UserBean();  // a registered member, logged in as the login screen leaves it
        bean.setMobile(phone);
        bean.setVerCode(server.lastCode(phone));
        bean.setUserName("shopper");
        bean.setPassword("secret1");
        UserData u = ApiClient.getInstance().register(bean).blockingFirst();
        // Marks the session as logged in under the new member's user code.
        PreferenceUtils.putPref("isLogin", true);
        PreferenceUtils.putPref("memberCode", u.getData().getUserCode());
    }

    /** A page's call of a bridge handler as it reaches the app: yy:// URLs through the WebViewClient. */
    static void pageCalls(WebView web, String handler, String data) throws Exception {
        // The bridge queue is a JSON array of messages, each with handlerName, data and
        // callbackId. callbackId is cb_ plus the handler name, and it comes back as responseId in
        // the answer, as versionNumber below checks.
        String msg = new JSONArray().put(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_" + handler)).toString();
        ShadowWebView shadow = Shadows.shadowOf(web);
        // The first URL tells the bridge that messages are waiting; the second carries the
        // URL-encoded queue as the answer to its fetch, and that is where the handler runs.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + URLEncoder.encode(msg, "UTF-8"));
    }

    static String fetchPage(String url, String cookie) throws Exception {
        // The fragment is cut off because it is not part of an HTTP request, and the Cookie header
        // carries the token set for the page.
        HttpURLConnection c = (HttpURLConnection) new URL(url.replaceAll("#.*", "")).openConnection();
        c.setRequestProperty("Cookie", cookie);
        try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    /** The page has loaded: the WebView's client callbacks as a real load ends. */
    static void pageLoaded(WebView web) {
        ShadowWebView shadow = Shadows.shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        // Progress 100 and then onPageFinished with the last loaded URL, the order in which a real
        // load ends; page-finished work such as the avatar script runs here.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        shadow.getWebViewClient().onPageFinished(web, url);
    }

    static String lastUrl(WebView web) { return Shadows.shadowOf(web).getLastLoadedUrl(); }

    @Test
    public void shopTabOpensTheShopPageWithTheLogin() throws Exception {
        PreferenceUtils.putPref("avatar", "me.png");
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        BaseWebView web = main.findViewById(R.id.bridgeWebView);
        String token = (String) PreferenceUtils.getPref("access_token", "");
        String url = lastUrl(web);
        // The token is appended after the route as the whole query and is also the URL's cookie,
        // and the page served with that cookie names the member.
        assertEquals(UrlConfig.shopUrl + "#/shop?" + token, url);
        String cookie = CookieManager.getInstance().getCookie(url);
        assertEquals(token, cookie);
        assertTrue(fetchPage(url, cookie).contains("member " + PreferenceUtils.getPref("memberCode", "")));

        pageLoaded(web);
        // Once the page has loaded, the stored avatar is handed to the page's sessionStorage
        // through evaluated script.
        assertEquals("sessionStorage.setItem('avatar', 'me.png')", Shadows.shadowOf(web).getLastEvaluatedJavascript());

        // a link out to another site: its page gets none of the member's details
        PreferenceUtils.putPref("avatar", "other.png");
        web.loadUrl("https://elsewhere.example/page");
        pageLoaded(web);
        // The last evaluated script is still the one for the shop page: no script ran for the
        // other site, even though the avatar pref changed.
        assertEquals("sessionStorage.setItem('avatar', 'me.png')", Shadows.shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void shopTabHandlersAnswerThePage() throws Exception {
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        BaseWebView web = main.findViewById(R.id.bridgeWebView);
        pageLoaded(web);
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();

        // triggerJumpKey opens another shop screen on the given route, with paytype=Android added
        // to its query.
        pageCalls(web, "triggerJumpKey", "{\\\"url\\\":\\\"#/cart\\\"}");
        Intent page = AppTestSupport.nextStarted(1);
        assertEquals(ShopWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(UrlConfig.shopUrl + "#/cart?paytype=Android"));

        pageCalls(web, "productCodeData", "{\"productCode\":\"P100\"}");
        assertEquals("P100", AppTestSupport.nextStarted(1).getStringExtra(Constants.productIdKey));

        // A plain 3 as data opens the brand sale screen with clothShoesType 2.
        pageCalls(web, "matchingHistoricalRecordsKey", "3");
        Intent brand = AppTestSupport.nextStarted(1);
        assertEquals(BrandSaleActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals(2, brand.getIntExtra("clothShoesType", -1));

        // Voice search: the recognizer's result word "dress" is sent back to the page in a URL
        // load that names executiveMallVoiceSearchKey.
        pageCalls(web, "openMallVoiceSearchKey", "");
        assertTrue(SpeechRecognizer.deliverResult("{\"ws\":[{\"cw\":[{\"w\":\"dress\"}]}]}", true));
        assertTrue(lastUrl(web).contains("executiveMallVoiceSearchKey") && lastUrl(web).contains("dress"));

        pageCalls(web, "startScan", "");
        Intent scan = AppTestSupport.nextStarted(1);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is set up from the intent the handler started and given a frame holding the
        // code; its result is then handed to the main screen as if the scanner had returned.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        showToCamera(capture, "6901234567892");
        AppTestSupport.waitFor(capture::isFinishing);
        Shadows.shadowOf(main).receiveResult(scan, Shadows.shadowOf(capture).getResultCode(), Shadows.shadowOf(capture).getResultIntent());
        assertTrue(lastUrl(web).contains("scanFinish") && lastUrl(web).contains("6901234567892"));
    }

    /** A camera preview frame (NV21) showing a QR code of the text. */
    static void showToCamera(CaptureActivity capture, String text) throws Exception {
        // With the preview at 400 x 400, an NV21 frame is 400*400*3/2 = 240000 bytes: a
        // 160000-byte luminance plane followed by 80000 bytes of chroma.
        Camera camera = Camera.open();
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(400, 400);
        camera.setParameters(p);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[400 * 400 * 3 / 2];
        // Filling with 255 makes the luminance plane white. Each dark module of the 240 x 240 code
        // becomes 0, shifted by 80 on both axes so the code sits centred with an 80-pixel margin;
        // module (0,0) lands at 80*400 + 80 = 32080.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) if (qr.get(x, y)) frame[(y + 80) * 400 + x + 80] = 0;
        capture.onPreviewFrame(frame, camera);
        camera.release();
    }

    /** A shop screen opened from the main screen the way the app opens shop pages. */
    static ShopWebViewActivity openShopScreen(String route) {
        // Goes through NavigationHelper from a real main screen, then launches the shop screen
        // from the intent it started and fires its load callbacks, so the returned screen is past
        // its page load.
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        NavigationHelper.openShopWebPageTitled(main, UrlConfig.shopBaseUrl + route, "");
        ShopWebViewActivity shop = AppTestSupport.launch(ShopWebViewActivity.class, AppTestSupport.nextStarted(1));
        pageLoaded(shop.findViewById(R.id.bridgeWebView));
        return shop;
    }

    /**
     * Adds each package to the shadow package manager with one fixed signature, so lookups of
     * those packages find them installed.
     */
    static void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.signatures = new Signature[]{new Signature("3082")};
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void payingAnOrderLeavesItUnpaid() throws Exception {
        install("com.tencent.mm", "com.eg.android.AlipayGphone");
        ShopWebViewActivity shop = openShopScreen("#/statements?totalMoney=99");
        BaseWebView web = shop.findViewById(R.id.bridgeWebView);
        // Counts the payments recorded before this test, so only the two added by the submit are
        // read below.
        int before = server.state().payments.size();

        pageCalls(web, "submitFromWeb", "{\"param\":\"{\\\"\\\":\\\"880001\\\",\\\"orderType\\\":0,\\\"type1\\\":1,\\\"payment\\\":\\\"\\\"}\"}");
        // the payment SDKs answer on their own threads, and the two payment requests in either order
        AppTestSupport.waitFor(() -> shop.isFinishing() && server.state().payments.size() == before + 2);
        Intent next = AppTestSupport.nextStarted(1);
        // After the submit the screen finishes and opens the order list at index 0.
        assertTrue(next.getStringExtra("url").startsWith(UrlConfig.shopBaseUrl + "#/orderlist?index=0"));
        java.util.Map<String, String> orders = new java.util.HashMap<>();
        server.state().payments.subList(before, before + 2).forEach(p -> orders.put(p.channel, p.orderNo));
        // One payment request per channel, in whatever order they arrived; the order number 880001
        // from the page goes to the alipay request.
        assertEquals(java.util.Set.of("wechat", "alipay"), orders.keySet());
        assertEquals("880001", orders.get("alipay"));
    }

    @Test
    public void shopScreenHandlersOpenTheirScreens() throws Exception {
        PreferenceUtils.putPref("avatar", "me.png");
        ShopWebViewActivity shop = openShopScreen("#/personal");
        BaseWebView web = shop.findViewById(R.id.bridgeWebView);
        assertEquals(PreferenceUtils.getPref("access_token", ""), CookieManager.getInstance().getCookie(shop.getIntent().getStringExtra("url")));
        assertEquals("sessionStorage.setItem('avatar', 'me.png')", Shadows.shadowOf(web).getLastEvaluatedJavascript());
        // Each row holds a handler, its data and the expected screen class; the handler name is
        // the failure message, so a mismatch names the call that failed.
        String[][] calls = {
                {"isShake", "", ShakeActivity.class.getName()},
                {"isRelevance", "", FansListActivity.class.getName()},
                {"customService", "{\"productCode\":\"P1\"}", MessageActivity.class.getName()},
                {"jumpAppList", "2", IntroduceActivity.class.getName()},
                {"posture", "{\"\":\"310000\"}", DressMainActivity.class.getName()},
                {"isPosture", "", DeviceActivity.class.getName()},
                {"examineFoot", "{\"data\":\"{\\\"mmCode\\\":\\\"MM1\\\"}\"}", FootDetailsActivity.class.getName()},
                {"examineFoot", "{}", FootDetailsActivity.class.getName()},   // no record named: the member's own foot page
                {"livePlayMainKey", "#/live?id=7", ShopWebViewActivity.class.getName()}};
        for (String[] call : calls) {
            pageCalls(web, call[0], call[1]);
            Intent next = AppTestSupport.nextStarted(1);
            assertEquals(call[0], call[2], next.getComponent().getClassName());
        }
        pageCalls(web, "versionNumber", "");
        // The answer is loaded into the page as a URL whose escaped JSON carries responseId
        // cb_versionNumber, the callbackId that pageCalls sent.
        assertTrue(lastUrl(web).contains("\\\"responseId\\\":\\\"cb_versionNumber\\\""));  // the version (none in the manifest) answers the page
        pageCalls(web, "liveStopMainKey", "");
        // liveStopMainKey closes the shop screen itself.
        assertTrue(shop.isFinishing());
    }

    @Test
    public void sharingFromThePageReachesWechatAndTheClipboard() throws Exception {
        install("com.tencent.mm");
        ShopWebViewActivity shop = openShopScreen("#/invite");
        BaseWebView web = shop.findViewById(R.id.bridgeWebView);
        String member = (String) PreferenceUtils.getPref("memberCode", "");
        // The share data loads asynchronously into the presenter's view model, and the handlers
        // below need it, hence the wait.
        SharePosterPresenter2 shares = (SharePosterPresenter2) presenterOf(shop).getViewModel();
        AppTestSupport.waitFor(() -> shares.getShare() != null);

        // Platform.nextResult sets how the next share completes; a completed WeChat share of a
        // link carrying memberCode earns the member one share reward on the server.
        Platform.nextResult = Platform.Result.COMPLETE;
        pageCalls(web, "shareGetBeansWechat", "");
        assertEquals(Wechat.NAME, Platform.lastShared.get("platform"));
        assertTrue(((String) Platform.lastShared.get("url")).contains("memberCode=" + member));
        AppTestSupport.waitFor(() -> server.state().shareRewards.getOrDefault(member, 0) == 1);

        // Style 2 with shareType 5 copies an invite link carrying memberCode and type=2 to the
        // clipboard; shareType 4 below shares a non-empty poster image file to WeChat Moments.
        pageCalls(web, "share", "{\"style\":2,\"shareType\":5}");
        ClipboardManager clip = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        AppTestSupport.waitFor(() -> clip.getPrimaryClip() != null);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("memberCode=" + member + "&type=2"));

        // Cleared so that the wait below sees only the next share.
        Platform.lastShared = null;
        pageCalls(web, "share", "{\"style\":2,\"shareType\":4}");
        AppTestSupport.waitFor(() -> Platform.lastShared != null);
        assertEquals(WechatMoments.NAME, Platform.lastShared.get("platform"));
        assertTrue(new File((String) Platform.lastShared.get("imagePath")).length() > 0);

        // myShareGoods makes the share button visible for product P100, and its popup's copy
        // option puts a link with that product and member on the clipboard.
        pageCalls(web, "myShareGoods", "P100");
        View shareText = shop.findViewById(R.id.ivShare);
        AppTestSupport.waitFor(shareText::hasOnClickListeners);
        assertEquals(View.VISIBLE, shareText.getVisibility());
        shareText.performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCopy).performClick();
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("productCode=P100&memberCode=" + member));

        // After IfShare, the same button sends shareMajorSuitTop to the page.
        pageCalls(web, "IfShare", "");
        shareText.performClick();
        assertTrue(lastUrl(web).contains("shareMajorSuitTop"));
    }

    /**
     * Reads the private presenter field declared on ShopWebViewActivity itself. getDeclaredField
     * does not search superclasses, so the field must stay declared in that class.
     */
    static UserDataPresenter presenterOf(ShopWebViewActivity shop) throws Exception {
        Field f = ShopWebViewActivity.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return (UserDataPresenter) f.get(shop);
    }

    @Test
    public void friendsTabPagesOpenAndTheirLinksOpenShopScreens() throws Exception {
        com.solronor.ctmm.application.MyApplication.isLiveRunning = false;   // no moment just shared (another test's share sets it)
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Item 3 of the main pager is the friends tab, and its fragment is picked out of the main
        // fragment manager's fragments.
        FriendMainFragment friends = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FriendMainFragment) friends = (FriendMainFragment) f;
        friends.setCurrentTab(0);   // the user's first tab change opens the circle
        // Moving to tab 2 as well means both the circle and the ranking pages have been created
        // and have loaded their URLs.
        friends.setCurrentTab(2);
        String token = (String) PreferenceUtils.getPref("access_token", "");
        Map<String, WebView> pages = new HashMap<>();
        for (Fragment f : friends.getChildFragmentManager().getFragments())
            if (f instanceof WebViewFragment) pages.put(f.getArguments().getString("urlLink"), f.getView().findViewById(R.id.bridgeWebView));
        for (String route : new String[]{"#/friendcircle", "#/Ranking"}) {
            String url = lastUrl(pages.get(route));
            // Each page's URL is the route followed by paytype=Android and userCode, ending with
            // the token, and the token is also that URL's cookie.
            assertTrue(url, url.startsWith(UrlConfig.shopBaseUrl + route + "?paytype=Android&userCode=") && url.endsWith(token));
            assertEquals(token, CookieManager.getInstance().getCookie(url));
        }
        WebView circle = pages.get("#/friendcircle");
        pageLoaded(circle);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // friendcircleSkip takes a full URL as its data and opens a shop screen on exactly that
        // URL.
        pageCalls(circle, "friendcircleSkip", UrlConfig.shopBaseUrl + "#/moment?id=3");
        assertEquals(UrlConfig.shopBaseUrl + "#/moment?id=3", AppTestSupport.nextStarted(1).getStringExtra("url"));
    }

    @Test
    public void myQrCodeShowsDecodesAndSaves() throws Exception {
        String member = (String) PreferenceUtils.getPref("memberCode", "");
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        // Opens the member's QR screen; the code shown decodes to the member code, and clicking
        // the code text copies it.
        NavigationHelper.openQrCode(main, null);
        QrCodeActivity qr = AppTestSupport.launch(QrCodeActivity.class, AppTestSupport.nextStarted(1));
        ImageView code = qr.findViewById(R.id.qrCode);
        assertEquals(member, decode(((BitmapDrawable) code.getDrawable()).getBitmap()));
        qr.findViewById(R.id.mermberCode).performClick();
        ClipboardManager clip = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(member, clip.getPrimaryClip().getItemAt(0).getText().toString());

        code.performClick();
        PreviewQrCodeActivity preview = AppTestSupport.launch(PreviewQrCodeActivity.class, AppTestSupport.nextStarted(1));
        ImageView big = preview.findViewById(R.id.qrCode);
        assertEquals(member, decode(((BitmapDrawable) big.getDrawable()).getBitmap()));
        // Deleted first, so the length check proves that this long-press save wrote the file.
        File saved = new File(FileUtils.imageDir + member + ".jpg");
        saved.delete();
        big.performLongClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_save).performClick();
        assertTrue(saved.length() > 0);
    }

    /**
     * Reads the bitmap's ARGB pixels row by row, binarizes them and decodes one QR code; ZXing
     * throws NotFoundException when no code is found.
     */
    static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)));
        return new QRCodeReader().decode(image).getText();
    }
}
