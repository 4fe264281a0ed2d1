/*
 * The PDF 'm' operator as a command object: its two numeric operands name the point where
 * executing it starts a new subpath on the device.
 */
package com.aspose.python.pdf.internal.pathcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Begins a new subpath at a point (m). */
public class MoveToCommand extends Command {
    public MoveToCommand() {
        super("m");
    }

    public MoveToCommand(double x, double y) {
        super("m", new PdfNumber(x), new PdfNumber(y));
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
        if (getFirstOperand() != null && getSecondOperand() != null) {
            // If either operand is missing, the command does nothing rather than failing.
            device.pathMoveTo(getFirstOperand().floatValue(), getSecondOperand().floatValue());
        }
    }
}
