/*
 * The PDF 'B*' operator: fills the path with the even-odd rule, then strokes it.
 */
package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Fills and strokes the path, even-odd rule (B*). */
public class EOFillStrokeCommand extends Command {
    public EOFillStrokeCommand() {
        super("B*");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // 0 selects the even-odd fill, as in f*; true adds the stroke.
        device.endPath(0, true);
    }
}
