package com.aspose.python.pdf.internal.imaging.internal.globalization;

import java.text.Collator;
import java.util.Locale;

/**
 * Culture-sensitive string comparison, by the collation rules of the culture's locale.
 */
public final class CompareInfo {
    private final Collator collator;

    CompareInfo(Locale locale) {
        this.collator = Collator.getInstance(locale);
        this.collator.setStrength(Collator.TERTIARY);
    }

    /**
     * Negative, zero or positive as a sorts before, with or after b; null sorts first.
     */
    public int compare(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return collator.compare(a, b);
    }
}
