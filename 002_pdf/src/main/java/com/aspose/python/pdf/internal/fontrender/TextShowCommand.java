/*
 * Implements the Tj operator, whose one operand is the string. execute shows it with the state's
 * font resource, and renderGlyphs shows it with a font and draw flag chosen by the caller.
 */
package com.aspose.python.pdf.internal.fontrender;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.glyphs.GlyphRendererCommand;

/** Shows a text string (Tj). */
public class TextShowCommand extends Command implements GlyphRendererCommand {
    public TextShowCommand() {
        super("Tj");
    }

    public TextShowCommand(ContentItem text) {
        super("Tj", text);
    }

    public PdfString getString() {
        return string(0);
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
        // The one operand is the string, which getString reads at index 0.
        return 1;
    }

    @Override
    public void renderGlyphs(GraphicsDevice device, FontContract font, boolean draw) {
        // The zero adjustment means no shift before the string, unlike a number in a TJ array.
        GlyphRendererCommand.showText(device, font, getString(), 0, draw);
    }
}
