package com.aspose.python.pdf.internal.painting;

import com.aspose.python.pdf.internal.annotations.Command;

/** Closes, fills and strokes the path, nonzero winding rule (b). */
public class ClosePathFillStrokeCommand extends Command {
    public ClosePathFillStrokeCommand() {
        super("b");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
