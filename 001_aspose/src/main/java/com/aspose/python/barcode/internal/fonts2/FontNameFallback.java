package com.aspose.python.barcode.internal.fonts2;

import java.util.Locale;

/**
 * The next name to try for a font family that is not installed: the name without a trailing
 * style word ("Arial Bold" to "Arial"), else the Java logical family of its kind (Monospaced for
 * typewriter faces, Serif for serif faces, SansSerif for the rest). A logical family is its own
 * fallback, which ends the chain.
 */
public final class FontNameFallback {
    private static final String[] STYLE_WORDS = {" bold italic", " bold", " italic", " oblique", " regular", " normal"};

    private FontNameFallback() {
    }

    public static String getFallbackName(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String word : STYLE_WORDS) {
            if (lower.endsWith(word) && lower.length() > word.length()) {
                return name.substring(0, name.length() - word.length());
            }
        }
        if (lower.equals("sansserif") || lower.equals("serif") || lower.equals("monospaced")) {
            return name;
        }
        if (lower.contains("mono") || lower.contains("courier") || lower.contains("consol")) {
            return "Monospaced";
        }
        if (lower.contains("sans")) {
            return "SansSerif";
        }
        if (lower.contains("serif") || lower.contains("times") || lower.contains("roman") || lower.contains("georgia")) {
            return "Serif";
        }
        return "SansSerif";
    }
}
