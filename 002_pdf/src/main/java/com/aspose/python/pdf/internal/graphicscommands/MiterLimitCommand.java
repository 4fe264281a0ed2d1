package com.aspose.python.pdf.internal.graphicscommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets the miter limit (M). */
public class MiterLimitCommand extends Command {
    public MiterLimitCommand() {
        super("M");
    }

    public MiterLimitCommand(double value) {
        super("M", new PdfNumber(value));
    }

    public PdfNumber getOperand() {
        return number(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
