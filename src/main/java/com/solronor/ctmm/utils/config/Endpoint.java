/*
 * Wraps a single URL string passed to the constructor and kept in a private field.
 */
package com.solronor.ctmm.utils.config;

public class Endpoint {
    private String url;

    public Endpoint(String url) {
        this.url = url;
    }


}
