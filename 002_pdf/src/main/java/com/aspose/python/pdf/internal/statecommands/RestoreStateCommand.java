package com.aspose.python.pdf.internal.statecommands;

import com.aspose.python.pdf.internal.annotations.Command;

/** Restores the saved graphics state (Q). */
public class RestoreStateCommand extends Command {
    public RestoreStateCommand() {
        super("Q");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
