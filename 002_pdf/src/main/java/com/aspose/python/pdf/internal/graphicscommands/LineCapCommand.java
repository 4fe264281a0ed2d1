package com.aspose.python.pdf.internal.graphicscommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets the line cap style (J). */
public class LineCapCommand extends Command {
    public LineCapCommand() {
        super("J");
    }

    public LineCapCommand(double value) {
        super("J", new PdfNumber(value));
    }

    public PdfNumber getOperand() {
        return number(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
