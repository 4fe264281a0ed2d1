package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;

/** Fills the path, nonzero winding rule (f). */
public class FillCommand extends Command {
    public FillCommand() {
        super("f");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
