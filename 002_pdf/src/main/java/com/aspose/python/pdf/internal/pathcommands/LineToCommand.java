/*
 * The PDF 'l' operator as a command object: its two numeric operands are the end point, and
 * executing it extends the device's current path with a straight line to that point.
 */
package com.aspose.python.pdf.internal.pathcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Appends a straight line to a point (l). */
public class LineToCommand extends Command {
    public LineToCommand() {
        super("l");
    }

    public LineToCommand(double x, double y) {
        super("l", new PdfNumber(x), new PdfNumber(y));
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
        // If either operand is missing, the command does nothing rather than failing.
        if (getFirstOperand() != null && getSecondOperand() != null) {
            device.pathLineTo(getFirstOperand().floatValue(), getSecondOperand().floatValue());
        }
    }
}
