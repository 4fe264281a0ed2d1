/*
 * Implements the text rise operator Ts as a command with one number operand. Executing it copies
 * that number into the graphics device's state as the rise. If the command has no operand, it
 * leaves the state unchanged.
 */
package com.aspose.python.pdf.internal.textstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets the text rise (Ts). */
public class TextRiseCommand extends Command {
    public TextRiseCommand() {
        super("Ts");
    }

    public TextRiseCommand(double value) {
        super("Ts", new PdfNumber(value));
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
        // A command made with the no-argument constructor has no value to apply, so the null check
        // keeps execute from failing and leaves the current rise as it was.
        if (getOperand() != null) {
            device.getState().setRise(getOperand().doubleValue());
        }
    }
}
