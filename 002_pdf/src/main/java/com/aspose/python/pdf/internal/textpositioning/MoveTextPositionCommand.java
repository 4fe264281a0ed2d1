/*
 * Models the PDF Td operator: its two numeric operands tx and ty are handed as floats to the
 * device's moveTextPosition when the command executes.
 */
package com.aspose.python.pdf.internal.textpositioning;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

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

    @Override
    public void execute(GraphicsDevice device) {
        // Both operands are needed; if either is null, the text position stays where it is.
        if (getFirstOperand() != null && getSecondOperand() != null) {
            device.moveTextPosition(getFirstOperand().floatValue(), getSecondOperand().floatValue());
        }
    }
}
