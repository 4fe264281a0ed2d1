package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;

/** Fills the path, nonzero winding rule (F, the older name of f). */
public class ObsoleteFillCommand extends Command {
    public ObsoleteFillCommand() {
        super("F");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
