package com.aspose.python.pdf.internal.web;

/**
 * Encodes link targets for markup attributes: characters outside the URI set are percent-encoded
 * as UTF-8, the URI's own delimiters are kept, and an ampersand is written as the markup's entity.
 */
public final class HttpEncoder {
    private static final String KEPT = "-_.~!*'();:@=+$,/?#[]%";

    private HttpEncoder() {
    }

    public static String encode(String value) {
        StringBuilder sb = new StringBuilder();
        for (byte b : value.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if (c == '&') {
                sb.append("&amp;");
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || (c < 0x80 && KEPT.indexOf(c) >= 0)) {
                sb.append((char) c);
            } else {
                sb.append('%').append(String.format("%02X", c));
            }
        }
        return sb.toString();
    }
}
