package com.aspose.python.pdf.internal.textobjects;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Ends a text object (ET). */
public class ETCommand extends Command {
    public ETCommand() {
        super("ET");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    /** ET: the glyph outlines the text object showed in a clipping render mode (4 to 7) clip from now on. */
    @Override
    public void execute(GraphicsDevice device) {
        device.applyClip();
    }
}
