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

import io.reactivex.m;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    String baseUrl = UrlConfig.crashBaseUrl;

    @POST("rule/api/member/app/forgetPassword")
    m<BaseData> forgetPassword(
            @Query("mobile") String mobile,
            @Query("password") String password,
            @Query("verCode") String verCode
    );

    @GET("rule/api/member/getCheckCode")
    m<BaseData> getCheckCode(
            @Query("mobile") String mobile,
            @Query("type") String type
    );

    @GET("rule/api/index/frame/userLoginFrame")
    m<UserLoginFrameData> getUserLoginFrame();

    @Multipart
    @POST("rule/sys/oss/upload")
    m<UploadData> uploadFiles(
            @Part("file\"; filename=\"image.png") RequestBody... file
    );

    @POST("rule/api/member/app/login")
    m<UserData> login(
            @Query("mobile") String mobile,
            @Query("password") String password,
            @Query("imei") String imei
    );

    @POST("rule/api/member/app/register")
    m<UserData> register(
            @Body UserBean userBean
    );

    @POST("rule/api/member/app/wxBinding/v3")
    m<UserData> bindWechatV3(
            @Body UserBean userBean
    );

    @POST("rule/api/member/app/wxBinding/v2")
    m<UserData> bindWechat(
            @Body UserBean userBean
    );

    @GET("rule/api/member/app/wxLogin/v2")
    m<UserData> loginWechat(
            @Query("accessToken") String accessToken,
            @Query("wxUnionid") String wxUnionid,
            @Query("wxOpenid") String wxOpenid,
            @Query("imei") String imei
    );

    @GET("rule/api/merchant/user/getMerchantMember")
    m<UserData> getMerchantMember(
            @Query("userCode") String userCode
    );

    @POST("rule/api/rule/member/modify/v2")
    m<BaseData> modifyMember(
            @Body UserBean userBean
    );

    @GET("rule/api/rule/member/getDetails")
    m<UserListData> getMemberDetails();

    @GET("rule/api/social/getFriendsList")
    m<UserListData> getFriendsList();

    @POST("rule/api/rule/subaccount/modifySubaccount/v2")
    m<BaseData> modifySubaccountV2(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/memberother/addFamily")
    m<BaseData> addFamily(
            @Body UserBean userBean
    );

    @GET("rule/api/rule/memberother/deleteFamily")
    m<BaseData> deleteFamily(
            @Query("otherUserCode") String code
    );

    @POST("rule/api/rule/subaccount/addSubaccount")
    m<UserData> addSubaccount(
            @Body UserBean userBean
    );

    @GET("rule/api/rule/subaccount/deleteSubaccount")
    m<BaseData> deleteSubaccount(
            @Query("subaccountCode") String code
    );

    @GET("rule/api/rule/subaccount/info/{subaccountCode}")
    m<UserData> getSubaccountByCode(
            @Path("subaccountCode") String code
    );

    @POST("rule/api/merchant/user/loginMerchant")
    m<UserData> loginMerchant(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/member/modifyFootMember/v2.0.12")
    m<BaseData> modifyFootMember(
            @Body UserBean userBean,
            @Query("mmCode") String code
    );

    @POST("rule/api/rule/memberfoot/saveMemberMeasure/v2.0.12")
    m<BaseData> saveMemberMeasure(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/memberfoot/saveSubaccountMeasure/v2.0.12")
    m<BaseData> saveSubaccountMeasure(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/memberfoot/updateMemberSubaccountMeasure")
    m<BaseData> updateSubaccountMeasure(
            @Body SubHistoryBean.SubHistory.History history
    );

    @POST("rule/api/rule/memberfoot/updateMemberSubaccountMeasure")
    m<BaseData> updateMemberSubaccountInfo(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/memberfoot/updateMemberSubaccountMeasure/v2.0.12")
    m<BaseData> updateSubaccountMeasureV2(
            @Body UserBean userBean,
            @Query("mmCode") String mmCode
    );

    @POST("rule/api/rule/memberfoot/saveSingleMeasure")
    m<StringData> saveSingleMeasure(
            @Query("userCode") String userCode,
            @Query("key") String key,
            @Query("value") int value
    );

    @POST("rule/api/rule/memberfoot/deleteOne")
    m<BaseData> deleteMemberFootRecord(
            @Query("mmCode") String mmCode
    );

    @Multipart
    @POST("rule/sys/oss/uploadSecretBatch/V2")
    m<UploadData> uploadImageBatchV2(
            @Query("type") String type,
            @Part("file\"; filename=\"image.png") RequestBody... file
    );

    @Multipart
    @POST("rule/sys/oss/uploadSecretBatch/V3")
    m<UploadData> uploadImageBatch(
            @Query("type") String type,
            @Query("step") int step,
            @Query("shootType") int shootType,
            @Part("file\"; filename=\"image.jpg") RequestBody file
    );

    @Multipart
    @POST("rule/sys/oss/uploadSecret")
    m<DressPathData> uploadVideo(
            @Query("type") String type,
            @Part("file\"; filename=\"video.mp4") RequestBody file
    );

    @POST("rule/api/rule/membermeasure/saveSingleSubAccBreastMeasure")
    m<BaseData> saveSingleSubAccBreastMeasure(
            @Body DataBean dataBean
    );

    @POST("rule/api/rule/membermeasure/saveSingleSubAccBodyMeasure_v2")
    m<BaseData> saveSingleSubAccBodyMeasure(
            @Body DataBean dataBean
    );

    @POST("rule/api/rule/memberbreast/deleteOne")
    m<BaseData> deleteMemberBreast(
            @Query("mmCode") String mmCode
    );

    @POST("rule/api/rule/membermeasure/saveSingleMemBodyMeasure_v2")
    m<BaseData> saveSingleMemBodyMeasure(
            @Body DataBean dataBean
    );

    @POST("rule/api/rule/membermeasure/saveSingleMemBreastMeasure")
    m<BaseData> saveSingleMemBreastMeasure(
            @Body DataBean dataBean
    );

    @GET("rule/api/devicemember/deviceIsBind")
    m<IsBindData> isDeviceBound(
            @Query("deviceCode") String code
    );

    @GET("rule/api/devicemember/fanIsBind")
    m<BaseData> isFanBound(
            @Query("deviceCode") String code
    );

    @GET("rule/api/devicemember/bindMerchantByConnDevice")
    m<BaseData> bindMerchantByDevice(
            @Query("deviceCode") String code
    );

    @GET("rule/api/devicemember/deleteDevice")
    m<BaseData> deleteDevice(
            @Query("deviceCode") String code
    );

    @POST("rule/api/devicemember/saveDevice")
    m<BaseData> saveDevice(
            @Body DeviceBean deviceBean
    );

    @POST("rule/api/installhistory/save")
    m<BaseData> saveInstallHistory(
            @Body UserBean userBean
    );

    @GET("rule/api/devicemember/findDevices")
    m<DeviceListData> findDevices();

    @POST("rule/api/devicemember/modifyDevice")
    m<BaseData> modifyDevice(
            @Body DeviceBean deviceBean
    );

    @GET("rule/api/customproduorder/finishBra")
    m<BaseData> finishBra(
            @Query("customProductOrderId") String id
    );

    @GET("rule/api/customproduorder/finishBody")
    m<BaseData> finishBodyOrder(
            @Query("customProductOrderId") String id
    );

    @GET("rule/api/customproduorder/finishBody360")
    m<BaseData> finishBody360(
            @Query("customProductOrderId") String id,
            @Query("url") String url
    );

    @GET("rule/api/customproduorder/finishFoot")
    m<BaseData> finishFootOrder(
            @Query("customProductOrderId") String id
    );

    @POST("rule/api/winprizeuser/choosingWinPrizes")
    m<BaseData> choosingWinPrizes(
            @Query("id") String id,
            @Query("productCode") String code,
            @Query("addressId") String addressId
    );

    @POST("rule/api/record/recordByUser")
    m<MatchClothListData> getUserClothRecords(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/record/recordByDate")
    m<MatchClothData> recordByDate(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/brarecord/recordByUser")
    m<MatchClothListData> getUserBraRecords(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/brarecord/recordByDate")
    m<MatchClothData> recordBraByDate(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/shoesrecord/recordByUser")
    m<MatchClothListData> getUserShoesRecords(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/shoesrecord/recordByDate")
    m<MatchClothData> recordShoesByDate(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode,
            @Query("customerCode") String customerCode
    );

    @POST("rule/api/shakerule/everydayShakeGetIntegral")
    m<IntegralData> everydayShakeIntegral(
            @Query("speed") float speed
    );

    @POST("rule/api/shakerule/shakeGetIntegralForMy")
    m<IntegralData> shakeIntegral(
            @Query("speed") float speed
    );

    @GET("rule/api/shakerule/checkShake")
    m<BooleanData> checkShake();

    @POST("rule/api/social/sendActivity")
    m<BaseData> sendActivity(
            @Query("joinId") String joinId,
            @Query("type") String type,
            @Query("joinData") String joinData
    );

    @POST("rule/api/social/addFriend/{friendCode}")
    m<BaseData> addFriend(
            @Path("friendCode") String code
    );

    @GET("rule/api/social/getFriendListByShare")
    m<ShareUserListData> getFriendListByShare();

    @GET("rule/api/social/myActivityList")
    m<ActListData> getMyActivityList();

    @GET("rule/api/social/selectFriend/{friendCode}")
    m<SearchFriendData> selectFriend(
            @Path("friendCode") String code
    );

    @GET("rule/api/raffle/recommandregister/footMeasure")
    m<BaseData> getFootMeasureRecommend();

    @GET("rule/api/footmeasuredcheck/footMeasuredCheck")
    m<BaseData> footMeasuredCheck();

    @POST("personal-server/api/personal/ShopMemberAddr/savaAddr")
    m<BaseData> saveAddress(
            @Body AddressBean addressBean
    );

    @POST("personal-server/api/personal/ShopMemberAddr/updateAddr")
    m<BaseData> updateAddress(
            @Body AddressBean addressBean
    );

    @GET("personal-server/api/personal/ShopMemberAddr/findListByMember")
    m<AddressListData> findAddressListByMember(
            @Query("memberId") String id
    );

    @POST("personal-server/api/personal/ShopMemberAddr/delete")
    m<BaseData> deleteShopAddress(
            @Query("id") String id,
            @Query("memberId") String code
    );

    @POST("rule/api/rule/member/locationUpdate")
    m<BaseData> updateLocation(
            @Body LocationBean locationBean
    );

    @POST("rule/api/rule/member/saveUserPhoneData")
    m<SaveUserPhoneData> saveUserPhone(
            @Body PhoneInfoBean phoneInfoBean
    );

    @POST("rule/api/complaint/save")
    m<BaseData> saveComplaint(
            @Body ReportBean reportBean
    );

    @POST("rule/api/rule/member/updateSex")
    m<BaseData> updateSex(
            @Query("sex") String sex
    );

    @GET("rule/api/rule/member/uploadAvatar")
    m<BaseData> uploadAvatar(
            @Query("avatarUrl") String imgUrl
    );

    @GET("rule/api/liveroomprodu/sendProduct")
    m<LiveGoodsListData> sendProduct(
            @Query("roomId") String id,
            @Query("productId") String productId
    );

    @POST("rule/api/rule/subaccount/getSubaccountByUserCode")
    m<UserListData> getSubaccountByUser(
            @Query("userCode") String userCode
    );

    @GET("rule/api/rule/memberother/showDataAuth")
    m<BaseData> showDataAuth(
            @Query("otherUserCode") String userCode
    );

    @GET("rule/api/rule/member/myFansDetails")
    m<FansListData> getFansDetails();

    @GET("rule/api/videopush/checkPush")
    m<CheckPushData> checkPush();

    @GET("rule/api/measurerelevance/showDataAuthPush")
    m<BaseData> showDataAuthPush(
            @Query("otherCode") String userCode
    );

    @GET("rule/api/measurerelevance/scanGetMeasure")
    m<BaseData> scanGetMeasure(
            @Query("subaccountCode") String subaccountCode,
            @Query("userCode") String userCode
    );

    @POST("rule/api/rule/subaccount/modifyBaseSubaccount")
    m<BaseData> modifyBaseSubaccount(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/subaccount/modifyBraSubaccount")
    m<BaseData> modifyBraSubaccount(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/member/modifyBaseMember")
    m<BaseData> modifyBaseMember(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/member/modifyBraMember")
    m<BaseData> modifyBraMember(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/member/modifyFootMember")
    m<BaseData> modifyFootMemberInfo(
            @Body UserBean userBean
    );

    @GET("rule/api/banner/list")
    m<BannerListData> getBannerList(
            @Query("bannerType") String bannerType
    );

    @GET("rule/api/banner/getHomepageUrl")
    m<StringData> getHomepageUrl();

    @GET("rule/api/productPopup/popup")
    m<StringData> getProductPopup();

    @POST("rule/api/productcategory/categoryAndMerchant")
    m<BannerListData> getProductCategoryAndMerchant(
            @Body UserBean userBean
    );

    @GET("rule/api/integralstatistics/myPrivilege")
    m<MemberUpgradeData> getMyPrivilege();

    @GET("rule/api/levelconditions/getLevelList")
    m<RankListData> getLevelList();

    @GET("rule/api/rule/member/userCenter")
    m<UserCenterData> userCenter();

    @GET("rule/api/integraldetails/showIntegralRigestByRecommend")
    m<RecomIntegralData> showIntegralRigest();

    @GET("rule/api/upgradecard/useUpGradeCard")
    m<StringData> useUpgradeCard(
            @Query("cardCode") String cardCode
    );

    @GET("rule/api/rule/member/getShoesColourAndStyle")
    m<StyleColorListData> getShoesColourAndStyle(
            @Query("userCode") String userCode
    );

    @GET("rule/api/rule/member/getBraColourAndStyle")
    m<StyleColorListData> getBraColourAndStyle(
            @Query("userCode") String userCode
    );

    @GET("rule/api/rule/member/getColourAndStyle")
    m<StyleColorListData> getColourAndStyle(
            @Query("userCode") String userCode
    );

    @GET("rule/api/rule/member/getFootBathStaffRole")
    m<FootBatchRoleData> getFootBathStaffRole();

    @GET("rule/api/product/getRecoCondition")
    m<StyleColorListData> getRecoCondition();

    @POST("rule/api/bracategory/categoryAndMerchant")
    m<BannerListData> getBraProductCategoryAndMerchant(
            @Body UserBean userBean
    );

    @POST("rule/api/shoescategory/categoryAndMerchant")
    m<BannerListData> getShoesCategoryAndMerchant(
            @Body UserBean userBean
    );

    @POST("rule/api/rule/member/updateColourAndStyle")
    m<BaseData> updateClothStyles(
            @Body SytleColorBean sytleColorBean
    );

    @POST("rule/api/rule/member/updateBraColourAndStyle")
    m<BaseData> updateBraStyles(
            @Body SytleColorBean sytleColorBean
    );

    @POST("rule/api/rule/member/updateShoesColourAndStyle")
    m<BaseData> updateShoesColorAndStyle(
            @Body SytleColorBean sytleColorBean
    );

    @POST("rule/api/rule/member/updateWechatAvatar")
    m<UserData> updateWechatAvatar(
            @Query("imgUrl") String imgUrl
    );

    @GET("rule/api/shoes/matchHistory")
    m<MealHistoryData> getMatchHistory(
            @Query("userCode") String memberCode,
            @Query("userMealCode") String mealCode
    );

    @GET("rule/api/product/searchProduct")
    m<RecommendData> searchProduct(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("memberTypeFlag") String memberType,
            @Query("userCode") String userCode,
            @Query("keyWord") String keyWord,
            @Query("pageType") String productType,
            @Query("functionType") String appsMiniProgramCode
    );

    @GET("rule/api/product/defualtRecommend/v2.0.4.1")
    m<RecommendData> getDefualtRecommendV2(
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

    @GET("rule/api/product/defualtRecommend/v2.0.4.2")
    m<RecommendData> getDefualtRecommendForAllFunction(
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

    @GET("rule/api/shoes/defualtRecommend/v2.0.4.1")
    m<RecommendData> getDefualtShoesRecommendV2(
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

    @GET("rule/api/shoes/defualtRecommend/v2.0.4.2")
    m<RecommendData> getDefualtShoesRecommendV3(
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

    @GET("rule/api/bra/defualtRecommend/v2.0.4.1")
    m<RecommendData> getDefualtBraRecommendV2(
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

    @GET("rule/api/bra/defualtRecommend/v2.0.4.2")
    m<RecommendData> getDefualtBraRecommendV3(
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

    @GET("rule/api/aiverecords/activeRecommand/v3")
    m<RecommendListData> getActiveRecommend(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("userCode") String userCode
    );

    @GET("rule/api/shoes/mealMatchProduct")
    m<ShoesListData> getMealMatchProduct(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("mealCode") String mealCode,
            @Query("subaccountCode") String subaccountCode
    );

    @GET("rule/api/shoes/showPlatformTest")
    m<DisparityData> showPlatformTest(
            @Query("productCode") String productCode
    );

    @GET("rule/api/sharerecords/share")
    m<ShareData> getShareImage(
            @Query("templateCode") String templateCode
    );

    @GET("rule/api/sharerecords/shareCustomPro")
    m<ShareData> getCustomShare(
            @Query("productId") String productId
    );

    @GET("rule/api/sharerecords/shareGetInte")
    m<BaseData> getShareIntegral();

    @GET("rule/api/sharerecords/shareLimitPro")
    m<ShareData> getLimitProdShare(
            @Query("productId") String productId
    );

    @GET("rule/api/banner/list")
    m<BannerListData> getBannerLists();

    @GET("rule/api/crash/apkStartVideo")
    m<StartVideoData> getStartVideo();

    @GET("rule/api/advertguide/getAdvertByIsStart")
    m<AdvertByIsStartData> getAdvertByIsStart();

    @GET("rule/api/sharerecords/sharePro")
    m<ShareData> getProdDetailShare(
            @Query("templateCode") String templateCode,
            @Query("productId") String productId
    );

    @GET("rule/api/qualityrecomm/concentrationList")
    m<QualityRecommData> getConcentrationList();

    @GET("rule/api/dress/getDressList")
    m<DressListData> getDressList(
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("rule/api/dress/getDressBackground")
    m<DressBgListData> getDressBackground();

    @GET("rule/api/dress/getDressDetail")
    m<DressImageData> getDressImage(
            @Query("dressId") String dressId
    );

    @POST("ai/api/dress/input/input")
    m<StringData> getAIResult(
            @Query("inputData") String inputData
    );

    @POST("rule/api/crash/save")
    Call<BaseData> uploadException(@Body CrashtBean crashtBean);

    @POST("rule/api/rule/membermeasure/getMeasureHistoryRecord")
    m<LastMeasureData> lastMeasureRecord();

    @GET("rule/api/rule/membermeasure/getVideoUrl/v2")
    m<VideoData> getVideoUrl();

    @GET("mall-server/api/mall/C/braUserMeal/bindSubAccount")
    m<BaseData> bindSubAccountToBraMeal(
            @Query("userMealCode") String userMealCode,
            @Query("subaccountCode") String subaccountCode
    );

    @GET("mall-server/api/mall/B/usermeal/bindSubAccount")
    m<BaseData> bindSubAccountToMeal(
            @Query("userMealCode") String userMealCode,
            @Query("subaccountCode") String subaccountCode
    );

    @GET("rule/api/rule/memberfoot/getMemberMeasure")
    m<FootData> getFootMeasure();

    @GET("rule/api/rule/subaccount/info/{subaccountCode}")
    m<UserData> getSubaccountData(
            @Path("subaccountCode") String code
    );

    @GET("rule/api/rule/membermeasure/getSubaccountMeasure")
    m<HistoryListData> getMeasureHistoryList(
            @Query("subaccountCode") String code
    );

    @GET("rule/api/rule/membermeasure/getMemberMeasure")
    m<HistoryListData> getMemberMeasure();

    @GET("rule/api/rule/membermeasure/getMemberMeasureByMMCode/{mmCode}")
    m<HistoryListData> getBodyHistoryList(
            @Path("mmCode") String code
    );

    @GET("rule/api/rule/membermeasure/getMeasureByUserCode")
    m<SubBodyHistoryData> getMeasureByUserCode(
            @Query("userCode") String userCode
    );

    @GET("rule/api/rule/memberbreast/getMemberMeasureByMMCode/{mmCode}")
    m<ChestHistoryListData> getChestHistoryList(
            @Path("mmCode") String code
    );

    @GET("rule/api/rule/memberbreast/getMemberMeasure")
    m<ChestHistoryListData> getMemberBreastMeasure();

    @GET("rule/api/rule/memberbreast/getSubaccountMeasure")
    m<ChestHistoryListData> getBreastMeasureHistoryList(
            @Query("subaccountCode") String code
    );

    @GET("rule/api/rule/memberfoot/subaccountFootMeasureHistory")
    m<SubHistoryData> subaccountFootMeasureHistory(
            @Query("subaccountCode") String code
    );

    @GET("rule/api/rule/member/shareShoesPrizeActivity/v2")
    m<SharePosterData> getShareShoesActivity(
            @Query("type") String type
    );

    @GET("rule/api/rule/memberfoot/getMemberSubaccountMeasure")
    m<FootData> getMemberSubaccountMeasure(
            @Query("subaccountCode") String subaccountCode
    );

    @GET("rule/api/rule/memberfoot/getMemberMeasure")
    m<FootData> getMemberMeasureByUserCode(
            @Query("userCode") String userCode
    );

    @GET("rule/api/rule/memberfoot/getMemberMeasure")
    m<FootData> getMemberMeasures();

    @GET("rule/api/rule/memberfoot/footMatchVerify")
    m<BaseData> footMatchVerify();

    @GET("rule/api/rule/memberfoot/getFootMeasureWindow")
    m<FootMeasureHintPopupData> getFootMeasureHintPopup();

    @GET("mall-server/api/mall/C/teambuyTeam/my")
    m<MealistData> getJoinGroup(
            @Query("userCode") String userCode
    );

    @GET("rule/api/productmgcstrategy/my/{id}")
    m<DiscountData> getProductDiscount(
            @Path("id") String id
    );

    @GET("mall-server/api/mall/C/ShopProduct/info")
    m<ProdDatailsData> getProductInfo(
            @Query("id") String id
    );

    @GET("mall-server/api/mall/C/teambuyTeam/meal/{teambuyTeamUserCode}")
    m<MealData> getMealInfo(
            @Path("teambuyTeamUserCode") String memberCode
    );

    @POST("mall-server/api/mall/C/ShopOrder/create")
    m<BaseData> createOrder(
            @Body OrderBean orderBean
    );

    @POST("mall-server/api/mall/ShopCart/add")
    m<BaseData> addToCart(
            @Body CartBean cartBean
    );

    @POST("mall-server/api/mall/ShopMemberFavorites/addOrDeleteForApp")
    m<StringData> addOrDeleteFavorite(
            @Query("memberId") String memberId,
            @Query("productCode") String productCode,
            @Query("collection") String collection
    );

    @POST("mall-server/api/mall/ShopMemberFavorites/queryByProductForApp")
    m<StringData> queryFavorite(
            @Query("memberId") String memberId,
            @Query("productCode") String productCode
    );

    @POST("mall-server/api/mall/BraMealProduct/findBraMealProductPage")
    m<ShoesListData> findBraMealProductPage(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("mealCode") String mealCode
    );

    @POST("mall-server/api/mall/BraMealProduct/findMateBraPage")
    m<BarMealListData> findMateBraPage(
            @Query("userMealCode") String userMealCode
    );

    @GET("mall-server/api/mall/BraMealProduct/findUserBraMeasureTime")
    m<StringData> findUserBraMeasureTime(
            @Query("userCode") String userCode
    );

    @POST("mall-server/api/mall/BraMealCar/insertCart")
    m<BaseData> insertCart(
            @Body CartBean cartBean
    );

    @POST("mall-server/api/mall/BraMealCar/findBraMealCartList")
    m<CartListData> findBraMealCartList(
            @Query("userMealCode") String userMealCode
    );

    @POST("mall-server/api/mall/BraMealCar/deleteCart")
    m<BaseData> deleteCart(
            @Query("id") String id
    );

    @POST("mall-server/api/mall/BraUserMeal/findUserBraMealOrder")
    m<MealOrderListData> findUserBraMealOrder(
            @Query("userMealCode") String userMealCode
    );

    @GET("mall-server/api/mall/ShopProductBundled/queryByProduct/{id}")
    m<SkuListData> queryByProduct(
            @Path("id") String id
    );

    @GET("mall-server/api/mall/ct/product/info/{productId}")
    m<SpecListData> getProductSkuList(
            @Path("productId") String id
    );

    @GET("rule/api/customprodu/customPrefecture")
    m<RecommendListData> getCustomPrefecture();

    @GET("rule/api/customprodu/customPrefectureForBra")
    m<RecommendListData> getCustomPrefectureForBra();

    @GET("rule/api/customprodu/customPrefectureForfemale")
    m<RecommendListData> getCustomPrefectureForFemale();

    @GET("mall-server/api/mall/B/usermeal/shoesReplaceCheck")
    m<BaseData> shoesReplaceCheck(
            @Query("userMealCode") String userMealCode,
            @Query("subaccountCode") String subaccountCode
    );

    @POST("rule/api/getTypeBySocialLogin")
    m<TypeData> getLoginType();

    @GET("rule/api/liveroommessage/list")
    m<LiveMessageData> getLiveMessageList(
            @Query("roomId") String id,
            @Query("sendDate") long timeStamp
    );

    @GET("rule/api/liveroomprodu/list")
    m<LiveGoodsListData> getLiveGoodsList(
            @Query("roomId") String id
    );
}
