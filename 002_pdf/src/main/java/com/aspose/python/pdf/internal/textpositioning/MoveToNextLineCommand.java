package com.aspose.python.pdf.internal.textpositioning;

import com.aspose.python.pdf.internal.annotations.Command;

/** Moves to the start of the next line (T*). */
public class MoveToNextLineCommand extends Command {
    public MoveToNextLineCommand() {
        super("T*");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
