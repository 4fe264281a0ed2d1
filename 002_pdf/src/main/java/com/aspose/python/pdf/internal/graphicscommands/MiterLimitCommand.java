/*
 * Carries the PDF M operator with one numeric operand; executing it writes the operand, as a
 * float, into the miter limit of the device's graphics state.
 */
package com.aspose.python.pdf.internal.graphicscommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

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

    @Override
    public void execute(GraphicsDevice device) {
        // With no operand the call is skipped and the current limit stays.
        if (getOperand() != null) {
            device.getGraphicsState().setMiterLimit(getOperand().floatValue());
        }
    }
}
