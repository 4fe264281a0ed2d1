package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.Color;

/**
 * The default colours of signature appearances: text in black on a transparent background.
 */
public final class Colors {
    public static final Color DEFAULT_FOREGROUND_COLOR = Color.getBlack();
    public static final Color DEFAULT_BACKGROUND_COLOR = Color.getTransparent();

    private Colors() {
    }
}
