/*
 * Runs the b operator, which takes no operands: it closes the current subpath and then ends the
 * path, filling and stroking it.
 */
package com.aspose.python.pdf.internal.painting;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Closes, fills and strokes the path, nonzero winding rule (b). */
public class ClosePathFillStrokeCommand extends Command {
    public ClosePathFillStrokeCommand() {
        super("b");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        device.pathClose();
        // The first argument is the only difference from the b* command, which passes 0 here.
        device.endPath(1, true);
    }
}
