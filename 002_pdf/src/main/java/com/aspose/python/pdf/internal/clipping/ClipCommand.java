package com.aspose.python.pdf.internal.clipping;

import com.aspose.python.pdf.internal.annotations.Command;

/** Clips to the path, nonzero winding rule (W). */
public class ClipCommand extends Command {
    public ClipCommand() {
        super("W");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
