package com.aspose.python.barcode.internal.config;

/**
 * Process-wide switches of the graphics runtime.
 */
public final class RuntimeOptions {
    /**
     * When set, a font may be created in a style that its family does not hold (the style is then
     * synthesized); by default that is refused with ArgumentException.
     */
    public static boolean skipFontStyleCheck = false;

    private RuntimeOptions() {
    }
}
