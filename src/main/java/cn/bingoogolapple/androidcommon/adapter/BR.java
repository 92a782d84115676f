/*
 * Integer ids for binding variables: _all is zero and the other ids count up from one.
 */
package cn.bingoogolapple.androidcommon.adapter;

/**
 * bga-adapter 的绑定变量编号：通常由数据绑定编译器按整个应用生成，编号与本应用各条目布局绑定类
 * （DeviceBindingImpl、FansItemBindingImpl 等的 setVariable）一致
 */
public class BR {
    public static final int _all = 0;
    public static final int viewHolder = 1;
    public static final int itemEventHandler = 2;
    public static final int model = 3;
}
