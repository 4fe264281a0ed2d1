package com.aspose.python.pdf.internal.pathcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Appends a rectangle (re): x, y, width, height. */
public class ReCommand extends Command {
    public ReCommand() {
        super("re");
    }

    public ReCommand(double x, double y, double width, double height) {
        super("re", new PdfNumber(x), new PdfNumber(y), new PdfNumber(width), new PdfNumber(height));
    }

    public PdfNumber getFirstOperand() {
        return number(0);
    }

    public PdfNumber getSecondOperand() {
        return number(1);
    }

    public PdfNumber getThirdOperand() {
        return number(2);
    }

    public PdfNumber getFourthOperand() {
        return number(3);
    }

    @Override
    protected int getParameterCount() {
        return 4;
    }
}
