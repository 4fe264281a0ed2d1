package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;

/** Fills and strokes the path, even-odd rule (B*). */
public class EOFillStrokeCommand extends Command {
    public EOFillStrokeCommand() {
        super("B*");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
