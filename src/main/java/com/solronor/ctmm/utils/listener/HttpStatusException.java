/*
 * Checked exception with a message; FileDownloader creates it for non-200 HTTP responses.
 */
package com.solronor.ctmm.utils.listener;

public class HttpStatusException extends Exception{
    public HttpStatusException(String detailMessage) {
        super(detailMessage);
    }
}
