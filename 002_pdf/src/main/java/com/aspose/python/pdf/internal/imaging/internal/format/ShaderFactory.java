package com.aspose.python.pdf.internal.imaging.internal.format;

import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;

/**
 * Turns the scene's fonts into the drawing layer's fonts.
 */
public final class ShaderFactory {
    private ShaderFactory() {
    }

    /**
     * The font of the scene font's family (resolved in the pass's context), em size and style
     * bits (1 bold, 2 italic, 4 underline, 8 strikeout, as the drawing layer has them), in pixel
     * units as the scene's other renderers draw its text.
     */
    public static FontLoader createFontLoader(Font2 font, RenderOptions context) {
        return new FontLoader(context.getFamily(font.getName()), font.getSize(), font.getStyle(), 2);
    }
}
