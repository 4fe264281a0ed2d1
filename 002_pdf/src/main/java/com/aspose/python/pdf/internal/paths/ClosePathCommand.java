/*
 * Represents the h operator of a content stream: it takes no operands, and executing it has the
 * graphics device close its current subpath.
 */
package com.aspose.python.pdf.internal.paths;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Closes the current subpath (h). */
public class ClosePathCommand extends Command {
    public ClosePathCommand() {
        super("h");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        device.pathClose();
    }
}
