/*
 * Carries the PDF j operator with one numeric operand; executing it writes the operand, as an
 * integer, into the line join of the device's graphics state.
 */
package com.aspose.python.pdf.internal.graphicscommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets the line join style (j). */
public class LineJoinCommand extends Command {
    public LineJoinCommand() {
        super("j");
    }

    public LineJoinCommand(double value) {
        super("j", new PdfNumber(value));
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
        // A missing operand is skipped, so the current join stays in force.
        if (getOperand() != null) {
            device.getGraphicsState().setLineJoin(getOperand().intValue());
        }
    }
}
