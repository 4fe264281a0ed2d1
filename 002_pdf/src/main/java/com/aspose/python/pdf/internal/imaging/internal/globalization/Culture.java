package com.aspose.python.pdf.internal.imaging.internal.globalization;

import java.util.Locale;

/**
 * A culture of the imaging code: a language, optionally with a region. The invariant culture
 * uses the root locale; the current culture follows the JVM's default formatting locale.
 */
public class Culture {
    private static final Culture INVARIANT = new Culture(Locale.ROOT);
    private static Culture current;

    private final Locale locale;
    private CompareInfo compareInfo;

    public Culture(Locale locale) {
        this.locale = locale;
    }

    /**
     * The culture of a language tag such as "en-US"; "" is the invariant culture.
     */
    public Culture(String name) {
        this(name == null || name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name));
    }

    public static Culture getInvariantCulture() {
        return INVARIANT;
    }

    public static Culture getInvariant() {
        return INVARIANT;
    }

    public static synchronized Culture getCurrentCulture() {
        if (current == null) {
            current = new Culture(Locale.getDefault(Locale.Category.FORMAT));
        }
        return current;
    }

    public static Culture getCurrent() {
        return getCurrentCulture();
    }

    public Locale getLocale() {
        return locale;
    }

    public String getName() {
        return locale.toLanguageTag().equals("und") ? "" : locale.toLanguageTag();
    }

    public synchronized CompareInfo getCompareInfo() {
        if (compareInfo == null) {
            compareInfo = new CompareInfo(locale);
        }
        return compareInfo;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Culture && ((Culture) obj).locale.equals(locale);
    }

    @Override
    public int hashCode() {
        return locale.hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
