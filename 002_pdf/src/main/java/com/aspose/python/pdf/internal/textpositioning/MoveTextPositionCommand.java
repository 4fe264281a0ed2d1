package com.aspose.python.pdf.internal.textpositioning;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Moves to the start of the next line, offset from the current one (Td). */
public class MoveTextPositionCommand extends Command {
    public MoveTextPositionCommand() {
        super("Td");
    }

    public MoveTextPositionCommand(double x, double y) {
        super("Td", new PdfNumber(x), new PdfNumber(y));
    }

    public PdfNumber getFirstOperand() {
        return number(0);
    }

    public PdfNumber getSecondOperand() {
        return number(1);
    }

    @Override
    protected int getParameterCount() {
        return 2;
    }
}
