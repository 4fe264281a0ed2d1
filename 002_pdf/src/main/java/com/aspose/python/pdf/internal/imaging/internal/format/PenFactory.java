package com.aspose.python.pdf.internal.imaging.internal.format;

import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;

/**
 * Turns the scene's fills into the drawing layer's brushes.
 */
public final class PenFactory {
    private PenFactory() {
    }

    /**
     * The scene fills with the drawing layer's own brushes, so the brush is a copy the caller
     * owns and disposes; null gives null.
     */
    public static Brush2 createBrush(Brush2 brush) {
        return brush == null ? null : (Brush2) brush.deepClone();
    }
}
