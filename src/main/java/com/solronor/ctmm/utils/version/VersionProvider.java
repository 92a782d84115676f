/*
 * Holds one VersionSource for the whole process: getInstance returns the singleton that the nested
 * Holder class creates lazily, and setProvider replaces the stored source. VersionSource declares
 * no methods, so the class only keeps the reference.
 */
package com.solronor.ctmm.utils.version;

public final class VersionProvider implements VersionSource {

    private VersionSource provider;

    private VersionProvider() {
    }

    public static VersionProvider getInstance() {
        return VersionProvider.Holder.INSTANCE;
    }

    public void setProvider(VersionSource provider) {
        this.provider = provider;
    }

    /**
     * 内部类方式单例模式
     * 说明：
     * 1、第一次加载Holder时会初始化INSTANCE，java虚拟机在加载外围类的过程中,
     * 会使用加载锁，以保证加载的内部类只被加载一次。
     * <p><p>
     * 2、因为Holder是内部类，不会因为外部类加载而加载。也不会因为INSTANCE而提前初始化。
     * 采用该方式既不会因为线程不同步而创建多个实例，也不用因同步关键字而影响性能。
     * 既lazy loading，又免同步。
     */
    private static class Holder {
        private static final VersionProvider INSTANCE = new VersionProvider();
    }
}
