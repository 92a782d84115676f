/*
 * Holds one person's record in a single Serializable object: account and profile strings, login
 * and binding inputs, three parallel groups of thirteen body measurements, scores, bust values and
 * foot values. Each accessor reads or writes one field with no checks, and no method derives one
 * field from another, so changing waist leaves sbcWaist and waist2 as they were. Some fields have
 * only a setter and leave with the object as request data; others have only a getter and are never
 * assigned here. Three constructors fill disjoint subsets and leave the rest at Java defaults.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：用户（主账号、子账号或家庭成员）信息，也用作提交给服务器的请求体
 */
public class UserBean implements Serializable {

    // 账号与资料
    private String userCode;
    /**
     * userName is read and written through getUserName and setUserName. nickname, declared next,
     * has a setter but no getter, so its value cannot be read back through this class.
     */
    private String userName;
    private String nickname;
    private String avatar;
    /**
     * Separate from avatar: setAvatar writes only avatar, and nothing assigns avatarUrl in this
     * class, so the two can hold different values.
     */
    private String avatarUrl;
    private String sex;
    /**
     * Primitive int, so an unset age reads 0 rather than null; setAge and the (age, sex)
     * constructor are its only writers.
     */
    private int age;
    /**
     * Primitive floats default to 0.0f, so getHeight and getWeight cannot tell a missing value
     * from a stored zero. setHeight(-1f) or setWeight(Float.NaN) are stored unchanged, because
     * nothing checks ranges.
     */
    private float height;
    private float weight;
    private String memberType;
    /**
     * Kept as a String rather than a boolean, so it can be null, and any test of it has to compare
     * text.
     */
    private String isMe;
    private String subaccountCode;
    /**
     * memberCode and otherUserCode have getters but no setters; the three-argument constructor is
     * the only code that assigns them.
     */
    private String memberCode;
    private String otherUserCode;
    private String otherMemberRemarks;
    /**
     * showDataAuth, socialTopicId, firstStoreCode, userType, token and isExist have getters only,
     * and no code here assigns them, so this class alone leaves them null.
     */
    private String showDataAuth;
    private String socialTopicId;
    private String firstStoreCode;
    private String userType;
    private String token;
    private String isExist;

    // 登录、注册与第三方绑定时提交
    private String mobile;
    /**
     * Among the login and binding inputs, only mobile, password, recommendCode and wxUnionid have
     * getters. verCode, loginCode, type, wxOpenid, accessToken, imei and appVersion are set-only
     * and cannot be read back here.
     */
    private String password;
    private String verCode;
    private String loginCode;
    private String recommendCode;
    private String type;
    private String wxUnionid;
    private String wxOpenid;
    private String accessToken;
    private String imei;
    private String appVersion;

    // 身体测量值
    private float neck;
    /**
     * Current body values, one float each with a getter and setter and a default of 0.0f. The same
     * thirteen names repeat in the same order with suffix 2 and prefix sbc, so a new measurement
     * has to be added to all three groups to keep them aligned.
     */
    private float shoulder;
    private float chest;
    private float waist;
    private float abdominal;
    private float lowerWaist;
    private float hips;
    private float bicep;
    private float armLength;
    private float wrist;
    private float thigh;
    private float calf;
    private float legLength;

    // 上一次的身体测量值（历史对比用）
    private float neck2;
    /**
     * Earlier values, in the same order as the current group. This class never compares them, so a
     * caller computing a change does it itself: waist2 = 70.0f and waist = 68.5f give waist -
     * waist2 = -1.5f.
     */
    private float shoulder2;
    private float chest2;
    private float waist2;
    private float abdominal2;
    private float lowerWaist2;
    private float hips2;
    private float bicep2;
    private float armLength2;
    private float wrist2;
    private float thigh2;
    private float calf2;
    private float legLength2;

    // 与标准数据的差值
    private float sbcNeck;
    /**
     * Stored as given and never computed from the current values here, so sbcWaist stays unchanged
     * when setWaist is called, and the two can disagree until both are set.
     */
    private float sbcShoulder;
    private float sbcChest;
    private float sbcWaist;
    private float sbcAbdominal;
    private float sbcLowerWaist;
    private float sbcHips;
    private float sbcBicep;
    private float sbcArmLength;
    private float sbcWrist;
    private float sbcThigh;
    private float sbcCalf;
    private float sbcLegLength;

    // 身体评分，可能为 "--"
    private String lastScore;
    /**
     * Kept as Strings so the placeholder can be carried. Float.parseFloat("--") throws
     * NumberFormatException, so check for the placeholder before treating a score as a number.
     */
    private String thisScore;
    private String bestScore;

