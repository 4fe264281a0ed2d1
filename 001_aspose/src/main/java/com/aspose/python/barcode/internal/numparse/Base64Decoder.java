package com.aspose.python.barcode.internal.numparse;

import java.util.Base64;

/**
 * Decodes base64 text. White space between the characters is ignored; any other character
 * outside the base64 alphabet, or a wrong length or padding, gives null.
 */
public final class Base64Decoder {
    private Base64Decoder() {
    }

    public static byte[] decode(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder text = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                text.append(c);
            }
        }
        try {
            return Base64.getDecoder().decode(text.toString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
