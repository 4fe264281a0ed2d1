/*
 * Holds the PDF i operator and its single flatness operand, which getOperand reads back; unlike
 * the line commands it defines no execute of its own.
 */
package com.aspose.python.pdf.internal.graphicsstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets the flatness tolerance (i). */
public class FlatnessCommand extends Command {
    public FlatnessCommand() {
        super("i");
    }

    public FlatnessCommand(double flatness) {
        super("i", new PdfNumber(flatness));
    }

    public PdfNumber getOperand() {
        return number(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
