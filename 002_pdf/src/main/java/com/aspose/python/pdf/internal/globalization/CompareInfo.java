package com.aspose.python.pdf.internal.globalization;

import java.text.Collator;
import java.util.Locale;

/**
 * Compares strings the way a culture sorts them. The options are the .NET CompareOptions flags:
 * 1 ignores case, 0x40000000 compares the characters' codes, 0x10000000 does so ignoring case.
 */
public final class CompareInfo {
    public static final long IGNORE_CASE = 1L;
    public static final long ORDINAL_IGNORE_CASE = 0x10000000L;
    public static final long ORDINAL = 0x40000000L;

    private final Locale locale;

    CompareInfo(Locale locale) {
        this.locale = locale;
    }

    /**
     * The comparer of strings under this culture: this one.
     */
    public CompareInfo getStringComparer() {
        return this;
    }

    /**
     * Negative, zero or positive as a sorts before, with or after b; null sorts first.
     */
    public int compare(String a, String b, long options) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if ((options & ORDINAL) != 0) {
            return Integer.signum(a.compareTo(b));
        }
        if ((options & ORDINAL_IGNORE_CASE) != 0) {
            return Integer.signum(a.compareToIgnoreCase(b));
        }
        Collator collator = Collator.getInstance(locale);
        collator.setStrength((options & IGNORE_CASE) != 0 ? Collator.SECONDARY : Collator.TERTIARY);
        return Integer.signum(collator.compare(a, b));
    }

    /**
     * The index of the first occurrence of value in source at or after startIndex, compared under
     * the options; -1 when there is none. An empty value is found at startIndex.
     */
    public int indexOf(String source, String value, int startIndex, long options) {
        if ((options & ORDINAL) != 0) {
            return source.indexOf(value, startIndex);
        }
        int length = value.length();
        for (int i = Math.max(0, startIndex); i + length <= source.length(); i++) {
            boolean found = (options & ORDINAL_IGNORE_CASE) != 0
                    ? source.regionMatches(true, i, value, 0, length)
                    : compare(source.substring(i, i + length), value, options) == 0;
            if (found) {
                return i;
            }
        }
        return -1;
    }

    public int indexOf(String source, String value, long options) {
        return indexOf(source, value, 0, options);
    }
}
