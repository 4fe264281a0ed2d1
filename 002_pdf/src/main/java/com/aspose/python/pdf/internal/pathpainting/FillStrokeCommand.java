package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;

/** Fills and strokes the path, nonzero winding rule (B). */
public class FillStrokeCommand extends Command {
    public FillStrokeCommand() {
        super("B");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
