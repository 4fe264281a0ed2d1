package com.aspose.python.pdf.internal.glyphs;

import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.Type3Font;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.encoding.FontEncoding;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontFactory;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphName;
import com.aspose.python.pdf.internal.renderer.BaseRenderer;
import com.aspose.python.pdf.internal.renderer.RenderHelper;
import com.aspose.python.pdf.internal.renderer.TextRenderState;

import java.util.Arrays;

/**
 * A text-showing command (Tj, TJ, ', "): it shows its glyphs with the font state of the last font
 * selection (AnnotationRenderer.executeCommandSequence hands that font on in the pass that gathers
 * fonts, the drawing pass the font resource Tf put in the device's text state).
 */
public interface GlyphRendererCommand {
    /**
     * Shows the command's glyphs on the device with the selected font: drawn when draw is set (the
     * drawing pass), else the text matrix only moves on (the pass that gathers fonts).
     */
    void renderGlyphs(GraphicsDevice device, FontContract font, boolean draw);

    /**
     * Shows one string: drawn at the text matrix when draw is set and the device is a page renderer;
     * the text matrix moves on by the string's width at the font size, less the
     * adjustment (thousandths of the font size, as a TJ number), plus the character spacing for
     * each glyph and the word spacing for each single-byte code 32, all scaled by the horizontal
     * scaling.
     */
    static void showText(GraphicsDevice device, FontContract font, PdfString text, double adjustment, boolean draw) {
        TextRenderState state = device.getState();
        double width = -adjustment / 1000.0 * state.getFontSize();
        if (text != null) {
            if (draw && device instanceof BaseRenderer) {
                drawText((BaseRenderer) device, font, text);
            }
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
        // Drawing may save and restore the device's state (a Type 3 glyph's procedure), which makes a
        // copy of it current: the text matrix moved on is the one in force after the drawing.
        device.getState().getTextMatrix().translate((float) (width * state.getHorizontalScaling() / 100.0), 0.0F);
    }

    /**
     * Draws the string's glyphs at the text matrix: each code (two bytes for a CID-keyed font, else
     * one) shows the glyph its encoding selects in the font program Tf loaded (through the
     * program's own encoding where it has one; else the program's glyph of the code's text), and
     * advances by the code's width at the font size plus the spacing, scaled by the horizontal
     * scaling, raised by the text rise. A Type 3 font draws its glyph procedures (Type3Font.drawText).
     */
    private static void drawText(BaseRenderer device, FontContract font, PdfString text) {
        TextRenderState state = device.getState();
        if (font instanceof Type3Font) {
            // Its glyphs are procedures, drawn raised by the text rise as the others.
            state.getTextMatrix().translate(0.0F, (float) state.getRise());
            ((Type3Font) font).drawText(text);
            device.getState().getTextMatrix().translate(0.0F, (float) -state.getRise());
            return;
        }
        FontDefinition2 program = state.getFont();
        FontEncoding encoding = font.getEncoding();
        if (program == null || encoding == null) {
            return;
        }
        FontEncoding own = program instanceof FontFactory ? ((FontFactory) program).getEncoding() : null;
        boolean byCode = font.isSymbolic() && font.getSubtype() != null && "TrueType".equals(font.getSubtype().getName())
                && font.isLoaded() && !font.hasSubstitution();
        byte[] bytes = text.getBytes();
        int size = font.isCidKeyed() ? 2 : 1;
        int count = bytes.length / size;
        GlyphCode[] glyphs = new GlyphCode[count];
        double[] advances = new double[count];
        StringBuilder chars = new StringBuilder();
        for (int i = 0; i < count; i++) {
            int code = 0;
            for (int k = 0; k < size; k++) {
                code = code << 8 | bytes[i * size + k] & 0xFF;
            }
            String unicode = encoding.decode(code);
            char ch = unicode == null || unicode.isEmpty() ? ' ' : unicode.charAt(0);
            chars.append(ch);
            glyphs[i] = encoding.getGlyphCode(code);
            // A simple font whose program has an encoding of its own (a TrueType program's cmap)
            // finds a glyph by the code itself where the font is a symbolic TrueType one with its
            // program embedded or its encoding names no glyph for the code, else a glyph name by
            // the name's character (the program's post table, which a subset may lack, after that).
            if (own != null && !font.isCidKeyed() && (byCode || glyphs[i] == null || glyphs[i] instanceof GlyphName)) {
                String named = byCode || glyphs[i] == null ? null : own.encode(((GlyphName) glyphs[i]).getName());
                GlyphCode mapped = named == null ? own.getGlyphCode(code)
                        : named.isEmpty() ? null : own.getGlyphCode(named.charAt(0));
                if (mapped != null) {
                    glyphs[i] = mapped;
                }
            }
            // Else the program's glyph of the code's text.
            if (glyphs[i] == null) {
                glyphs[i] = program.getGlyphTable().getGlyph(ch);
            }
            PdfString one = new PdfString(null, Arrays.copyOfRange(bytes, i * size, i * size + size), false);
            double advance = font.getTextWidth(one, state.getFontSize()) + state.getCharSpacing();
            if (size == 1 && code == 32) {
                advance += state.getWordSpacing();
            }
            advances[i] = advance * state.getHorizontalScaling() / 100.0;
        }
        // The run is shown raised by the text rise, the text matrix left where it was.
        state.getTextMatrix().translate(0.0F, (float) state.getRise());
        device.showText(RenderHelper.createTextRun(program, chars.toString(), glyphs, advances));
        state.getTextMatrix().translate(0.0F, (float) -state.getRise());
    }
}
