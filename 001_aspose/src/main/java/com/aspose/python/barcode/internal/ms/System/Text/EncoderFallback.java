/*
 * Base for encoder fallbacks, which create fallback buffers and report the longest replacement
 * they can produce. Two shared instances, replacement and exception, are created on the first
 * request and returned from their AtomicReference fields on later requests.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import java.util.concurrent.atomic.AtomicReference;

public abstract class EncoderFallback {
    private static AtomicReference<EncoderFallback> replacementInstance = new AtomicReference<>();
    private static AtomicReference<EncoderFallback> exceptionInstance = new AtomicReference<>();

    public abstract EncoderFallbackBuffer createFallbackBuffer();

    public abstract int getMaxCharCount();

    /**
     * The shared instance is an EncoderReplacementFallback built with its no-argument constructor.
     */
    public static EncoderFallback getReplacementFallback() {
        if (replacementInstance.get() == null)
        {
            replacementInstance.set(new EncoderReplacementFallback());
        }

        return replacementInstance.get();
    }

    public static EncoderFallback getExceptionFallback() {
        if (exceptionInstance.get() == null)
        {
            exceptionInstance.set(new EncoderExceptionFallback());
        }

        return exceptionInstance.get();
    }
}
