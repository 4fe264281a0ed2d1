package com.aspose.python.pdf.internal.statecommands;

import com.aspose.python.pdf.internal.annotations.Command;

/** Saves the graphics state (q). */
public class SaveStateCommand extends Command {
    public SaveStateCommand() {
        super("q");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
