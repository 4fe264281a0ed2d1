package com.aspose.python.pdf.internal.font;

/**
 * How a font is copied (TrueTypeFont.copyFont): when enabled, the glyph store and the hinting
 * tables (cvt, prep, fpgm) are copied as well.
 */
class CopyOptions {
    private final boolean enabled;

    CopyOptions(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isEnabled() {
        return enabled;
    }
}
