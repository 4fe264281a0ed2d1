package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Fills the path, nonzero winding rule (F, the older name of f). */
public class ObsoleteFillCommand extends Command {
    public ObsoleteFillCommand() {
        super("F");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        device.endPath(1, false);
    }
}
