package com.aspose.python.pdf.internal.textobjects;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Begins a text object (BT). */
public class BTCommand extends Command {
    public BTCommand() {
        super("BT");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    /** BT: the text matrix and the text line matrix start as the identity. */
    @Override
    public void execute(GraphicsDevice device) {
        device.getState().getTextMatrix().setValues(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
        device.getState().getLineMatrix().setValues(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
    }
}
