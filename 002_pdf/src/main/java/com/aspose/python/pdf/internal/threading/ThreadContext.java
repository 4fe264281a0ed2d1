package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

import java.util.HashMap;
import java.util.Map;

/**
 * What the library keeps for the current thread: the culture its text is formatted and parsed
 * with, and a cache of objects kept between calls on the thread (such as multi-page images).
 */
public final class ThreadContext {
    private static final ThreadLocal<ThreadContext> CONTEXT = new ThreadLocal<ThreadContext>() {
        @Override
        protected ThreadContext initialValue() {
            return new ThreadContext();
        }
    };

    private final Map<Object, Object> cache = new HashMap<Object, Object>();
    private CultureInfo culture;

    private ThreadContext() {
    }

    /** The context of the current thread. */
    public static ThreadContext current() {
        return CONTEXT.get();
    }

    public static ThreadContext get() {
        return current();
    }

    /** The objects cached on the thread. */
    public Map<Object, Object> getCache() {
        return cache;
    }

    /** The culture set for the thread; null when none is, so the process-wide one applies. */
    public CultureInfo getCulture() {
        return culture;
    }

    public void setCulture(CultureInfo value) {
        culture = value;
    }

    /** Sets the thread's culture to the one of the same locale. */
    public void setCulture(Culture value) {
        culture = value == null ? null : CultureInfo.fromLocale(value.getLocale());
    }
}
