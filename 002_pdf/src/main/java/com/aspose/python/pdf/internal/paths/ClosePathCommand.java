package com.aspose.python.pdf.internal.paths;

import com.aspose.python.pdf.internal.annotations.Command;

/** Closes the current subpath (h). */
public class ClosePathCommand extends Command {
    public ClosePathCommand() {
        super("h");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
