package com.aspose.python.pdf.internal.imaging.internal.codecs;

import java.util.Base64;

/**
 * Base64 decoding of text that may be broken into lines.
 */
public final class Base64Codec {
    private Base64Codec() {
    }

    /**
     * The bytes the text encodes; whitespace (such as line breaks) is skipped. Text that is not
     * valid Base64 gives null.
     */
    public static byte[] decode(String text) {
        StringBuilder compact = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                compact.append(c);
            }
        }
        try {
            return Base64.getDecoder().decode(compact.toString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
