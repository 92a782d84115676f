/*
 * Interface with no methods, implemented by VersionProvider and DefaultVersionSource.
 */
package com.solronor.ctmm.utils.version;

public interface VersionSource {

}
