package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;

/** Strokes the path (S). */
public class StrokeCommand extends Command {
    public StrokeCommand() {
        super("S");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
