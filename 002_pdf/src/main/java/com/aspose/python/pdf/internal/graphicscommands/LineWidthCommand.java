package com.aspose.python.pdf.internal.graphicscommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets the line width (w). */
public class LineWidthCommand extends Command {
    public LineWidthCommand() {
        super("w");
    }

    public LineWidthCommand(double value) {
        super("w", new PdfNumber(value));
    }

    public PdfNumber getOperand() {
        return number(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
