package com.aspose.python.pdf.internal.drawing2;

import java.awt.Font;

/**
 * The platform's default fonts, used when no font file provides one.
 */
public final class FontDefaults {
    private static final FontDefaults INSTANCE = new FontDefaults();

    private FontDefaults() {
    }

    public static FontDefaults getInstance() {
        return INSTANCE;
    }

    /**
     * The platform's default sans-serif family; getName() gives its family name.
     */
    public Font getDefaultFamily() {
        return new Font(Font.SANS_SERIF, Font.PLAIN, 1);
    }
}
