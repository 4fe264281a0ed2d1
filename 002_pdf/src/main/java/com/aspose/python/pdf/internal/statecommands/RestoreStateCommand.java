/*
 * Runs the Q operator, which takes no operands, by having the device restore the graphics state
 * its matching q saved.
 */
package com.aspose.python.pdf.internal.statecommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Restores the saved graphics state (Q). */
public class RestoreStateCommand extends Command {
    public RestoreStateCommand() {
        super("Q");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        device.restoreState();
    }
}
