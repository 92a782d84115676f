package com.orhanobut.logger;

public final class f {
    /**
     * One shared printer serves every static call, so adapters added here apply process-wide.
     */
    private static Printer a = new g();

    private f() {
    }

    /**
     * Adapters are never deduplicated, so adding one twice logs each message twice.
     */
    public static void a(LogAdapter logAdapter) {
        a.addAdapter(logAdapter);
    }

    // Debug level, object rendered to a string
    public static void a(Object object) {
        a.d(object);
    }

    // Debug level
    public static void a(String message, Object... args) {
        a.a(message, args);
    }

    // Error level, no throwable
    public static void b(String message, Object... args) {
        a.e((Throwable) null, message, args);
    }

    // Info level
    public static void c(String message, Object... args) {
        a.c(message, args);
    }

    // Warn level
    public static void d(String message, Object... args) {
        a.b(message, args);
    }
}
