/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the implementation
 * at runtime, and each method turns its arguments into one request on a path relative to the base
 * URL. The registered converter maps the response into the declared data type. Nearly every method
 * returns an RxJava Observable, so nothing is sent until a caller subscribes; uploadException
 * alone returns a Retrofit Call that the caller must execute or enqueue. The path prefixes rule,
 * personal-server, mall-server and ai all resolve against the same base URL, and the interface
 * keeps no request state, so call order is left to callers.
 */
package com.solronor.ctmm.api;

import com.solronor.ctmm.entity.data.ActListData;
import com.solronor.ctmm.entity.data.BarMealListData;
import com.solronor.ctmm.entity.data.CartListData;
import com.solronor.ctmm.entity.data.CheckPushData;
import com.solronor.ctmm.entity.data.DiscountData;
import com.solronor.ctmm.entity.data.DisparityData;
import com.solronor.ctmm.entity.data.DressPathData;
import com.solronor.ctmm.entity.data.MealData;
import com.solronor.ctmm.entity.data.MealOrderListData;
import com.solronor.ctmm.entity.data.SearchFriendData;
import com.solronor.ctmm.entity.data.ShareUserListData;
import com.solronor.ctmm.entity.data.TypeData;
import com.solronor.ctmm.entity.model.AddressBean;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.ProductData;
import com.solronor.ctmm.entity.model.AddressListData;
import com.solronor.ctmm.entity.model.AdvertByIsStartData;
import com.solronor.ctmm.entity.model.BannerListData;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.BooleanData;
import com.solronor.ctmm.entity.model.CartBean;
import com.solronor.ctmm.entity.model.ChestHistoryListData;
import com.solronor.ctmm.entity.model.CrashtBean;
import com.solronor.ctmm.entity.model.DataBean;
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.entity.model.DeviceListData;
import com.solronor.ctmm.entity.model.DressBgListData;
import com.solronor.ctmm.entity.model.DressImageData;
import com.solronor.ctmm.entity.model.DressListData;
import com.solronor.ctmm.entity.model.FansListData;
import com.solronor.ctmm.entity.model.FootBatchRoleData;
import com.solronor.ctmm.entity.model.FootData;
import com.solronor.ctmm.entity.model.FootMeasureHintPopupData;
import com.solronor.ctmm.entity.model.HistoryListData;
import com.solronor.ctmm.entity.model.IntegralData;
import com.solronor.ctmm.entity.model.IsBindData;
import com.solronor.ctmm.entity.model.LastMeasureData;
import com.solronor.ctmm.entity.model.LiveGoodsListData;
import com.solronor.ctmm.entity.model.LiveMessageData;
import com.solronor.ctmm.entity.model.LocationBean;
import com.solronor.ctmm.entity.model.MatchClothData;
import com.solronor.ctmm.entity.model.MatchClothListData;
import com.solronor.ctmm.entity.model.MealHistoryData;
import com.solronor.ctmm.entity.model.MealistData;
import com.solronor.ctmm.entity.model.MemberUpgradeData;
import com.solronor.ctmm.entity.model.OrderBean;
import com.solronor.ctmm.entity.model.PhoneInfoBean;
import com.solronor.ctmm.entity.model.ProdDatailsData;
import com.solronor.ctmm.entity.model.QualityRecommData;
import com.solronor.ctmm.entity.model.RankListData;
import com.solronor.ctmm.entity.model.RecomIntegralData;
import com.solronor.ctmm.entity.model.RecommendData;
import com.solronor.ctmm.entity.model.RecommendListData;
import com.solronor.ctmm.entity.model.ReportBean;
import com.solronor.ctmm.entity.model.SaveUserPhoneData;
import com.solronor.ctmm.entity.model.ShareData;
import com.solronor.ctmm.entity.model.SharePosterData;
import com.solronor.ctmm.entity.model.ShoesListData;
import com.solronor.ctmm.entity.model.SkuListData;
import com.solronor.ctmm.entity.model.SpecListData;
import com.solronor.ctmm.entity.model.StartVideoData;
import com.solronor.ctmm.entity.model.StringData;
import com.solronor.ctmm.entity.model.StyleColorListData;
import com.solronor.ctmm.entity.model.SubBodyHistoryData;
import com.solronor.ctmm.entity.model.SubHistoryBean;
import com.solronor.ctmm.entity.model.SubHistoryData;
import com.solronor.ctmm.entity.model.SytleColorBean;
import com.solronor.ctmm.entity.model.UploadData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserCenterData;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.entity.model.UserLoginFrameData;
import com.solronor.ctmm.entity.model.VideoData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Interface fields are implicitly public, static and final, so this value is fixed once the
     * interface is loaded. Every path below lacks a leading slash, so Retrofit appends it to the
     * base URL's own path; a path starting with "/" would instead resolve from the host root, and
     * Retrofit rejects a base URL that does not end in "/".
     */
    String baseUrl = UrlConfig.crashBaseUrl;

    /**
     * With FormUrlEncoded, Field values go into an application/x-www-form-urlencoded body while
     * Query values stay in the URL, so only password travels in the body here. Retrofit refuses a
     * form-encoded method that has no Field parameter, and it skips a null Query or Field value
     * instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("rule/api/member/app/forgetPassword")
    Observable<BaseData> updatePassword(
            @Query("mobile") String mobile,
            @Field("password") String password,
            @Query("verCode") String verCode
    );

    /**
     * Query parameters are appended in declaration order and percent-encoded, so mobile "123" and
     * type "1" produce ?mobile=123&type=1; a null type drops that key entirely.
     */
    @GET("rule/api/member/getCheckCode")
    Observable<BaseData> sendCheckCode(
            @Query("mobile") String mobile,
            @Query("type") String type
    );

    /**
     * Takes no arguments, so every subscription requests the identical URL and only the response
     * varies.
     */
    @GET("rule/api/index/frame/userLoginFrame")
    Observable<UserLoginFrameData> getUserLoginFrame();

    /**
     * Retrofit writes each part's header as form-data; name="<value>", so the embedded quotes end
     * the name after file and inject filename="image.png". Every element of the varargs array
     * becomes its own part with that same name and filename, and each part's media type comes from
     * its RequestBody. An empty array leaves the multipart body with no parts, which OkHttp's
     * builder rejects with IllegalStateException.
     */
    @Multipart
    @POST("rule/sys/oss/upload")
    Observable<UploadData> uploadFiles(
            @Part("file\"; filename=\"image.png") RequestBody... file
    );

    /**
     * Same split as the password reset: only password is form-encoded in the body, while mobile
     * and imei are appended to the URL query string.
     */
    @FormUrlEncoded
    @POST("rule/api/member/app/login")
    Observable<UserData> phoneLogin(
            @Query("mobile") String mobile,
            @Field("password") String password,
            @Query("imei") String imei
    );

    /**
     * The UserBean is serialized by the registered converter as the whole request body; passing
     * null makes Retrofit throw IllegalArgumentException before any request is built.
     */
    @POST("rule/api/member/app/register")
    Observable<UserData> register(
            @Body UserBean userBean
    );

    /**
     * Posts the same UserBean body type as bindWechat below; only the path segment after wxBinding
     * differs, and both return UserData.
     */
    @POST("rule/api/member/app/wxBinding/v3")
    Observable<UserData> registerWechatUser(
            @Body UserBean userBean
    );

    @POST("rule/api/member/app/wxBinding/v2")
    Observable<UserData> bindWechat(
            @Body UserBean userBean
    );

    /**
     * All four values travel in the URL query string of a GET, percent-encoded; any null one is
     * left out of the URL rather than sent empty.
     */
    @GET("rule/api/member/app/wxLogin/v2")
    Observable<UserData> wechatLogin(
            @Query("accessToken") String accessToken,
            @Query("wxUnionid") String wxUnionid,
            @Query("wxOpenid") String wxOpenid,
            @Query("imei") String imei
    );

    @GET("rule/api/merchant/user/getMerchantMember")
    Observable<UserData> getUserInfo(
            @Query("userCode") String userCode
    );

    /**
     * Sends the full UserBean as the body and only reports success or failure through BaseData, so
     * callers that need fresh user data must fetch it separately.
     */
    @POST("rule/api/rule/member/modify/v2")
    Observable<BaseData> saveUser(
            @Body UserBean userBean
    );

    /**
     * Both this and getFriendsList take no parameters and map into the same UserListData type,
     * though they hit different paths.
     */
    @GET("rule/api/rule/member/getDetails")
    Observable<UserListData> getUserList();

    @GET("rule/api/social/getFriendsList")
    Observable<UserListData> getFriendsList();

    /**
     * Subaccount endpoints: this modifies one, addUser creates one and returns UserData, and
     * deleteUser removes one by the subaccountCode query.
     */
    @POST("rule/api/rule/subaccount/modifySubaccount/v2")
    Observable<BaseData> saveUserProfile(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/memberother/addFamily")
    Observable<BaseData> addFamily(
            @Body UserBean userBean
    );

    @GET("rule/api/rule/memberother/deleteFamily")
    Observable<BaseData> deleteUserByCode(
            @Query("otherUserCode") String code
    );

    @POST("rule/api/rule/subaccount/addSubaccount")
    Observable<UserData> addUser(
            @Body UserBean userBean
    );

    @GET("rule/api/rule/subaccount/deleteSubaccount")
    Observable<BaseData> deleteUser(
            @Query("subaccountCode") String code
    );

    /**
     * Path values are percent-encoded by default, so a code containing "/" or spaces stays one
     * path segment; a null code makes Retrofit throw IllegalArgumentException. getUser further
     * down targets this same path.
     */
    @GET("rule/api/rule/subaccount/info/{subaccountCode}")
    Observable<UserData> getUserProfile(
            @Path("subaccountCode") String code
    );

    @POST("rule/api/merchant/user/loginMerchant")
    Observable<UserData> login(
            @Body UserBean userBean
    );

    /**
     * Combines a JSON-style body with a URL query: the UserBean goes through the converter while
     * mmCode is appended to the path's query string.
     */
    @POST("rule/api/rule/member/modifyFootMember/v2.0.12")
    Observable<BaseData> saveUserFootDataWithMmCode(
            @Body UserBean userBean,
            @Query("mmCode") String code
    );

    @POST("rule/api/rule/memberfoot/saveMemberMeasure/v2.0.12")
    Observable<BaseData> saveUserFootData(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/memberfoot/saveSubaccountMeasure/v2.0.12")
    Observable<BaseData> saveSubUserFootData(
            @Body UserBean userBean
    );

    /**
     * This and saveUserInfo post to the same path with different body types, so the converter
     * serializes whichever fields each type declares.
     */
    @POST("rule/api/rule/memberfoot/updateMemberSubaccountMeasure")
    Observable<BaseData> saveHistory(
            @Body SubHistoryBean.SubHistory.History history
    );

    @POST("rule/api/rule/memberfoot/updateMemberSubaccountMeasure")
    Observable<BaseData> saveUserInfo(
            @Body UserBean userBean
    );

    /**
     * Same base path as saveHistory plus an extra path segment, and like
     * saveUserFootDataWithMmCode it adds mmCode as a query value.
     */
    @POST("rule/api/rule/memberfoot/updateMemberSubaccountMeasure/v2.0.12")
    Observable<BaseData> saveSubUserFootDataWithMmCode(
            @Body UserBean userBean,
            @Query("mmCode") String mmCode
    );

    /**
     * An int Query is converted with String.valueOf and can never be omitted the way a null String
     * can, so value 245 sends value=245 and -3 sends value=-3. A POST with no Body gets an empty
     * request body from Retrofit.
     */
    @POST("rule/api/rule/memberfoot/saveSingleMeasure")
    Observable<StringData> updateFootItem(
            @Query("userCode") String userCode,
            @Query("key") String key,
            @Query("value") int value
    );

    @POST("rule/api/rule/memberfoot/deleteOne")
    Observable<BaseData> deleteHistory(
            @Query("mmCode") String mmCode
    );

    /**
     * Adds a type query to the same repeated-part upload used by uploadFiles: every RequestBody
     * becomes a part named file with filename image.png.
     */
    @Multipart
    @POST("rule/sys/oss/uploadSecretBatch/V2")
    Observable<UploadData> uploadImage(
            @Query("type") String type,
            @Part("file\"; filename=\"image.png") RequestBody... file
    );

    /**
     * Accepts one part only, labelled image.jpg; step and shootType are ints, so both keys are
     * always present in the URL.
     */
    @Multipart
    @POST("rule/sys/oss/uploadSecretBatch/V3")
    Observable<UploadData> uploadShootImage(
            @Query("type") String type,
            @Query("step") int step,
            @Query("shootType") int shootType,
            @Part("file\"; filename=\"image.jpg") RequestBody file
    );

    /**
     * The filename label is fixed at video.mp4 whatever the RequestBody holds; the actual media
     * type is taken from the RequestBody.
     */
    @Multipart
    @POST("rule/sys/oss/uploadSecret")
    Observable<DressPathData> uploadFile(
            @Query("type") String type,
            @Part("file\"; filename=\"video.mp4") RequestBody file
    );

    /**
     * The membermeasure and memberbreast save endpoints here all post a DataBean body and return
     * BaseData, so the path alone selects subaccount versus member and body versus breast storage.
     */
    @POST("rule/api/rule/membermeasure/saveSingleSubAccBreastMeasure")
    Observable<BaseData> uploadChest(
            @Body DataBean dataBean
    );

    @POST("rule/api/rule/membermeasure/saveSingleSubAccBodyMeasure_v2")
    Observable<BaseData> uploadMeasure(
            @Body DataBean dataBean
    );

    @POST("rule/api/rule/memberbreast/deleteOne")
    Observable<BaseData> deleteChestHistory(
            @Query("mmCode") String mmCode
    );

    @POST("rule/api/rule/membermeasure/saveSingleMemBodyMeasure_v2")
    Observable<BaseData> saveMeasure(
            @Body DataBean dataBean
    );

    @POST("rule/api/rule/membermeasure/saveSingleMemBreastMeasure")
    Observable<BaseData> saveChestMeasure(
            @Body DataBean dataBean
    );

    /**
     * This returns IsBindData while isFanBound returns plain BaseData, so only this call exposes a
     * typed binding result.
     */
    @GET("rule/api/devicemember/deviceIsBind")
    Observable<IsBindData> isDeviceBound(
            @Query("deviceCode") String code
    );

    @GET("rule/api/devicemember/fanIsBind")
    Observable<BaseData> isFanBound(
            @Query("deviceCode") String code
    );

    @GET("rule/api/devicemember/bindMerchantByConnDevice")
    Observable<BaseData> getDeviceInfo(
            @Query("deviceCode") String code
    );

    @GET("rule/api/devicemember/deleteDevice")
    Observable<BaseData> deleteDevice(
            @Query("deviceCode") String code
    );

    /**
     * bindDevice and updateDevice post the same DeviceBean type to saveDevice and modifyDevice
     * respectively.
     */
    @POST("rule/api/devicemember/saveDevice")
    Observable<BaseData> bindDevice(
            @Body DeviceBean deviceBean
    );

    /**
     * Posts a UserBean to the installhistory path, reusing the user body type for this request.
     */
    @POST("rule/api/installhistory/save")
    Observable<BaseData> uploadImei(
            @Body UserBean userBean
    );

    /**
     * No parameters; returns DeviceListData for whatever session the HTTP client attaches.
     */
    @GET("rule/api/devicemember/findDevices")
    Observable<DeviceListData> getDeviceList();

    @POST("rule/api/devicemember/modifyDevice")
    Observable<BaseData> updateDevice(
            @Body DeviceBean deviceBean
    );

    /**
     * These customproduorder endpoints all pass the order id as customProductOrderId; submitVideo
     * also sends url.
     */
    @GET("rule/api/customproduorder/finishBra")
    Observable<BaseData> fetchChest(
            @Query("customProductOrderId") String id
    );

    @GET("rule/api/customproduorder/finishBody")
    Observable<BaseData> confirmChest(
            @Query("customProductOrderId") String id
    );

    /**
     * Because url is a Query value, Retrofit percent-encodes it, so a full address containing "?"
     * and "&" reaches the server as one parameter value.
     */
    @GET("rule/api/customproduorder/finishBody360")
    Observable<BaseData> submitVideo(
            @Query("customProductOrderId") String id,
            @Query("url") String url
    );

    @GET("rule/api/customproduorder/finishFoot")
    Observable<BaseData> removeFoot(
            @Query("customProductOrderId") String id
    );

    /**
     * Three query values with an empty POST body; a null addressId is omitted from the URL.
     */
    @POST("rule/api/winprizeuser/choosingWinPrizes")
    Observable<BaseData> updateOrderStatus(
            @Query("id") String id,
            @Query("productCode") String code,
            @Query("addressId") String addressId
    );

    /**
     * The record, brarecord and shoesrecord prefixes each expose recordByUser returning
     * MatchClothListData and recordByDate returning MatchClothData. All six methods take the same
     * four parameters, so the path alone chooses the result shape.
     */
    @POST("rule/api/record/recordByUser")
    Observable<MatchClothListData> getMatchClothRecords(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/record/recordByDate")
    Observable<MatchClothData> getMatchCloths(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/brarecord/recordByUser")
    Observable<MatchClothListData> getRecommendClothRecords(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/brarecord/recordByDate")
    Observable<MatchClothData> getRecommendCloths(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/shoesrecord/recordByUser")
    Observable<MatchClothListData> getSavedClothRecords(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/shoesrecord/recordByDate")
    Observable<MatchClothData> getSavedCloths(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    /**
     * A float Query goes through String.valueOf, which switches to scientific notation outside
     * 0.001 to 10 million: 3.5f sends 3.5, 0.0001f sends 1.0E-4 and 1.0E7f sends 1.0E7.
     */
    @POST("rule/api/shakerule/everydayShakeGetIntegral")
    Observable<IntegralData> dailyIntegral(
            @Query("speed") float speed
    );

    /**
     * Same float encoding as dailyIntegral, posted to the shakeGetIntegralForMy path with an empty
     * body.
     */
    @POST("rule/api/shakerule/shakeGetIntegralForMy")
    Observable<IntegralData> claimIntegral(
            @Query("speed") float speed
    );

    /**
     * No parameters; the result type is BooleanData rather than the BaseData most status calls
     * use.
     */
    @GET("rule/api/shakerule/checkShake")
    Observable<BooleanData> checkShakeStatus();

    /**
     * joinData is a free-form string in the query, so any structured text placed there is
     * percent-encoded into the URL.
     */
    @POST("rule/api/social/sendActivity")
    Observable<BaseData> shareProduct(
            @Query("joinId") String joinId,
            @Query("type") String type,
            @Query("joinData") String joinData
    );

    /**
     * The friend code becomes a percent-encoded path segment, and the POST carries an empty body.
     */
    @POST("rule/api/social/addFriend/{friendCode}")
    Observable<BaseData> addFriend(
            @Path("friendCode") String code
    );

    @GET("rule/api/social/getFriendListByShare")
    Observable<ShareUserListData> getShareUserList();

    @GET("rule/api/social/myActivityList")
    Observable<ActListData> getActList();

    /**
     * Uses the same friendCode path pattern as addFriend but with GET, returning SearchFriendData.
     */
    @GET("rule/api/social/selectFriend/{friendCode}")
    Observable<SearchFriendData> searchFriend(
            @Path("friendCode") String code
    );

    /**
     * Both this and checkFootMeasure take no parameters and only report a BaseData outcome.
     */
    @GET("rule/api/raffle/recommandregister/footMeasure")
    Observable<BaseData> markFootSynced();

    @GET("rule/api/footmeasuredcheck/footMeasuredCheck")
    Observable<BaseData> checkFootMeasure();

    /**
     * Address endpoints sit under the personal-server prefix; add and update both post the whole
     * AddressBean, and the list is filtered by the memberId query.
     */
    @POST("personal-server/api/personal/ShopMemberAddr/savaAddr")
    Observable<BaseData> addAddress(
            @Body AddressBean addressBean
    );

    @POST("personal-server/api/personal/ShopMemberAddr/updateAddr")
    Observable<BaseData> updateAddress(
            @Body AddressBean addressBean
    );

    @GET("personal-server/api/personal/ShopMemberAddr/findListByMember")
    Observable<AddressListData> getAddressList(
            @Query("memberId") String id
    );

    /**
     * Both id and memberId go into the URL of an empty-bodied POST; either being null drops that
     * key.
     */
    @POST("personal-server/api/personal/ShopMemberAddr/delete")
    Observable<BaseData> removeAddress(
            @Query("id") String id,
            @Query("memberId") String code
    );

    /**
     * Location, phone info and complaint reports are each sent as a single serialized bean body.
     */
    @POST("rule/api/rule/member/locationUpdate")
    Observable<BaseData> uploadLocation(
            @Body LocationBean locationBean
    );

    @POST("rule/api/rule/member/saveUserPhoneData")
    Observable<SaveUserPhoneData> saveUserPhone(
            @Body PhoneInfoBean phoneInfoBean
    );

    @POST("rule/api/complaint/save")
    Observable<BaseData> report(
            @Body ReportBean reportBean
    );

    /**
     * Sends only the sex query value to the updateSex path, with an empty POST body.
     */
    @POST("rule/api/rule/member/updateSex")
    Observable<BaseData> removeItem(
            @Query("sex") String sex
    );

    /**
     * Although it updates data, this is a GET, so avatarUrl rides in the query string and is
     * percent-encoded.
     */
    @GET("rule/api/rule/member/uploadAvatar")
    Observable<BaseData> updateAvatar(
            @Query("avatarUrl") String imgUrl
    );

    /**
     * Passes roomId and productId as query values on a GET and returns the LiveGoodsListData list
     * type also used by getLiveGoodsList.
     */
    @GET("rule/api/liveroomprodu/sendProduct")
    Observable<LiveGoodsListData> sendLiveGoods(
            @Query("roomId") String id,
            @Query("productId") String productId
    );

    /**
     * A POST whose only input is the userCode query, returning UserListData.
     */
    @POST("rule/api/rule/subaccount/getSubaccountByUserCode")
    Observable<UserListData> getSubaccounts(
            @Query("userCode") String userCode
    );

    /**
     * These three GET calls each pass one or two codes as query values and return only BaseData.
     */
    @GET("rule/api/rule/memberother/showDataAuth")
    Observable<BaseData> sendVerifyCode(
            @Query("otherUserCode") String userCode
    );

    @GET("rule/api/rule/member/myFansDetails")
    Observable<FansListData> getFans();

    @GET("rule/api/videopush/checkPush")
    Observable<CheckPushData> checkHomePush();

    @GET("rule/api/measurerelevance/showDataAuthPush")
    Observable<BaseData> submitValue(
            @Query("otherCode") String userCode
    );

    @GET("rule/api/measurerelevance/scanGetMeasure")
    Observable<BaseData> submitValues(
            @Query("subaccountCode") String subaccountCode,
            @Query("userCode") String userCode
    );

    /**
     * The four endpoints from here through updateUserBasic each post a UserBean to a different
     * modify path, covering subaccount base and bra data and member base, bra and foot data.
     */
    @POST("rule/api/rule/subaccount/modifyBaseSubaccount")
    Observable<BaseData> saveUserCode(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/subaccount/modifyBraSubaccount")
    Observable<BaseData> updateUserPreference(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/member/modifyBaseMember")
    Observable<BaseData> updateUserInfo(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/member/modifyBraMember")
    Observable<BaseData> updateUserSetting(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/member/modifyFootMember")
    Observable<BaseData> updateUserBasic(
            @Body UserBean userBean
    );

    /**
     * getBannerRecords later targets this same path without bannerType; the two methods produce
     * the same URL when bannerType is null.
     */
    @GET("rule/api/banner/list")
    Observable<BannerListData> getBannerList(
            @Query("bannerType") String bannerType
    );

    @GET("rule/api/banner/getHomepageUrl")
    Observable<StringData> getHomeGifUrl();

    @GET("rule/api/productPopup/popup")
    Observable<StringData> getPopupAd();

    /**
     * The productcategory, bracategory and shoescategory categoryAndMerchant paths each take a
     * UserBean body and map to BannerListData.
     */
    @POST("rule/api/productcategory/categoryAndMerchant")
    Observable<BannerListData> getBanners(
            @Body UserBean userBean
    );

    /**
     * These no-argument GETs return member, rank, user-center and recommendation-integral data
     * types respectively.
     */
    @GET("rule/api/integralstatistics/myPrivilege")
    Observable<MemberUpgradeData> getMemberUpgrade();

    @GET("rule/api/levelconditions/getLevelList")
    Observable<RankListData> getRankList();

    @GET("rule/api/rule/member/userCenter")
    Observable<UserCenterData> getUserCenter();

    @GET("rule/api/integraldetails/showIntegralRigestByRecommend")
    Observable<RecomIntegralData> getRecomIntegral();

    /**
     * The card code is a GET query value, and the response comes back as StringData.
     */
    @GET("rule/api/upgradecard/useUpGradeCard")
    Observable<StringData> updateIntegral(
            @Query("cardCode") String cardCode
    );

    /**
     * getColorsByCode reads the shoes variant, getStyleCategories the bra variant and
     * getStyleColors the general one, each keyed by the userCode query.
     */
    @GET("rule/api/rule/member/getShoesColourAndStyle")
    Observable<StyleColorListData> getColorsByCode(
            @Query("userCode") String userCode
    );

    @GET("rule/api/rule/member/getBraColourAndStyle")
    Observable<StyleColorListData> getStyleCategories(
            @Query("userCode") String userCode
    );

    @GET("rule/api/rule/member/getColourAndStyle")
    Observable<StyleColorListData> getStyleColors(
            @Query("userCode") String userCode
    );

    @GET("rule/api/rule/member/getFootBathStaffRole")
    Observable<FootBatchRoleData> getFootBathRole();

    @GET("rule/api/product/getRecoCondition")
    Observable<StyleColorListData> getStyleColorAll();

    @POST("rule/api/bracategory/categoryAndMerchant")
    Observable<BannerListData> getBannersByMember(
            @Body UserBean userBean
    );

    @POST("rule/api/shoescategory/categoryAndMerchant")
    Observable<BannerListData> getBannersByUser(
            @Body UserBean userBean
    );

    /**
     * updateStyleColor posts to the general update path, addStyleColor to the bra variant and
     * deleteStyleColor to the shoes variant; all three send a SytleColorBean body.
     */
    @POST("rule/api/rule/member/updateColourAndStyle")
    Observable<BaseData> updateStyleColor(
            @Body SytleColorBean sytleColorBean
    );

    @POST("rule/api/rule/member/updateBraColourAndStyle")
    Observable<BaseData> addStyleColor(
            @Body SytleColorBean sytleColorBean
    );

    @POST("rule/api/rule/member/updateShoesColourAndStyle")
    Observable<BaseData> deleteStyleColor(
            @Body SytleColorBean sytleColorBean
    );

    /**
     * Sends imgUrl as a query on a POST with an empty body and returns UserData.
     */
    @POST("rule/api/rule/member/updateWechatAvatar")
    Observable<UserData> getUserAvatar(
            @Query("imgUrl") String imgUrl
    );

    /**
     * The Query annotation, not the Java parameter name, sets the key, so memberCode is sent as
     * userCode and mealCode as userMealCode.
     */
    @GET("rule/api/shoes/matchHistory")
    Observable<MealHistoryData> getMealHistory(
            @Query("userCode") String memberCode,
            @Query("userMealCode") String mealCode
    );

    /**
     * productType is sent under the key pageType and appsMiniProgramCode under functionType; null
     * filters are omitted.
     */
    @GET("rule/api/product/searchProduct")
    Observable<RecommendData> searchRecommend(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("memberTypeFlag") String memberType,
            @Query("userCode") String userCode,
            @Query("keyWord") String keyWord,
            @Query("pageType") String productType,
            @Query("functionType") String appsMiniProgramCode
    );

    /**
     * The product, shoes and bra recommendation paths each come in two variants. The first takes
     * these ten parameters; the second adds functionType. Unset filters should be null so they
     * vanish: page 2, limit 10 and null styleCodes give page=2&limit=10 with no styleCodes key.
     */
    @GET("rule/api/product/defualtRecommend/v2.0.4.1")
    Observable<RecommendData> getRecommend(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("memberTypeFlag") String memberType,
            @Query("userCode") String userCode,
            @Query("styleCodes") String styleCodes,
            @Query("colourCodes") String colourCodes,
            @Query("keyWord") String keyWord,
            @Query("categoryLabels") String categoryLabels,
            @Query("merchantCodes") String merchantCodes,
            @Query("pageType") String productType
    );

    /**
     * The product variant that adds functionType; its other parameters match getRecommend.
     */
    @GET("rule/api/product/defualtRecommend/v2.0.4.2")
    Observable<RecommendData> getFilteredRecommendList(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("memberTypeFlag") String memberType,
            @Query("userCode") String userCode,
            @Query("styleCodes") String styleCodes,
            @Query("colourCodes") String colourCodes,
            @Query("keyWord") String keyWord,
            @Query("categoryLabels") String categoryLabels,
            @Query("merchantCodes") String merchantCodes,
            @Query("pageType") String productType,
            @Query("functionType") String appsMiniProgramCode
    );

    /**
     * The shoes counterpart of getRecommend with identical parameters and query keys.
     */
    @GET("rule/api/shoes/defualtRecommend/v2.0.4.1")
    Observable<RecommendData> getRecommendByType(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("memberTypeFlag") String memberType,
            @Query("userCode") String userCode,
            @Query("styleCodes") String styleCodes,
            @Query("colourCodes") String colourCodes,
            @Query("keyWord") String keyWord,
            @Query("categoryLabels") String categoryLabels,
            @Query("merchantCodes") String merchantCodes,
            @Query("pageType") String productType
    );

    /**
     * The shoes variant that also sends functionType.
     */
    @GET("rule/api/shoes/defualtRecommend/v2.0.4.2")
    Observable<RecommendData> getRecommendListByKey(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("memberTypeFlag") String memberType,
            @Query("userCode") String userCode,
            @Query("styleCodes") String styleCodes,
            @Query("colourCodes") String colourCodes,
            @Query("keyWord") String keyWord,
            @Query("categoryLabels") String categoryLabels,
            @Query("merchantCodes") String merchantCodes,
            @Query("pageType") String productType,
            @Query("functionType") String appsMiniProgramCode
    );

    /**
     * The bra counterpart of getRecommend with identical parameters.
     */
    @GET("rule/api/bra/defualtRecommend/v2.0.4.1")
    Observable<RecommendData> getRecommendByCode(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("memberTypeFlag") String memberType,
            @Query("userCode") String userCode,
            @Query("styleCodes") String styleCodes,
            @Query("colourCodes") String colourCodes,
            @Query("keyWord") String keyWord,
            @Query("categoryLabels") String categoryLabels,
            @Query("merchantCodes") String merchantCodes,
            @Query("pageType") String productType
    );

    /**
     * The bra variant that also sends functionType.
     */
    @GET("rule/api/bra/defualtRecommend/v2.0.4.2")
    Observable<RecommendData> getRecommendListByCategory(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("memberTypeFlag") String memberType,
            @Query("userCode") String userCode,
            @Query("styleCodes") String styleCodes,
            @Query("colourCodes") String colourCodes,
            @Query("keyWord") String keyWord,
            @Query("categoryLabels") String categoryLabels,
            @Query("merchantCodes") String merchantCodes,
            @Query("pageType") String productType,
            @Query("functionType") String appsMiniProgramCode
    );

    /**
     * Pages through recommendations with page and limit, keyed by userCode.
     */
    @GET("rule/api/aiverecords/activeRecommand/v3")
    Observable<RecommendListData> getRecommendList(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode
    );

    /**
     * Pages products for one mealCode; a null subaccountCode is left out of the query.
     */
    @GET("rule/api/shoes/mealMatchProduct")
    Observable<ShoesListData> getShoesList(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("mealCode") String mealCode,
            @Query("subaccountCode") String subaccountCode
    );

    @GET("rule/api/shoes/showPlatformTest")
    Observable<DisparityData> getDisparity(
            @Query("productCode") String productCode
    );

    /**
     * These sharerecords endpoints return ShareData built from either a templateCode, a productId
     * or both, as getShareInfo shows.
     */
    @GET("rule/api/sharerecords/share")
    Observable<ShareData> getUserCard(
            @Query("templateCode") String templateCode
    );

    @GET("rule/api/sharerecords/shareCustomPro")
    Observable<ShareData> getCustomShare(
            @Query("productId") String productId
    );

    /**
     * A no-argument GET to the shareGetInte path that reports only BaseData.
     */
    @GET("rule/api/sharerecords/shareGetInte")
    Observable<BaseData> markAllRead();

    @GET("rule/api/sharerecords/shareLimitPro")
    Observable<ShareData> getShareLink(
            @Query("productId") String productId
    );

    /**
     * Same path as getBannerList but never sends bannerType.
     */
    @GET("rule/api/banner/list")
    Observable<BannerListData> getBannerRecords();

    /**
     * Start-up video and advert lookups take no parameters.
     */
    @GET("rule/api/crash/apkStartVideo")
    Observable<StartVideoData> getStartVideo();

    @GET("rule/api/advertguide/getAdvertByIsStart")
    Observable<AdvertByIsStartData> getAdvertByIsStart();

    @GET("rule/api/sharerecords/sharePro")
    Observable<ShareData> getShareInfo(
            @Query("templateCode") String templateCode,
            @Query("productId") String productId
    );

    @GET("rule/api/qualityrecomm/concentrationList")
    Observable<QualityRecommData> getQualityRecommend();

    /**
     * Plain page and limit pagination for dress data; ints are always sent.
     */
    @GET("rule/api/dress/getDressList")
    Observable<DressListData> getDressList(
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("rule/api/dress/getDressBackground")
    Observable<DressBgListData> getDressBackgrounds();

    @GET("rule/api/dress/getDressDetail")
    Observable<DressImageData> getDressImage(
            @Query("dressId") String dressId
    );

    /**
     * inputData travels as a query value, so the URL grows with the length of the string, which is
     * percent-encoded.
     */
    @POST("ai/api/dress/input/input")
    Observable<StringData> analyzeFootImage(
            @Query("inputData") String inputData
    );

    /**
     * Returns a raw Call rather than an Observable: nothing is sent until execute() or enqueue().
     * execute() blocks the calling thread, and one Call can run only once, so retrying needs
     * clone().
     */
    @POST("rule/api/crash/save")
    Call<BaseData> uploadException(@Body CrashtBean crashtBean);

    /**
     * A POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("rule/api/rule/membermeasure/getMeasureHistoryRecord")
    Observable<LastMeasureData> getLastMeasure();

    @GET("rule/api/rule/membermeasure/getVideoUrl/v2")
    Observable<VideoData> getVideoData();

    /**
     * The C and B variants of bindSubAccount below take the same two query values and differ only
     * in path.
     */
    @GET("mall-server/api/mall/C/braUserMeal/bindSubAccount")
    Observable<BaseData> bindSubaccount(
            @Query("userMealCode") String userMealCode,
            @Query("subaccountCode") String subaccountCode
    );

    @GET("mall-server/api/mall/B/usermeal/bindSubAccount")
    Observable<BaseData> bindOrderCode(
            @Query("userMealCode") String userMealCode,
            @Query("subaccountCode") String subaccountCode
    );

    /**
     * This, loadShoeDetail and loadFootOrders share one path; only loadShoeDetail adds the
     * userCode query, so the other two build identical requests.
     */
    @GET("rule/api/rule/memberfoot/getMemberMeasure")
    Observable<FootData> loadFootStats();

    /**
     * Targets the same path as getUserProfile.
     */
    @GET("rule/api/rule/subaccount/info/{subaccountCode}")
    Observable<UserData> getUser(
            @Path("subaccountCode") String code
    );

    /**
     * Measurement history lookups: subaccount, all records, or one record by mmCode as a path
     * segment.
     */
    @GET("rule/api/rule/membermeasure/getSubaccountMeasure")
    Observable<HistoryListData> getHistory(
            @Query("subaccountCode") String code
    );

    @GET("rule/api/rule/membermeasure/getMemberMeasure")
    Observable<HistoryListData> getAllHistoryList();

    @GET("rule/api/rule/membermeasure/getMemberMeasureByMMCode/{mmCode}")
    Observable<HistoryListData> getHistoryList(
            @Path("mmCode") String code
    );

    /**
     * Returns SubBodyHistoryData for the given userCode rather than the HistoryListData of the
     * calls above.
     */
    @GET("rule/api/rule/membermeasure/getMeasureByUserCode")
    Observable<SubBodyHistoryData> getSubBodyHistory(
            @Query("userCode") String userCode
    );

    /**
     * Breast-measure history mirrors the body-measure calls: by mmCode path segment, latest with
     * no argument, or by subaccountCode.
     */
    @GET("rule/api/rule/memberbreast/getMemberMeasureByMMCode/{mmCode}")
    Observable<ChestHistoryListData> getChestHistoryList(
            @Path("mmCode") String code
    );

    @GET("rule/api/rule/memberbreast/getMemberMeasure")
    Observable<ChestHistoryListData> getLatestChestHistory();

    @GET("rule/api/rule/memberbreast/getSubaccountMeasure")
    Observable<ChestHistoryListData> getChestHistory(
            @Query("subaccountCode") String code
    );

    /**
     * Foot history for one subaccount, mapped into SubHistoryData.
     */
    @GET("rule/api/rule/memberfoot/subaccountFootMeasureHistory")
    Observable<SubHistoryData> queryHistory(
            @Query("subaccountCode") String code
    );

    @GET("rule/api/rule/member/shareShoesPrizeActivity/v2")
    Observable<SharePosterData> getSharePoster(
            @Query("type") String type
    );

    /**
     * Despite the method name this is a GET that reads foot data for one subaccountCode.
     */
    @GET("rule/api/rule/memberfoot/getMemberSubaccountMeasure")
    Observable<FootData> updateFoot(
            @Query("subaccountCode") String subaccountCode
    );

    @GET("rule/api/rule/memberfoot/getMemberMeasure")
    Observable<FootData> loadShoeDetail(
            @Query("userCode") String userCode
    );

    @GET("rule/api/rule/memberfoot/getMemberMeasure")
    Observable<FootData> loadFootOrders();

    @GET("rule/api/rule/memberfoot/footMatchVerify")
    Observable<BaseData> getEnabledStatus();

    @GET("rule/api/rule/memberfoot/getFootMeasureWindow")
    Observable<FootMeasureHintPopupData> getFootMeasureHintContent();

    /**
     * Mall endpoints: list by userCode, then look up discount, product detail or meal detail by an
     * id in the path or query.
     */
    @GET("mall-server/api/mall/C/teambuyTeam/my")
    Observable<MealistData> getMealList(
            @Query("userCode") String userCode
    );

    @GET("rule/api/productmgcstrategy/my/{id}")
    Observable<DiscountData> getDiscount(
            @Path("id") String id
    );

    @GET("mall-server/api/mall/C/ShopProduct/info")
    Observable<ProdDatailsData> getProductDetail(
            @Query("id") String id
    );

    @GET("mall-server/api/mall/C/teambuyTeam/meal/{teambuyTeamUserCode}")
    Observable<MealData> getMealDetail(
            @Path("teambuyTeamUserCode") String memberCode
    );

    /**
     * submitOrder posts an OrderBean; submitCart and addCart both post CartBean but to
     * ShopCart/add and BraMealCar/insertCart respectively.
     */
    @POST("mall-server/api/mall/C/ShopOrder/create")
    Observable<BaseData> submitOrder(
            @Body OrderBean orderBean
    );

    @POST("mall-server/api/mall/ShopCart/add")
    Observable<BaseData> submitCart(
            @Body CartBean cartBean
    );

    /**
     * All three values go into the URL of an empty-bodied POST to the addOrDeleteForApp path; the
     * reply is StringData.
     */
    @POST("mall-server/api/mall/ShopMemberFavorites/addOrDeleteForApp")
    Observable<StringData> reportEvent(
            @Query("memberId") String memberId,
            @Query("productCode") String productCode,
            @Query("collection") String collection
    );

    /**
     * Queries the same favorites resource by memberId and productCode without the collection
     * value.
     */
    @POST("mall-server/api/mall/ShopMemberFavorites/queryByProductForApp")
    Observable<StringData> getShopInfo(
            @Query("memberId") String memberId,
            @Query("productCode") String productCode
    );

    /**
     * Pages products for one mealCode, mapped into ShoesListData like getShoesList.
     */
    @POST("mall-server/api/mall/BraMealProduct/findBraMealProductPage")
    Observable<ShoesListData> findBraMealProductPage(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("mealCode") String mealCode
    );

    /**
     * The BraMeal endpoints from here through getMealOrders each key off a single code or id query
     * value.
     */
    @POST("mall-server/api/mall/BraMealProduct/findMateBraPage")
    Observable<BarMealListData> getBarMealList(
            @Query("userMealCode") String userMealCode
    );

    @GET("mall-server/api/mall/BraMealProduct/findUserBraMeasureTime")
    Observable<StringData> getLastTime(
            @Query("userCode") String userCode
    );

    @POST("mall-server/api/mall/BraMealCar/insertCart")
    Observable<BaseData> addCart(
            @Body CartBean cartBean
    );

    @POST("mall-server/api/mall/BraMealCar/findBraMealCartList")
    Observable<CartListData> getCartList(
            @Query("userMealCode") String userMealCode
    );

    /**
     * Sends only the id query to the deleteCart path with an empty POST body.
     */
    @POST("mall-server/api/mall/BraMealCar/deleteCart")
    Observable<BaseData> updateCart(
            @Query("id") String id
    );

    @POST("mall-server/api/mall/BraUserMeal/findUserBraMealOrder")
    Observable<MealOrderListData> getMealOrders(
            @Query("userMealCode") String userMealCode
    );

    /**
     * The product id is a percent-encoded path segment in both getSkuList and getSpecList.
     */
    @GET("mall-server/api/mall/ShopProductBundled/queryByProduct/{id}")
    Observable<SkuListData> getSkuList(
            @Path("id") String id
    );

    @GET("mall-server/api/mall/ct/product/info/{productId}")
    Observable<SpecListData> getSpecList(
            @Path("productId") String id
    );

    /**
     * These three no-argument GETs read different customPrefecture paths into the same
     * RecommendListData type.
     */
    @GET("rule/api/customprodu/customPrefecture")
    Observable<RecommendListData> getBannerRecommend();

    @GET("rule/api/customprodu/customPrefectureForBra")
    Observable<RecommendListData> getHotRecommend();

    @GET("rule/api/customprodu/customPrefectureForfemale")
    Observable<RecommendListData> getNewRecommend();

    /**
     * Two query values, either omitted when null, on the B usermeal path.
     */
    @GET("mall-server/api/mall/B/usermeal/shoesReplaceCheck")
    Observable<BaseData> queryMealSelect(
            @Query("userMealCode") String userMealCode,
            @Query("subaccountCode") String subaccountCode
    );

    /**
     * A POST with neither body nor parameters, so Retrofit sends an empty body.
     */
    @POST("rule/api/getTypeBySocialLogin")
    Observable<TypeData> getSocialType();

    /**
     * A long Query is sent in decimal via String.valueOf, so 12345 becomes sendDate=12345 and is
     * never omitted.
     */
    @GET("rule/api/liveroommessage/list")
    Observable<LiveMessageData> getLiveMessages(
            @Query("roomId") String id,
            @Query("sendDate") long timeStamp
    );

    /**
     * Lists live goods for one roomId, the same result type sendLiveGoods returns.
     */
    @GET("rule/api/liveroomprodu/list")
    Observable<LiveGoodsListData> getLiveGoodsList(
            @Query("roomId") String id
    );

    // The staff tool's product analysis (ProductActivity, ProdDeatilsActivity).
    @GET("rule/api/productanalysis/list")
    Observable<RecommendData> queryProducts(
            @Query("productCode") String productCode,
            @Query("memberCode") String memberCode
    );

    /**
     * Posts a ProductBean body and returns ProductData, unlike queryProducts, which reads through
     * query values.
     */
    @POST("rule/api/productanalysis/save")
    Observable<ProductData> saveProduct(
            @Body ProductBean productBean
    );
}
