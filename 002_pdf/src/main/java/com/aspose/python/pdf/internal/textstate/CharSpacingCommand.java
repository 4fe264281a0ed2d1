/*
 * Models the PDF Tc operator: on execute, its one numeric operand becomes the character spacing in
 * the device's graphics state.
 */
package com.aspose.python.pdf.internal.textstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets the character spacing (Tc). */
public class CharSpacingCommand extends Command {
    public CharSpacingCommand() {
        super("Tc");
    }

    public CharSpacingCommand(double value) {
        // Per PDF the value is in unscaled text space units and is added to each glyph's
        // horizontal displacement; 0 is the default.
        super("Tc", new PdfNumber(value));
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
        // A null operand leaves the current spacing unchanged.
        if (getOperand() != null) {
            device.getState().setCharSpacing(getOperand().doubleValue());
        }
    }
}
