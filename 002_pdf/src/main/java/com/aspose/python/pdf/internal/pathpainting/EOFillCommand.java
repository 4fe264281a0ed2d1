/*
 * The PDF 'f*' operator, which ends the path by filling it with the even-odd rule and no stroke.
 */
package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Fills the path, even-odd rule (f*). */
public class EOFillCommand extends Command {
    public EOFillCommand() {
        super("f*");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // 0 selects the even-odd fill, as in B*; false skips the stroke.
        device.endPath(0, false);
    }
}
