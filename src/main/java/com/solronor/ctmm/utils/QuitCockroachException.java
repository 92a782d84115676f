package com.solronor.ctmm.utils;

final class QuitCockroachException extends RuntimeException {
    QuitCockroachException(String message) {
        super(message);
    }
}