    // 胸型测量值
    private float underBust;
    /**
     * Bust values are primitive floats like the body group, so each reads 0.0f until set. Left and
     * right readings sit in separate fields with no combined value.
     */
    private float upright;
    private float bend45;
    private float bend90;
    private float breastDis;
    private float hangDisLeft;
    private float hangDisRight;
    private float breastLeft;
    private float breastRight;
    /**
     * breastWaist through breastThigh are independent of waist, abdominal, hips and thigh: their
     * setters touch only their own field, so the two sets never update each other.
     */
    private float breastWaist;
    private float breastAbdominal;
    private float breastHips;
    private float breastThigh;

    // 脚型测量值，长度类可能为 null
    private Double footLength;
    /**
     * Length values are boxed Double so that null can stand for no value. Unboxing a null, as in
     * double d = getSoleWidth(), throws NullPointerException.
     */
    private Double soleWidth;
    private Double soleThickness;
    private Double instepHigh;
    /**
     * Primitive ints defaulting to 0, so an unset footArch, footType or footVarus cannot be told
     * apart from a stored 0.
     */
    private int footArch;
    private int footType;
    private int footVarus;
    /**
     * soleIndex, mmCode and both coordinate fields have setters only, so they leave with the
     * object but cannot be read back through this class.
     */
    private Float soleIndex;
    private String mmCode;
    private CoordinateBean footShootCoordinateVo;
    /**
     * Independent of footShootCoordinateVo: setting one leaves the other as it was. The setter
     * stores the caller's list reference, so later changes to that list show up here.
     */
    private List<CoordinateBean> footShootCoordinateVoList;

    // 列表按拼音排序时使用的首字母，仅本地使用
    private String letters;

    /**
     * Declared because the other constructors suppress the implicit one. It leaves references and
     * boxed foot values null, and ints and floats at 0.
     */
    public UserBean() {
    }

    /**
     * 按年龄和性别查询推荐分类时使用
     */
    public UserBean(int age, String sex) {
        // Sets only age and sex; every other field keeps its default, so for example getHeight()
        // returns 0.0f and getUserCode() returns null.
        this.age = age;
        this.sex = sex;
    }

