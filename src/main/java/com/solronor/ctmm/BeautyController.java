package com.solronor.ctmm;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.solronor.ctmm.entity.model.BeautyInfo;
import com.solronor.ctmm.entity.model.ItemInfo;
import com.solronor.ctmm.entity.model.TabInfo;
import com.tencent.liteav.beauty.TXBeautyManager;

public interface BeautyController {
    /**
     * 设置回调接口
     * @param callback 回调接口
     */
    void setCallback(BeautyCallback callback);

    /**
     * 设置美颜实例
     * @param beautyManager 美颜实例
     */
    void setBeautyManager(@NonNull TXBeautyManager beautyManager);

    /**
     * 查找指定美颜在美颜列表中的下标
     * @param beautyInfo 美颜
     * @return 下标
     */
    int indexOfBeauty(@NonNull BeautyInfo beautyInfo);

    /**
     * 选择美颜选项
     * @param tabInfo 顶级选项
     * @param tabIndex 顶级选项下标
     * @param itemInfo 二级选项
     * @param itemIndex 二级选项下标
     */
    void selectItem(@NonNull TabInfo tabInfo, @IntRange(from = 0) int tabIndex,
                    @NonNull ItemInfo itemInfo, @IntRange(from = 0) int itemIndex);

    /**
     * 设置美颜
     * @param beautyInfo 美颜
     */
    void setBeauty(@NonNull BeautyInfo beautyInfo);

    /**
     * 设置美颜级别
     * @param beautyInfo 美颜
     * @param level 级别
     */
    void setBeautyLevel(@NonNull BeautyInfo beautyInfo, @IntRange(from = 0) int level);

    /**
     * 更新美颜级别
     * @param beautyInfo 美颜
     * @param level 级别
     */
    void updateBeautyLevel(@NonNull BeautyInfo beautyInfo, @IntRange(from = 0) int level);

    /**
     * 获取当前美颜
     * @return 当前美颜
     */
    BeautyInfo getCurrentBeauty();

    /**
     * 重置数据
     */
    void reset();

    /**
     * 是否启动
     */
    void setEnabled(boolean enabled);

    /**
     * 美颜回调接口
     */
    interface BeautyCallback {
        /**
         * 位图准备好回调
         * @param bitmap 位图
         * @param rotation 角度
         */
        void onBitmapReady(Bitmap bitmap, int rotation);
    }
}
