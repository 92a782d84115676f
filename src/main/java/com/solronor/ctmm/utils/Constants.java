/*
 * App-wide constants: status codes, page size, intent and event keys, the app directory on
 * external storage, broadcast action names and the measurement position names.
 */
package com.solronor.ctmm.utils;

import android.os.Environment;

/**
 * 描述：全局常量
 */
public class Constants {
    /**
     * 接口请求成功的状态码
     */
    public static final int maxCount = 0;
    /**
     * SUCCESS_CODE and matchSuccess both take maxCount, so all three equal 0.
     */
    public static final int SUCCESS_CODE = maxCount;
    /**
     * 尺码匹配成功的状态码
     */
    public static final int matchSuccess = maxCount;
    /**
     * 分页大小
     */
    public static final int pageSize = 10;
    /**
     * 商品编号的Intent参数名
     */
    public static final String productIdKey = "productCode";
    /**
     * Alias of productIdKey, so both name the same "productCode" intent extra.
     */
    public static final String PRODUCT_CODE = productIdKey;
    /**
     * 操作成功的事件类型
     */
    public static final String successKey = "success";
    /**
     * 检查新版本的事件类型
     */
    public static final String versionCheckKey = "versionCheck";
    /**
     * 应用文件目录
     */
    public static final String appDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ctmm/";
    /**
     * Resolved once, when the class is first loaded, from the external storage root plus "/ctmm/";
     * APP_DIR is the same string and ends with "/".
     */
    public static final String APP_DIR = appDirectory;
    /**
     * 通知栏广播
     */
    public static final String chatNotificationAction = "com.solronor.ctmm.action.CHAT_NOTIFICATION";
    /**
     * Sibling broadcast actions that share the package prefix of chatNotificationAction.
     */
    public static final String authDataNotificationAction = "com.solronor.ctmm.action.AUTH_DATA_NOTIFICATION";
    public static final String shakeNotificationAction = "com.solronor.ctmm.action.SHAKE_NOTIFICATION";
    /**
     * 量体部位
     */
    public static final String[] bodyPositions = {"neck", "shoulder", "chest", "waist", "abdominal", "lowerWaist", "hips", "bicep", "armLength", "wrist", "thigh", "calf", "legLength"};
    /**
     * 13 chest position names; bodyPositions above also holds 13.
     */
    public static final String[] chestPositions = {"underBust", "upright", "bend45", "bend90", "breastDis", "hangDisLeft", "hangDisRight", "breastLeft", "breastRight", "breastWaist", "breastAbdominal", "breastHips", "breastThigh"};
}
