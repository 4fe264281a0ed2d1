/*
 * Implements the word spacing operator Tw as a command with one number operand. Executing it
 * writes that number into the graphics device's state as the word spacing. If the operand is
 * missing, the stored spacing is left as it was.
 */
package com.aspose.python.pdf.internal.textstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets the word spacing (Tw). */
public class WordSpacingCommand extends Command {
    public WordSpacingCommand() {
        super("Tw");
    }

    public WordSpacingCommand(double value) {
        super("Tw", new PdfNumber(value));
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
        // Without an operand there is nothing to set, so the word spacing stays at its previous
        // value rather than the call failing.
        if (getOperand() != null) {
            device.getState().setWordSpacing(getOperand().doubleValue());
        }
    }
}