    /**
     * 添加家庭成员时使用
     */
    public UserBean(String memberCode, String otherUserCode, String otherMemberRemarks) {
        // Every other field keeps its default, so an instance built here has userCode null and age
        // 0.
        this.memberCode = memberCode;
        this.otherUserCode = otherUserCode;
        this.otherMemberRemarks = otherMemberRemarks;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getIsMe() {
        return isMe;
    }

    public void setIsMe(String isMe) {
        this.isMe = isMe;
    }

    public String getSubaccountCode() {
        return subaccountCode;
    }

    public void setSubaccountCode(String subaccountCode) {
        this.subaccountCode = subaccountCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getOtherUserCode() {
        return otherUserCode;
    }

    public String getOtherMemberRemarks() {
        return otherMemberRemarks;
    }

    /**
     * The only one of the three constructor-set values that can be changed afterwards; passing
     * null clears it.
     */
    public void setOtherMemberRemarks(String otherMemberRemarks) {
        this.otherMemberRemarks = otherMemberRemarks;
    }

    public String getShowDataAuth() {
        return showDataAuth;
    }

    public String getSocialTopicId() {
        return socialTopicId;
    }

    public String getFirstStoreCode() {
        return firstStoreCode;
    }

    public String getUserType() {
        return userType;
    }

    public String getToken() {
        return token;
    }

    public String getIsExist() {
        return isExist;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    /**
     * Any String is accepted without a check; whatever is set goes out with the object and cannot
     * be read back here.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getWxUnionid() {
        return wxUnionid;
    }

    public void setWxUnionid(String wxUnionid) {
        this.wxUnionid = wxUnionid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public float getNeck() {
        return neck;
    }

    public void setNeck(float neck) {
        this.neck = neck;
    }

    public float getShoulder() {
        return shoulder;
    }

    public void setShoulder(float shoulder) {
        this.shoulder = shoulder;
    }

    public float getChest() {
        return chest;
    }

    public void setChest(float chest) {
        this.chest = chest;
    }

    public float getWaist() {
        return waist;
    }

    public void setWaist(float waist) {
        this.waist = waist;
    }

    public float getAbdominal() {
        return abdominal;
    }

    public void setAbdominal(float abdominal) {
        this.abdominal = abdominal;
    }

    public float getLowerWaist() {
        return lowerWaist;
    }

    public void setLowerWaist(float lowerWaist) {
        this.lowerWaist = lowerWaist;
    }

    public float getHips() {
        return hips;
    }

    public void setHips(float hips) {
        this.hips = hips;
    }

    public float getBicep() {
        return bicep;
    }

    public void setBicep(float bicep) {
        this.bicep = bicep;
    }

    public float getArmLength() {
        return armLength;
    }

    public void setArmLength(float armLength) {
        this.armLength = armLength;
    }

    public float getWrist() {
        return wrist;
    }

    public void setWrist(float wrist) {
        this.wrist = wrist;
    }

    public float getThigh() {
        return thigh;
    }

    public void setThigh(float thigh) {
        this.thigh = thigh;
    }

    public float getCalf() {
        return calf;
    }

    public void setCalf(float calf) {
        this.calf = calf;
    }

    public float getLegLength() {
        return legLength;
    }

    public void setLegLength(float legLength) {
        this.legLength = legLength;
    }

    public float getNeck2() {
        return neck2;
    }

    public void setNeck2(float neck2) {
        this.neck2 = neck2;
    }

    public float getShoulder2() {
        return shoulder2;
    }

    public void setShoulder2(float shoulder2) {
        this.shoulder2 = shoulder2;
    }

    public float getChest2() {
        return chest2;
    }

    public void setChest2(float chest2) {
        this.chest2 = chest2;
    }

    public float getWaist2() {
        return waist2;
    }

    public void setWaist2(float waist2) {
        this.waist2 = waist2;
    }

    public float getAbdominal2() {
        return abdominal2;
    }

    public void setAbdominal2(float abdominal2) {
        this.abdominal2 = abdominal2;
    }

    public float getLowerWaist2() {
        return lowerWaist2;
    }

    public void setLowerWaist2(float lowerWaist2) {
        this.lowerWaist2 = lowerWaist2;
    }

    public float getHips2() {
        return hips2;
    }

    public void setHips2(float hips2) {
        this.hips2 = hips2;
    }

    public float getBicep2() {
        return bicep2;
    }

    public void setBicep2(float bicep2) {
        this.bicep2 = bicep2;
    }

    public float getArmLength2() {
        return armLength2;
    }

    public void setArmLength2(float armLength2) {
        this.armLength2 = armLength2;
    }

    public float getWrist2() {
        return wrist2;
    }

    public void setWrist2(float wrist2) {
        this.wrist2 = wrist2;
    }

    public float getThigh2() {
        return thigh2;
    }

    public void setThigh2(float thigh2) {
        this.thigh2 = thigh2;
    }

    public float getCalf2() {
        return calf2;
    }

    public void setCalf2(float calf2) {
        this.calf2 = calf2;
    }

    public float getLegLength2() {
        return legLength2;
    }

    public void setLegLength2(float legLength2) {
        this.legLength2 = legLength2;
    }

    /**
     * Returned exactly as stored; a value that was never set reads 0.0f, the same as a stored zero
     * difference.
     */
    public float getSbcNeck() {
        return sbcNeck;
    }

    public void setSbcNeck(float sbcNeck) {
        this.sbcNeck = sbcNeck;
    }

    public float getSbcShoulder() {
        return sbcShoulder;
    }

    public void setSbcShoulder(float sbcShoulder) {
        this.sbcShoulder = sbcShoulder;
    }

    public float getSbcChest() {
        return sbcChest;
    }

    public void setSbcChest(float sbcChest) {
        this.sbcChest = sbcChest;
    }

    public float getSbcWaist() {
        return sbcWaist;
    }

    public void setSbcWaist(float sbcWaist) {
        this.sbcWaist = sbcWaist;
    }

    public float getSbcAbdominal() {
        return sbcAbdominal;
    }

    public void setSbcAbdominal(float sbcAbdominal) {
        this.sbcAbdominal = sbcAbdominal;
    }

    public float getSbcLowerWaist() {
        return sbcLowerWaist;
    }

    public void setSbcLowerWaist(float sbcLowerWaist) {
        this.sbcLowerWaist = sbcLowerWaist;
    }

    public float getSbcHips() {
        return sbcHips;
    }

    public void setSbcHips(float sbcHips) {
        this.sbcHips = sbcHips;
    }

    public float getSbcBicep() {
        return sbcBicep;
    }

    public void setSbcBicep(float sbcBicep) {
        this.sbcBicep = sbcBicep;
    }

    public float getSbcArmLength() {
        return sbcArmLength;
    }

    public void setSbcArmLength(float sbcArmLength) {
        this.sbcArmLength = sbcArmLength;
    }

    public float getSbcWrist() {
        return sbcWrist;
    }

    public void setSbcWrist(float sbcWrist) {
        this.sbcWrist = sbcWrist;
    }

    public float getSbcThigh() {
        return sbcThigh;
    }

    public void setSbcThigh(float sbcThigh) {
        this.sbcThigh = sbcThigh;
    }

    public float getSbcCalf() {
        return sbcCalf;
    }

    public void setSbcCalf(float sbcCalf) {
        this.sbcCalf = sbcCalf;
    }

    public float getSbcLegLength() {
        return sbcLegLength;
    }

    public void setSbcLegLength(float sbcLegLength) {
        this.sbcLegLength = sbcLegLength;
    }

    public String getLastScore() {
        return lastScore;
    }

    public void setLastScore(String lastScore) {
        this.lastScore = lastScore;
    }

    public String getThisScore() {
        return thisScore;
    }

    public void setThisScore(String thisScore) {
        this.thisScore = thisScore;
    }

    public String getBestScore() {
        return bestScore;
    }

    public void setBestScore(String bestScore) {
        this.bestScore = bestScore;
    }

    public float getUnderBust() {
        return underBust;
    }

    public void setUnderBust(float underBust) {
        this.underBust = underBust;
    }

    public float getUpright() {
        return upright;
    }

    public void setUpright(float upright) {
        this.upright = upright;
    }

    public float getBend45() {
        return bend45;
    }

    public void setBend45(float bend45) {
        this.bend45 = bend45;
    }

    public float getBend90() {
        return bend90;
    }

    public void setBend90(float bend90) {
        this.bend90 = bend90;
    }

    public float getBreastDis() {
        return breastDis;
    }

    public void setBreastDis(float breastDis) {
        this.breastDis = breastDis;
    }

    public float getHangDisLeft() {
        return hangDisLeft;
    }

    public void setHangDisLeft(float hangDisLeft) {
        this.hangDisLeft = hangDisLeft;
    }

    public float getHangDisRight() {
        return hangDisRight;
    }

    public void setHangDisRight(float hangDisRight) {
        this.hangDisRight = hangDisRight;
    }

    public float getBreastLeft() {
        return breastLeft;
    }

    public void setBreastLeft(float breastLeft) {
        this.breastLeft = breastLeft;
    }

    public float getBreastRight() {
        return breastRight;
    }

    public void setBreastRight(float breastRight) {
        this.breastRight = breastRight;
    }

    public float getBreastWaist() {
        return breastWaist;
    }

    public void setBreastWaist(float breastWaist) {
        this.breastWaist = breastWaist;
    }

    public float getBreastAbdominal() {
        return breastAbdominal;
    }

    public void setBreastAbdominal(float breastAbdominal) {
        this.breastAbdominal = breastAbdominal;
    }

    public float getBreastHips() {
        return breastHips;
    }

    public void setBreastHips(float breastHips) {
        this.breastHips = breastHips;
    }

    public float getBreastThigh() {
        return breastThigh;
    }

    public void setBreastThigh(float breastThigh) {
        this.breastThigh = breastThigh;
    }

    public Double getFootLength() {
        return footLength;
    }

    /**
     * Accepts null, which clears a length stored earlier; no range check is made.
     */
    public void setFootLength(Double footLength) {
        this.footLength = footLength;
    }

    public Double getSoleWidth() {
        return soleWidth;
    }

    public void setSoleWidth(Double soleWidth) {
        this.soleWidth = soleWidth;
    }

    public Double getSoleThickness() {
        return soleThickness;
    }

    public void setSoleThickness(Double soleThickness) {
        this.soleThickness = soleThickness;
    }

    public Double getInstepHigh() {
        return instepHigh;
    }

    public void setInstepHigh(Double instepHigh) {
        this.instepHigh = instepHigh;
    }

    public int getFootArch() {
        return footArch;
    }

    public void setFootArch(int footArch) {
        this.footArch = footArch;
    }

    public int getFootType() {
        return footType;
    }

    /**
     * Any int is stored; there is no check against a set of known types.
     */
    public void setFootType(int footType) {
        this.footType = footType;
    }

    public int getFootVarus() {
        return footVarus;
    }

    public void setFootVarus(int footVarus) {
        this.footVarus = footVarus;
    }

    /**
     * Boxed Float, so null is accepted and stored as the absence of a value.
     */
    public void setSoleIndex(Float soleIndex) {
        this.soleIndex = soleIndex;
    }

    public void setMmCode(String mmCode) {
        this.mmCode = mmCode;
    }

    /**
     * Stores the reference as given; a null clears the single coordinate but leaves the list
     * untouched.
     */
    public void setFootShootCoordinateVo(CoordinateBean footShootCoordinateVo) {
        this.footShootCoordinateVo = footShootCoordinateVo;
    }

    public void setFootShootCoordinateVoList(List<CoordinateBean> footShootCoordinateVoList) {
        this.footShootCoordinateVoList = footShootCoordinateVoList;
    }

    /**
     * Not transient, so Java serialization of a UserBean carries letters along with the rest of
     * the fields.
     */
    public String getLetters() {
        return letters;
    }

    /**
     * Nothing checks that the value is a single letter; any String, null included, is stored.
     */
    public void setLetters(String letters) {
        this.letters = letters;
    }
}
