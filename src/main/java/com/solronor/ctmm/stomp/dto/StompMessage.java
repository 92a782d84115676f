/*
 * Models one STOMP frame and converts it to and from text. A receiver calls findFrameEnd on its
 * byte buffer to learn where a complete frame stops, decodes the bytes before that NUL and passes
 * them to parse. Outgoing frames are built with the constructor and turned into text by compile.
 * Headers keep their order and may repeat.
 */
package com.solronor.ctmm.stomp.dto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个 STOMP 1.2 帧：命令、头和正文。
 * 帧格式：COMMAND EOL，每个头 "key:value" EOL，空行，正文，NUL。
 */
public class StompMessage {
    public static final String CONNECT = "CONNECT";
    public static final String CONNECTED = "CONNECTED";
    public static final String SEND = "SEND";
    public static final String SUBSCRIBE = "SUBSCRIBE";
    public static final String UNSUBSCRIBE = "UNSUBSCRIBE";
    public static final String DISCONNECT = "DISCONNECT";
    public static final String MESSAGE = "MESSAGE";
    public static final String ERROR = "ERROR";

    private final String command;
    private final List<StompHeader> headers;
    private final String payload;

    public StompMessage(String command, List<StompHeader> headers, String payload) {
        this.command = command;
        // A null header list becomes an empty list, so findHeader and compile can loop without
        // checks. A null payload is written by compile as an empty body.
        this.headers = headers != null ? headers : new ArrayList<>();
        this.payload = payload;
    }

    public String getCommand() {
        return command;
    }

    public String getPayload() {
        return payload;
    }

    /**
     * 头的值；重复的头以第一个为准（STOMP 1.2），没有时为 null。
     */
    public String findHeader(String key) {
        for (StompHeader header : headers) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * 编成可发送的文本帧（以 NUL 结尾）。CONNECT/CONNECTED 之外的帧按 1.2 转义头里的 \ CR LF 和冒号。
     */
    public String compile() {
        // CONNECT and CONNECTED headers go out raw, matching parse, which also leaves them
        // unescaped. In other frames a header value /a:b is written as /a\cb.
        boolean escape = !CONNECT.equals(command) && !CONNECTED.equals(command);
        StringBuilder builder = new StringBuilder();
        builder.append(command).append('\n');
        for (StompHeader header : headers) {
            builder.append(escape ? escape(header.getKey()) : header.getKey())
                    .append(':')
                    .append(escape ? escape(header.getValue()) : header.getValue())
                    .append('\n');
        }
        builder.append('\n');
        if (payload != null) {
            builder.append(payload);
        }
        builder.append('\0');
        return builder.toString();
    }

    /**
     * 从 data[start] 起的一帧在何处结束：返回结束它的 NUL 的下标；帧还没收全时返回 -1。
     * 有 content-length 头时按它的字节数取正文（正文里可以有 NUL），否则到第一个 NUL 为止。
     */
    public static int findFrameEnd(byte[] data, int start, int length) {
        int headersEnd = -1;
        // The header block ends at the first LF that is followed by LF or by CR LF, and headersEnd
        // keeps the index of that first LF. length is an end index into data, not a count from
        // start.
        for (int i = start; i + 1 < length; i++) {
            if (data[i] == '\n' && (data[i + 1] == '\n' || (data[i + 1] == '\r' && i + 2 < length && data[i + 2] == '\n'))) {
                headersEnd = i;
                break;
            }
        }
        if (headersEnd < 0) {
            return -1;
        }
        // The body starts two bytes after headersEnd for LF LF, and three bytes after it for LF CR
        // LF.
        int bodyStart = headersEnd + (data[headersEnd + 1] == '\n' ? 2 : 3);
        String head = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
        for (String line : head.split("\n")) {
            // Only a line starting with lowercase content-length: counts, and trim drops a
            // trailing CR. Example: SEND, content-length:3, blank line, abc, NUL gives headersEnd
            // 21, bodyStart 23 and end 26, so at least 27 bytes must be present.
            if (line.startsWith("content-length:")) {
                try {
                    int end = bodyStart + Integer.parseInt(line.substring("content-length:".length()).trim());
                    return end < length ? end : -1;
                } catch (NumberFormatException e) {
                    break;
                }
            }
        }
        for (int i = bodyStart; i < length; i++) {
            if (data[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 解析一帧（不含结尾的 NUL）。
     */
    public static StompMessage parse(String frame) {
        // Whichever separator comes first, LF LF or CR LF CR LF, ends the headers. With neither,
        // the whole frame is headers and the payload is empty, never null.
        int split = frame.indexOf("\n\n");
        int crlfSplit = frame.indexOf("\r\n\r\n");
        int bodyStart;
        if (crlfSplit >= 0 && (split < 0 || crlfSplit < split)) {
            split = crlfSplit;
            bodyStart = split + 4;
        } else if (split >= 0) {
            bodyStart = split + 2;
        } else {
            split = frame.length();
            bodyStart = frame.length();
        }
        String[] lines = frame.substring(0, split).split("\r?\n");
        String command = lines[0].trim();
        boolean unescape = !CONNECT.equals(command) && !CONNECTED.equals(command);
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            // Lines without a colon, or with an empty key, are dropped. Splitting at the first
            // colon keeps later colons in the value, so in a CONNECT frame host:a:b gives key host
            // and value a:b.
            if (colon <= 0) {
                continue;
            }
            String key = lines[i].substring(0, colon);
            String value = lines[i].substring(colon + 1);
            headers.add(unescape ? new StompHeader(unescape(key), unescape(value)) : new StompHeader(key, value));
        }
        String payload = bodyStart < frame.length() ? frame.substring(bodyStart) : "";
        return new StompMessage(command, headers, payload);
    }

    private static String escape(String text) {
        // Backslashes are doubled first so that the ones added for CR, LF and colon are not
        // doubled again.
        return text.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String text) {
        if (text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A lone trailing backslash is kept, and an unknown escape such as \t yields just the
            // letter t.
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(++i);
                switch (next) {
                    case 'r':
                        builder.append('\r');
                        break;
                    case 'n':
                        builder.append('\n');
                        break;
                    case 'c':
                        builder.append(':');
                        break;
                    default:
                        builder.append(next);
                        break;
                }
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
