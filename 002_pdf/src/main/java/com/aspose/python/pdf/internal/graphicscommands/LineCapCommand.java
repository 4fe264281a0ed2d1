/*
 * Carries the PDF J operator with one numeric operand and, when executed, stores that operand as
 * an integer line cap in the device's graphics state.
 */
package com.aspose.python.pdf.internal.graphicscommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets the line cap style (J). */
public class LineCapCommand extends Command {
    public LineCapCommand() {
        super("J");
    }

    public LineCapCommand(double value) {
        super("J", new PdfNumber(value));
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
        // Without an operand the command leaves the cap that is already in force.
        if (getOperand() != null) {
            device.getGraphicsState().setLineCap(getOperand().intValue());
        }
    }
}
