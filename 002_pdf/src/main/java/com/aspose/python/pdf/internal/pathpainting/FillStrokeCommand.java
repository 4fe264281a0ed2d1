/*
 * The PDF 'B' operator: fills the path with the nonzero rule, then strokes it.
 */
package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Fills and strokes the path, nonzero winding rule (B). */
public class FillStrokeCommand extends Command {
    public FillStrokeCommand() {
        super("B");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // 1 selects the nonzero fill, as in f; true adds the stroke.
        device.endPath(1, true);
    }
}
