package com.aspose.python.pdf.internal.glyphs;

import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.renderer.TextRenderState;

/**
 * A text-showing command (Tj, TJ, ', "): it shows its glyphs with the font state of the last font
 * selection (AnnotationRenderer.executeCommandSequence hands that font on).
 */
public interface GlyphRendererCommand {
    /** Shows the command's glyphs on the device with the selected font. */
    void renderGlyphs(GraphicsDevice device, FontContract font);

    /**
     * Shows one string: the text matrix moves on by the string's width at the font size, less the
     * adjustment (thousandths of the font size, as a TJ number), plus the character spacing for
     * each glyph and the word spacing for each single-byte code 32, all scaled by the horizontal
     * scaling.
     */
    static void showText(GraphicsDevice device, FontContract font, PdfString text, double adjustment) {
        TextRenderState state = device.getState();
        double width = -adjustment / 1000.0 * state.getFontSize();
        if (text != null) {
            byte[] codes = text.getBytes();
            width += font.getTextWidth(text, state.getFontSize());
            width += (font.isCidKeyed() ? codes.length / 2 : codes.length) * state.getCharSpacing();
            if (!font.isCidKeyed()) {
                for (byte code : codes) {
                    if (code == 32) {
                        width += state.getWordSpacing();
                    }
                }
            }
        }
        state.getTextMatrix().translate((float) (width * state.getHorizontalScaling() / 100.0), 0.0F);
    }
}
