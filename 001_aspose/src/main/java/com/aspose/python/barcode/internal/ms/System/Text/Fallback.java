/*
 * Base for decoder fallbacks, which create fallback buffers and report their longest replacement.
 * Shared ReplacementFallback and ExceptionFallback instances live in AtomicReference fields; the
 * first request creates each one and later requests return it.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import java.util.concurrent.atomic.AtomicReference;

public abstract class Fallback
{
    private static AtomicReference<Fallback> replacementInstance = new AtomicReference<Fallback>();
    private static AtomicReference<Fallback> exceptionInstance = new AtomicReference<Fallback>();

    public abstract FallbackBuffer createFallbackBuffer();
    public abstract int getMaxCharCount();

    /**
     * Returns the stored instance if there is one. Otherwise it stores a new ReplacementFallback,
     * whose default text is "?", and returns whatever the reference then holds.
     */
    public static Fallback getReplacementFallback()
    {
        Fallback result = replacementInstance.get();

        if (result != null)
        {
            return result;
        }

        replacementInstance.set(new ReplacementFallback());

        final Fallback instance = replacementInstance.get();

        if (instance != null)
        {
            return instance;
        }

        return replacementInstance.get();
    }

    /**
     * Same pattern as above, for the shared ExceptionFallback.
     */
    public static Fallback getExceptionFallback()
    {
        final Fallback fallback = exceptionInstance.get();

        if (fallback != null)
        {
            return fallback;
        }

        exceptionInstance.set(new ExceptionFallback());

        Fallback instance = exceptionInstance.get();

        if (instance != null)
        {
            return instance;
        }

        return exceptionInstance.get();
    }
}
