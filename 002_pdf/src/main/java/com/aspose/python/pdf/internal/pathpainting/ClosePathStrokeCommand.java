/*
 * The PDF 's' operator: closes the current subpath, then strokes the path without filling it.
 */
package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Closes and strokes the path (s). */
public class ClosePathStrokeCommand extends Command {
    public ClosePathStrokeCommand() {
        super("s");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // The close comes first so that the stroke covers the closing segment.
        device.pathClose();
        device.endPath(-1, true);
    }
}
