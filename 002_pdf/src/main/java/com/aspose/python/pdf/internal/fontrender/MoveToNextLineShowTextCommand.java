/*
 * Implements the " operator, whose three operands are the word spacing, the character spacing and
 * the string. Drawing or measuring sets the two spacings in the state, steps down one line, then
 * shows the string through GlyphRendererCommand.showText.
 */
package com.aspose.python.pdf.internal.fontrender;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.glyphs.GlyphRendererCommand;

/** Sets the word and character spacing, moves to the next line and shows a text string ("). */
public class MoveToNextLineShowTextCommand extends Command implements GlyphRendererCommand {
    public MoveToNextLineShowTextCommand() {
        super("\"");
    }

    public MoveToNextLineShowTextCommand(PdfNumber wordSpacing, PdfNumber charSpacing, PdfString text) {
        super("\"", wordSpacing, charSpacing, text);
    }

    public PdfNumber getWordSpacing() {
        return number(0);
    }

    public PdfNumber getCharSpacing() {
        return number(1);
    }

    public PdfString getText() {
        return string(2);
    }

    /** The drawing pass: shown with the font resource Tf selected; nothing before any. */
    @Override
    public void execute(GraphicsDevice device) {
        if (device.getState().getFontResource() != null) {
            renderGlyphs(device, device.getState().getFontResource(), true);
        }
    }

    @Override
    protected int getParameterCount() {
        // The getters read these three operands by index: 0 is the word spacing, 1 the character
        // spacing and 2 the string.
        return 3;
    }

    /** As Tw, Tc, T* then Tj. */
    @Override
    public void renderGlyphs(GraphicsDevice device, FontContract font, boolean draw) {
        // The spacings change only when both operands are present; otherwise the state keeps its
        // own spacings, and the line step and the string still follow.
        if (getWordSpacing() != null && getCharSpacing() != null) {
            device.getState().setWordSpacing(getWordSpacing().doubleValue());
            device.getState().setCharSpacing(getCharSpacing().doubleValue());
        }
        // Steps down as T* does, using the state's leading; for example, a leading of 12 moves the
        // text position by (0, -12).
        device.moveTextPosition(0.0F, (float) -device.getState().getLeading());
        GlyphRendererCommand.showText(device, font, getText(), 0, draw);
    }
}
