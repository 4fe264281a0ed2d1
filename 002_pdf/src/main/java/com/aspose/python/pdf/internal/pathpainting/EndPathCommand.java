/*
 * The PDF 'n' operator, which ends the current path without painting it.
 */
package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Ends the path without filling or stroking it (n). */
public class EndPathCommand extends Command {
    public EndPathCommand() {
        super("n");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // -1 means no fill, as in S and s, and false means no stroke.
        device.endPath(-1, false);
    }
}
