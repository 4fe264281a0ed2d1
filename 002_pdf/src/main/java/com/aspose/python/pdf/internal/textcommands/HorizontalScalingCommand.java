/*
 * Models the PDF Tz operator: it carries one numeric operand and, on execute, writes it unchanged
 * as the horizontal scale of the device's graphics state.
 */
package com.aspose.python.pdf.internal.textcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets the horizontal scaling, in percent (Tz). */
public class HorizontalScalingCommand extends Command {
    public HorizontalScalingCommand() {
        super("Tz");
    }

    /**
     * The value is a percentage, so 100 keeps glyph widths as they are and 50 halves them; no
     * division by 100 happens here.
     */
    public HorizontalScalingCommand(double value) {
        super("Tz", new PdfNumber(value));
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
        // When number(0) yields null, the state keeps its previous scale instead of failing.
        if (getOperand() != null) {
            device.getState().setHorizontalScale(getOperand().doubleValue());
        }
    }
}
