package androidx.databinding;

/**
 * 数据绑定组件接口：通常由数据绑定编译器生成；本应用没有自定义的 BindingAdapter 组件，接口为空
 */
public interface DataBindingComponent {
}
