/*
 * Implements the method-free VersionSource and holds a private float threshold set to 0.1f.
 */
package com.solronor.ctmm.utils.version.impl;

import com.solronor.ctmm.utils.version.VersionSource;

public class DefaultVersionSource implements VersionSource {

    private float threshold = 0.1f;
}
