/*
 * The package-private constructor adds one LayoutDataBinderMapper to the merged mapper list.
 */
package androidx.databinding;

/**
 * 数据绑定运行时按此类名加载的映射表：通常由数据绑定编译器生成，这里登记本应用的 LayoutDataBinderMapper
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solronor.ctmm.LayoutDataBinderMapper());
    }
}
