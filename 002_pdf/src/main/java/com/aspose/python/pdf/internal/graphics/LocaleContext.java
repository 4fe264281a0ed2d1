package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

import java.util.Locale;

/**
 * {@link LocaleContext} provides a holder for a Locale.
 */
public final class LocaleContext {
    /**
     * Each thread starts with Locale.getDefault(), taken at its first get, and after that keeps
     * whatever it set.
     */
    private static final ThreadLocal<Locale> currentLocale = new ThreadLocal() {
        protected Locale defaultLocale() {
            return Locale.getDefault();
        }

        @Override
        protected Object initialValue() {
            return defaultLocale();
        }
    };

    private LocaleContext() {
    }

    /**
     * Returns a current Locale for the current thread.
     *
     * @return a Locale.
     */
    public static Locale getLocale() {
        return currentLocale.get();
    }

    /**
     * Sets a current Locale for the current thread.
     *
     * @param locale the locale ID.
     */
    public static void setLocale(String locale) {
        // The match is exact against Locale.toString(), so "en_US" matches and "en-US" does not.
        for (Locale l : Locale.getAvailableLocales()) {
            if (l.toString().equals(locale)) {
                setLocale(l);
                return;
            }
        }

        // Reached only when no available locale matches.
        throw new ImageException("Unsupported locale: " + locale);
    }

    /**
     * Sets a current Locale for the current thread.
     *
     * @param locale a Locale.
     */
    public static void setLocale(Locale locale) {
        // The thread's Culture is updated together with the locale so the two stay in step on this
        // thread.
        currentLocale.set(locale);
        com.aspose.python.pdf.internal.threading.ThreadContext.current().setCulture(new Culture(locale));
    }
}
