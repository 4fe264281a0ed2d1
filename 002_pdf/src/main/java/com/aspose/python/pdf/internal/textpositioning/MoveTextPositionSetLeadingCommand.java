package com.aspose.python.pdf.internal.textpositioning;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Moves to the next line and sets the leading to the negated y offset (TD). */
public class MoveTextPositionSetLeadingCommand extends Command {
    public MoveTextPositionSetLeadingCommand() {
        super("TD");
    }

    public MoveTextPositionSetLeadingCommand(double x, double y) {
        super("TD", new PdfNumber(x), new PdfNumber(y));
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

    /** TD: the leading becomes -ty, then as Td. */
    @Override
    public void execute(GraphicsDevice device) {
        if (getFirstOperand() != null && getSecondOperand() != null) {
            device.getState().setLeading(-getSecondOperand().doubleValue());
            device.moveTextPosition(getFirstOperand().floatValue(), getSecondOperand().floatValue());
        }
    }
}
