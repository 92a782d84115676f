/*
 * Sends log calls to registered adapters: each level method picks a priority (3 debug, 4 info, 5
 * warn, 6 error), formats the message, takes this thread's tag, merges any throwable into the
 * text, and hands the result to every adapter that accepts that priority and tag.
 */
package com.orhanobut.logger;

import java.util.ArrayList;
import java.util.List;

class g implements Printer {
    private final ThreadLocal<String> a = new ThreadLocal<>();
    private final List<LogAdapter> b = new ArrayList<>();

    // Returns the tag set for this thread, if any, and clears it
    private String a() {
        // The tag is consumed on read, so it applies to one log call only.
        String tag = this.a.get();
        if (tag != null) {
            this.a.remove();
        }
        return tag;
    }

    private synchronized void a(int priority, Throwable throwable, String message, Object... args) {
        a(priority, a(), d(message, args), throwable);
    }

    private String d(String message, Object... args) {
        // With no args the message is used unformatted, so a literal "%" in it never reaches
        // String.format.
        return (args == null || args.length == 0) ? message : String.format(message, args);
    }

    public synchronized void a(int priority, String tag, String message, Throwable throwable) {
        // Example: message "save failed" plus an exception becomes "save failed : " followed by
        // its stack trace.
        if (!(throwable == null || message == null)) {
            message = message + " : " + Utils.getStackTraceString(throwable);
        }
        if (!(throwable == null || message != null)) {
            message = Utils.getStackTraceString(throwable);
        }
        // Covers a null message with no throwable, and empty text.
        if (Utils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }
        // Adapters run in the order they were added; each decides by priority and tag.
        for (LogAdapter logAdapter : this.b) {
            if (logAdapter.isLoggable(priority, tag)) {
                logAdapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public void addAdapter(LogAdapter logAdapter) {
        this.b.add(logAdapter);
    }

    @Override
    public void d(Object object) {
        a(3, null, Utils.toString(object), new Object[0]);
    }

    // Debug level
    @Override
    public void a(String message, Object... args) {
        a(3, null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        a(6, throwable, message, args);
    }

    // Warn level
    @Override
    public void b(String message, Object... args) {
        a(5, null, message, args);
    }

    // Info level
    @Override
    public void c(String message, Object... args) {
        a(4, null, message, args);
    }
}
