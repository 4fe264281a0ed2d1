package com.aspose.python.pdf.internal.textstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets the text rendering mode (Tr). */
public class TextRenderingModeCommand extends Command {
    public TextRenderingModeCommand() {
        super("Tr");
    }

    public TextRenderingModeCommand(int mode) {
        super("Tr", new PdfNumber(mode));
    }

    public PdfNumber getRenderingMode() {
        return number(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }

    /** Changes the mode in place, as when a page's invisible text is made visible. */
    public void setMode(PdfNumber mode) {
        getOperands().clear();
        getOperands().addItem(mode);
    }

    @Override
    public void execute(GraphicsDevice device) {
        if (getRenderingMode() != null) {
            device.getState().setRenderMode(getRenderingMode().intValue());
        }
    }
}
