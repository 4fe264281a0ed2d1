package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;

/** Closes and strokes the path (s). */
public class ClosePathStrokeCommand extends Command {
    public ClosePathStrokeCommand() {
        super("s");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
