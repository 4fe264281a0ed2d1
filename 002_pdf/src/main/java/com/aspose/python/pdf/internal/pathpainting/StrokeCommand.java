/*
 * The PDF 'S' operator: strokes the current path without filling it.
 */
package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Strokes the path (S). */
public class StrokeCommand extends Command {
    public StrokeCommand() {
        super("S");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // -1 means no fill, as in n; true strokes.
        device.endPath(-1, true);
    }
}
