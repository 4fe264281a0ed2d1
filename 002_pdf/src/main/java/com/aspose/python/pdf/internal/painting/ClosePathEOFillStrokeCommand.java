package com.aspose.python.pdf.internal.painting;

import com.aspose.python.pdf.internal.annotations.Command;

/** Closes, fills and strokes the path, even-odd rule (b*). */
public class ClosePathEOFillStrokeCommand extends Command {
    public ClosePathEOFillStrokeCommand() {
        super("b*");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
