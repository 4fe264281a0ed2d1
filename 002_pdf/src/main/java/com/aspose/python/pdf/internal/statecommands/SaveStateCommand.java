/*
 * Runs the q operator, which takes no operands, by having the device save its current graphics
 * state for a later Q.
 */
package com.aspose.python.pdf.internal.statecommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Saves the graphics state (q). */
public class SaveStateCommand extends Command {
    public SaveStateCommand() {
        super("q");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        device.saveState();
    }
}
