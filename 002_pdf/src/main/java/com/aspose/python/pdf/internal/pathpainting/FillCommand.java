/*
 * The PDF 'f' operator, which ends the path by filling it with the nonzero rule and no stroke.
 */
package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Fills the path, nonzero winding rule (f). */
public class FillCommand extends Command {
    public FillCommand() {
        super("f");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // 1 selects the nonzero fill, as in B and F; false skips the stroke.
        device.endPath(1, false);
    }
}
