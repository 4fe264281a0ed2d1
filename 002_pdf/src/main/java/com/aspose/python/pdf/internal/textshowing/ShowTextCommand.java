package com.aspose.python.pdf.internal.textshowing;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.glyphs.GlyphRendererCommand;

/** Moves to the next line and shows a text string ('). */
public class ShowTextCommand extends Command implements GlyphRendererCommand {
    public ShowTextCommand() {
        super("'");
    }

    public ShowTextCommand(ContentItem text) {
        super("'", text);
    }

    public PdfString getSecondOperand() {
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
        return 1;
    }

    /** As T* then Tj. */
    @Override
    public void renderGlyphs(GraphicsDevice device, FontContract font, boolean draw) {
        device.moveTextPosition(0.0F, (float) -device.getState().getLeading());
        GlyphRendererCommand.showText(device, font, getSecondOperand(), 0, draw);
    }
}
