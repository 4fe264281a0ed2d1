package com.aspose.python.pdf.internal.textcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets the horizontal scaling, in percent (Tz). */
public class HorizontalScalingCommand extends Command {
    public HorizontalScalingCommand() {
        super("Tz");
    }

    public HorizontalScalingCommand(double value) {
        super("Tz", new PdfNumber(value));
    }

    public PdfNumber getOperand() {
        return number(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
